package translate.speech.text.translation.voicetranslator.appUntils

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.app.Activity
import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Outline
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import timber.log.Timber
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.github.torlevel.naraeimagepicker.Constants
import translate.speech.text.translation.voicetranslator.R
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Debug log line. */
fun logDebug(tag: String, message: String) {
    Log.d(tag, message)
}

/** The same debug line, as some screens name it. */
fun printLog(tag: String, message: String) = logDebug(tag, message)

/** An ad event line for the ad log, tagged with the screen or application that reported it. */
fun logAdEvent(context: Context, message: String) {
    Log.i("AdEvents", "${context.javaClass.simpleName}: $message")
}

/** The same, called on the reporting screen. */
@JvmName("logAdEventOn")
fun Context.logAdEvent(message: String) = logAdEvent(this, message)

/**
 * An analytics event named [name], with [value] as its one parameter. Events are dropped while
 * Firebase is not set up, so tracking never stops the caller.
 */
fun logAnalyticsEvent(name: String, value: String) {
    try {
        Firebase.analytics.logEvent(name, Bundle().apply { putString("value", value) })
    } catch (e: IllegalStateException) {
        logDebug("ANALYTICS", "$name not sent: ${e.message}")
    }
}

/** The same event, as other screens name it. */
fun logEvent(name: String, value: String) = logAnalyticsEvent(name, value)

/**
 * A paywall's purchase of the plan it had selected ("Yearly", "Monthly" or "LifeTime"), logged
 * under that plan's product id.
 */
fun logPlanPurchased(currentPlan: String, yearlyPlan: String, monthlyPlan: String, lifePlan: String) {
    when (currentPlan) {
        "Yearly" -> {
            logAnalyticsEvent(yearlyPlan, yearlyPlan)
            Timber.tag("Premium").d("premium_purchased_yearly")
        }
        "Monthly" -> {
            logAnalyticsEvent(monthlyPlan, monthlyPlan)
            Timber.tag("Premium").d("premium_purchased_monthly")
        }
        "LifeTime" -> {
            logAnalyticsEvent(lifePlan, lifePlan)
            Timber.tag("Premium").d("premium_purchased_monthly")
        }
    }
}

/** Applies [language] to [context]'s resources and as the default locale; blank means the device's. */
fun setAppLocale(context: Context, language: String?) {
    if (language.isNullOrBlank()) return
    val locale = Locale(language)
    Locale.setDefault(locale)
    val resources = context.resources
    val configuration = resources.configuration
    configuration.setLocale(locale)
    configuration.setLayoutDirection(locale)
    resources.updateConfiguration(configuration, resources.displayMetrics)
}

@JvmName("setAppLocaleOn")
fun Context.setAppLocale(language: String?) = setAppLocale(this, language)

/** True when a network that reaches the internet is connected. */
fun isNetworkAvailable(context: Context): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

@JvmName("isNetworkAvailableOn")
fun Context.isNetworkAvailable(): Boolean = isNetworkAvailable(this)

fun Context.isInternetConnected(): Boolean = isNetworkAvailable(this)

/** True while a service of [serviceClass] runs in this app. */
@Suppress("DEPRECATION")
fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == serviceClass.name }
}

/** Runs [block] on this handler's thread after [delayMillis]. */
fun Handler.runDelayed(delayMillis: Long, block: () -> Unit) {
    postDelayed({ block() }, delayMillis)
}

/** Blocks a second tap: the view is disabled for a second after a click. */
fun disableViewTemporarily(view: View, millis: Long = 1000L) {
    view.isEnabled = false
    view.postDelayed({ view.isEnabled = true }, millis)
}

@JvmName("disableViewTemporarilyOn")
fun View.disableViewTemporarily() = disableViewTemporarily(this)

/** A click handler that ignores taps coming less than a second after the last one. */
fun View.setOnClickCallback(action: (View) -> Any?) {
    var last = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - last >= 1000L) {
            last = now
            action(it)
        }
    }
}

@JvmName("setOnClickCallbackFor")
fun setOnClickCallback(view: View, action: (View) -> Any?) = view.setOnClickCallback(action)

/** Today's date as history rows store it and compare it. */
fun getCurrentDateText(context: Context): String =
    SimpleDateFormat("dd/MM/yyyy", Locale.US).format(Date())

@JvmName("getCurrentDateTextOn")
fun Context.getCurrentDateText(): String = getCurrentDateText(this)

fun getCurrentDate(context: Context): String = getCurrentDateText(context)

@JvmName("getCurrentDateOn")
fun Context.getCurrentDate(): String = getCurrentDateText(this)

/** Puts [text] on the clipboard and says so. */
fun copyToClipboard(context: Context, text: String) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show()
}

@JvmName("copyToClipboardOn")
fun Context.copyToClipboard(text: String) = copyToClipboard(this, text)

/** The clipboard's text, or "" when it holds none. */
fun getClipboardText(context: Context): String {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = clipboard.primaryClip ?: return ""
    if (clip.itemCount == 0) return ""
    return clip.getItemAt(0).coerceToText(context)?.toString() ?: ""
}

@JvmName("getClipboardTextOn")
fun Context.getClipboardText(): String = getClipboardText(this)

/** Offers [text] to other apps through the share sheet. */
fun shareText(context: Context, text: String) {
    val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** Colours the status bar; callers pass either "#rrggbb" or a colour int as text. */
fun setStatusBarColor2(activity: Activity, color: String) {
    activity.window.statusBarColor = color.toIntOrNull() ?: Color.parseColor(color)
}

/**
 * Asks for ad consent through the User Messaging Platform, shows its form when one is required,
 * and tells [onResult] whether ads may be requested. The answer is kept in TinyDB.
 */
fun requestGdprConsent(activity: Activity, onResult: (Boolean) -> Unit) {
    val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
    consentInformation.requestConsentInfoUpdate(
        activity,
        ConsentRequestParameters.Builder().build(),
        {
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) {
                val canRequestAds = consentInformation.canRequestAds()
                TinyDB.getInstance(activity).putBoolean(Constants.user_AD_CONSENT, canRequestAds)
                onResult(canRequestAds)
            }
        },
        { onResult(false) }
    )
}

/** The element at [index] of a billing list (offers, pricing phases), or null past its end. */
fun <T> List<T>.elementAtOrNull(index: Int): T? = getOrNull(index)

/** Explains how the subscription renews and how to cancel it; the paywalls' "details" link. */
fun showSubscriptionDetailsDialog(context: Context, activity: Activity? = null) {
    if (activity?.isFinishing == true) return
    androidx.appcompat.app.AlertDialog.Builder(activity ?: context)
        .setTitle(R.string.subscription_details)
        .setMessage(R.string.subscription_details_message)
        .setPositiveButton(android.R.string.ok, null)
        .show()
}

/** Set once the settings screen's native ad made an impression (or a cached one was shown). */
var isMemoryLogged: Boolean = false

/**
 * Fills [adView] with [nativeAd]: the ad layout is inflated into it the first time, then the
 * headline, body, call to action and icon are set, and the media view when [showMedia] is true.
 */
fun populateNativeAdViewWithShimmer(nativeAd: NativeAd, adView: NativeAdView, showMedia: Boolean) {
    if (adView.childCount == 0) {
        LayoutInflater.from(adView.context).inflate(R.layout.layout_native_ad, adView, true)
    }
    adView.headlineView = adView.findViewById<TextView>(R.id.ad_headline)?.apply { text = nativeAd.headline }
    adView.bodyView = adView.findViewById<TextView>(R.id.ad_body)?.apply { text = nativeAd.body }
    adView.callToActionView = adView.findViewById<TextView>(R.id.ad_call_to_action)?.apply { text = nativeAd.callToAction }
    adView.iconView = adView.findViewById<ImageView>(R.id.ad_icon)?.apply { setImageDrawable(nativeAd.icon?.drawable) }
    adView.findViewById<MediaView>(R.id.ad_media)?.let {
        it.visibility = if (showMedia) View.VISIBLE else View.GONE
        if (showMedia) adView.mediaView = it
    }
    adView.setNativeAd(nativeAd)
}

/** Rounds the view's corners by [radius] pixels and clips its content to them. */
fun View.clipToOutlineRadius(radius: Float) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
    clipToOutline = true
}

/** Logs the process's heap use, as a screen opens, for the memory-use debug log. */
fun logMemoryInfo(context: Context) {
    val runtime = Runtime.getRuntime()
    val usedMb = (runtime.totalMemory() - runtime.freeMemory()) / (1024 * 1024)
    logDebug("MEMORY", "${context.javaClass.simpleName}: $usedMb MB used of ${runtime.maxMemory() / (1024 * 1024)} MB")
}

/**
 * Loads the native ad [adId] for the screen's top slot ([placement] names it in the ad log) and
 * shows it in [adView]; [onLoaded] hears the ad when one arrives.
 */
fun loadNativeTopAd(activity: Activity, adView: NativeAdView, placement: String, adId: String, onLoaded: ((NativeAd) -> Unit)?) {
    logAdEvent(activity, "$placement requested")
    AdLoader.Builder(activity, adId)
        .forNativeAd { ad ->
            if (activity.isFinishing) {
                ad.destroy()
                return@forNativeAd
            }
            populateNativeAdViewWithShimmer(ad, adView, true)
            adView.visibility = View.VISIBLE
            onLoaded?.invoke(ad)
        }
        .withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                logAdEvent(activity, "$placement failed")
                adView.visibility = View.GONE
            }
        })
        .build()
        .loadAd(AdRequest.Builder().build())
}

/** Lays a search field out right to left, for right-to-left app languages. */
fun setSearchViewRtl(context: Context, searchView: androidx.appcompat.widget.SearchView) {
    searchView.layoutDirection = View.LAYOUT_DIRECTION_RTL
    searchView.findViewById<TextView>(R.id.search_src_text)?.apply {
        textDirection = View.TEXT_DIRECTION_RTL
        gravity = android.view.Gravity.END or android.view.Gravity.CENTER_VERTICAL
    }
}

/** The stored source and target language names, as the language bars show them. */
class SelectedLanguages(val fromLanguageName: String, val toLanguageName: String)

/** Shows the stored language pair's names in the two views and returns them. */
fun Activity.setLanguage(fromView: TextView, toView: TextView): SelectedLanguages {
    val db = TinyDB.getInstance(this)
    val names = SelectedLanguages(db.getString("fromlangname"), db.getString("tolangname"))
    fromView.text = names.fromLanguageName
    toView.text = names.toLanguageName
    return names
}

/** Checks the connection off the main thread, then hands the answer to [block] on it. */
fun AppCompatActivity.launchWhenReady(block: Function1<Boolean, Any?>) {
    lifecycleScope.launch {
        val connected = withContext(Dispatchers.IO) { isInternetConnected() }
        block(connected)
    }
}

/** Subject of the rating sheet's feedback email: the stars given and the device. */
fun Context.buildFeedbackMessage(stars: Int): String =
    "Rating $stars/5 - ${Build.MANUFACTURER} ${Build.MODEL}, Android ${Build.VERSION.RELEASE}"

/** After feedback or a low rating, the rating prompt waits seven days. */
fun storeNext7DayTime(context: Context) {
    TinyDB.getInstance(context).putLong("saveTime7Days", System.currentTimeMillis() + 7 * 24 * 60 * 60 * 1000L)
}

/** Which screen last opened the language picker (2 the text panel, 5 the phrase book). */
var memoryCounter = 0

/** After the phrase book's prompt, the next prompt waits a day. */
fun storeNext24HourTime(context: Context) {
    TinyDB.getInstance(context).putLong("saveTime24Hr", System.currentTimeMillis() + 24 * 60 * 60 * 1000L)
}

/** A tap on a rating button, for the analytics. */
fun trackRateClick(context: Context) {
    logAnalyticsEvent("rate_btn_click", "rate_btn_click")
}

/**
 * Loads one native ad for a screen's slot and reports it loaded, shown (its impression) or failed;
 * its earnings are logged under the placement's name.
 */
fun loadPhraseNativeAd(
    context: Context, adView: NativeAdView, placement: String, adId: String,
    onLoaded: (NativeAd) -> Unit, onShown: () -> Unit, onFailed: () -> Unit
) {
    AdLoader.Builder(context, adId)
        .forNativeAd { ad ->
            setPaidEventListener(adId, "native", ad, placement)
            onLoaded(ad)
        }
        .withAdListener(object : AdListener() {
            override fun onAdImpression() = onShown()
            override fun onAdFailedToLoad(error: LoadAdError) = onFailed()
        })
        .build()
        .loadAd(AdRequest.Builder().build())
}

/** Stores the language the picker handed back (its "code" and "name") as the source or the target. */
fun storePickedLanguage(context: Context, source: Boolean, picked: Intent) {
    val prefix = if (source) "from" else "to"
    val db = TinyDB.getInstance(context)
    db.putString(prefix, picked.getStringExtra("code"))
    db.putString(prefix + "langname", picked.getStringExtra("name"))
}

/** A fresh install's language pair, English to Spanish, stored where none is. */
fun storeDefaultLanguages(context: Context) {
    val db = TinyDB.getInstance(context)
    if (db.getString("from").isEmpty()) {
        db.putString("from", "en")
        db.putString("fromlangname", context.getString(R.string.default_languagefrom))
    }
    if (db.getString("to").isEmpty()) {
        db.putString("to", "es")
        db.putString("tolangname", context.getString(R.string.default_langTo))
    }
}

/** Swaps the stored source and target language, codes and names. */
fun swapStoredLanguages(context: Context) {
    val db = TinyDB.getInstance(context)
    val from = db.getString("from")
    val fromName = db.getString("fromlangname")
    db.putString("from", db.getString("to"))
    db.putString("fromlangname", db.getString("tolangname"))
    db.putString("to", from)
    db.putString("tolangname", fromName)
}
