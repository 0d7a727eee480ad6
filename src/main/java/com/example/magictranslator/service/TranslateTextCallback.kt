/*
 * Wraps GalriRexService.callback as a function value taking a nullable string, and forwards it
 * unchanged.
 */
package com.example.magictranslator.service

private class TranslateTextCallback(
    private val receiver: GalriRexService
) : (
    String?
) -> Unit{

    override fun invoke(text: String?) {
        receiver.callback(text)
    }
}
