package com.example.magictranslator.service

import android.view.WindowManager
import kotlin.jvm.internal.Ref

/** Runnable that updates the translation window; [kind] is set by the constructor used. */
class WindowTranslateRunnable private constructor(
    val kind: Int,
    val target: Any,
    val function: Function3<Any?, Any?, Any?, Any?>,
    val ref: Ref.ObjectRef<String?>,
    val params: WindowManager.LayoutParams
) : Runnable {
    /**
     * This constructor always sets kind 1, so run treats target as the GalriRexService.
     */
    constructor(
        service: GalriRexService,
        function: Function3<Any?, Any?, Any?, Any?>,
        ref: Ref.ObjectRef<String?>,
        params: WindowManager.LayoutParams
    ) : this(1, service, function, ref, params)

    /**
     * This constructor sets kind 0. Its first Ref becomes ref and the second becomes target.
     */
    constructor(
        ref: Ref.ObjectRef<String?>,
        target: Ref.ObjectRef<*>,
        function: Function3<Any?, Any?, Any?, Any?>,
        params: WindowManager.LayoutParams
    ) : this(0, target, function, ref, params)

    /**
     * kind can only be 0 or 1, because the primary constructor is private.
     */
    override fun run() {
        when (kind) {
            0 -> GalriRexServiceTranslateText7.showTranslatedWindow(ref, target as Ref.ObjectRef<*>, function, params)
            else -> GalriRexService.onTranslateWithoutInternet(target as GalriRexService, function, ref, params)
        }
    }
}
