/*
 * Holds a translated string and its detected source language, both nullable.
 */
package com.example.magictranslator.model

import androidx.annotation.Keep

@Keep
class Translation {
    var translatedText: String? = null
    var detectedSourceLanguage: String? = null
}
