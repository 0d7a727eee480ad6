package com.github.torlevel.naraeimagepicker.anko.anko

import android.view.View

/**
 * [AnkoComponent] creates its UI in code through an [AnkoContext].
 */
interface AnkoComponent<T> {
    /**
     * Builds and returns the root view, with ui supplying context and owner.
     */
    fun createView(ui: AnkoContext<T>): View
}
