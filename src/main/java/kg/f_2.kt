/*
 * h casts b to c_2 and switches on i's ordinal. Ordinals 0 and 1 call a0_2.a with false and true,
 * and any other returns q_2.c.
 */
package kg

import ai.u_2
import lf.q_2
import uh.h_2
import xf.a0_2

internal class f_2(
    storageManager: u_2,
    functionClass: mg.f_2
) : h_2(storageManager, functionClass) {

    override fun h(): List<*> {
        val functionClass = b as c_2
        return when (functionClass.i.ordinal) {
            0 -> e0.f_2.C(a0_2.a(functionClass, false))
            1 -> e0.f_2.C(a0_2.a(functionClass, true))
            else -> q_2.c
        }
    }
}
