/*
 * Yields the given view first, then, if it is a ViewGroup, all its descendants depth-first.
 */
package app.view.traversal

import android.view.View
import android.view.ViewGroup
import kotlin.sequences.SequenceScope

internal suspend fun SequenceScope<View>.walkRootView(root: View) {
    yield(root)
    if (root is ViewGroup) walkViewTree(root)
}
