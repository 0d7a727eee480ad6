/*
 * Runs a dictionary lookup screen. A typed, spoken, passed-in or recent word is fetched from a
 * remote dictionary service through Retrofit. The response is flattened into per-meaning display
 * items for the result list and also rendered as a plain-text block, which the copy, share,
 * translate and speak actions use. Each successful lookup is stored as a history row, and the
 * observed history table fills the recents list, whose taps run the lookup again. Ad state, TinyDB
 * flags and the history DAO are reached through the view model's inters holder, and a loaded
 * banner is reused instead of requested again. Leaving by back or the history icon first passes an
 * interstitial gate that tries several ads in a fixed order before navigating.
 */
package translate.speech.text.translation.voicetranslator.activities

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.speech.RecognizerIntent
import android.util.DisplayMetrics
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.DictionaryHistoryAdapter
import adapters.HistoryItem3
import adapters.HistoryItem4
import app.ads4.AdsManager
import com.google.mlkit.nl.languageid.LanguageIdentification
import adapters.PartOfSpeechAdapter
import app.binding.ActivityDictionaryBinding
import app.dialog.RemoveAdsBottomSheet
import translate.speech.text.translation.voicetranslator.appUntils.ActivityUtils
import network.ConnectivityUtils
import config.RemoteConfigHolder
import app.viewmodel.AdSettingsViewModel
import billing.BillingViewModel
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.RoomDB.DictionaryHistoryTable
import adapters.DictionaryHistoryAdapter.ItemListener
import translate.speech.text.translation.voicetranslator.appUntils.RemoveAdsAction
import translate.speech.text.translation.voicetranslator.appUntils.TextToSpeachHelper
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.WrapContentLinearLayoutManager
import translate.speech.text.translation.voicetranslator.appUntils.isNetworkAvailable
import translate.speech.text.translation.voicetranslator.appUntils.logAdEvent
import translate.speech.text.translation.voicetranslator.appUntils.logAnalyticsEvent
import translate.speech.text.translation.voicetranslator.appUntils.logDebug
import translate.speech.text.translation.voicetranslator.appUntils.setAppLocale
import translate.speech.text.translation.voicetranslator.appUntils.setOnClickCallback
import translate.speech.text.translation.voicetranslator.appUntils.shareText
import translate.speech.text.translation.voicetranslator.model.DictionaryResponse
import translate.speech.text.translation.voicetranslator.model.MeaningDisplayItem
import translate.speech.text.translation.voicetranslator.repository.remote_repostry.GetDataService

/**
 * The activity is also the history adapter's ItemListener and receives taps on recents through
 * onItemClick. The CoroutineScope is delegated to a MainScope, while the purchase collection below
 * runs in lifecycleScope instead.
 */
class DictionaryActivity : BaseActivity(), CoroutineScope by MainScope(), ItemListener {
    var view: View? = null
    private var _binding: ActivityDictionaryBinding? = null
    private var bottomSheetRemoveAd: RemoveAdsBottomSheet? = null
    var listData: DictionaryResponse? = null
    var dialog: Dialog? = null
    private var historyadapter: DictionaryHistoryAdapter? = null
    /**
     * Plain-text rendering of the last successful lookup, set by flattenMeanings. It stays empty
     * until a result arrives. The translate, copy and share buttons act only when it is non-empty,
     * and the speak button reads it aloud.
     */
    private var resultString: String = ""
    /**
     * Starts with no items. Each successful lookup replaces its contents through setItems, so the
     * same adapter instance stays attached to rvDictionary.
     */
    private var dictionaryResponseAdapter: PartOfSpeechAdapter = PartOfSpeechAdapter(emptyList())
    private var listofStringOtherTheEnglish: String? = null

    private var mAdMobInterstitialAd: InterstitialAd? = null
    /**
     * Nearly all ad state, TinyDB flags and the history DAO used below are reached through this
     * model's inters property.
     */
    val myModel: AdSettingsViewModel by viewModel()
    private var texttospeach: TextToSpeachHelper? = null
    private var mInputMethodManager: InputMethodManager? = null

    // The Retrofit instance is built once and cached in a shared static field
    private val service: GetDataService = run {
        if (retrofit == null) {
            retrofit = Retrofit.Builder()
                // The service's address is a setting ("dictionary.api.url"), the public API by default.
                .baseUrl(System.getProperty("dictionary.api.url", "https://api.dictionaryapi.dev/"))
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .build()
        }
        // The non-null assertion holds because the branch above has just assigned the field
        // whenever it was null.
        retrofit!!.create(GetDataService::class.java)
    }
    /**
     * TinyDB key recording that the microphone permission has been requested once;
     * promptSpeechInput uses it to tell a first request from a later denial.
     */
    private val PREF_KEY_MIC_PERMISSION_ASKED = "mic_permission_asked"
    /**
     * Registered as a property initializer so it exists before the activity is started, which the
     * Activity Result API requires. The callback fills the search box with the first recognized
     * phrase without submitting it, then looks that phrase up directly.
     */
    private val speechInputLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val data: Intent? = result.data
            val speechArray = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            // Only an OK result reaches this check: a cancelled recognizer is ignored silently,
            // and an OK result with no phrases is only logged.
            if (!speechArray.isNullOrEmpty()) {
                val spokenText = speechArray[0]
                binding.searchView.setQuery(spokenText, false)
                fetchDictionaryData(spokenText)
            } else {
                logAdEvent(this, "No speech detected")
            }
        }
    }
    private val billingViewModel: BillingViewModel by inject()
    /**
     * Throws if read before onCreate inflates the layout, so every view access must happen after
     * that point.
     */
    private val binding get() = _binding!!

    /**
     * Collects the billing purchases flow for as long as the activity's lifecycle scope lives;
     * DictionaryObserversCollector receives each emission with this activity as its context.
     */
    private fun bindObservers() {
        lifecycleScope.launch(Dispatchers.Main) {
            billingViewModel.purchases.collect(DictionaryObserversCollector(this@DictionaryActivity))
        }
    }

    /**
     * Shuts the speech engine down and drops the reference, so later texttospeach?. calls do
     * nothing until a new helper is created, as the clear button does.
     */
    private fun cancelTTS() {
        if (texttospeach != null) {
            texttospeach?.shutTTS()
            texttospeach = null
        }
    }

    /**
     * Looks a word up asynchronously; Retrofit delivers both callbacks on the Android main thread,
     * which is why they touch views directly. A network failure only hides the spinner and logs. A
     * non-success status or a missing body shows a toast. A success saves history, fills the list
     * and shows the response card.
     */
    @SuppressLint("CheckResult")
    private fun fetchDictionaryData(searchString: String) {
        binding.proressBarDic.show()
        service.getDictionaryData(searchString).enqueue(object : Callback<List<DictionaryResponse>> {
            override fun onFailure(call: Call<List<DictionaryResponse>>, t: Throwable) {
                binding.proressBarDic.gone()
                logDebug("CHECK_EXCEPTION", "Network call failed: " + t.message)
                logAdEvent(this@DictionaryActivity, getString(R.string.no_result_find))
            }

            override fun onResponse(call: Call<List<DictionaryResponse>>, response: Response<List<DictionaryResponse>>) {
                binding.proressBarDic.gone()
                val bodyM = response.body()
                // Both conditions are needed because a successful status can still carry a null
                // body, and that case falls to the toast branch.
                if (response.isSuccessful && bodyM != null) {
                    // Flattening runs first because it also rebuilds resultString, so the copy,
                    // share, translate and speak actions see the new text before the views update.
                    val list = flattenMeanings(bodyM)
                    // Only the first entry supplies the history word and the phonetic, while the
                    // list shows meanings from every entry.
                    val body = bodyM[0]
                    val dbHistoryData = DictionaryHistoryTable()
                    dbHistoryData.word = body.word
                    // The history row is stamped with a formatted date string rather than a
                    // timestamp; getCurrentDate fixes its pattern.
                    dbHistoryData.date = this@DictionaryActivity.getCurrentDate()
                    myModel.insertDictionaryValue(dbHistoryData)
                    // The header shows the text as searched, not the word returned by the service.
                    binding.word.text = searchString
                    // The phonetic views are hidden when there is no phonetic, and shown otherwise.
                    if (body.phonetic.isNullOrEmpty()) {
                        binding.phoneticsVal.gone()
                        binding.phonetics.gone()
                    } else {
                        binding.phoneticsVal.show()
                        binding.phonetics.show()
                    }
                    binding.phoneticsVal.text = body.phonetic
                    dictionaryResponseAdapter.setItems(list)
                    // Hiding recents and showing the list and the card switches the screen from
                    // history mode to result mode; the clear button reverses this.
                    binding.llRecents.gone()
                    binding.rvDictionary.show()
                    binding.cnResponse.show()

                } else {
                    logDebug("CHECK_EXCEPTION", "API call failed: " + response.code() + " " + response.message())
                    Toast.makeText(
                        this@DictionaryActivity.applicationContext, getString(R.string.no_result_find), Toast.LENGTH_LONG
                    ).show()
                }
                // Runs after both the success and the error branch of a received response, but not
                // after onFailure.
                ActivityUtils.hideKeyboard(this@DictionaryActivity)
            }
        })
    }

    /**
     * Builds one display item per meaning across all entries, keeping at most two non-blank
     * definitions, two examples, two synonyms and two antonyms each. Synonyms and antonyms merge
     * the meaning's own list with those of its definitions, then drop blanks and duplicates before
     * the cap. For example, [big, large] plus [large, huge] gives [big, large, large, huge], then
     * [big, large, huge], then [big, large]. Null lists become empty lists.
     */
    private fun flattenMeanings(dictionaryResponses: List<DictionaryResponse>): List<MeaningDisplayItem> {
        // Side effect: the shared text used for copy, share, translate and speech is rebuilt on
        // every call.
        resultString = formatAllMeaningsToString(dictionaryResponses)
        logDebug("CHECK_STRING", resultString)
        return dictionaryResponses.flatMap { response ->
            response.meanings.orEmpty().map { meaning ->
                val definitions = meaning.definitions?.mapNotNull { it.definition }.orEmpty()
                    .filter { it.isNotBlank() }
                    .take(2)

                // Examples come only from the definitions, so a meaning whose definitions carry no
                // examples yields an empty list.
                val examples = meaning.definitions?.mapNotNull { it.example }.orEmpty()
                    .filter { it.isNotBlank() }
                    .take(2)

                // Merge from both levels → Meaning and its Definitions
                val synonyms = (meaning.synonyms.orEmpty() + meaning.definitions.orEmpty().flatMap { it.synonyms.orEmpty() })
                    .filter { it.isNotBlank() }
                    .distinct()
                    .take(2)

                val antonyms = (meaning.antonyms.orEmpty() + meaning.definitions.orEmpty().flatMap { it.antonyms.orEmpty() })
                    .filter { it.isNotBlank() }
                    .distinct()
                    .take(2)

                MeaningDisplayItem(
                    partOfSpeech = meaning.partOfSpeech.orEmpty(),
                    definitions = definitions,
                    examples = examples,
                    synonyms = synonyms,
                    antonyms = antonyms
                )
            }
        }
    }

    /**
     * Renders the same selection rules as flattenMeanings into labelled plain text. Each entry
     * gets Word and Phonetics lines. Each meaning gets its part of speech, up to two definitions
     * and two examples one per line, and up to two comma-joined synonyms and antonyms. Blank or
     * missing sections are left out together with their labels, and each meaning ends with an
     * empty line.
     */
    private fun formatAllMeaningsToString(dictionaryResponses: List<DictionaryResponse>): String {
        val builder = StringBuilder()

        dictionaryResponses.forEach { response ->

            response.word?.takeIf { it.isNotBlank() }?.let { word ->
                builder.appendLine("Word: $word")
            }

            // The embedded newline plus appendLine leaves an empty line between the phonetics and
            // the first part of speech.
            response.phonetic?.takeIf { it.isNotBlank() }?.let { phonetic ->
                builder.appendLine("Phonetics: $phonetic\n")
            }

            // Within each meaning, a part of speech such as "noun" prints as "Part of Speech:
            // Noun"; only its first character is upper-cased.
            response.meanings.orEmpty().forEach { meaning ->

                meaning.partOfSpeech?.takeIf { it.isNotBlank() }?.let { pos ->
                    builder.appendLine(
                        "Part of Speech: ${pos.replaceFirstChar { it.uppercase() }}"
                    )
                }

                // The trailing takeIf turns an empty list into null, so the label is skipped when
                // no definition survives the filters; examples follow the same rule.
                meaning.definitions
                    ?.mapNotNull { it.definition }
                    ?.filter { it.isNotBlank() }
                    ?.take(2)
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { definitions ->
                        builder.appendLine("Definition:")
                        builder.appendLine(definitions.joinToString("\n"))
                    }

                meaning.definitions
                    ?.mapNotNull { it.example }
                    ?.filter { it.isNotBlank() }
                    ?.take(2)
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { examples ->
                        builder.appendLine("Example:")
                        builder.appendLine(examples.joinToString("\n"))
                    }

                // Same merge as in flattenMeanings: synonyms [big, large] on the meaning and
                // [large, huge] on a definition print as "big, large".
                val synonyms = (meaning.synonyms.orEmpty() + meaning.definitions.orEmpty().flatMap { it.synonyms.orEmpty() })
                    .filter { it.isNotBlank() }
                    .distinct()
                    .take(2)
                    .takeIf { it.isNotEmpty() }

                if (synonyms != null) {
                    builder.appendLine("Synonyms:")
                    builder.appendLine(synonyms.joinToString(", "))
                }

                val antonyms = (meaning.antonyms.orEmpty() + meaning.definitions.orEmpty().flatMap { it.antonyms.orEmpty() })
                    .filter { it.isNotBlank() }
                    .distinct()
                    .take(2)
                    .takeIf { it.isNotEmpty() }

                if (antonyms != null) {
                    builder.appendLine("Antonyms:")
                    builder.appendLine(antonyms.joinToString(", "))
                }

                builder.appendLine()
            }
        }

        // trim removes the empty line after the last meaning. A response with no usable fields
        // yields an empty string, which the copy, share and translate actions treat as no result.
        return builder.toString().trim()
    }
    /**
     * Computes an anchored adaptive banner size for the current orientation from a width in
     * pixels. A width of 0, as when the container has not been laid out yet, falls back to the
     * full screen width. The pixels are divided by density and truncated, so 1080 px at density
     * 2.75 gives 392 dp.
     */
    private fun getAdSize(mWidth: Float,ctx:Context): AdSize {
        val display = windowManager!!.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density
        var adWidthPixels = mWidth
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(ctx, adWidth)
    }

    /**
     * Runs after a back-press interstitial closes or fails to show. It drops the cached back-press
     * ad, clears the native ads, releases the banner only if it was shown, and then opens
     * MainActivity.
     */
    private fun handleBPInterstitial() {
        myModel.inters.backPressInterstitialAd = null
        myModel.inters.dictionaryNativeAdLiveData?.postValue(null)
        myModel.inters.dictionaryHistoryNativeAd = null
        // A banner that loaded but never made an impression is kept for reuse; a shown one is
        // discarded so a new one is requested next time.
        if (myModel.inters.isDictionaryBannerShown) {
            myModel.inters.isDictionaryBannerShown = false
            myModel.inters.dictionaryBannerAdView = null
        }
        this@DictionaryActivity.startActivity(Intent(this@DictionaryActivity, MainActivity::class.java))
    }

    /**
     * Chooses one ad for the screen from remote settings: priority 0 loads a native ad into
     * container2, priority 1 shows the banner in topBannerAD, and any other priority hides the
     * native area. Nothing is requested for premium or remove-ads users or without a network. Any
     * exception hides the banner container.
     */
    private fun handleBannerAD() {
        val adContainer = binding.topBannerAD
        try {
            if (!myModel.inters.tinyDB.getBoolean("is_premium") &&
                !myModel.inters.tinyDB.getBoolean("remove_ads_one_time_purchase_inter_close") &&
                isNetworkAvailable(this@DictionaryActivity)
            ) {
                val remoteConfig = myModel.getRemoteAdSettings()
                remoteConfig?.let {
                    // The native setting's show flag gates both choices, so disabling it hides the
                    // banner container even when the priority would pick the banner.
                    if (it.dictionary_Native.show) {
                        val priority = it.dictionary_Native.priority
                        if (priority == 0) {
                            binding.container2.show()
                            // A blank or missing remote ad ID falls back to the unit ID in
                            // resources; the banner branch below uses the same rule.
                            val adID = if (!it.dictionary_Native.adIds.isNullOrEmpty()) it.dictionary_Native.adIds!! else this@DictionaryActivity.getString(R.string.Admob_Dictionary_Bottom_Native)
                            myModel.inters.loadDictionaryNativeAd(
                                binding.uniformAbove,
                                binding.container2,
                                adID,
                                { _ ->
                                    logAdEvent(this@DictionaryActivity, "Dictionary Native Loaded")
                                    logDebug("CHECK_AD", "Dictionary Native Loaded")
                                },
                                {
                                    logAdEvent(this@DictionaryActivity, "Dictionary Native Showed")
                                    logDebug("CHECK_AD", "Dictionary Native Showed")
                                },
                                {
                                    logAdEvent(this@DictionaryActivity, "Dictionary Native Failed To Load")
                                }
                            )
                            // Starts observing the native-ad LiveData, which delivers the loaded
                            // ad so the view can be filled.
                            mediumNativeAdObserver()
                        } else if (priority != 1) {
                            binding.uniformAbove.gone()
                        } else {
                            val adID = if (!it.dictionary_banner.adIds.isNullOrEmpty()) it.dictionary_banner.adIds!! else this@DictionaryActivity.getString(R.string.dictionary_banner)
                            adContainer.show()
                            val shimmerLayout = binding.shimmerBannerDictionary
                            // The AdView is cached in the inters holder. A new one is requested
                            // only when none exists, with the shimmer shown as a placeholder until
                            // it loads.
                            if (myModel.inters.dictionaryBannerAdView == null) {
                                logDebug("CHECK_AD", "Dictionary Banner Requested")
                                shimmerLayout.root.show()
                                myModel.inters.isDictionaryBannerRequested = true
                                logAdEvent(this, "Dictionary Banner Requested")
                                myModel.inters.dictionaryBannerAdView = AdView(this)
                                // The container width may still be 0 here, in which case getAdSize
                                // uses the screen width.
                                myModel.inters.dictionaryBannerAdView?.setAdSize(getAdSize(adContainer.width.toFloat(), this))
                                myModel.inters.dictionaryBannerAdView?.setAdUnitId(adID)
                                myModel.inters.dictionaryBannerAdView?.loadAd(AdRequest.Builder().build())

                            } else {
                                logDebug("CHECK_AD", "Dictionary Banner Already Loaded")
                                adContainer.show()
                                (myModel.inters.dictionaryBannerAdView?.parent as? ViewGroup)?.removeView(myModel.inters.dictionaryBannerAdView)
                                adContainer.apply {
                                    this.removeAllViews()
                                    this.addView(myModel.inters.dictionaryBannerAdView)
                                }
                            }
                            // The listener is attached to both a new and a reused AdView,
                            // replacing any earlier listener so callbacks reach this activity's
                            // views.
                            myModel.inters.dictionaryBannerAdView?.adListener = object : AdListener() {
                                override fun onAdImpression() {
                                    super.onAdImpression()
                                    logDebug("CHECK_AD", "Dictionary Banner Showed")
                                    logAdEvent(this@DictionaryActivity, "Dictionary Banner AD Showed")
                                    // This flag later decides whether the banner is destroyed in
                                    // onDestroy or discarded when leaving the screen.
                                    myModel.inters.isDictionaryBannerShown = true
                                }

                                override fun onAdLoaded() {
                                    logDebug("CHECK_AD", "Dictionary Banner Loaded")
                                    logAdEvent(this@DictionaryActivity, "Dictionary Banner Loaded")
                                    shimmerLayout.root.gone()
                                    // The loaded AdView replaces the shimmer and any older child
                                    // in the container.
                                    adContainer.removeAllViews()
                                    adContainer.addView(myModel.inters.dictionaryBannerAdView)
                                }

                                override fun onAdFailedToLoad(adError: LoadAdError) {
                                    super.onAdFailedToLoad(adError)
                                    logDebug("CHECK_AD", "Dictionary Banner Failed - " + adError.message)
                                    logAdEvent(this@DictionaryActivity, "Dictionary Banner Failed")
                                    adContainer.gone()

                                }

                                override fun onAdClicked() {}
                                override fun onAdClosed() {}
                                override fun onAdOpened() {}
                            }
                        }
                    } else adContainer.gone()
                }
            } else
                adContainer.gone()
        } catch (e: Exception) {
            logDebug("CHECK_AD", "Translate Banner Exception - " + e.message)
            adContainer.gone()
        }
    }

    /**
     * Asks the package manager for any activity that handles the speech-recognition intent; an
     * empty result means none is installed or visible to the app.
     */
    private fun isSpeechRecognizerAvailable(): Boolean {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        val activities = packageManager.queryIntentActivities(intent, 0)
        return activities.isNotEmpty()
    }

    /**
     * Lifecycle-bound observer. Null values, which are posted to clear the ad when leaving the
     * screen, are ignored. A real ad hides the shimmer, shows the ad views and fills them through
     * AdsManager.
     */
    private fun mediumNativeAdObserver() {
        myModel.inters.dictionaryNativeAdLiveData?.observe(this) { ad ->
            if (ad == null) return@observe
            binding.shimmerIncludeContainer.root.visibiltyGone()
            binding.uniformAbove.visibiltyVisible()
            binding.cLSmallBanneer.visibiltyVisible()
            AdsManager.populateNativeAdView(ad, binding.uniformAbove, binding.container2)
        }
    }

    /**
     * Decides how to reach speech input. With the permission granted, it starts recognition if a
     * recognizer exists. Without it, a due rationale or a first-ever request asks again with
     * request code 100, which onRequestPermissionsResult matches. If the permission was asked for
     * before and no rationale is due, as after a permanent denial, the settings dialog is shown
     * instead.
     */
    private fun promptSpeechInput() {
        val hasAskedBefore = myModel.inters.tinyDB.getBoolean(PREF_KEY_MIC_PERMISSION_ASKED)
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.RECORD_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
        ) {
        if (isSpeechRecognizerAvailable()) {
            startSpeechInput()
        } else {
            logAdEvent(this, "Speech recognition is not available on this device.")
        }
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), 100)
            } else if (!hasAskedBefore) {
                // Example: the first tap without permission finds no rationale and no stored flag,
                // so the flag is stored and the request made. A later tap after a permanent denial
                // finds the flag set and reaches the settings dialog.
                myModel.inters.tinyDB.putBoolean(PREF_KEY_MIC_PERMISSION_ASKED, true)
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), 100)
            } else {
                showPermissionSettingsDialog()
            }
        }
    }

    /**
     * Opens this app's system details page, where the microphone permission can be granted by
     * hand; the package URI selects the app.
     */
    private fun showPermissionSettingsDialog() {
        AlertDialog.Builder(this).apply {

            setTitle("Permission Required")
            setMessage("Microphone permission is denied. Please enable it in app settings.")
            setPositiveButton("Go to Settings") { _, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", packageName, null)
                }
                startActivity(intent)
            }
            setNegativeButton("Cancel", null)
            show()
        }
    }

    /**
     * Shows the remove-ads sheet only if no sheet with the same tag is already added. A lifetime
     * purchase choice launches billing only when product details have been loaded, and continuing
     * with ads does nothing.
     */
    private fun showRemoveADBottomSheet() {
        val tag = "BottomSheetRemoveAD"
        val existingSheet = supportFragmentManager.findFragmentByTag(tag)
        if (existingSheet == null || !existingSheet.isAdded) {
            bottomSheetRemoveAd = RemoveAdsBottomSheet.newInstance(
                this,
                { action ->
                    when (action) {
                        RemoveAdsAction.PURCHASE_LIFETIME -> {
                            myModel.inters.removeAdsProductDetails?.let {
                                billingViewModel.launchProduct(it, this)
                            }
                        }
                        RemoveAdsAction.CONTINUE_AD -> {}
                    }
                },
                myModel.inters.removeAdsProductDetails
            )
            logAnalyticsEvent("remove_ad_dialog_shown", "remove_ad_dialog_shown")
            bottomSheetRemoveAd?.show(supportFragmentManager, tag)
        }
    }

    /**
     * Interstitial gate before leaving the screen. Unless the skip flag is set, it shows the first
     * available ad in the order main, secondary, fallback, back-press, last, each only for
     * non-premium users with a network; the main ad must also be enabled. callBack runs only after
     * an ad is dismissed or fails to show. When no ad is shown, the method clears the ad state
     * itself and opens the history screen or MainActivity, depending on isMoveToHistory, without
     * calling callBack.
     */
    private fun showSplashAdsHomeScreen(isMoveToHistory: Boolean = false, callBack: () -> Unit) {
        // A dismissed ad sets skipNextBackPressAd, so the next call skips every ad once and resets
        // the flag; interstitials therefore do not appear on two consecutive exits.
        if (!myModel.inters.skipNextBackPressAd) {
            if (myModel.inters.mainInterstitialAd != null &&
                !myModel.inters.tinyDB.getBoolean("remove_ads_one_time_purchase_inter_close") &&
                !myModel.inters.tinyDB.getBoolean("is_premium") &&
                isNetworkAvailable(this) && myModel.inters.isMainInterstitialEnabled
            ) {
                myModel.inters.mainInterstitialAd?.show(this@DictionaryActivity)
                // The callback is set right after show and drops the main ad on dismissal, on
                // failure and once displayed, so the same ad object is not shown again.
                myModel.inters.mainInterstitialAd?.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            myModel.inters.mainInterstitialAd = null
                            myModel.inters.skipNextBackPressAd = true
                            callBack()
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            myModel.inters.mainInterstitialAd = null
                            callBack()
                        }

                        override fun onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent()
                            myModel.inters.mainInterstitialAd = null
                        }

                        override fun onAdClicked() {
                            super.onAdClicked()
                        }
                    }

            } else if (myModel.inters.secondaryInterstitialAd != null &&
                !myModel.inters.tinyDB.getBoolean("remove_ads_one_time_purchase_inter_close") &&
                !myModel.inters.tinyDB.getBoolean("is_premium") &&
                isNetworkAvailable(this)
            ) {
                myModel.inters.secondaryInterstitialAd?.show(this)
                // The secondary ad is released once it is displayed or if it fails to show.
                myModel.inters.secondaryInterstitialAd?.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            myModel.inters.skipNextBackPressAd = true
                            callBack()
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            myModel.inters.secondaryInterstitialAd = null
                            callBack()
                        }

                        override fun onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent()
                            myModel.inters.secondaryInterstitialAd = null

                        }

                        override fun onAdClicked() {
                            super.onAdClicked()
                        }
                    }
            } else if (myModel.inters.fallbackInterstitialAd != null &&
                !myModel.inters.tinyDB.getBoolean("remove_ads_one_time_purchase_inter_close") &&
                !myModel.inters.tinyDB.getBoolean("is_premium") &&
                isNetworkAvailable(this)
            ) {
                myModel.inters.fallbackInterstitialAd?.show(this)
                myModel.inters.fallbackInterstitialAd?.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            myModel.inters.skipNextBackPressAd = true
                            callBack()

                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            myModel.inters.fallbackInterstitialAd = null
                            callBack()
                        }

                        override fun onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent()
                            myModel.inters.fallbackInterstitialAd = null

                        }

                        override fun onAdClicked() {
                            super.onAdClicked()
                        }
                    }
            } else if (myModel.inters.backPressInterstitialAd != null &&
                !myModel.inters.tinyDB.getBoolean("remove_ads_one_time_purchase_inter_close") &&
                !myModel.inters.tinyDB.getBoolean("is_premium") &&
                isNetworkAvailable(this)
            ) {
                myModel.inters.backPressInterstitialAd?.show(this)
                myModel.inters.backPressInterstitialAd?.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            myModel.inters.skipNextBackPressAd = true
                            callBack()


                        }

                        // A failed show leaves backPressInterstitialAd in place; only a displayed
                        // ad clears it.
                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            callBack()
                        }

                        override fun onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent()
                            myModel.inters.backPressInterstitialAd =
                                null

                        }

                        override fun onAdClicked() {
                            super.onAdClicked()
                        }
                    }
            } else if (myModel.inters.lastInterstitialAd != null &&
                !myModel.inters.tinyDB.getBoolean("remove_ads_one_time_purchase_inter_close") &&
                !myModel.inters.tinyDB.getBoolean("is_premium") &&
                isNetworkAvailable(this)
            ) {
                myModel.inters.lastInterstitialAd?.show(this)
                myModel.inters.lastInterstitialAd?.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            myModel.inters.skipNextBackPressAd = true
                            callBack()
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            myModel.inters.lastInterstitialAd = null
                            callBack()
                        }

                        override fun onAdShowedFullScreenContent() {
                            super.onAdShowedFullScreenContent()
                            myModel.inters.lastInterstitialAd = null

                        }

                        override fun onAdClicked() {
                            super.onAdClicked()
                        }
                    }
            } else {
                // No ad qualified: the skip flag is reset and the native ads and a shown banner
                // are released before navigating directly.
                myModel.inters.skipNextBackPressAd = false
                myModel.inters.dictionaryNativeAdLiveData?.postValue(null)
                myModel.inters.dictionaryHistoryNativeAd = null
                if (myModel.inters.isDictionaryBannerShown) {
                    myModel.inters.isDictionaryBannerShown = false
                    myModel.inters.dictionaryBannerAdView = null
                }
                if (isMoveToHistory) {
                    binding.searchView.clearFocus()
                    ActivityUtils.hideKeyboard(this)
                    logAnalyticsEvent("dict_history_icon_clicked", "dict_history_icon_clicked")
                    this.startActivity(Intent(this@DictionaryActivity,DictionaryHistoryActivity::class.java))
                }else{
                    this.startActivity(Intent(this@DictionaryActivity, MainActivity::class.java))
                }
            }
        } else {
            myModel.inters.skipNextBackPressAd = false
            myModel.inters.dictionaryNativeAdLiveData?.postValue(null)
            myModel.inters.dictionaryHistoryNativeAd = null
            if (myModel.inters.isDictionaryBannerShown) {
                myModel.inters.isDictionaryBannerShown = false
                myModel.inters.dictionaryBannerAdView = null
            }
            if (isMoveToHistory) {
                binding.searchView.clearFocus()
                ActivityUtils.hideKeyboard(this)
                logAnalyticsEvent("dict_history_icon_clicked", "dict_history_icon_clicked")
                this.startActivity(Intent(this@DictionaryActivity,DictionaryHistoryActivity::class.java))
            }else{
                this.startActivity(Intent(this@DictionaryActivity, MainActivity::class.java))
            }
        }
    }

    /**
     * Launches the system recognizer for free-form English speech with a prompt; the result
     * arrives in speechInputLauncher. A missing recognizer activity or any other launch error
     * shows the language-not-supported toast instead.
     */
    private fun startSpeechInput() {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
            )
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en")
            putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt))
        }
        try {
            speechInputLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                applicationContext,
                getString(R.string.language_not_supported),
                Toast.LENGTH_LONG
            ).show()
            logDebug("CHECK_EXCEPTION", "Speech recognition not available: " + e.message)
        } catch (ex: Exception) {
            Toast.makeText(
                applicationContext,
                getString(R.string.language_not_supported),
                Toast.LENGTH_LONG
            )
                .show()
            logDebug("CHECK_EXCEPTION", "Error in startSpeechInput: " + ex.message)
        }
    }
  /**
   * Applies the language saved under "app_selected_lang" once the base context is attached, so
   * resources read later in this activity use that locale.
   */
  override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        val lang = TinyDB.getInstance(this).getString("app_selected_lang")
        setAppLocale(this,lang)
    }
    /**
     * Formats the current time as the full weekday name, abbreviated month, two-digit day and
     * four-digit year, always with English names whatever the app locale. This is the date string
     * stored with each history row.
     */
    @SuppressLint("SimpleDateFormat")
    fun getCurrentDate(): String {
        val calendar: Calendar = Calendar.getInstance()
        val date: Date = calendar.time
        val dateFormat: SimpleDateFormat =
            SimpleDateFormat("EEEE MMM dd, yyyy", Locale.ENGLISH)
        return dateFormat.format(date)
    }

    /**
     * super.onBackPressed runs first, then the interstitial gate. Its callback clears the ads,
     * opens MainActivity and adds one to interstitial_count, which onResume compares with the
     * remove-ads trigger. The count therefore rises only when an interstitial was dismissed or
     * failed to show.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        logAnalyticsEvent("dict_bp_clicked", "dict_bp_clicked")
        showSplashAdsHomeScreen(false) {
            handleBPInterstitial()
            myModel.inters.tinyDB.putInt(
                "interstitial_count",
                myModel.inters.tinyDB.getInt("interstitial_count") + 1
            )
        }
    }

    /**
     * The layout is inflated and set before any binding access. Then a back-press interstitial may
     * be preloaded, observers and both lists are wired, a word passed in the intent is looked up,
     * and the click listeners are attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityDictionaryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applySystemBarsPadding(binding.root)
        logAnalyticsEvent("dict_scr_shown", "dict_scr_shown")
        if (!myModel.inters.tinyDB.getBoolean("is_premium") &&
            !myModel.inters.tinyDB.getBoolean("remove_ads_one_time_purchase_inter_close") &&
            isNetworkAvailable(this@DictionaryActivity)
        ) {
            val remoteData = myModel.getRemoteAdSettings()
            remoteData?.let {
                // The back-press interstitial is preloaded only if none is cached, the remote
                // setting enables it, the main interstitial is absent and no interstitial kind is
                // currently loading.
                if (myModel.inters.backPressInterstitialAd == null &&
                    !myModel.inters.isBackPressAdLoading &&
                    it.dictionary_back_inters.show
                ) {
                    if (!myModel.inters.isBackPressInterstitialLoading && myModel.inters.mainInterstitialAd == null && !myModel.inters.isMainInterstitialLoading &&
                        myModel.inters.backPressInterstitialAd == null && !myModel.inters.isSecondaryInterstitialLoading &&
                        myModel.inters.backPressInterstitialAd == null && !myModel.inters.isBackPressAdLoading &&
                        myModel.inters.backPressInterstitialAd == null && !myModel.inters.isFallbackInterstitialLoading &&
                        myModel.inters.backPressInterstitialAd == null && !myModel.inters.isLastInterstitialLoading
                    ) {
                        logAdEvent(this, "Dictionary Interstitial Requested")
                        logDebug("CHECK_AD", "Dictionary Interstitial Requested")
                        // A blank or missing remote ID falls back to the resource unit ID.
                        val adsID = it.dictionary_back_inters?.adIds?.takeIf { it.isNotBlank() } ?: this@DictionaryActivity.getString(R.string.dictionary_back_press)
                        myModel.inters.loadBackPressAd(adsID)
                    }
                } else {
                    logDebug("CHECK_AD", "Dictionary Interstitial not Requested")
                }
            }

        }
        // Purchase updates are collected from here on for the activity's lifetime.
        bindObservers()
        historyadapter = DictionaryHistoryAdapter(this,false)
        binding.rvHistory.adapter = historyadapter
        val mLayoutManager =
            WrapContentLinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                false
            )
        binding.rvHistory.layoutManager = mLayoutManager
        // Each change to the history table refreshes the screen. An empty list shows the no-data
        // view. Any other emission, including null, refreshes the ad area, replaces every adapter
        // item with a HistoryItem3 wrapper of its row, and shows recents. handleBannerAD is called
        // only from here, so the screen's banner or native ad is requested only once history has
        // rows.
        myModel.inters.dictionaryHistoryTableDAO.getAllHistoryLive().observe(this@DictionaryActivity) { list ->
            if (list != null && list.size == 0) {
                try {
                    binding.llRecents.gone()
                    binding.llNoData.show()
                } catch (e: Exception) {
                    logDebug("CHECK_EXCEPTION", "Error in dictionaryList 0: " + e.message)
                }
            } else {
                if (!myModel.inters.tinyDB.getBoolean("is_premium") &&
                    !myModel.inters.tinyDB.getBoolean("remove_ads_one_time_purchase_inter_close")
                ) {
                    val status = ConnectivityUtils.getConnectivityStatusString(this@DictionaryActivity)
                    // Needs both a non-empty connectivity status string and a network; otherwise
                    // the native area is hidden.
                    if (status.isNotEmpty() && isNetworkAvailable(this@DictionaryActivity)) {
                        handleBannerAD()
                    } else {
                        binding.uniformAbove.visibiltyGone()
                    }
                } else {
                    binding.uniformAbove.visibiltyGone()
                }
                historyadapter?.let { adapter ->
                    val items = adapter.items
                    try {
                        val newItems = ArrayList<HistoryItem4>()
                        newItems.clear()
                        if (list != null) {
                            for (i in 0 until list.size) {
                                newItems.add(HistoryItem3(list[i]))
                            }
                        }
                        // The adapter's list is cleared and refilled in place, then fully redrawn
                        // with notifyDataSetChanged, since no per-item diff is computed.
                        items.clear()
                        items.addAll(newItems)
                        adapter.notifyDataSetChanged()
                    } catch (e: Exception) {
                        e.toString()
                    }
                }
                binding.llNoData.gone()
                binding.llRecents.show()
            }
        }
        // Another screen can open this one with a word under "dictionary_word"; the word is shown
        // in the search box and looked up at once.
        val word = intent.getStringExtra("dictionary_word")
        word?.let {
            binding.searchView.setQuery(it, true)
            fetchDictionaryData(word)
        }
        binding.ivSearchClose.setOnClickCallback {
            binding.searchView.setQuery("", true)
        }
        binding.rvDictionary.layoutManager =
            LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                false
            )
        binding.rvDictionary.adapter = dictionaryResponseAdapter
        try {
            // Setup failures are swallowed, leaving texttospeach null so the speak button silently
            // does nothing.
            texttospeach = TextToSpeachHelper(this, null)
        } catch (_: Exception) {
        }

        binding.icTranslate.setOnClickListener {
            logAnalyticsEvent("dict_translate_icon_clicked", "dict_translate_icon_clicked")
            // Sends the formatted result text to MainActivity for translation and finishes this
            // screen; with no result yet, only a message is logged.
            if (resultString.isNotEmpty()) {
                val intent = Intent(this@DictionaryActivity, MainActivity::class.java)
                intent.putExtra("DictionaryText", resultString)
                startActivity(intent)
                finish()
            } else {
                logAdEvent(this@DictionaryActivity, getString(R.string.t_empty_string))
            }
        }
        binding.icCopy.setOnClickListener {
            logAnalyticsEvent("dict_copy_icon_clicked", "dict_copy_icon_clicked")
            // Copies the same formatted text that share and translate use, with the clip labelled
            // "Dictionary Response".
            if (resultString.isNotEmpty()) {
                (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                    .setPrimaryClip(ClipData.newPlainText("Dictionary Response", resultString))
                logAdEvent(this, getString(R.string.text_copied))
            } else {
                logAdEvent(this, getString(R.string.t_empty_string))
            }
        }

        binding.searchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                logAnalyticsEvent("dict_search_bar_clicked", "dict_search_bar_clicked")
            }
        }

        // Submitting requires a network and a non-empty query. The listener returns true to mark
        // the submit as handled, and text changes are left to the default behaviour.
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                try {
                    if (isNetworkAvailable(this@DictionaryActivity)) {
                        if (query != "") {
                            binding.proressBarDic.show()
                            fetchDictionaryData(query)
            } else {
                            Toast.makeText(
                                this@DictionaryActivity.applicationContext, this@DictionaryActivity.getString(R.string.t_empty_string), Toast.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            this@DictionaryActivity.applicationContext, "No Internet Connection", Toast.LENGTH_LONG
                        ).show()
                    }

                } catch (e: Exception) {
                    logDebug("CHECK_EXCEPTION", "Error in onQueryTextSubmit: " + e.message)
                }
                return true
        }

            override fun onQueryTextChange(newText: String): Boolean {
                return false
            }
        })
        // Returns from a result to recents: it hides the card, recreates the speech engine, clears
        // the other-language text and collapses the search field.
        binding.icClear.setOnClickCallback {
            binding.cnResponse.gone()
            listData = null
            // The TTS engine is shut down here to stop any speech, then started again for later
            // speak taps.
            cancelTTS()
            try {
                texttospeach = TextToSpeachHelper(this@DictionaryActivity, null)
            } catch (_: Exception) {
            }
            listofStringOtherTheEnglish = null
            binding.searchView.isIconified = true
            binding.llRecents.show()
        }
        binding.icShare.setOnClickListener {
            logAnalyticsEvent("dict_share_icon_clicked", "dict_share_icon_clicked")
            try {
                if (resultString.isNotEmpty()) {
                    shareText(this@DictionaryActivity, resultString)
                } else {
                    logAdEvent(this@DictionaryActivity, getString(R.string.t_empty_string))
                }
            } catch (e: Exception) {
                logAdEvent(this@DictionaryActivity, getString(R.string.t_empty_string))
            }
        }
        binding.ivSpeak.setOnClickCallback {
            logAnalyticsEvent("dict_mic_icon_clicked", "dict_mic_icon_clicked")
            promptSpeechInput()
        }

        // Requires a network and a non-empty query. It identifies the language of the query text
        // on the device with ML Kit, then reads the formatted result text aloud in that language.
        // The identifier client is closed when the task completes, whether it succeeds or fails.
        binding.icMike.setOnClickCallback {
            logAnalyticsEvent("dict_voice_icon_clicked", "dict_voice_icon_clicked")
            if (isNetworkAvailable(this)) {
                val query = binding.searchView.query.toString()
                if (query.isNotEmpty()) {
                    val languageIdentifier = LanguageIdentification.getClient()
                    val task = languageIdentifier.identifyLanguage(binding.searchView.query.toString())
                    task.addOnCompleteListener { languageIdentifier.close() }
                    task.addOnSuccessListener { languageCode ->
                        try {
                            texttospeach?.setLangAndSpeakOut(languageCode, resultString)
                        } catch (e: Exception) {
                            logDebug("CHECK_EXCEPTION", "addOnSuccessListener fails " + e.message)
                        }
                    }.addOnFailureListener {
                        Toast.makeText(
                            applicationContext, getString(R.string.error), Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    Toast.makeText(
                        applicationContext, getString(R.string.t_empty_string), Toast.LENGTH_LONG
                    ).show()
                }
            } else {
                Toast.makeText(applicationContext, "No Internet Connection", Toast.LENGTH_LONG).show()
            }
        }

        // History opens through the interstitial gate. After an ad closes, this callback opens the
        // history screen; with no ad, showSplashAdsHomeScreen opens it itself because
        // isMoveToHistory is true.
        binding.ivHistory.setOnClickCallback {
            showSplashAdsHomeScreen(true) {
                binding.searchView.clearFocus()
                ActivityUtils.hideKeyboard(this)
                logAnalyticsEvent("dict_history_icon_clicked", "dict_history_icon_clicked")
                startActivity(Intent(this@DictionaryActivity, DictionaryHistoryActivity::class.java))
            }
        }
        // The on-screen back arrow takes the same path as the system back button, including the
        // interstitial gate.
        binding.ivBackPress.setOnClickCallback {
            onBackPressed()
        }
    }

    /**
     * Resets the back-press loading flag and frees the speech engine. The cached banner is
     * destroyed only if it never made an impression; a shown one stays in the holder until leaving
     * the screen releases it.
     */
    override fun onDestroy() {
        super.onDestroy()
        myModel.inters.isBackPressInterstitialLoading = false
        cancelTTS()
        if (!myModel.inters.isDictionaryBannerShown) {
            myModel.inters.dictionaryBannerAdView?.destroy()
            myModel.inters.dictionaryBannerAdView = null
        }
    }

    /**
     * A recent-item tap puts the word in the search box without submitting it and looks it up
     * directly. It returns early only when the activity is finishing and the item is null, so a
     * null item otherwise searches an empty string.
     */
    override fun onItemClick(item: DictionaryHistoryTable?, pos: Int) {
        if (isFinishing && item == null) return
        logAnalyticsEvent("dict_recent_item_clicked", "dict_recent_item_clicked")
        binding.searchView.setQuery(item?.word, false)
        fetchDictionaryData(item?.word ?: "")
    }

    override fun deleteHistory(id: Int, position: Int) {

    }

    /**
     * The toolbar home button hides the keyboard and then behaves like back; other items go to the
     * default handler.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == android.R.id.home) {
            ActivityUtils.hideKeyboard(this)

            this.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Matches request code 100 from promptSpeechInput. A grant starts recognition straight away
     * without the recognizer check, while a denial or an empty result array is only logged.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 100) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startSpeechInput()
            } else logAdEvent(this, "Microphone permission denied")

        }
    }

    /**
     * On each return to the screen, non-premium users with a network may see the remove-ads sheet
     * when remote config enables it. Once interstitial_count exceeds the configured display count,
     * the count is reset to 0 and the sheet is shown. With a trigger of 3, a count of 4 shows the
     * sheet and a count of 3 does not.
     */
    override fun onResume() {
        super.onResume()
        if (!myModel.inters.tinyDB.getBoolean("is_premium") &&
            !myModel.inters.tinyDB.getBoolean("remove_ads_one_time_purchase_inter_close") &&
            isNetworkAvailable(this)
        ) {
            RemoteConfigHolder.remoteConfig?.removeAdsScreen?.inter_close_remove_ads_popup_show
            if (RemoteConfigHolder.remoteConfig?.removeAdsScreen?.inter_close_remove_ads_popup_show == true) {
                val currentCount = myModel.inters.tinyDB.getInt("interstitial_count")
                // The display count must be set whenever the popup flag is true; a null count
                // throws here.
                val trigger = RemoteConfigHolder.remoteConfig?.removeAdsScreen?.inter_close_remove_ads_popup_display_count!!
                if (currentCount > trigger) {
                    myModel.inters.tinyDB.putInt("interstitial_count", 0)
                    this@DictionaryActivity.showRemoveADBottomSheet()
        } } }

        }
    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    private fun setAdsSetting() {}

    companion object {
        /** The dictionary service's client, built once and shared by every instance. */
        private var retrofit: Retrofit? = null
        private const val REQUEST_RECORD_AUDIO_PERMISSION = 100
        private const val REQ_CODE_SPEECH_INPUT = 101
    }
}
