/*
 * Translates text in two ways: getTranlation sends it to an online endpoint over HTTP and reads
 * the reply with parseResult, while translateTextDownloaded uses an on-device ML Kit model and
 * reports through a callback. listOfAllDownloadedLanges fills the shared allDownloadedModels list
 * with the language codes of models on the device. checkDownloadedlang reads that list, so it can
 * only return true after that asynchronous query has succeeded. On the online path, line breaks
 * are sent as "~~" and turned back into line breaks afterwards.
 */
package com.example.magictranslator.repository

import androidx.lifecycle.MutableLiveData

import com.google.android.gms.common.internal.Preconditions
import com.google.mlkit.common.model.RemoteModelManager
import com.google.mlkit.nl.translate.TranslateRemoteModel
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.TranslatorOptions

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

import org.json.JSONArray

object TranslatorRepository {

    /**
     * Reads from the network on the calling thread, so it must run off Android's main thread. Any
     * IOException leaves the result as "". A null language code is placed into the URL as the text
     * "null".
     */
    fun getTranlation(str: String, inputcode: String?, outPutlanguageCode: String?): String? {
        var textForTranslate = str
        var translate_string = ""
        // Check if input contains "&" , "%" or "#" because they can't be explicitly put in the url
        if (textForTranslate.contains("%")) {
            // "%" and "#" are dropped rather than masked, so "50% off" is sent as "50 off".
            textForTranslate = textForTranslate.replace("%", "")
        }
        if (textForTranslate.contains("#")) {
            textForTranslate = textForTranslate.replace("#", "")
        }
        if (textForTranslate.contains("&") || textForTranslate.contains("\n")) {

            // "&" and line breaks are masked; "~~" is turned back into a line break after translation
            var text = textForTranslate.trim { it <= ' ' }
            text = text.replace("&", "^~^")
            text = text.trim { it <= ' ' }
            text = text.replace("\n", "~~")
            textForTranslate = text

        }

        // Only spaces are percent-encoded here, so "hi there" is sent as "hi%20there". Other
        // characters go into the query as they are.
        // The service's address is a setting ("translate.api.url"), the public endpoint by default.
        val url =
            System.getProperty("translate.api.url", "https://translate.googleapis.com") +
                    "/translate_a/single?client=gtx&sl=" + inputcode + "&tl=" +
                    outPutlanguageCode + "&dt=t&q=" + textForTranslate.trim { it <= ' ' }.replace(" ", "%20") + "&ie=UTF-8&oe=UTF-8"

        val sb = java.lang.StringBuilder()
        try {
            val link = URL(url)
            val con = link.openConnection() as HttpURLConnection
            con.setRequestProperty("User-Agent", "Mozilla/5.0")
            val `in` = BufferedReader(
                InputStreamReader(con.getInputStream())
            )

            while (true) {

                val inputLine: String = `in`.readLine() ?: break
                sb.append(inputLine)
            }
            `in`.close()
            translate_string = parseResult(sb.toString())
            try {


                // Turns the "~~" markers back into the platform line separator, so "a~~b" becomes
                // "a\nb" on Android.
                val zxc: String = System.lineSeparator()
                translate_string = translate_string.replace("~~", zxc)


            } catch (ex: Exception) {
            }

        } catch (e: IOException) {
        }
        return translate_string
    }

    /**
     * The list is replaced only on success, so a failed query keeps whatever value was there
     * before.
     */
    fun listOfAllDownloadedLanges() {
        RemoteModelManager.getInstance()
            .getDownloadedModels(TranslateRemoteModel::class.java)
            .addOnSuccessListener { models: Set<TranslateRemoteModel> ->

                val updated: ArrayList<String> = ArrayList()
                for (model in models) {
                    updated.add(model.language)
                }
                allDownloadedModels.value = updated

            }
            .addOnFailureListener { e: Exception -> }
    }

    /**
     * The null assertion throws while allDownloadedModels has no value yet, and the catch turns
     * that into false.
     */
    fun checkDownloadedlang(code: String): Boolean {
        var check = false
        try {
            check = allDownloadedModels.value!!.contains(code)
            return check
        } catch (e: java.lang.Exception) {
            return false
        }

    }

    /**
     * Treats the first element of the outer array as a list of segments and joins the first entry
     * of each one. For example, [[["Hola ","Hello "],["mundo","world"]]] gives "Hola mundo". On a
     * parse error it returns the text built up to that point, or "" if nothing was read.
     */
    fun parseResult(str: String): String {
        var resultString = ""
        try {
            val jsonArray1 = JSONArray(str)
            val jsonArray2 = jsonArray1[0] as JSONArray
            for (i in 0 until jsonArray2.length()) {
                val jsonArray3 = jsonArray2[i] as JSONArray
                resultString = resultString + jsonArray3[0].toString()
            }
        } catch (e: Exception) {
        }
        return resultString
    }

    /**
     * The result arrives only through the callback: the translated text on success, or null on
     * failure.
     */
    fun translateTextDownloaded(
        from: String,
        to: String,
        textForT: String,
        callback: (String?) -> Unit
    ) {
        val options = TranslatorOptions.Builder()
            .setSourceLanguage(Preconditions.checkNotNull(from))
            .setTargetLanguage(Preconditions.checkNotNull(to))
            .build()
        val translator = Translation.getClient(options)
        translator.translate(textForT)
            .addOnCompleteListener {
                // A failed task is reported by the failure listener below
                if (it.isSuccessful) {
                    callback(it.result)
                }
            }
            .addOnFailureListener { callback(null) }
    }

    /**
     * Only listOfAllDownloadedLanges writes this list, and it has no value until that query first
     * succeeds.
     */
    var allDownloadedModels = MutableLiveData<ArrayList<String>>()

}
