package app.recordings

/** A cached video source (TrimmedVideoStore), read through RecordingsLoader. */
interface VideoStore
