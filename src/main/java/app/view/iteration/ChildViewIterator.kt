/*
 * Iterates a ViewGroup's children in index order and fails fast if the child count changes while
 * it runs.
 */
package app.view.iteration

import android.view.View
import android.view.ViewGroup
import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

class ChildViewIterator(view: ViewGroup) : Iterator<View> {
    @JvmField
    var index = 0
    @JvmField
    val view: ViewGroup
    @JvmField
    val childCount: Int

    init {
        childCount = view.childCount
        this.view = view
    }

    override fun hasNext(): Boolean {
        // Only a count change is caught; replacing one child with another keeps the count and goes
        // unnoticed.
        if (childCount != view.childCount) throw ConcurrentModificationException()
        return index < childCount
    }

    override fun next(): View {
        if (!hasNext()) throw NoSuchElementException()
        return view.getChildAt(index++)
    }
}
