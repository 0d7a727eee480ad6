/*
 * Translates text, delivering the result through the callback instead of returning it.
 */
package com.example.magictranslator.interfaces

interface MagicTranslateText {
    fun magicTranslateTextResult(inputTxt: String, callback: (String) -> Unit)
}
