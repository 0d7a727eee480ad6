/*
 * Mutable id and path holder; @Keep stops shrinkers removing or renaming it.
 */
package translate.speech.text.translation.voicetranslator.viewmodels

import androidx.annotation.Keep

@Keep
class ImageModel(
    var id: String,
    var path: String
)
