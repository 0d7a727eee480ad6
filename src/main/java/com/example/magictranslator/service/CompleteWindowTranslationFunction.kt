/*
 * Wraps GalriRexService.textTranslation as a three-argument function value, passing the success
 * flag, the possibly null result binding and the window layout params through unchanged.
 */
package com.example.magictranslator.service

import android.view.WindowManager
import com.example.magictranslator.databinding.MagicTranslatedLayoutBinding

private class CompleteWindowTranslationFunction(
    private val receiver: GalriRexService
) : (
    Boolean, MagicTranslatedLayoutBinding?, WindowManager.LayoutParams
) -> Unit{

    override fun invoke(
        success: Boolean,
        binding: MagicTranslatedLayoutBinding?,
        params: WindowManager.LayoutParams
    ) {
        receiver.textTranslation(success, binding, params)
    }
}
