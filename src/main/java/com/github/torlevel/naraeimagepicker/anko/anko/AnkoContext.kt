/*
 * Defines the receiver that views built in code are added to: a ViewManager carrying a Context, an
 * owner and the root view. The companion factories choose the implementation: AnkoContextImpl,
 * ReusableAnkoContext, or DelegatingAnkoContext to add children straight into an existing
 * ViewGroup.
 */
package com.github.torlevel.naraeimagepicker.anko.anko

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager

@AnkoContextDslMarker
interface AnkoContext<out T> : ViewManager {
    val ctx: Context

    val owner: T

    val view: View

    /**
     * Views can only be added through this context; removing a view or updating its layout here
     * always throws UnsupportedOperationException.
     */
    override fun removeView(view: View) {
        throw UnsupportedOperationException()
    }

    override fun updateViewLayout(view: View, params: ViewGroup.LayoutParams) {
        throw UnsupportedOperationException()
    }

    companion object {
        /**
         * ctx also serves as the owner, so the result is typed AnkoContext<Context>.
         */
        fun create(ctx: Context, setContentView: Boolean = false): AnkoContext<Context> {
            return AnkoContextImpl(ctx, ctx, setContentView)
        }

        fun <T : ViewGroup> createDelegate(owner: T): AnkoContext<T> {
            return DelegatingAnkoContext(owner)
        }

        fun createReusable(ctx: Context, setContentView: Boolean = false): AnkoContext<Context> {
            return ReusableAnkoContext(ctx, ctx, setContentView)
        }

        fun <T> create(ctx: Context, owner: T, setContentView: Boolean = false): AnkoContext<T> {
            return AnkoContextImpl(ctx, owner, setContentView)
        }

        fun <T> createReusable(ctx: Context, owner: T, setContentView: Boolean = false): AnkoContext<T> {
            return ReusableAnkoContext(ctx, owner, setContentView)
        }
    }
}
