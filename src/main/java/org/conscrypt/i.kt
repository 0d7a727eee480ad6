/*
 * Gathers unrelated static helpers in the companion of an abstract JSON factory, whose subclasses
 * build generators and parsers and whose toString and hashCode switch on kind. The helpers cover
 * wrapping and rethrowing ResultFailure, building validated HTTP headers, a reflective media3
 * builder lookup cached in shared static fields, creating a logged, reference-counted language
 * identifier and a serializer lookup that tries caches before building. loadScaleRotateBuilder
 * must succeed before the three reflection fields hold values, and headersOf relies on the two
 * header check methods.
 */
package org.conscrypt

import android.content.Context
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.view.Window
import androidx.camera.core.impl.utils.a_2
import androidx.camera.core.impl.utils.executor.e_2
import androidx.core.view.c0_2
import app.support.ActionClickListener
import com.google.android.gms.internal.mlkit_language_id_common.zzhy
import com.google.android.gms.internal.mlkit_language_id_common.zzhz
import com.google.android.gms.internal.mlkit_language_id_common.zziu
import com.google.android.gms.internal.mlkit_language_id_common.zzll
import com.google.api.client.json.b
import com.google.api.client.json.gson.c_2
import components.ComponentRegistry
import config.ConfigBuilder
import di.DependencyContainer
import http.HttpHeaders
import httputil.HttpUtil
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.nio.charset.Charset
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import language.LanguageUtils
import languageid.impl.LanguageIdentifierClient
import languageid.impl.LanguageIdentifierImpl
import languageid.impl.ThickIdentifierResource
import options.ModelOptions
import prefs.AppPreferences
import result.CallbackSuccessListener
import result.ResultFailure
import retrofit2.N_2
import serializers.SerializerCaches

/**
 * Subclasses supply the four factory methods; kind only changes toString and hashCode, with 13 as
 * the one special value.
 */
abstract class i(@JvmField val kind: Int) {

    companion object {
        /**
         * This field and the two below stay null until loadScaleRotateBuilder assigns them; they
         * are shared by every caller in the process.
         */
        @JvmField
        var builderConstructor: Constructor<*>? = null

        @JvmField
        var setRotationDegreesMethod: Method? = null

        @JvmField
        var buildMethod: Method? = null

        @JvmField
        var retrofitCall: N_2? = null

        @JvmStatic
        fun ConfigBuilder.markViewModel() {
            // Marks the builder by storing true under the key "isViewModel" in its values data
            // map.
            values.data["isViewModel"] = true
        }

        /**
         * Only a JsonDecoder passes through; any other Decoder fails with IllegalStateException
         * naming its runtime class.
         */
        @JvmStatic
        fun Decoder.asJsonDecoder(): JsonDecoder =
            this as? JsonDecoder ?: throw IllegalStateException(
                "This serializer can be used only with Json format." +
                        "Expected Decoder to be JsonDecoder, got ${this::class}"
            )

        @JvmStatic
        fun Encoder.asJsonEncoder(): JsonEncoder =
            this as? JsonEncoder ?: throw IllegalStateException(
                "This serializer can be used only with Json format." +
                        "Expected Encoder to be JsonEncoder, got ${this::class}"
            )

        /**
         * Writes a presence marker first, 1 then the contents or 0 alone for null, so a reader
         * must read that int before deciding to unparcel; a null parcel fails on the !! either
         * way.
         */
        @JvmStatic
        fun writeParcelable(parcel: Parcel?, parcelable: Parcelable?) {
            if (parcelable != null) {
                parcel!!.writeInt(1)
                parcelable.writeToParcel(parcel, 0)
            } else {
                parcel!!.writeInt(0)
            }
        }

        @JvmStatic
        fun throwIfFailure(
            obj: Any?
        ) {
            // Only a ResultFailure is rethrown as its wrapped exception; any other object, null
            // included, returns normally.
            if (obj is ResultFailure) {
                throw obj.exception
            }
        }

        @JvmStatic
        fun wrapFailure(exception: Throwable): ResultFailure {
            return ResultFailure(exception)
        }

        /**
         * For example headersOf(" Accept ", "text/html") trims to ["Accept", "text/html"],
         * validates both and passes that copy to HttpHeaders; an odd count or any null element
         * throws IllegalArgumentException.
         */
        @JvmStatic
        fun headersOf(vararg namesAndValues: String?): HttpHeaders {
            require(namesAndValues.size % 2 == 0) { "Expected alternating header names and values" }

            // Make a defensive copy and clean it up.
            val namesAndValues = namesAndValues.clone() as Array<String?>
            // Trimming comes before validation because a leading or trailing space (0x20) would
            // otherwise fail the name check.
            for (i in namesAndValues.indices) {
                val header = requireNotNull(namesAndValues[i]) { "Headers cannot be null" }
                namesAndValues[i] = header.trim()
            }

            // Check for malformed headers.
            for (i in namesAndValues.indices step 2) {
                val name = namesAndValues[i]!!
                // i + 1 stays in range because the size was required to be even.
                val value = namesAndValues[i + 1]!!
                checkHeaderName(name)
                checkHeaderValue(value, name)
            }

            return HttpHeaders(namesAndValues)
        }

        @JvmStatic
        fun checkHeaderName(name: String) {
            // Names must be non-empty and printable ASCII without spaces or control chars, so
            // "Content Type" fails at index 7 with 0x20.
            require(name.length > 0) { "name is empty" }

            var i = 0
            val length = name.length
            while (i < length) {
                val c = name[i]
                require(c.code in 0x21..0x7e) {
                    HttpUtil.format(
                        "Unexpected char %#04x at %d in header name: %s",
                        c.code,
                        i,
                        name
                    )
                }
                i++
            }
        }

        @JvmStatic
        fun checkHeaderValue(value: String, name: String) {
            var i = 0
            val length = value.length
            while (i < length) {
                val c = value[i]
                // Tab and 0x20..0x7e are accepted, so an empty value passes but a char such as
                // 0xe9 fails; the value is appended to the message only when
                // HttpUtil.isSensitive(name) is false.
                require(c.code == 0x09 || c.code in 0x20..0x7e) {
                    HttpUtil.format(
                        "Unexpected char %#04x at %d in %s value",
                        c.code,
                        i,
                        name
                    ) + if (HttpUtil.isSensitive(name)) "" else ": $value"
                }
                i++
            }
        }

        @JvmStatic
        @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
        fun loadScaleRotateBuilder() {
            // The early return needs all three fields, so if a lookup threw after
            // builderConstructor was set, the next call repeats every lookup.
            if (builderConstructor != null && setRotationDegreesMethod != null &&
                buildMethod != null
            ) return

            // ClassNotFoundException propagates from here when the media3 effect builder class is
            // not on the classpath.
            val builderClass = Class.forName(
                "androidx.media3.effect.ScaleAndRotateTransformation\$Builder"
            )

            builderConstructor = builderClass.getConstructor()
            // The method is looked up with the primitive float type, so the lookup matches a float
            // parameter and not a boxed Float.
            setRotationDegreesMethod = builderClass.getMethod(
                "setRotationDegrees",
                Float::class.javaPrimitiveType
            )
            buildMethod = builderClass.getMethod("build")
        }

        @JvmStatic
        fun getAppContext(context: Context): Context {
            val app = context.applicationContext
            // From API 30 the application context goes to a_2.a together with the non-null result
            // of a_2.b; a null from either call, or an older API level, gives the plain
            // application context.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                a_2.b(context)
                    ?.let { display -> a_2.a(app, display) } ?: app
            } else app
        }

        @JvmStatic
        fun createLanguageIdentifier(): LanguageIdentifierImpl {
            // The registry entry is cast, so a missing or differently typed component throws here
            // before any state is touched.
            val languageIdentifierClient = ComponentRegistry.getInstance()
                .get(LanguageIdentifierClient::class.java) as LanguageIdentifierClient

            val thickIdentifierResource = languageIdentifierClient.identifier
            val options = ModelOptions.DEFAULT
            // The default options are set on the client's identifier resource before it is
            // wrapped, together with the client's logger and an executor from its monitor.
            thickIdentifierResource.modelOptions = options

            val languageIdentifier = LanguageIdentifierImpl(
                thickIdentifierResource,
                languageIdentifierClient.logger,
                languageIdentifierClient.monitor.executorProvider.get() as Executor
            )

            val logger = languageIdentifierClient.logger
            val creationEvent = zzhz()
            creationEvent.zzc(languageIdentifier.identifierType)
            val eventOptions = zziu()
            eventOptions.zzf(LanguageIdentifierImpl.createDefaultEventParams())
            creationEvent.zze(eventOptions.zzi())

            // The creation event is logged under ON_DEVICE_LANGUAGE_IDENTIFICATION_CREATE before
            // the reference count is raised.
            logger.zzc(zzll.zzg(creationEvent, 1), zzhy.ON_DEVICE_LANGUAGE_IDENTIFICATION_CREATE)

            ((languageIdentifier.identifierRef.get() as ThickIdentifierResource).referenceCount as AtomicInteger)
                .incrementAndGet()
            // Each call has added one to the resource's reference count, so every returned
            // identifier accounts for one reference.
            return languageIdentifier
        }

        @JvmStatic
        fun Long.hashLong(): Int = (this xor (this ushr 32)).toInt()

        @JvmStatic
        fun Context.setInterAdShown(bl: Boolean) {
            // Stores the flag under "isInterAdShow"; apply commits it to the preferences without
            // waiting for the disk write.
            AppPreferences.getInstance(this).preferences.edit().putBoolean("isInterAdShow", bl).apply()
        }

        @JvmStatic
        fun String.logTesting() {
            // Logs the receiver at info level with the tag "TESTING".
            Log.i("TESTING", this)
        }

        /**
         * The receiver must be as long as other or one char longer; "ace".interleave("bd") gives
         * "abcde", while "ab".interleave("abc") throws IllegalArgumentException.
         */
        @JvmStatic
        fun String.interleave(other: String): String {
            val diff = length - other.length
            require(diff in 0..1) { "Invalid input received" }

            val sb = StringBuilder(this.length + other.length)

            for (i in this.indices) {
                sb.append(this[i])
                if (other.length > i) sb.append(other[i])
            }

            return sb.toString()
        }

        @JvmStatic
        fun setLightStatusBar(window: Window, lightColor: Boolean) {
            // From API 30 the work goes to c0_2.a; below that, true clears
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and false sets it, leaving the other flags
            // unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                c0_2.a(window, lightColor)
            } else {
                val decorView = window.decorView
                val flags = decorView.systemUiVisibility
                // The light status bar flag switches the status bar icon colour
                decorView.systemUiVisibility = when {
                    lightColor -> flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                    else -> flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            }
        }

        /**
         * Returns a serializer for the requested type or null if it is not found.
         * A serializer built for a nullable type is wrapped by [LanguageUtils.nullable].
         */
        @JvmStatic
        fun serializerOrNull(
            dependencyContainer: DependencyContainer,
            type: KType,
            failOnMissingTypeArgSerializer: Boolean
        ): KSerializer<Any>? {
            // A star projection among the type arguments throws IllegalArgumentException before
            // any cache is read.
            val rootClass = ActionClickListener.toKClass(type)
            val isNullable = type.isMarkedNullable
            val typeArgs = type.arguments.map {
                it.type ?: throw IllegalArgumentException(
                    "Star projections in type arguments are not allowed, but had $type"
                )
            }
            // Types without arguments are looked up in a cache keyed by class alone; generic ones
            // use caches keyed by class and argument types, and each kind has a separate cache for
            // nullable types.
            val cachedSerializer = if (typeArgs.isEmpty()) {
                if (!isNullable) SerializerCaches.serializersCache.get(rootClass) as KSerializer<Any>?
                else SerializerCaches.nullableSerializersCache.get(rootClass) as KSerializer<Any>?
            } else {
                val cachedOrPendingSerializer =
                    if (!isNullable) SerializerCaches.parametrizedSerializersCache.get(rootClass, typeArgs)
                    else SerializerCaches.nullableParametrizedSerializersCache.get(rootClass, typeArgs)
                // When failOnMissingTypeArgSerializer is true, a cached ResultFailure becomes null
                // and lookup goes on to building; when false, a reported exception ends the call
                // with null.
                if (failOnMissingTypeArgSerializer) {
                    if (cachedOrPendingSerializer is ResultFailure) null
                    else cachedOrPendingSerializer as KSerializer<Any>?
                } else {
                    // A failed cached lookup yields null
                    if (CallbackSuccessListener.exceptionOrNull(cachedOrPendingSerializer) != null) return null
                    cachedOrPendingSerializer as KSerializer<Any>?
                }
            }
            if (cachedSerializer != null) return cachedSerializer

            // On a cache miss, types without arguments go straight to the contextual lookup;
            // generic types need argument serializers from e_2.K, then e_2.F, then the contextual
            // lookup with those arguments.
            val serializer = if (typeArgs.isEmpty()) {
                dependencyContainer.lookupContextual(rootClass, emptyList()) as KSerializer<Any>?
            } else {
                val args = e_2.K(
                    dependencyContainer,
                    typeArgs,
                    failOnMissingTypeArgSerializer
                )
                // Type argument serializer not found
                    ?: return null
                val serializer = e_2.F(rootClass, typeArgs, args)
                if (serializer == null) {
                    dependencyContainer.lookupContextual(rootClass, args) as KSerializer<Any>?
                } else serializer
            }

            // Only serializers built here are wrapped for nullable types, since cached ones
            // already come from the nullable caches.
            return serializer?.let {
                if (isNullable) LanguageUtils.nullable(it) else it
            }
        }
    }

    /**
     Creates a JSON generator that writes to an output stream.

     @param out JSON output stream
     @param charset charset to write syntax elements
     @return new JSON generator
     */
    abstract fun createGenerator(
        out: OutputStream?,
        charset: Charset?
    ): c_2

    /** Creates a JSON parser that consumes the contents of an input stream.
     @param inputStream JSON input stream to parse
     @return new JSON parser */
    @Throws(IOException::class)
    abstract fun createParser(inputStream: InputStream): b

    /** Creates a JSON parser that consumes the contents of an input stream.
     @param inputStream JSON input stream to parse
     @param charset charset to read syntax elements
     @return new JSON parser */
    @Throws(IOException::class)
    abstract fun createParserWithCharset(inputStream: InputStream, charset: Charset): b

    /** Creates a JSON parser that parses the given JSON string.
     @param value JSON string to parse
     @return new JSON parser */
    abstract fun createParserFromString(value: String): b

    /**
     * For kind 13 the text is the subclass's simple name, and the !! throws for a class without
     * one, such as an anonymous object.
     */
    override fun toString(): String = when (kind) {
        13 -> this::class.simpleName!!
        else -> super.toString()
    }

    /**
     * For kind 13 all instances of one subclass share a hash taken from that name.
     */
    override fun hashCode(): Int = when (kind) {
        13 -> toString().hashCode()
        else -> super.hashCode()
    }
}
