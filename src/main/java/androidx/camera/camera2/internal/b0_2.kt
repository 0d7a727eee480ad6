/*
 * One shared callback object serves many unrelated listener and future interfaces: each instance
 * carries four untyped slots d, c, e and b plus an integer tag a_5. Whichever callback fires casts
 * those slots to the types it expects and forwards them, with its own arguments, to the code
 * handling the event. Slot meanings therefore depend on which constructor call and callback pair
 * up, and a mismatch surfaces only as a ClassCastException when the callback runs. Only
 * onNativeAdLoaded reads the tag.
 */
package androidx.camera.camera2.internal

import android.app.Activity
import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraDevice
import android.os.Handler
import android.os.Looper
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.camera.core.impl.utils.futures.AsyncFunction
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.applovin.impl.d2_2
import com.applovin.impl.j2
import com.applovin.impl.k2_2
import com.applovin.impl.sdk.AppLovinAdServiceImpl
import com.applovin.impl.t_2
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity
import com.applovin.sdk.AppLovinAdLoadListener
import com.facebook.shimmer.ShimmerFrameLayout
import com.github.torlevel.naraeimagepicker.Constants
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.common.util.concurrent.ListenableFuture
import com.my.target.d1_2
import com.my.target.ib

import dictionary.DictionaryFragment

import kotlin.jvm.internal.Ref

import org.json.JSONObject

import app.dialog2.TranslateTask

import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.activities.AppSettingsActivity
import translate.speech.text.translation.voicetranslator.activities.Cancalbel
import translate.speech.text.translation.voicetranslator.activities.e_2
import translate.speech.text.translation.voicetranslator.activities.gone
import translate.speech.text.translation.voicetranslator.activities.visibiltyGone
import translate.speech.text.translation.voicetranslator.activities.visibiltyVisible
import translate.speech.text.translation.voicetranslator.appUntils.AdLogger
import translate.speech.text.translation.voicetranslator.appUntils.AppUtils
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.dialog.TextEnterFragment
import translate.speech.text.translation.voicetranslator.model.StringAdModel

class b0_2 : CallbackToFutureAdapter.Resolver<Any?>, AsyncFunction<Any?, Any?>,
    com.applovin.impl.d_2.b,
    k2_2.a_2,
    UserMessagingPlatform.OnConsentFormLoadSuccessListener,
    com.applovin.impl.sdk.d_2.a_2,
    com.applovin.impl.sdk.c_2.c_3, ib.a_2,
    OnFailureListener,
    ConsentInformation.OnConsentInfoUpdateSuccessListener,
    NativeAd.OnNativeAdLoadedListener {
    /**
     * Chooses the branch in onNativeAdLoaded, where 10 takes the settings path and any other value
     * takes the dictionary path; the camera constructor fixes it to 1.
     */
    @JvmField
    val a_5: Int

    /**
     * Each slot holds whatever the constructor received, and a null passes straight to the callee
     * unless a callback applies !! to it.
     */
    @JvmField
    val d: Any?

    @JvmField
    val c: Any?

    @JvmField
    val e: Any?

    @JvmField
    val b: Any?

    constructor(
        session: f0_2?,
        cameraDevice: CameraDevice?,
        sessionConfiguration: androidx.camera.camera2.internal.compat.params.k_2?,
        surfaces: List<*>?
    ) {
        // Slot layout here is d session, e device, b configuration and c surfaces, which matches
        // the casts in apply.
        a_5 = 1
        this.d = session
        this.e = cameraDevice
        this.b = sessionConfiguration
        this.c = surfaces
    }

    constructor(
        kind: Int,
        d: Any?,
        c: Any?,
        e: Any?,
        b: Any?
    ) {
        // Stores arguments under the same names, so the caller must already know the slot layout
        // that the eventual callback expects.
        this.a_5 = kind
        this.d = d
        this.c = c
        this.e = e
        this.b = b
    }

    // com.applovin.impl.k2_2.a_2
    override fun a(activity: Activity?) {
        // Forwards slots in the order d, c, e, b, then the activity, to k_2.b.
        com.applovin.impl.k_2.b(
            d as j2?, c as com.applovin.impl.m_2?,
            e as com.applovin.impl.n_2?, b as com.applovin.impl.sdk.k_2?,
            activity as MaxDebuggerAdUnitDetailActivity?
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(o: Any?): ListenableFuture<Any?> {
        // Reads the slots in the camera constructor's layout and returns the future from f0_2.v,
        // so an open-session step is chained after the input future completes.
        val session = d as f0_2?
        val cameraDevice = e as CameraDevice?
        val sessionConfiguration = b as androidx.camera.camera2.internal.compat.params.k_2?
        val surfaces = c as List<Nothing>?
        val list = o as List<*>?
        return f0_2.v(session, cameraDevice, sessionConfiguration, surfaces) as ListenableFuture<Any?>
    }

    // com.applovin.impl.d_2.b
    override fun a(
        d2: d2_2?,
        j2: j2?
    ) {
        // Uses the same forwarding pattern, with the slots first and the two callback arguments
        // last, in the order k_2.c takes them.
        com.applovin.impl.k_2.c(
            d as com.applovin.impl.k_2?, c as com.applovin.impl.sdk.k_2?, e as com.applovin.impl.m_2?,
            b as com.applovin.impl.n_2?, d2, j2
        )
    }

    override fun onConsentFormLoadSuccess(form: ConsentForm?) {
        // The FormError comes from slot e, captured when this listener was built, not from this
        // callback; the loaded form is passed last.
        com.applovin.impl.privacy.cmp.a_2.e(
            d as com.applovin.impl.privacy.cmp.a_2?,
            c as com.applovin.impl.privacy.cmp.a_2.a_3?,
            e as FormError?,
            b as com.applovin.impl.g0_2?,
            form
        )
    }

    // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener
    @Suppress("UNCHECKED_CAST")
    override fun onConsentInfoUpdateSuccess() {
        // Slot d is a holder for the consent information, c and b are activities, and e is the
        // result callback taking a Boolean.
        val consentInformation: Ref.ObjectRef<ConsentInformation?> = d as Ref.ObjectRef<ConsentInformation?>
        val activity: Activity? = c as Activity?
        val function1: Function1<Boolean, Unit>? = e as Function1<Boolean, Unit>?
        val activity2: Activity? = b as Activity?
        consentInformation.element?.canRequestAds()
        // The !! throws NullPointerException if the holder is empty when the update succeeds.
        val canRequestAds: Boolean = consentInformation.element?.canRequestAds()!!
        if (canRequestAds) {
            // When ads may be requested, the consent flag is saved under Constants.user_AD_CONSENT
            // before the callback gets true, and the method returns.
            TinyDB.getInstance(activity)
                .putBoolean(Constants.user_AD_CONSENT, true)
            function1!!(true)
            return
        }
        // Otherwise the same objects go to a g3.a_2 runnable built with tag 4 and posted to the
        // main looper after 1500 ms; this path does not call the callback directly.
        Handler(Looper.getMainLooper()).postDelayed(
            g3.a_2(
                4, activity2, consentInformation, activity, function1
            ),
            1500L
        )
    }

    /**
     * The parameter named e shadows the field, so the field is read as this.e; the exception
     * itself does not affect which branch runs.
     */
    override fun onFailure(e: Exception) {
        val fragment = d as TextEnterFragment
        val str = c as String?
        val fragmentActivity = this.e as FragmentActivity?
        val stringAdModel = b as StringAdModel?
        if (fragment.translator().isLanguageAvailable(
                TinyDB.getInstance(fragment.getContext())
                    .getString("from")
            ) && fragment.translator()
                .isLanguageAvailable(TinyDB.getInstance(fragment.getContext()).getString("to"))
        ) {
            // Both TinyDB keys, from and to, must name languages the translator has; translation
            // then starts unless one is already running, in which case nothing happens.
            if (!fragment.isTranslating()) {
                fragment.translator().translate(
                    TinyDB.getInstance(fragment.getContext())
                        .getString("from"),
                    TinyDB.getInstance(fragment.getContext()).getString("to"),
                    fragment.inputText!!
                )
            }
        } else if (str!!.length == 0) {
            // This branch runs when a language is unavailable and c is empty; c must be non-null
            // because of the !!. The handler runs only while the fragment has an activity.
            if (fragment.getActivity() != null) {
                AppUtils.handleTranslationFailure(
                    fragment.getActivity(),
                    fragmentActivity,
                    stringAdModel
                )
            }
        } else {
            // When c is non-empty, TranslateTask takes the fragment's input text, and cancelState
            // is set after the task is started.
            TranslateTask(fragment)
                .execute(*arrayOf<String?>(fragment.inputText))
            fragment.cancelState = Cancalbel.TrueValue
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onNativeAdLoaded(ad: NativeAd?) {
        when (a_5) {
            // With tag 10 the slots are an e_2 callback, the ad view, the settings activity and
            // the impression id; a null ad leaves everything untouched.
            10 -> {
                val note = d as e_2?
                val nativeAdDetailed = c as NativeAdView?
                val mainActivty = e as AppSettingsActivity?
                val nativeImpression = b as String?
                if (ad != null) {
                    // The callback gets the ad before any view work, so it still runs if the
                    // lookups or animation below throw.
                    note!!.invoke(ad)
                    try {
                        val cardView = nativeAdDetailed!!.findViewById<ConstraintLayout>(R.id.cL_small_banneer)
                        val shimmerFrameLayout =
                            nativeAdDetailed.findViewById<ShimmerFrameLayout>(R.id.shimmer_include_container)
                        // The shimmer placeholder is hidden before the banner slides in, and the
                        // animation loads from the application context.
                        shimmerFrameLayout.visibiltyGone()
                        val loadAnimation: Animation = AnimationUtils.loadAnimation(
                            mainActivty!!.getApplicationContext(),
                            R.anim.slide_down
                        )
                        cardView.startAnimation(loadAnimation)
                        cardView.visibiltyVisible()
                        AdLogger.logAdLoaded(nativeImpression, "native", ad, "SettingNative")
                        // Paid events go to a listener built by R1.i with tag 25 from the activity
                        // and the impression id.
                        ad.setOnPaidEventListener(R1.i(25, mainActivty, nativeImpression))
                    } catch (unused: Exception) {
                    }
                }
                return
            }

            else -> {
                // For any other tag the slots are the dictionary fragment, a callback taking the
                // ad, the ad view and the impression id.
                val dictionaryFragment = d as DictionaryFragment?
                val function1 = c as ((NativeAd) -> Unit)?
                val nativeAdDetailed2 = e as NativeAdView?
                val nativeImpression2 = b as String?
                if (ad != null) {
                    // The ad is stored on the fragment first, then passed to the callback and
                    // posted to the live data when it exists; postValue also works off the main
                    // thread.
                    dictionaryFragment!!.nativeAd = ad
                    val mutableLiveData = dictionaryFragment.nativeAdLiveData
                    AppUtils.logDebug("CHECK_AD_CHECK", "1dictionaryHistoryNativeAd " + dictionaryFragment.nativeAd)
                    AppUtils.logDebug("CHECK_AD_CHECK", "1nativeAdDictionary $mutableLiveData")
                    function1!!(ad)
                    if (mutableLiveData != null) {
                        mutableLiveData.postValue(ad)
                    }
                    try {
                        val cardView2 = nativeAdDetailed2!!.findViewById<ConstraintLayout>(R.id.cL_small_banneer)
                        val shimmerFrameLayout2 =
                            nativeAdDetailed2.findViewById<ShimmerFrameLayout>(R.id.shimmer_include_container)
                        shimmerFrameLayout2.gone()
                        val loadAnimation2: Animation = AnimationUtils.loadAnimation(
                            dictionaryFragment.hostContext.applicationContext,
                            R.anim.slide_down
                        )
                        cardView2.startAnimation(loadAnimation2)
                        cardView2.visibiltyVisible()
                        AdLogger.logAdLoaded(
                            nativeImpression2,
                            "native",
                            ad,
                            "DictionaryMediumNative"
                        )
                        // This branch builds the listener from tag 28 and the fragment, unlike tag
                        // 25 and the activity in the settings branch.
                        ad.setOnPaidEventListener(R1.i(28, dictionaryFragment, nativeImpression2))
                    } catch (unused2: Exception) {
                    }
                }
                return
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(CameraAccessException::class, androidx.camera.core.impl.p_2::class)
    override fun p(completer: androidx.concurrent.futures.j_2<Any?>): Any? {
        // Slots use the general constructor's layout here: d session, c surfaces, e device wrapper
        // and b configuration.
        val session = d as e0_2
        val surfaces = c as List<Nothing>?
        val deviceCompat = e as androidx.camera.camera2.internal.compat.l_2?
        val sessionConfiguration = b as androidx.camera.camera2.internal.compat.params.k_2?
        synchronized(session.a_5) {
            session.t(surfaces)
            // Per its message, session.i may be set only once, so this resolver must not run twice
            // for one session.
            a.a_2.j(session.i == null, "The openCaptureSessionCompleter can only set once!")
            session.i = completer
            // The completer is stored before this call, so anything reading session.i during or
            // after it finds the completer set.
            deviceCompat!!.b(sessionConfiguration)
            // The returned string labels the resulting future for debugging.
            return "openCaptureSession[session=$session]"
        }
    }

    override fun a(ad: com.applovin.impl.sdk.ad.b?) {
        // The slots are the service, load listener, JSON object and t_2, followed by the loaded
        // ad.
        AppLovinAdServiceImpl.a(
            d as AppLovinAdServiceImpl?, c as AppLovinAdLoadListener?, e as JSONObject?, b as t_2?, ad
        )
    }

    override fun a(ad: com.applovin.impl.sdk.ad.b?, str: String?) {
        // The same pattern adds the callback's string after the ad.
        com.applovin.impl.sdk.d_2.a(
            d as com.applovin.impl.sdk.d_2?, c as com.applovin.impl.sdk.d_2.a_2?,
            e as com.applovin.impl.sdk.c_2.a_2?, b as t_2?, ad, str
        )
    }

    /**
     * Dispatches on slot d, passing c, e and b followed by the callback's string.
     */
    override fun a(str: String?) {
        (d as d1_2).a(c as com.my.target.b?, e as Context?, b as String?, str)
    }
}
