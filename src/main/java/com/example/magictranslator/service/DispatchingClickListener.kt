package com.example.magictranslator.service

import android.view.View
import kotlin.jvm.internal.Ref

/** Click listener that forwards to the handler selected by [kind]. */
class DispatchingClickListener(val ref: Ref.ObjectRef<String?>, val kind: Int) : View.OnClickListener {
    /**
     * Any kind other than 0 runs onPermissionLaterClick, and both handlers receive the same ref.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> GalriRexService.onDismissDialogClick(ref, view)
            else -> GalriRexService.onPermissionLaterClick(ref, view)
        }
    }
}
