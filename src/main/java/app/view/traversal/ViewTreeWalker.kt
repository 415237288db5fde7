/*
 * Yields every descendant of a ViewGroup in pre-order, each child before its own children, but
 * never the root itself.
 */
package app.view.traversal

import android.view.View
import android.view.ViewGroup
import kotlin.sequences.SequenceScope

internal suspend fun SequenceScope<View>.walkViewTree(root: ViewGroup) {
        for (i in 0 until root.childCount) {
            val child = root.getChildAt(i)
            yield(child)
            if (child is ViewGroup) {
                walkViewTree(child)               // Recurse into child
            }
        }
    }
