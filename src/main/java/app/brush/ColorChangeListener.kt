/*
 * A one-method callback; the colour arrives as an Android colour int.
 */
package app.brush

/** Told the colour a ColorSeekBar is set to. */
interface ColorChangeListener {
    fun onColorChanged(color: Int)
}
