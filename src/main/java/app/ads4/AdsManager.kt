/*
 * Acts as one shared repository for the app's screens: it keeps the loaded ads, their requested,
 * loading and shown flags, the free-use counters and the offer countdown, and it also serves
 * phrase-book queries, history writes and downloaded translation languages. Ad loaders raise a
 * loading or requested flag before asking the SDK, and their callbacks clear it, so a repeated
 * call while a load is pending does nothing. Purchases are stored as two TinyDB flags that
 * adsEnabled reads on every access, and an active purchase can trigger releaseAds. releaseAds
 * destroys both the ads held here and the ads in the AdManager registries, then resets the flags
 * so each loader may request again.
 */
package app.ads4

import com.google.mlkit.common.model.RemoteModelManager

import app.ads3.AdManager
import app.appopen.AppOpenManager
import app.context.ContextBridge
import app.dialog.AdLoadTimer
import app.dialog2.ChildImageScaleListener

import android.content.Context
import android.database.sqlite.SQLiteQueryBuilder
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.android.gms.ads.AdListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner

import com.android.billingclient.api.ProductDetails
import billing.IAPPurchaseEntity
import com.github.torlevel.naraeimagepicker.Constants
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.mlkit.nl.translate.TranslateRemoteModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.RoomDB.DictionaryHistoryDao
import translate.speech.text.translation.voicetranslator.RoomDB.HistoryDAO
import translate.speech.text.translation.voicetranslator.RoomDB.HistoryTable
import translate.speech.text.translation.voicetranslator.RoomDB.TranslationTblDao
import translate.speech.text.translation.voicetranslator.activities.show
import translate.speech.text.translation.voicetranslator.appUntils.CloseAdListener
import translate.speech.text.translation.voicetranslator.appUntils.CloseAdListenerFaceBook
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.TranslatorApplication
import translate.speech.text.translation.voicetranslator.appUntils.logDebug
import translate.speech.text.translation.voicetranslator.model.AdsPriority
import translate.speech.text.translation.voicetranslator.model.SectionBundle
import translate.speech.text.translation.voicetranslator.model.SectionDataBaseItems

/**
 * Implements both close-ad listener interfaces. Every constructor argument except countrylist
 * becomes a public val; countrylist is a plain parameter and is not kept as a property.
 */
class AdsManager(
    val context: Context,
    val historyDAO: HistoryDAO,
    val translationTableDAO: TranslationTblDao,
    val dictionaryHistoryTableDAO: DictionaryHistoryDao,
    val remoteConfig: FirebaseRemoteConfig,
    val firebaseAnalytics: FirebaseAnalytics,
    countrylist: ArrayList<*>,
    val dbHelper: ContextBridge,
    val modelManager: RemoteModelManager,
    val translatorApplication: TranslatorApplication,
    val tinyDB: TinyDB
) : CloseAdListener, CloseAdListenerFaceBook {


    /** The same store as tinyDB, under the name the screens use. */
    val prefs: TinyDB get() = tinyDB
    /**
     * tinyDb, preferences and editor are more names for tinyDB, and historyDao returns historyDAO,
     * so a write through any of them lands in the same store or DAO.
     */
    val tinyDb: TinyDB get() = tinyDB
    val preferences: TinyDB get() = tinyDB
    val editor: TinyDB get() = tinyDB
    val historyDao: HistoryDAO get() = historyDAO

    // State the screens share through this repository: the ads each one keeps, whether each was
    // requested or shown, and the free-use counters with their limits.
    var splashBannerAdView: AdView? = null
    var bannerAd_magic: AdView? = null
    var translatorBannerAdView: AdView? = null
    var splashAppOpenAd: AppOpenAd? = null
    var splashInterstitial: InterstitialAd? = null
    var primarySplashAd: InterstitialAd? = null
    var secondarySplashAd: InterstitialAd? = null
    var tertiarySplashAd: InterstitialAd? = null
    var mainInterstitialAd: InterstitialAd? = null
    var secondaryInterstitialAd: InterstitialAd? = null
    var lastInterstitialAd: InterstitialAd? = null
    var fallbackInterstitialAd: InterstitialAd? = null
    var highFloorInterstitial: InterstitialAd? = null
    var mediumFloorInterstitial: InterstitialAd? = null
    var lowFloorInterstitial: InterstitialAd? = null
    var defaultInterstitial: InterstitialAd? = null
    var settingNativeAd: NativeAd? = null
    var nativeAdPhrase: NativeAd? = null
    var removeAdsInterCloseProduct: ProductDetails? = null
    /** removeAdsInterCloseProduct, under the names the remove-ads sheets read. */
    var removeAdsProductDetails by this::removeAdsInterCloseProduct
    var removeAdProduct by this::removeAdsInterCloseProduct
    var lifetimeProductDetails by this::removeAdsInterCloseProduct
    var discountBannerLifeTimeProduct: ProductDetails? = null
    var discountBannerAnnualSub: ProductDetails? = null
    var isSplashAdRequested = false
    var isSplashAppOpenRequested = false
    var isSplashInterstitialRequested = false
    var isSplashInterstitialEnabled = false
    var isSplashBannerLoading = false
    var isSplashBannerDone = false
    var isSplashNavigated = false
    var isLanguageAdFailed = false
    var languageScreenSkipped = false
    /** purchaseChecked, under the name the paywalls write. */
    var isPurchaseChecked: Boolean
        get() = purchaseChecked
        /**
         * The JVM name is needed because a property called isPurchaseChecked gets a setter named
         * setPurchaseChecked, which would clash with the setter of purchaseChecked itself.
         */
        @JvmName("assignPurchaseChecked") set(value) { purchaseChecked = value }
    var showRewardedAd = false
    /** isSubscriptionChecked, under the name one paywall reads: closing the paywall opens the home. */
    var openMainOnClose by this::isSubscriptionChecked
    var navigationFlag = false
    var isTrialScreenOpen = false
    var trialScreenShown = false
    var premiumCloseAdRequested = false
    var isInterstitialRecentlyShown = false
    var isInterstitialRequested = false
    var isFullScreenAdShown = false
    var isMainInterstitialEnabled = false
    var isMainInterstitialLoading = false
    var isSecondaryInterstitialLoading = false
    var isLastInterstitialLoading = false
    var isFallbackInterstitialLoading = false
    var isBackPressInterstitialLoading = false
    var isSettingNativeLoading = false
    var isNativeAdPhraseRequested = false
    var isDictionaryBannerRequested = false
    var isDictionaryBannerShown = false
    var splashIapCount = 0
    var discountPopupCounter = 0
    var premiumScreenSource = 0
    /** premiumScreenSource (0 onboarding, 1 splash, 2 elsewhere), under the names the paywalls read and write. */
    var premiumComingFrom by this::premiumScreenSource
    var paywallSource by this::premiumScreenSource
    /**
     * cameraAdCount shares its storage with premiumScreenSource, so writing either name changes
     * the value the paywalls read as the screen source.
     */
    var cameraAdCount by this::premiumScreenSource
    /** The text panel counts its translations in homeLoadCount; rewards raise chatTranslationLimit. */
    var chatCount by this::homeLoadCount
    var chatCountLimit by this::chatTranslationLimit
    /**
     * Starts at 0, so any limit check against it fails until something raises it.
     */
    var chatTranslationLimit = 0
    var magicCount = 0
    var magicCountLimit = 0
    var cameraCount = 0

    var appOpenAd: AppOpenAd? = null
    var isAppOpenLoading: Boolean = false

    var isAppOpenShowing: Boolean = false
    var isInterstitialShowing: Boolean = false
    var isNativeAdLoading: Boolean = false
    var interstitialAd: InterstitialAd? = null
    var adPriorityConfig: AppOpenManager? = null
    var isInterstitialLoading: Boolean = false
    var isRewardAdLoading: Boolean = false
    var backPressInterstitialAd: InterstitialAd? = null
    var isBackPressAdLoading: Boolean = false
    var exitInterstitialAd: InterstitialAd? = null
    var splashInterstitialAd: InterstitialAd? = null
    var resultInterstitialAd: InterstitialAd? = null
    private var isRewardAdShowing = false
    private var homeNativeAd: NativeAd? = null
    private var translateNativeAd: NativeAd? = null
    var historyNativeAd: NativeAd? = null
    var dictionaryHistoryNativeAd: NativeAd? = null
    var phraseNativeAd: NativeAd? = null
    private var cameraNativeAd: NativeAd? = null
    var homeBannerAdView: AdView? = null
    private var translateBannerAdView: AdView? = null
    private var historyBannerAdView: AdView? = null
    var dictionaryBannerAdView: AdView? = null
    private var cameraBannerAdView: AdView? = null
    /**
     * openMainOnClose is a delegated alias of this flag, so a paywall setting one sets the other.
     */
    var isSubscriptionChecked = false
    var homeAdCount = 0
    private var translateAdCount = 0
    private var historyAdCount = 0
    /**
     * Cleared by releaseAds along with the ads.
     */
    val adLogList = ArrayList<String?>()
    var hideAd: Boolean = true
    var isBackPressEnabled: Boolean = false
    /** One back press on the text panel closes it without an ad; the panel clears it. */
    var skipNextBackPressAd = false
    var isSplashAdEnabled: Boolean = false
    var isExitAdEnabled: Boolean = false
    var isResultAdEnabled: Boolean = false
    var isHomeAdLoaded: Boolean = false
    var isTranslateAdLoaded: Boolean = false
    private var isHistoryAdLoaded: Boolean = false
    private var isPhraseAdLoaded: Boolean = false
    private var isCameraAdLoaded: Boolean = false
    var isDictionaryAdLoaded: Boolean = false
    var isFirstLaunch = false
    var isDictionaryNativeRequested: Boolean = false
    /**
     * Reset to false by releaseAds.
     */
    private var adFlowFinished: Boolean = false

    var appOpenReady: Boolean = false
    var interstitialReady: Boolean = false
    var purchaseChecked: Boolean = false
    var isBillingReady: Boolean = false
    var monthlyProductDetails: ProductDetails? = null
    var yearlyProductDetails: ProductDetails? = null

    var isLiveDataInitialized: Boolean = false
    val nativeAdLiveData = MutableLiveData<Any?>()
    val dictionaryNativeAdLiveData = MutableLiveData<NativeAd?>()
    /**
     * saveHistory looks for duplicates only among the rows held in this list, so a row missing
     * from it is never matched.
     */
    val historyTableList = ArrayList<HistoryTable>()
    /** The favourite rows, mirrored by the phrase book. */
    val favoriteList = ArrayList<HistoryTable>()

    // Countdown vars


    var remainingOfferTime: Long = 0L
    /**
     * Private backing list exposed as both pendingAds and nativeAds; each name returns this same
     * list, not a copy.
     */
    private val conversionListNative = ArrayList<Any>()
    /** The conversation list's loaded native ads, waiting for a slot; under the names its rows use. */
    val pendingAds: ArrayList<Any> get() = conversionListNative
    val nativeAds: ArrayList<Any> get() = conversionListNative
    var adsExhausted = false
    /** A native slot of the conversation list is waiting for the next loaded ad. */
    var adShown = false
    /**
     * Computed again on every read from the two purchase keys written by updatePurchaseState, so
     * ads are off as soon as either key is true. For example, is_premium false with the remove-ads
     * key true gives false.
     */
    val adsEnabled: Boolean
        get() = !tinyDB.getBoolean("is_premium") && !tinyDB.getBoolean("remove_ads_one_time_purchase_inter_close")
    var offerCountDownTimer: AdLoadTimer? = null
    var isOfferTimerRunning = false


    /**
     * Each per-screen load counter starts at 1.
     */
    var homeLoadCount: Int = 1
    var translateLoadCount: Int = 1
    var historyLoadCount: Int = 1
    var phraseLoadCount: Int = 1
    var cameraLoadCount: Int = 1
    var dictionaryLoadCount: Int = 1
    val backPressLiveData = MutableLiveData<Any?>()
    /**
     * Defaults to Admode until something assigns another priority.
     */
    var adsPriority: AdsPriority = AdsPriority.Admode
    val homeLiveData = MutableLiveData<Any?>()
    val translateLiveData = MutableLiveData<Any?>()
    val historyLiveData = MutableLiveData<Any?>()
    val phraseLiveData = MutableLiveData<Any?>()
    val cameraLiveData = MutableLiveData<Any?>()


    /**
     * Returns true only when historyLiveData currently holds an ArrayList containing the code. For
     * example, a value of ["en", "fr"] with "fr" gives true. A null value, a value of another
     * type, or any exception gives false. The cast is unchecked, so the element type is not
     * verified.
     */
    fun isLanguageAvailable(languageCode: String): Boolean {
        return try {
            val downloadedModels = historyLiveData.value as? ArrayList<String>
            downloadedModels?.contains(languageCode) ?: false
        } catch (e: Exception) {
            false
        }
    }



    /**
     * Works out the time left as the stored offerEndTime minus the current time. For example, an
     * end of 10,000 ms with a current time of 4,000 ms leaves 6,000 ms for the timer. With no
     * stored end time the default 0 gives a negative value, so onFinishCall runs at once and no
     * timer starts.
     */
    fun startOfferTimer(onFinishCall: () -> Unit) {
        val getOfferRemainTime = tinyDB.getLong("offerEndTime", 0L)
        remainingOfferTime = getOfferRemainTime - System.currentTimeMillis()
        if (remainingOfferTime <= 0) {
            onFinishCall.invoke()
            return
        }

        logDebug("CHECK_TIME", "remainingTime - $remainingOfferTime")
        // A reference to the timer is kept so releaseAds can drop it. isOfferTimerRunning is
        // raised only after start() has been called.
        offerCountDownTimer = AdLoadTimer(remainingOfferTime, this, onFinishCall)
        offerCountDownTimer?.start()
        isOfferTimerRunning = true

    }

    /**
     * Returns the section id and the name in the langOne column for every row of sections with the
     * given category. The selection is built by joining strings, so cat_id goes into the SQL text
     * as it is.
     */
    fun getSections2(cat_id: String, langOne: String): ArrayList<SectionDataBaseItems> {
        val selection = "category_id = " + cat_id
        val columns =
            arrayOf("section_id", if (langOne.contains("-")) "`$langOne`" else langOne)
        var itemType: SectionDataBaseItems
        val mList = ArrayList<SectionDataBaseItems>()
        var id: String?
        var name: String?
        val database = dbHelper.readableDatabase
        val sqLiteQueryBuilder = SQLiteQueryBuilder()
        sqLiteQueryBuilder.tables = "sections"
        val cursor = sqLiteQueryBuilder.query(
            database, columns, selection,
            null, null, null, null
        )
        // A null cursor gives an empty list. With no matching rows, moveToFirst leaves the cursor
        // after the last row, the loop is skipped and an empty list is returned.
        if (cursor != null) {
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                id = cursor.getString(cursor.getColumnIndex(columns[0]))
                name = cursor.getString(cursor.getColumnIndex(langOne))
                itemType = SectionDataBaseItems(id, name)
                mList.add(itemType)
                cursor.moveToNext()
            }
            cursor.close()
        }
        return mList
    }

    /**
     * Pairs each phrase's text in langOne (stored as title) with its text in langTwo (stored as
     * code) for one section. Hyphenated column names are quoted the same way as in getSections2.
     */
    fun getPhrases(sectionId: String, langOne: String, langTwo: String): ArrayList<SectionBundle?> {
        val selectQuery =
            arrayOf(if (langOne.contains("-")) "`$langOne`" else langOne, if (langTwo.contains("-")) "`$langTwo`" else langTwo)
        val selection = "section_id = $sectionId"
        var lang11: String?
        var lang22: String?
        val mList = ArrayList<SectionBundle?>()
        var itemType: SectionBundle?
        val database = dbHelper.readableDatabase
        val sqLiteQueryBuilder = SQLiteQueryBuilder()
        sqLiteQueryBuilder.tables = "phrases"
        val cursor = sqLiteQueryBuilder.query(
            database, selectQuery, selection,
            null, null, null, null
        )
        if (cursor != null) {
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                lang11 = cursor.getString(cursor.getColumnIndex(langOne))
                lang22 = cursor.getString(cursor.getColumnIndex(langTwo))
                itemType = SectionBundle()
                itemType.title = lang11
                itemType.code = lang22
                mList.add(itemType)
                cursor.moveToNext()
            }
            cursor.close()
        }
        return mList
    }

    /**
     * The model manager's task is awaited by blocking on the IO dispatcher while the caller
     * suspends. If the task fails, Tasks.await throws and the error reaches the caller through
     * await(). GlobalScope means that cancelling the caller does not stop the lookup itself.
     */
    suspend fun awaitDownloadedModels(): Set<Any?> = GlobalScope.async(Dispatchers.IO) {
        // Looks up the model manager registered for the translate model class
        @Suppress("UNCHECKED_CAST")
        val downloadedModels = modelManager.getDownloadedModels(TranslateRemoteModel::class.java)
        Tasks.await(downloadedModels)
    }.await()

    /** Every history row, read off the main thread. */
    suspend fun getAllHistory(): List<HistoryTable> = withContext(Dispatchers.IO) { historyDAO.getAllPointsNew() }

    /**
     * The loop does not stop at the first match, so the last matching row's id is used. If any
     * matching row has status 1, the new row takes status 1 as well. The value -88 marks that no
     * match was found.
     */
    fun saveHistory(historyTable: HistoryTable) {
        var id = -88
        try {
            for (itemTable in historyTableList) {
                if (historyTable.title == itemTable.title &&
                    historyTable.translation_text == itemTable.translation_text &&
                    historyTable.language_from == itemTable.language_from &&
                    historyTable.language_to == itemTable.language_to
                ) {
                    id = itemTable.id
                    if (itemTable.status == 1) {
                        historyTable.status = 1
                    }
                }
            }
        } catch (e: Exception) {
            // If the scan throws for any reason, nothing is written.
            return
        }
        try {
            // When a match exists, a row carrying only that id is passed with code 0 before the
            // new row goes with code 2. Any exception from either call is swallowed.
            if (id != -88) {
                val existingTable = HistoryTable()
                existingTable.id = id
                HistoryDaoTask(historyDAO, 0).execute(existingTable)
            }
            HistoryDaoTask(historyDAO, 2).execute(historyTable)
        } catch (e: Exception) {
        }
    }


    fun checkDownloadedModels() {
        @Suppress("UNCHECKED_CAST")
        val downloadedModels = modelManager.getDownloadedModels(TranslateRemoteModel::class.java)
        // The downloaded languages go to historyLiveData, which isLanguageAvailable reads.
        downloadedModels.addOnSuccessListener { models -> HistoryActionLambda(this, 2)(models) }
            .addOnFailureListener { e: Exception -> }
    }

    /**
     * The ad unit comes from the string resource; adsID only labels the log lines. Any previous ad
     * is dropped before the request, so backPressInterstitialAd stays null until onAdLoaded runs.
     * Both callbacks clear the loading flag so a later call can try again.
     */
    fun loadBackPressAd(adsID: String) {
        if (!isBackPressAdLoading) {
            logDebug("CHECK_AD", "adsID loadBackPressAd $adsID")
            backPressInterstitialAd = null
            isBackPressAdLoading = true
            InterstitialAd.load(
                context,
                context.getString(R.string.Admob_All_BackPress_Interestitial),
                AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(p0: InterstitialAd) {
                        logDebug("CHECK_AD", "$adsID Backpress onAdLoaded")
                        backPressInterstitialAd = p0
                        isBackPressAdLoading = false
                        super.onAdLoaded(p0)
                    }

                    override fun onAdFailedToLoad(p0: LoadAdError) {
                        logDebug("CHECK_AD", "$adsID Backpress onAdFailedToLoad ${p0.message}")
                        backPressInterstitialAd = null
                        isBackPressAdLoading = false
                        super.onAdFailedToLoad(p0)
                    }
                })
        }
    }

    fun loadDictionaryNativeAd(
        view: NativeAdView,
        adContainer: RelativeLayout,
        key: String,
        onAdLoaded: (NativeAd) -> Unit,
        onADImpression: () -> Unit,
        onADFailed: () -> Unit
    ) {
        val activity = context
        try {
            // The result of this read is not used; only a missing store would raise an exception
            // here, and it is caught below.
            TinyDB.getInstance(activity).getBoolean(Constants.user_AD_CONSENT)
            // Only one request is made until releaseAds clears isDictionaryNativeRequested. Once
            // that flag is set, later calls do nothing, even to repost a cached ad.
            if (!isDictionaryNativeRequested) {
                // A cached ad is posted again without a new request, and the requested flag stays
                // as it is.
                if (dictionaryHistoryNativeAd != null) {
                    logDebug("CHECK_AD_CHECK", "dictionaryHistoryNativeAd $dictionaryHistoryNativeAd")
                    logDebug("CHECK_AD_CHECK", "nativeAdDictionary $dictionaryNativeAdLiveData")
                    dictionaryNativeAdLiveData.postValue(dictionaryHistoryNativeAd)
                    return
                }
                logDebug("CHECK_AD", "Dictionary Native Requested")
                isDictionaryNativeRequested = true
                // Video assets start muted.
                val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
                val adLoader = AdLoader.Builder(activity, key)
                    .forNativeAd { nativeAd ->
                        // The loaded ad is cached for reposting and handed to the screen.
                        logDebug("CHECK_AD", "$key Dictionary Native Loaded")
                        dictionaryHistoryNativeAd = nativeAd
                        dictionaryNativeAdLiveData.postValue(nativeAd)
                        onAdLoaded(nativeAd)
                    }
                    .withAdListener(object : AdListener() {
                        override fun onAdFailedToLoad(adError: LoadAdError) {
                            // The view is hidden and the cache cleared, so a later call may ask again.
                            view.visibility = View.GONE
                            dictionaryNativeAdLiveData.postValue(null)
                            dictionaryHistoryNativeAd = null
                            isDictionaryNativeRequested = false
                            onADFailed()
                        }

                        override fun onAdImpression() {
                            onADImpression()
                        }
                    })
                    .withNativeAdOptions(
                        NativeAdOptions.Builder().setMediaAspectRatio(2).setAdChoicesPlacement(0)
                            .setVideoOptions(videoOptions).build()
                    )
                    .build()
                adLoader.loadAd(AdRequest.Builder().build())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * First empties the AdManager registries. Native wrappers and banner views are destroyed
     * before their maps are cleared. Interstitial and rewarded maps are only cleared, with nothing
     * destroyed.
     */
    fun releaseAds() {
        val manager = AdManager
        // ================= NATIVE =================
        for ((_, wrapper) in manager.nativeAds) {
            wrapper?.let {
                it.nativeAd?.destroy()
                it.nativeAd = null
            }
        }
        manager.nativeAds.clear()

        // ================= BANNERS =================
        for ((_, adapter) in manager.bannerAds) {
            adapter?.adView?.destroy()
        }
        manager.bannerAds.clear()

        // ================= INTERSTITIALS =================
        manager.interstitialAds.clear()

        // ================= REWARDED =================
        manager.rewardedAds.clear()
        manager.rewardedInterstitialAds.clear()

        // ================= APP OPEN =================
        for ((_, ad) in manager.appOpenAds) {
            ad?.let {
                // App-level observers must be explicitly removed
                if (it.adConfig.isAppOpenAdAppLevel1()) {
                    ProcessLifecycleOwner.get()
                        .lifecycle
                        .removeObserver(it.lifecycleObserver)
                }
            }
        }
        manager.appOpenAds.clear()



        // Destroy the cached ads and drop the references
        dictionaryBannerAdView = null
        // Each native ad is destroyed before its reference is dropped. Once the reference is null,
        // destroy can no longer be called.
        homeNativeAd?.destroy()
        homeNativeAd = null
        translateNativeAd?.destroy()
        translateNativeAd = null
        historyNativeAd?.destroy()
        historyNativeAd = null
        phraseNativeAd?.destroy()
        phraseNativeAd = null
        // Posting null tells the dictionary screen's observers to drop the ad they show, because
        // the cached ad is destroyed a few lines below.
        dictionaryNativeAdLiveData.postValue(null)
        cameraNativeAd?.destroy()
        cameraNativeAd = null

        offerCountDownTimer = null
        homeBannerAdView = null
        translateBannerAdView = null
        dictionaryHistoryNativeAd?.destroy()
        dictionaryHistoryNativeAd = null
        historyBannerAdView = null
        dictionaryBannerAdView = null
        cameraBannerAdView = null
        appOpenAd = null
        interstitialAd = null
        adLogList.clear()
        backPressInterstitialAd = null
        splashInterstitialAd = null
        resultInterstitialAd = null
        exitInterstitialAd = null
        adPriorityConfig = null

        // Reset logic flags
        isHomeAdLoaded = false
        isTranslateAdLoaded = false
        interstitialReady = false
        isInterstitialShowing = false
        adFlowFinished = false
        isBackPressEnabled = false
        isSplashAdEnabled = false
        isExitAdEnabled = false
        isResultAdEnabled = false
        // Clearing this flag lets loadDictionaryNativeAd make a fresh request.
        isDictionaryNativeRequested = false

    }

    /** Where purchases are recorded; the repository records them itself. */
    fun purchaseHelper(): AdsManager = this

    /**
     * Records what Google Play reports: Pro sets "is_premium", RemoveAds the ad removal. When
     * [updateAds] is set and the purchase is active, the ads kept for the screens are released.
     */
    fun updatePurchaseState(type: IAPPurchaseEntity.IAPPurchaseTypes, purchased: Boolean, updateAds: Boolean) {
        // Writes the reported state even when it is false; a false value turns ads back on through
        // adsEnabled but does not reload them here.
        when (type) {
            IAPPurchaseEntity.IAPPurchaseTypes.Pro -> tinyDB.putBoolean("is_premium", purchased)
            IAPPurchaseEntity.IAPPurchaseTypes.RemoveAds -> tinyDB.putBoolean("remove_ads_one_time_purchase_inter_close", purchased)
        }
        // Ads are released only for an active purchase with updateAds set. For example,
        // (RemoveAds, true, true) stores true and releases; (Pro, false, true) stores false and
        // releases nothing.
        if (updateAds && purchased) releaseAds()
    }

    /** Keeps the stored ad removal in force: recorded again, and the ads kept for the screens released. */
    fun saveState() = updatePurchaseState(
        IAPPurchaseEntity.IAPPurchaseTypes.RemoveAds, tinyDB.getBoolean("remove_ads_one_time_purchase_inter_close"), true
    )

    /** The same as saveState, under the name the purchase collectors use. */
    fun updatePremiumState() = saveState()

    /** Leaving the splash drops its ads and request flags, so the next start requests anew. */
    fun onSplashBackPressed() {
        // The banner is the only splash ad here with a destroy call. The app-open and interstitial
        // ads are only dropped, since those SDK types have no destroy call.
        splashBannerAdView?.destroy()
        splashBannerAdView = null
        splashAppOpenAd = null
        splashInterstitialAd = null
        isSplashAdRequested = false
        isSplashAppOpenRequested = false
        isSplashInterstitialRequested = false
        isSplashBannerLoading = false
        isSplashBannerDone = false
    }

    /**
     * Builds a row that carries only status, id and date, and passes it with code 3.
     */
    fun updateHistoryStatus(status: Int, id: Int, date: String) {
        val historyTable = HistoryTable()
        historyTable.status = status
        historyTable.id = id
        historyTable.date = date
        HistoryDaoTask(historyDAO, 3).execute(historyTable)
    }

    companion object {
        /**
         * Fills a NativeAdView laid out with the media_view, ad_headline1, ad_call_to_action1 and
         * tv_ads_dis ids, then puts it as the only child of the container. A missing id or a view
         * of the wrong type throws, and the exception is only logged. When that happens before
         * removeAllViews, the container keeps its old content.
         */
        fun populateNativeAdView(
            nativeAd: NativeAd,
            adView: NativeAdView,
            nativeAdContainer: RelativeLayout
        ) {
            try {
                val mediaView = adView.findViewById<MediaView>(R.id.media_view)
                mediaView.setOnHierarchyChangeListener(
                    ChildImageScaleListener(
                        1
                    )
                )
                // Asset views must be registered on the NativeAdView before setNativeAd, so that
                // the SDK tracks clicks on them.
                adView.mediaView = mediaView
                adView.headlineView = adView.findViewById(R.id.ad_headline1)
                adView.callToActionView = adView.findViewById(R.id.ad_call_to_action1)
                val callToAction = adView.callToActionView
                callToAction?.isSelected = true
                adView.bodyView = adView.findViewById(R.id.tv_ads_dis)
                (adView.headlineView as TextView).text = nativeAd.headline
                // A missing body or call-to-action is made INVISIBLE, not GONE, so the layout
                // keeps its space and does not shift.
                if (nativeAd.body == null) {
                    adView.bodyView!!.visibility = View.INVISIBLE
                } else {
                    adView.bodyView!!.visibility = View.VISIBLE
                    (adView.bodyView as TextView).text = nativeAd.body
                }
                if (nativeAd.callToAction == null) {
                    adView.callToActionView!!.visibility = View.INVISIBLE
                } else {
                    adView.callToActionView!!.visibility = View.VISIBLE
                    (adView.callToActionView as Button).text = nativeAd.callToAction
                }
                adView.setNativeAd(nativeAd)


                // Clearing the container first means a repeated call replaces the ad instead of
                // stacking a second view.
                nativeAdContainer.removeAllViews()
                nativeAdContainer.addView(adView)
                adView.show()
            } catch (e: Exception) {
                logDebug("CHECK_EXCEPTION", "populateUnifiedNativeAdViewMedium fails - " + e.message)
            }
        }
    }
}
