/*
 * An AnkoContextImpl variant whose alreadyHasView override has an empty body, so no check runs
 * there.
 */
package com.github.torlevel.naraeimagepicker.anko.anko

import android.content.Context

class ReusableAnkoContext<T>(override val ctx: Context, override val owner: T, setContentView: Boolean):
        AnkoContextImpl<T>(ctx, owner, setContentView) {

    override fun alreadyHasView() {}
}
