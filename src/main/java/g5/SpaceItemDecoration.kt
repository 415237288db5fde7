/*
 * All four sides get space, so neighbouring cards sit twice as far apart as from the edges: 8 px
 * gives 16 px between cards.
 */
package g5

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The same space in pixels around every card of a grid. */
class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(space, space, space, space)
    }
}
