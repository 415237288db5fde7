/*
 * Holds the screen width and height in pixels for the whole process; both stay 0 until the overlay
 * sets them.
 */
package overlay

/** The screen size the face cam overlay may use, set when the overlay starts. */
object ScreenSize {
    @JvmField
    var screenWidth = 0

    @JvmField
    var screenHeight = 0
}
