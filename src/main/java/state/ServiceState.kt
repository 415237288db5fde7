package state

/** True while the face cam overlay service has started its overlay. */
var isServiceRunning = false
