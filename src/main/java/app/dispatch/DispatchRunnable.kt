/*
 * Defers one action chosen by an integer kind to whenever this Runnable is run, casting its single
 * untyped payload to the type that kind expects. The actions include queueing a follow-up task,
 * running a one-shot runnable, camera cleanup and activity recreation with a reflective relaunch
 * on older API levels. Others load an emoji font and report the outcome, deliver a player message
 * and release a DRM session, and the rest forward to static helpers of ad, attribution and
 * touch-listener classes. The payload's type must match the kind given at construction, or the
 * cast throws ClassCastException at run time.
 */
package app.dispatch

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Trace

import androidx.activity.q_2
import androidx.camera.core.u0_2
import androidx.core.graphics.r_2
import androidx.emoji2.text.p_2
import androidx.media3.exoplayer.I_2
import androidx.media3.exoplayer.Y_2

import app.tasks.TaskRunnable
import androidx.viewbinding.ViewBindings

import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.communicator.CommunicatorMessageImpl
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.appsflyer.AFLogger
import com.appsflyer.api.AFActivityLifecycleCallbacksImpl
import com.example.magictranslator.magicUtils.MagicMenuTouchListener
import com.example.magictranslator.magicUtils.MagicTranslationTouchListener
import com.inmobi.ads.InMobiAudio

import java.lang.reflect.Method
import java.nio.MappedByteBuffer
import java.util.Collections

/**
 * Both fields are fixed at construction, and run() reads kind once to pick a branch, so one
 * instance always repeats the same action on the same payload.
 */
class DispatchRunnable(val payload: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val connector = payload as Connector
                // The connector itself becomes the payload of the queued TaskRunnable, which is
                // built with kind 5.
                connector.queue.enqueue(TaskRunnable(connector, 5))
            }
            1 -> {
                val cookie: androidx.activity.l_2 = payload as androidx.activity.l_2
                // Running the stored runnable and then nulling it makes this a one-shot: a second
                // run, or a cookie whose b is already null, does nothing.
                val augmented: Runnable? = cookie.b
                if (augmented != null) {
                    augmented.run()
                    cookie.b = null
                }
                return
            }
            2 -> {
                q_2.a(payload as q_2)
            }
            3 -> {
                val owner = payload as androidx.camera.camera2.internal.n_2
                // Only when owner.c.d equals 2 is A(false) called; any other value leaves the
                // owner untouched.
                if (owner.c.d == 2) {
                    owner.c.A(false)
                }
            }
            4 -> {
                val stage = payload as androidx.camera.core.impl.utils.futures.g_2
                stage.cancel(true)
            }
            5 -> {
                val rawList = payload as List<u0_2>
                // Every config is handed the whole list, not just itself, wrapped read-only so a
                // consumer cannot change it; configs whose z0() returns null are skipped. With
                // three configs that all have controls, accept runs three times with the same
                // three-element list.
                for (curCaptureConfig in rawList) {
                    val cameraControlInternal = curCaptureConfig.f.z0()
                    if (cameraControlInternal != null) {
                        cameraControlInternal.accept(Collections.unmodifiableList(rawList))
                    }
                }
            }
            6 -> {
                val holder = payload as androidx.camera.view.q_2
                // g is cleared after b() so the same g is acted on at most once, however often
                // this runs.
                if (holder.g != null) {
                    holder.g!!.b()
                    holder.g = null
                }
            }
            7 -> {
                val activity = payload as Activity
                // An activity that is already finishing is neither recreated nor relaunched.
                if (!activity.isFinishing) {
                    val mainHandler: Handler = androidx.core.app.h_2.g
                    val relaunchMethod: Method? = androidx.core.app.h_2.f
                    val sdk: Int = Build.VERSION.SDK_INT
                    if (sdk >= 28) {
                        activity.recreate()
                    } else {
                        // On API 26/27 relaunch through reflection; any failure falls back to recreate()
                        var relaunched = false
                        // Below API 28 the reflective path needs relaunchMethod only on 26 and 27,
                        // and on every level it needs h_2.e or h_2.d to be non-null. For example,
                        // API 27 with a null relaunchMethod skips straight to the recreate()
                        // fallback.
                        if ((sdk != 26 && sdk != 27 || relaunchMethod != null) &&
                            (androidx.core.app.h_2.e != null || androidx.core.app.h_2.d != null)
                        ) {
                            try {
                                // The token is read from the activity first, and the main-thread
                                // object only when a token exists; if either is null the branch is
                                // skipped and relaunched stays false.
                                val token: Any? = androidx.core.app.h_2.c.get(activity)
                                val mainThread: Any? =
                                    if (token != null) androidx.core.app.h_2.b.get(activity) else null
                                if (token != null && mainThread != null) {
                                    val application: Application = activity.application
                                    val callbacks = androidx.core.app.g_2(activity)
                                    // The lifecycle callbacks are registered before the relaunch
                                    // and posted to the main handler together with the token. The
                                    // finally block posts again with the application and
                                    // callbacks, so this second post happens whether or not the
                                    // relaunch throws.
                                    application.registerActivityLifecycleCallbacks(callbacks)
                                    mainHandler.post(
                                        androidx.camera.core.impl.utils.futures.c_2(16, callbacks, token)
                                    )
                                    val needsApply: Boolean = sdk == 26 || sdk == 27
                                    try {
                                        if (needsApply) {
                                            // On API 26 and 27 the reflective method is invoked on
                                            // the main thread with the token and nine fixed
                                            // arguments; other levels below 28, such as 25, use
                                            // recreate() instead.
                                            relaunchMethod!!.invoke(
                                                mainThread,
                                                token,
                                                null,
                                                null,
                                                0,
                                                false,
                                                null,
                                                null,
                                                false,
                                                false
                                            )
                                        } else {
                                            activity.recreate()
                                        }
                                    } finally {
                                        mainHandler.post(
                                            androidx.camera.core.impl.utils.futures.c_2(17, application, callbacks)
                                        )
                                    }
                                    // This is reached only when nothing above threw. An exception
                                    // from invoke or recreate skips it after the finally post,
                                    // leaving relaunched false, so recreate() runs below.
                                    relaunched = true
                                }
                            } catch (throwable: Throwable) {
                            }
                        }
                        if (!relaunched) {
                            activity.recreate()
                        }
                    }
                }
            }
            8 -> {
                val loader = payload as p_2
                // loader.d guards h. If no callback is registered, nothing is loaded and b() is
                // not called.
                synchronized(loader.d) {
                    if (loader.h == null) {
                        return
                    }
                }
                try {
                    val result: androidx.core.provider.g_2 = loader.c()
                    val resultCode: Int = result.e
                    if (resultCode == 2) {
                        synchronized(loader.d) {
                        }
                    }
                    // Any non-zero result code becomes an exception, which the catch below
                    // delivers to the callback's r.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    val typeface: androidx.work.impl.constraints.trackers.h_2 = try {
                        val traceTag: Int = androidx.core.os.o_2.a
                        // The two trace sections nest, and each has its own finally that ends one
                        // section, so begin and end calls stay balanced even when opening the file
                        // or parsing fails.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val context: Context = loader.a_5
                        val fontResults = arrayOf(result)
                        val typefaceResult: Typeface? = androidx.core.graphics.k_2.a.g(context, fontResults, 0)
                        val emojiFontFile: MappedByteBuffer? = r_2.n(loader.a_5, result.a)
                        // Both the typeface and the mapped font buffer are required; if either is
                        // null, the error path is taken instead of building metadata.
                        if (emojiFontFile == null || typefaceResult == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            androidx.work.impl.constraints.trackers.h_2(
                                typefaceResult,
                                ViewFinder.parseMetadata(emojiFontFile)
                            )
                        } finally {
                            val traceTag2: Int = androidx.core.os.o_2.a
                            Trace.endSection()
                        }
                    } finally {
                        val traceTag3: Int = androidx.core.os.o_2.a
                        Trace.endSection()
                    }
                    // h is read again under the lock because it may have been cleared while the
                    // font loaded; if it is null, the result is dropped, but b() still runs.
                    synchronized(loader.d) {
                        val callback = loader.h
                        if (callback != null) {
                            callback.s(typeface)
                        }
                    }
                    loader.b()
                } catch (e: Throwable) {
                    synchronized(loader.d) {
                        val callback = loader.h
                        if (callback != null) {
                            callback.r(e)
                        }
                    }
                    loader.b()
                }
            }
            9 -> {
                val message = payload as Y_2
                try {
                    // A message cancelled after it was posted is not delivered.
                    synchronized(message) {
                        // The cancel check and the return both happen while holding the message's
                        // monitor.
                        if (message.isCanceled) return
                    }
                    try {
                        // The finally calls b(true) even when the handler throws, so the message
                        // is marked done in both cases.
                        message.a.handleMessage(message.d, message.e)
                    } finally {
                        message.b(true)
                    }
                } catch (e: androidx.media3.exoplayer.l_2) {
                    androidx.media3.common.util.b.m(
                        "ExoPlayerImplInternal",
                        "Unexpected error delivering message on external thread.",
                        e
                    )
                    throw RuntimeException(e)
                }
            }
            10 -> {
                val inner = payload as androidx.media3.exoplayer.analytics.e_2
                val eventTime = inner.a()
                // The same eventTime is passed to f and to the c_2 payload, so the event and its
                // data carry one timestamp; f.d() then runs afterwards.
                inner.f(
                    eventTime,
                    1028,
                    androidx.media3.exoplayer.analytics.c_2(eventTime, 1, 0.toByte())
                )
                inner.f.d()
            }
            11 -> {
                val subSession = payload as androidx.media3.exoplayer.drm.f_2
                // The c flag makes release idempotent: the first run notifies b if present,
                // removes this sub-session from d.n and sets c, and later runs do nothing.
                if (!subSession.c) {
                    if (subSession.b != null) {
                        subSession.b!!.e(subSession.a)
                    }
                    subSession.d.n.remove(subSession)
                    subSession.c = true
                }
            }
            12 -> {
                val cookie = payload as androidx.media3.exoplayer.drm.c_2
                cookie.e(null)
            }
            13 -> {
                val target = payload as androidx.media3.exoplayer.hls.l_2
                target.a()
            }
            14 -> {
                // Only the k field of the payload is used, and its a.u0() is called.
                val listener = (payload as androidx.media3.exoplayer.video.b).k
                listener.a.u0()
            }
            15 -> {
                // Kinds 15 through 28 each pass the payload to a static helper on the payload's
                // own class.
                InMobiAudio.a(payload as InMobiAudio)
            }
            16 -> {
                AppLovinFullscreenActivity.b(payload as AppLovinFullscreenActivity)
            }
            17 -> {
                MessagingServiceImpl.d(payload as CommunicatorMessageImpl)
            }
            18 -> {
                MaxFullscreenAdImpl.i(payload as MaxFullscreenAdImpl)
            }
            19 -> {
                MaxFullscreenAdImpl.b.d(payload as MaxFullscreenAdImpl.b)
            }
            20 -> {
                com.applovin.impl.sdk.b.a(payload as com.applovin.impl.sdk.b)
            }
            21 -> {
                com.applovin.impl.sdk.f_2.a(payload as com.applovin.impl.sdk.f_2)
            }
            22 -> {
                com.applovin.impl.sdk.l_2.b(payload as com.applovin.impl.sdk.l_2)
            }
            23 -> {
                com.applovin.impl.sdk.network.b.d(payload as com.applovin.impl.sdk.network.b)
            }
            24 -> {
                MaxNativeAdView.c(payload as MaxNativeAdView)
            }
            25 -> {
                MaxAdPlacer.c(payload as MaxAdPlacer)
            }
            26 -> {
                AFLogger.b(payload as Function1<String?, Unit?>)
            }
            27 -> {
                AFActivityLifecycleCallbacksImpl.a(payload as AFActivityLifecycleCallbacksImpl)
            }
            28 -> {
                MagicMenuTouchListener.checkListener(payload as MagicMenuTouchListener)
            }
            else -> {
                // Any kind outside 0 to 28, including negatives, ends here, so the payload must
                // then be a MagicTranslationTouchListener.
                MagicTranslationTouchListener.checkListener(payload as MagicTranslationTouchListener)
            }
        }
    }

    /**
     * The player argument is not stored or used; this builds a kind-9 instance whose payload is
     * the message.
     */
    constructor(player: I_2?, message: Y_2?) : this(message, 9) {
    }
}
