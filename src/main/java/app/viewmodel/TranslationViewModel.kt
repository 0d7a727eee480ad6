/*
 * Backs the translation screens. It exposes the repository, the translated text and the
 * subscription flag, runs on-device translation with ML Kit, and sets up app-open ads.
 * translateText builds a translator for the language pair, and TranslationTaskListener writes the
 * task's result, or an empty string, into translatedText. initAppOpenAds keeps its AppOpenManager
 * in the repository's adPriorityConfig, so later calls find it set and do nothing.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ads4.AdsManager
import app.appopen.AppOpenManager
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.TranslatorOptions
import com.google.android.gms.common.internal.Preconditions
import com.google.gson.Gson
import translate.speech.text.translation.voicetranslator.RoomDB.HistoryTable
import translate.speech.text.translation.voicetranslator.appUntils.logDebug
import translate.speech.text.translation.voicetranslator.repository.data.FirebaseRemoteConfigData
import translate.speech.text.translation.voicetranslator.repository.data.RemoteAdSettings

class TranslationViewModel(val db: AdsManager) : ViewModel() {
    /** The app repository, under the names the screens use. */
    val adsManager: AdsManager get() = db
    val repository: AdsManager get() = db
    val inters: AdsManager get() = db
    val state: AdsManager get() = db

    val translatedText: MutableLiveData<String> = MutableLiveData<String>()
    /** Set once a paywall has its products and shows the plans. */
    val showSubscriptionTab: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    /** Whether a translation is under way; the splash clears it at start. */
    class TranslationState(var isActive: Boolean = false)

    val translationState = TranslationState()
    /**
     * Taken from the repository once at construction, so observers of this field watch the
     * repository's own LiveData.
     */
    val homeLiveData = db.homeLiveData
    private val createTimerJob: MutableLiveData<Any?> = MutableLiveData<Any?>()
    private val remoteConfig: MutableLiveData<RemoteAdSettings?> = MutableLiveData<RemoteAdSettings?>()


    private val isFirstTranslator: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>(false)
    private val isHistoryScreen: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()

    fun getRemoteAdSettings() : RemoteAdSettings? {
        val json = db.remoteConfig.getString(FirebaseRemoteConfigData.defultString)
        return Gson().fromJson(json, RemoteAdSettings::class.java)
    }


    fun initAppOpenAds(adId:String){

        val db = db

        val tinyDB = db.tinyDB
        val premiumEntry = tinyDB.getBoolean("is_premium")
        val removeAdsOneTimePurchase =
            tinyDB.getBoolean("remove_ads_one_time_purchase_inter_close")


        val app = db.translatorApplication

        // Users with the premium flag or the one-time remove-ads purchase set in tinyDB get no
        // app-open ads.
        if (!premiumEntry && !removeAdsOneTimePurchase) {

            // adPriorityConfig lives on the repository, so a second call, even from another
            // ViewModel sharing it, finds it set and skips loading.
            if (db.adPriorityConfig == null) {
                logDebug("CHECK_AD", "initAppOpenAds called twice")

                val appOpenManager = AppOpenManager(adId, app)
                db.adPriorityConfig = appOpenManager
                appOpenManager.loadAd()
            }

        }
    }

    fun saveHistory(historyTable: HistoryTable) {
        db.saveHistory(historyTable)
    }

    fun isSupportedLanguage(code: String): Boolean {
        return db.isLanguageAvailable(code)
    }

    fun translateText(from: String, to: String, textForT: String) {
        val options = TranslatorOptions.Builder()
            .setSourceLanguage(Preconditions.checkNotNull(from))
            .setTargetLanguage(Preconditions.checkNotNull(to))
            .build()

        // A client is created on each call and closed once its task completes.
        val firebaseTranslator = Translation.getClient(options)

        val task = firebaseTranslator.translate(textForT)

        // One listener class fills both roles. On failure, onComplete skips the result and
        // onFailure publishes an empty string.
        task.addOnCompleteListener(TranslationTaskListener(this)).addOnFailureListener(TranslationTaskListener(this))
        task.addOnCompleteListener { firebaseTranslator.close() }
    }
}
