package app.dialog2

import android.os.Bundle
import android.widget.FrameLayout
import buffer.ByteBuffer
import http.HttpProtocol
import http.HttpResponse
import java.io.EOFException
import java.io.File
import java.io.IOException
import okhttp3.internal.http2.PushObserver
import okhttp3.internal.io.FileSystem
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.activities.MainActivity
import translate.speech.text.translation.voicetranslator.dialog.TextEnterFragment

/**
 * type 4 makes toString report "FileSystem.SYSTEM".
 */
class AppUtils(val type: kotlin.Int) : PushObserver, FileSystem {
    @Throws(IOException::class)
    override fun delete(file: File) {
        // Deleting an absent file is not an error. Only a failed delete of a file that still
        // exists throws.
        if (!file.delete() && file.exists()) {
            throw IOException("failed to delete $file")
        }
    }

    @Throws(IOException::class)
    override fun deleteContents(directory: File) {
        // listFiles returns null for a non-directory or an I/O error. Subdirectories are emptied
        // first because File.delete fails on a non-empty directory.
        val files = directory.listFiles() ?: throw IOException("not a readable directory: $directory")
        for (file in files) {
            if (file.isDirectory) {
                deleteContents(file)
            }
            if (!file.delete()) {
                throw IOException("failed to delete $file")
            }
        }
    }

    override fun exists(file: File): Boolean = file.exists()


    @Throws(IOException::class)
    override fun rename(from: File, to: File) {
        // The target is removed first because renameTo can fail when the destination exists. A
        // missing target is fine.
        delete(to)
        if (!from.renameTo(to)) {
            throw IOException("failed to rename $from to $to")
        }
    }

    override fun toString(): String = if (type == 4) "FileSystem.SYSTEM" else super.toString()

    companion object {
        @JvmStatic
        fun withoutBody(response: HttpResponse?): HttpResponse? {
            // A null response or one without a body is returned as is, not rebuilt.
            if (response?.body == null) return response
            return response.toBuilder().also { it.body = null }.build()
        }

        @JvmStatic
        @Throws(EOFException::class)
        fun toProtocolBytes(protocols: List<HttpProtocol>): ByteArray {
            // Each name is written as a length followed by its text. For example, a two-letter
            // name is written as length 2 and then its two characters.
            return ByteBuffer().apply {
                for (protocol in toProtocolNames(protocols)) {
                    writeLength(protocol.length)
                    writeText(protocol)
                }
            }.let { it.readBytes(it.size) }
        }

        @JvmStatic
        fun toProtocolNames(protocols: List<HttpProtocol>): ArrayList<String> {
            val protocolNames = ArrayList<String>()
            for (protocol in protocols) {
                // HTTP_1_0 is left out of the name list.
                if (protocol == HttpProtocol.HTTP_1_0) continue
                protocolNames.add(protocol.realProtocolNames)
            }
            return protocolNames
        }

        @JvmStatic
        fun isDalvik(): Boolean {
            return "Dalvik" == System.getProperty("java.vm.name")
        }

        @JvmStatic
        fun isEndToEndHeader(name: String): Boolean {
            // These per-connection header names return false. Matching ignores case, so
            // "connection" is treated like "Connection".
            return !"Connection".equals(name, ignoreCase = true) && !"Keep-Alive".equals(name, ignoreCase = true) && !"Proxy-Authenticate".equals(
                name,
                ignoreCase = true
            ) && !"Proxy-Authorization".equals(name, ignoreCase = true) && !"TE".equals(
                name,
                ignoreCase = true
            ) && !"Trailers".equals(name, ignoreCase = true) && !"Transfer-Encoding".equals(
                name,
                ignoreCase = true
            ) && !"Upgrade".equals(name, ignoreCase = true)
        }

        @JvmStatic
        fun showTextEnterFragment(appCompatActivity: MainActivity, inputText: String, translatedText: String, countryName: String, fromMic: Boolean): TextEnterFragment {
            val bundle = Bundle()
            bundle.putString("extra_input_text", inputText)
            bundle.putString("extra_translated_text", translatedText)
            bundle.putString("country_name", countryName)
            bundle.putBoolean("extra_if_mic_open", fromMic)

            try {
                // The static activity is set before the fragment is shown.
                TextEnterFragment.mainActivity = appCompatActivity
                // Transition options are added only when not opened from the mic. If building them
                // fails, the fragment opens without a transition.
                if (!fromMic) {
                    val options = androidx.core.app.f_2.a(appCompatActivity, appCompatActivity.findViewById<FrameLayout>(
                        R.id.entr_txt_parent), "")
                    bundle.putBundle("view_transitions", options.toBundle())
                }
            } catch (_: Exception) {

            }

            val fragment = TextEnterFragment()
            // If the activity is finishing, the fragment is returned unshown and without
            // arguments.
            if (!appCompatActivity.isFinishing) {
                fragment.arguments = bundle
                fragment.show(appCompatActivity.supportFragmentManager, "TextEnterFragment")
            }
            return fragment
        }
    }
}
