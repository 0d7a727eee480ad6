/*
 * Converts an HTTP response body into a value of the Kotlin type given at construction by reading
 * it as a string and decoding it as JSON. A null body or a null string gives null, and the body is
 * closed by use after reading.
 */
package app.network.json

import androidx.camera.core.impl.utils.executor.e_2
import com.vungle.ads.internal.network.converters.Converter
import http.HttpResponseBody
import java.io.IOException
import jsonformat.JsonFormat
import kotlin.reflect.KType
import network.ConnectivityUtils

class JsonResponseConverter(private val kType: KType) : Converter<HttpResponseBody, Any?> {

    @Throws(IOException::class)
    override fun convert(value: HttpResponseBody?): Any? {
        if (value == null) return null

        return value.use {
            val jsonString = it.string() ?: return null
            json.decode(jsonString, e_2.I(JsonFormat.DEFAULT.serializersModule, kType))
        }
    }

    companion object {
        /**
         * One configuration is shared by every converter; it is lenient, encodes defaults, allows
         * special floating point values and does not ignore unknown keys.
         */
        private val json = ConnectivityUtils.createJson {
            isLenient = true
            encodeDefaults = true
            ignoreUnknownKeys = false
            allowSpecialFloatingPointValues = true
        }
    }
}
