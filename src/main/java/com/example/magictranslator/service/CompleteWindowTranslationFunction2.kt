/*
 * Gives GalriRexService.textTranslation the form of a callback that takes a success flag, a
 * nullable result binding and layout params, and forwards all three as they are.
 */
package com.example.magictranslator.service

import android.view.WindowManager
import com.example.magictranslator.databinding.MagicTranslatedLayoutBinding

private class CompleteWindowTranslationFunction2(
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
