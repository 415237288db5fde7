/*
 * Each call passes the current state; true means that action is available now.
 */
package drawing

/** Told by the brush canvas whether undo and redo are possible, to tint their buttons. */
interface UndoRedoListener {
    fun updateUndoTint(isEnabled: Boolean)

    fun updateRedoTint(isEnabled: Boolean)
}
