/*
 * Wraps an existing ViewGroup as an AnkoContext: both the context and the root view come from the
 * owner, and each view added through it becomes a direct child of the owner.
 */
package com.github.torlevel.naraeimagepicker.anko.anko

import android.content.Context
import android.view.View
import android.view.ViewGroup

class DelegatingAnkoContext<T:ViewGroup>(
        override  val owner: T) : AnkoContext<T> {

    override  val ctx: Context = owner.context
    override  val view: View = owner

    /**
     * A null view is ignored, and when params is null the one-argument ViewGroup.addView is used.
     */
    override fun addView(view: View?, params: ViewGroup.LayoutParams?) {
        view?.apply {
            if (params == null) owner.addView(this) else {
                owner.addView(this, params)
            }
        }
    }
}
