/*
 * Runs the update function f on the value held in defaultValue.c between calls to d() and e(null)
 * on storage, refuses once serializer.c is true, and returns the held value.
 */
package app.callbacks

import app.callbacks.g_2
import app.callbacks.m0_2

class DataStoreImpl(
    val storage: ui.a_2,
    val serializer: xf.s_2,
    val defaultValue: xf.v_2,
    val holder: m0_2
) {
    suspend fun updateData(f: g_2): Any? {
        val lock = storage as ui.d_2
        lock.d()
        try {
            if (serializer.c) {
                error("InitializerApi.updateData should not be called after initialization is complete.")
            }
            val oldValue = defaultValue.c
            val newValue = f(oldValue)
            // Only a changed result reaches holder.j and replaces c, and an equal result leaves
            // both untouched.
            if (newValue != defaultValue.c) {
                holder.j(newValue)
                defaultValue.c = newValue
            }
            return defaultValue.c
        } finally {
            // Being in finally, e(null) runs even when f or the initialization check throws.
            lock.e(null)
        }
    }
}
