/*
 * Forwards the stored list, h_2.a and the given DataStoreImpl to tb.e_2.E.
 */
package app.callbacks

import app.callbacks.h_2

class ListUpdateCoroutine(val items: List<Any?>) {
    suspend fun execute(value: DataStoreImpl) {
        tb.e_2.E(h_2.a, items, value)
    }
}
