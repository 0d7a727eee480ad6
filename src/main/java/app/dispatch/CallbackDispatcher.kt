/*
 * Lets one object serve as the callback for many library interfaces. The integer kind is fixed at
 * construction and picks the branch, and target and payload are cast to whatever types that branch
 * expects. Each interface method unpacks the pair and forwards it, together with the callback's
 * own arguments, to a library or app method. The methods that branch on kind are execute, then, c,
 * the two-argument a, p and onPaidEvent. The remaining methods ignore kind and always use the same
 * casts. A caller must pair each kind with a target and payload of matching types, because any
 * mismatch throws ClassCastException when the callback fires.
 */
package app.dispatch

import analytics.ListenerEvents
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.view.Surface
import android.widget.TextView
import android.widget.Toast
import ads.NativeAdHolder
import androidx.camera.core.CameraInfo
import androidx.camera.core.impl.CameraInfoInternal
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.l0
import androidx.camera.view.r_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.content.ContextCompat
import androidx.media3.common.Player
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.t_2
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.common.collect.D_2
import com.google.common.collect.F_2
import com.google.common.collect.X_2
import com.google.common.collect.s_2
import com.google.common.collect.z_2
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.my.target.b3
import com.my.target.e1_2
import com.my.target.ec
import com.my.target.f7
import com.my.target.g3_2
import com.my.target.j0_2
import com.my.target.k1
import com.my.target.k3_2
import com.my.target.k_2
import com.my.target.kb
import com.my.target.n7
import com.my.target.nativeads.NativeAdLoader
import com.my.target.nativeads.NativeBannerAdLoader
import com.my.target.o3
import com.my.target.u5_2
import com.my.target.v3_2
import com.otaliastudios.cameraview.BitmapCallback
import events.DropReason
import executors.ExecutorSource
import java.util.Arrays
import java.util.Date
import java.util.HashMap
import rating.RatingDialog
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.activities.AppSettingsActivity
import translate.speech.text.translation.voicetranslator.activities.ConversationActivity
import translate.speech.text.translation.voicetranslator.activities.MainActivity
import translate.speech.text.translation.voicetranslator.appUntils.AdEventLogger
import translate.speech.text.translation.voicetranslator.appUntils.AdRevenueLogger
import translate.speech.text.translation.voicetranslator.appUntils.SimpleRatingBar
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.dialog.TextEnterFragment

/**
 * Kinds seen per method: execute uses 0 and anything else; then uses 9, 10 and anything else; c
 * uses 7 and anything else; a(result, info) uses 12, 15, 17 and anything else; p uses 3 and
 * anything else; onPaidEvent uses 23, 25, 26, 27 and anything else. Nothing checks that the
 * interface being called matches the kind that was chosen.
 */
class CallbackDispatcher(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) :
    SynchronizationGuard.CriticalSection<Any?>,
    ImageReaderProxy.OnImageAvailableListener,
    CallbackToFutureAdapter.Resolver<Any?>,
    ListenerSet.IterationFinishedEvent<Any?>,
    ListenerSet.Event<Any?>,
    DefaultTrackSelector.TrackInfo.Factory,
    Continuation<Any?, Any?>,
    com.my.target.l_2.b,
    j0_2.d_2,
    e1_2.a_2,
    k1,
    SimpleRatingBar.OnRatingBarChangeListener,
    OnFailureListener,
    Config.OptionMatcher,
    BitmapCallback,
    OnPaidEventListener,
    NativeAd.OnNativeAdLoadedListener {

    /**
     * Runs as a SynchronizationGuard critical section. Kind 0 hands the event iterable to
     * eventStore.C, and every other kind reports stored counts to the health metrics store. Both
     * branches return null.
     */
    override fun execute(): Any? {
        return when (kind) {
            0 -> {
                val manager = target as EventUploader
                val events = payload as Iterable<*>
                manager.eventStore.C(events)
                null
            }
            else -> {
                val manager = target as EventUploader
                @Suppress("UNCHECKED_CAST")
                val persisted = payload as HashMap<String, Int>
                // Each map entry is recorded separately with INVALID_PAYLOD, its int widened to
                // long and its key passed last; an empty map records nothing.
                persisted.forEach { (key, extraMask) ->
                    manager.clientHealthMetricsStore.n(
                        extraMask.toLong(),
                        DropReason.INVALID_PAYLOD,
                        key
                    )
                }
                null
            }
        }
    }

    /**
     * Task continuation whose result is whatever the handler call returns. Kind 9 passes the Date,
     * kind 10 passes the cached string map, and other kinds pass the stored task to the realtime
     * client alongside the task that just completed.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            9 -> {
                val handler = target as ConfigFetchHandler
                ConfigFetchHandler.c(handler, payload as Date, task)
            }
            10 -> {
                val handler = target as ConfigFetchHandler
                @Suppress("UNCHECKED_CAST")
                val cached = payload as HashMap<String, String>
                ConfigFetchHandler.d(handler, cached, task)
            }
            else -> {
                val httpClient = target as ConfigRealtimeHttpClient
                val configTask = payload as Task<*>
                ConfigRealtimeHttpClient.a(httpClient, configTask, task)
            }
        }
    }

    /**
     * Builds one selection per track of the group, in track order. Kind 7 filters by viewport and
     * other kinds use a language string. The tracks array must have at least group.a entries,
     * because each one is read by track index.
     */
    override fun c(
        index: Int,
        group: androidx.media3.common.X_2,
        tracks: IntArray,
    ): X_2 {
        val parameters = target as androidx.media3.exoplayer.trackselection.j_2
        val selections = when (kind) {
            7 -> {
                val maxVideoWidth = payload as IntArray
                // Only the entry at this group's index is used, and it is passed unchanged to
                // every o_2 built below.
                val maxVideoWidthValue = maxVideoWidth[index]
                val viewportWidth = parameters.i
                val viewportHeight = parameters.j
                val orientationMayChange = parameters.k
                // Smallest pixel count among the formats that still cover 98% of the viewport
                var maxVideoPixelsToRetainForViewport: Int
                // If either viewport dimension is Int.MAX_VALUE there is no viewport bound, so the
                // limit stays Int.MAX_VALUE.
                if (viewportWidth != Int.MAX_VALUE && viewportHeight != Int.MAX_VALUE) {
                    maxVideoPixelsToRetainForViewport = Int.MAX_VALUE
                    for (trackIndex in 0 until group.a) {
                        val format = group.d[trackIndex]
                        val width = format.q
                        val height = format.r
                        if (width > 0 && height > 0) {
                            val maxWidth: Int
                            val maxHeight: Int
                            // When orientation may change and the format's landscape/portrait
                            // shape differs from the viewport's, the box is swapped. Example: a
                            // 1080x1920 viewport with a 1920x1080 format gives maxWidth 1920 and
                            // maxHeight 1080.
                            if (orientationMayChange && (width > height) != (viewportWidth > viewportHeight)) {
                                maxHeight = viewportWidth
                                maxWidth = viewportHeight
                            } else {
                                maxWidth = viewportWidth
                                maxHeight = viewportHeight
                            }
                            // Cross-multiplying compares aspect ratios without division. If
                            // scaledWidth >= scaledHeight, width is the limiting side and
                            // maxSize.x is maxWidth; otherwise maxSize.y is maxHeight. Example: a
                            // 1280x720 format in a 1920x1080 box gives 1,382,400 for both
                            // products, so the first branch is taken.
                            val scaledWidth = width * maxHeight
                            val scaledHeight = height * maxWidth
                            val maxSize = if (scaledWidth >= scaledHeight) {
                                Point(maxWidth, t_2.f(scaledHeight, width))
                            } else {
                                Point(t_2.f(scaledWidth, height), maxHeight)
                            }
                            val pixelCount = format.q * height
                            // Dimensions are compared against 98% of maxSize truncated to Int. For
                            // example, maxSize 1920x1080 requires width >= 1881 and height >=
                            // 1058. Of the formats that pass, the smallest pixel count becomes the
                            // bound.
                            if (format.q >= (maxSize.x * 0.98f).toInt() &&
                                height >= (maxSize.y * 0.98f).toInt() &&
                                pixelCount < maxVideoPixelsToRetainForViewport
                            ) {
                                maxVideoPixelsToRetainForViewport = pixelCount
                            }
                        }
                    }
                } else {
                    maxVideoPixelsToRetainForViewport = Int.MAX_VALUE
                }
                s_2.c(4, "initialCapacity")
                var negated = arrayOfNulls<Any>(4)
                var selectionCount = 0
                for (trackIndex in 0 until group.a) {
                    val format = group.d[trackIndex]
                    val width = format.q
                    // A pixel count of -1 marks a track with an unknown dimension. Such a track
                    // fails the bound unless no bound was set.
                    val pixelCount = if (width != -1 && format.r != -1) width * format.r else -1
                    // The bound stays Int.MAX_VALUE both when there is no viewport and when no
                    // format reached 98% of it. In either case every track is marked within the
                    // limit.
                    val hasMaxPixels = maxVideoPixelsToRetainForViewport == Int.MAX_VALUE
                    val withinMaxPixels =
                        hasMaxPixels || (
                            pixelCount != -1 &&
                                pixelCount <= maxVideoPixelsToRetainForViewport
                            )
                    // Each track gets an o_2 built from the group index, the track's support
                    // entry, the payload array value and the pixel check, so list positions match
                    // track indices.
                    val selection = androidx.media3.exoplayer.trackselection.o_2(
                        index,
                        group,
                        trackIndex,
                        parameters,
                        tracks[trackIndex],
                        maxVideoWidthValue,
                        withinMaxPixels,
                    )
                    // Grow the backing array when it is full
                    val capacity = z_2.f(negated.size, selectionCount + 1)
                    if (capacity > negated.size) {
                        negated = Arrays.copyOf(negated, capacity)
                    }
                    negated[selectionCount] = selection
                    selectionCount += 1
                }
                // Only the first selectionCount slots are filled, and that count is passed
                // together with the array.
                F_2.j(selectionCount, negated)
            }
            else -> {
                // Other kinds use the payload string for every track and apply no viewport or
                // pixel filtering.
                val selectedLanguage = payload as String
                @Suppress("UNUSED_VARIABLE")
                val defaultEntry: D_2 = F_2.b
                s_2.c(4, "initialCapacity")
                var negated = arrayOfNulls<Any>(4)
                var selectionCount = 0
                for (trackIndex in 0 until group.a) {
                    val selection = androidx.media3.exoplayer.trackselection.m_2(
                        index,
                        group,
                        trackIndex,
                        parameters,
                        tracks[trackIndex],
                        selectedLanguage,
                    )
                    // Grow the backing array when it is full
                    val capacity = z_2.f(negated.size, selectionCount + 1)
                    if (capacity > negated.size) {
                        negated = Arrays.copyOf(negated, capacity)
                    }
                    negated[selectionCount] = selection
                    selectionCount += 1
                }
                F_2.j(selectionCount, negated)
            }
        }
        return selections
    }

    /**
     * Ignores kind and always passes the k_2 payload to f7.b.
     */
    override fun b() {
        (target as f7).b(payload as k_2)
    }

    /**
     * Kinds 12 and 15 call b on their loaders, and kind 17 calls the NativeAdLoader instance
     * method. Other kinds call the NativeBannerAdLoader static form with the loader as the first
     * argument. Because result is cast to a non-null type, a null result throws; info is passed on
     * even when null.
     */
    override fun a(
        result: com.my.target.t_2?,
        info: com.my.target.m_2?,
    ) {
        when (kind) {
            12 -> {
                val loader = target as b3
                loader.b(payload as v3_2, result as g3_2, info)
            }
            15 -> {
                val loader = target as k3_2
                loader.b(payload as u5_2, result as o3, info)
            }
            17 -> {
                val wrapper = target as NativeAdLoader
                wrapper.a(payload as com.my.target.l_2, result as n7, info)
            }
            else -> {
                val bannerLoader = target as NativeBannerAdLoader
                NativeBannerAdLoader.a(bannerLoader, payload as com.my.target.l_2, result as n7, info)
            }
        }
    }

    /**
     * Ignores kind and always passes the payload string to ec.d.
     */
    override fun a() {
        (target as ec).d(payload as String)
    }

    /**
     * Called once an iteration of listeners finishes. It wraps the flags and the analytics
     * listener's e in a ListenerEvents and delivers that, with the payload Player, to the
     * listener.
     */
    override fun b(
        listener: Any?,
        flags: androidx.media3.common.m_2,
    ) {
        val analyticsListener = target as androidx.media3.exoplayer.analytics.e_2
        val player = payload as Player
        (listener as AnalyticsListener).b(player, ListenerEvents(flags, analyticsListener.e))
    }

    /**
     * Every listener in the set receives the same stored event time and load data through c.
     */
    override fun invoke(`object`: Any?) {
        val eventTime = target as androidx.media3.exoplayer.analytics.a_2
        val loadData = payload as androidx.media3.exoplayer.source.o_2
        (`object` as AnalyticsListener).c(eventTime, loadData)
    }

    /**
     * Resolver whose return value labels the future for debugging. Kind 3 builds an h_2 from the
     * completer and camera info, appends it to the caller's list so the caller keeps a reference,
     * and registers it on the camera via e using the callback executor. Other kinds hand the
     * surface to implementation.h with an o_2 wrapping the completer.
     */
    override fun p(completer: androidx.concurrent.futures.j_2<Any?>): Any? {
        return when (kind) {
            3 -> {
                val cameraInfo = target as CameraInfo
                @Suppress("UNCHECKED_CAST")
                val capturedResults = payload as ArrayList<Any?>
                val captureResultListener = androidx.camera.camera2.internal.h_2(completer, cameraInfo)
                capturedResults.add(captureResultListener)
                (cameraInfo as CameraInfoInternal).e(ExecutorSource.callbackExecutor(), captureResultListener)
                "waitForCaptureResult"
            }
            else -> {
                val implementation = target as r_2
                val surface = payload as Surface
                androidx.camera.core.e_2.y("TextureViewImpl")
                implementation.h.a(
                    surface,
                    ExecutorSource.callbackExecutor(),
                    androidx.camera.view.o_2(
                        completer,
                        1,
                    ),
                )
                "provideSurface[request=${implementation.h} surface=$surface]"
            }
        }
    }

    /**
     * The incoming image is not read; the payload listener's a is called with the use case
     * instead.
     */
    override fun a(image: ImageReaderProxy) {
        val useCase = target as l0
        val analyzer = payload as ImageReaderProxy.OnImageAvailableListener
        analyzer.a(useCase)
    }

    /**
     * Colors the star border before the try block, so a failure there is not caught below. A
     * rating above 3 records the prompt as done, and a rating of 3.0 or less enables the submit
     * button. A null binding throws inside the try and is caught.
     */
    override fun promptRating() {
        val sheet = target as androidx.work.impl.utils.taskexecutor.a_2
        val ratingSheet = payload as RatingDialog
        (sheet.d as SimpleRatingBar).setBorderColor(
            ratingSheet.requireActivity().getColor(R.color.star_fill_clr),
        )

        try {
            val bar = ratingSheet.binding!!.d as SimpleRatingBar
            // Ratings above 3 open the store page; lower ones enable the button
            if (bar.getRating() > 3.0f) {
                // The three flags are written before any navigation, so they persist even when
                // showsDialog is false and no store page opens.
                val db = TinyDB.getInstance(ratingSheet.activity)
                db.putBoolean("checked", true)
                db.putBoolean("is7DaysRatingSet", false)
                db.putBoolean("isRatingShown", true)

                val showDialog = ratingSheet.showsDialog
                // The store page opens and the sheet is dismissed only when the fragment shows as
                // a dialog.
                if (showDialog) {
                    val baseUri = "https://play.google.com/store/apps/details?id="
                    val packageName = ratingSheet.requireActivity().packageName
                    val playStoreUri = Uri.parse(baseUri + packageName)
                    ratingSheet.startActivity(Intent("android.intent.action.VIEW", playStoreUri))
                    ratingSheet.dismiss()
                }
            } else {
                // Enables the submit button with the primary tint and white text, so the user can
                // submit a low rating instead of leaving.
                val submitButton = ratingSheet.binding!!.b_4 as TextView
                submitButton.backgroundTintList =
                    ContextCompat.getColorStateList(ratingSheet.requireActivity(), R.color.colorPrimary)
                submitButton.setTextColor(submitButton.resources.getColor(R.color.white))
                submitButton.setEnabled(true)
            }
        } catch (e: Exception) {
            e.toString()
        }
    }

    /**
     * Fixes kind 3, so p takes the capture-result branch; the view argument is not stored.
     */
    constructor(
        view: androidx.camera.view.c_2,
        target: CameraInfo,
        payload: ArrayList<Any?>,
    ) : this(3, target, payload)

    /**
     * Ignores kind and always forwards the kb.a_2 payload and the listener, cast to
     * com.my.target.b, to kb.a.
     */
    override fun a(listener: Any?) {
        (target as kb).a(payload as kb.a_2, listener as com.my.target.b)
    }

    /**
     * A null ad is dropped silently. Otherwise the ad is logged under the conversation-list
     * placement before the receiver gets it.
     */
    override fun onNativeAdLoaded(ad: NativeAd?) {
        val adUnitId = target as String
        val payloadLoader = payload as NativeAdReceiver
        if (ad != null) {
            AdEventLogger.logNativeLoaded(adUnitId, "native", ad, "conversationListNative")
            payloadLoader.onNativeAdLoaded(ad)
        }
    }

    /**
     * Each kind fixes the ad format and placement label, and the payload is always the ad unit id.
     * Kind 23 casts a Context to Activity, and other unlisted kinds use the holder's context cast
     * to Activity.
     */
    override fun onPaidEvent(value: AdValue) {
        when (kind) {
            23 -> {
                val activity = target as Context
                AdRevenueLogger.logPaidEvent(activity as Activity, payload as String, "interstitial", "splash_interstitial", value)
            }
            25 -> {
                val context = target as AppSettingsActivity
                AdRevenueLogger.logPaidEvent(context, payload as String, "native", "SettingNative", value)
            }
            26 -> {
                val context = target as MainActivity
                AdRevenueLogger.logPaidEvent(context, payload as String, "native", "DictionaryTopNative", value)
            }
            27 -> {
                val context = target as ConversationActivity
                AdRevenueLogger.logPaidEvent(context, payload as String, "native", "ConversTopNative", value)
            }
            else -> {
                val adLoader = target as NativeAdHolder
                val adUnitId = payload as String
                AdRevenueLogger.logPaidEvent(adLoader.context as Activity, adUnitId, "native", "DictionaryMediumNative", value)
            }
        }
    }

    /**
     * The exception is not inspected. A short toast (0 is Toast.LENGTH_SHORT) shows the fragment's
     * not_supported string on the target context.
     */
    override fun onFailure(exception: Exception) {
        val context = target as Context
        Toast.makeText(context, (payload as TextEnterFragment).getString(R.string.not_supported), 0).show()
    }
}
