package translate.speech.text.translation.voicetranslator.appUntils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A small even gap around each cell of a grid (the gallery's images). */
class GridItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val gap = (2 * view.resources.displayMetrics.density).toInt()
        outRect.set(gap, gap, gap, gap)
    }
}
