/*
 * Overrides e to convert an e_2 through field a, wrap the result via b.h with INVARIANT, then
 * convert back through a.
 */
package ci

import bi.c_2
import bi.g0_2
import bi.k1_2
import bi.p1_2
import bi.y0_2
import ei.e_2
import ei.f_2

class a_2(
    @JvmField val a: b_2,
    @JvmField val b: k1_2
) : c_2() {

    override fun e(state: y0_2, type: e_2): f_2 {
        val context = a
        // The cast throws ClassCastException unless x returns a g0_2.
        val kotlinType = context.x(type) as g0_2
        val projection = b.h(kotlinType, p1_2.INVARIANT)
        return context.l(projection)!!
    }
}
