/*
 * Each mic tap sets speakingSide and opens the system speech recognizer, and its words come back
 * through onActivityResult to onTranscriptChanged. onTranscriptChanged keeps the words in
 * pendingText and asks the view model to translate them into the other side's language. The
 * translated value reaches onTranslatedTextChanged, which stores a TranslationTable row and clears
 * pendingText. The stored rows' LiveData then rebuilds the list in onConversationsChanged.
 * ConversationAdapter's static historyMode, speakEnabled and lastSpokenPosition are shared between
 * this screen and the adapter.
 */
package translate.speech.text.translation.voicetranslator.activities

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import adapters.ChatItem
import adapters.ChatModeItem
import adapters.ConversationAdapter
import adapters.ConversationViewHolder
import adapters.SlotItemBase
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.TranslationTableViewModel
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import language.LanguageUtils
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.appUntils.AdsFailListners
import translate.speech.text.translation.voicetranslator.appUntils.RemoveAdsAction
import translate.speech.text.translation.voicetranslator.appUntils.TextToSpeachHelper
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.copyToClipboard
import translate.speech.text.translation.voicetranslator.appUntils.getCurrentDateText
import translate.speech.text.translation.voicetranslator.appUntils.setLanguage
import translate.speech.text.translation.voicetranslator.appUntils.shareText
import translate.speech.text.translation.voicetranslator.appUntils.storePickedLanguage
import translate.speech.text.translation.voicetranslator.appUntils.swapStoredLanguages
import translate.speech.text.translation.voicetranslator.model.TranslationTable

/**
 * Two people talk, each in their own language: a side's mic takes speech, the translation joins
 * the list as that side's bubble (chatMode 0 the source side, 1 the target side) and is read aloud
 * when auto-speak is on. The conversation is kept in the TranslationTable rows. The static handlers
 * are what the click and observer holders (ConversationClickAdapter, ConversationDispatcher, ...)
 * call.
 */
class ConversationActivity : BaseActivity(), TextToSpeachHelper.TextToSpeachCallback, AdsFailListners {

    val mainActivityViewModel: TranslationTableViewModel by viewModel()
    var texttospeach: TextToSpeachHelper? = null
    var openAddShowen = false
    private lateinit var adapter: ConversationAdapter
    private lateinit var recycler: RecyclerView
    /**
     * The latest stored rows. Copy, share and clear read them instead of the adapter's items.
     */
    private var conversations: List<TranslationTable> = emptyList()
    /** The side whose speech is being translated: 0 source, 1 target. */
    private var speakingSide = 0
    /**
     * The words waiting for a translation. An empty value means no translation is expected.
     */
    private var pendingText = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_conversation)
        texttospeach = TextToSpeachHelper(this, this)
        adapter = ConversationAdapter(this, getString(R.string.Conversation_list_Native))
        recycler = findViewById(R.id.rv_conversation)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter
        showLanguages()

        // Each view id is mapped to the selector its ConversationClickAdapter gets. For example,
        // mic_target gets 2 and iv_history gets 7.
        val clicks = mapOf(
            R.id.iv_back to 0, R.id.mic_source to 1, R.id.mic_target to 2, R.id.iv_copy_source to 3,
            R.id.iv_copy_target to 4, R.id.iv_clear to 5, R.id.iv_share to 6, R.id.iv_history to 7
        )
        for ((id, selector) in clicks) {
            findViewById<View>(id).setOnClickListener(ConversationClickAdapter(this, selector))
        }
        findViewById<View>(R.id.tv_source_lang).setOnClickListener { ConversationFunction0Adapter(this, 0).invoke() }
        findViewById<View>(R.id.tv_target_lang).setOnClickListener { ConversationFunction0Adapter(this, 1).invoke() }
        findViewById<View>(R.id.iv_speak_toggle).setOnClickListener { ConversationDispatcher(this, 0).invoke(it) }
        findViewById<View>(R.id.iv_swap).setOnClickListener { ConversationDispatcher(this, 1).invoke(it) }

        // The translation result and the stored rows are observed separately. Any insert or delete
        // in the table refreshes the list.
        mainActivityViewModel.translatedLiveData.observe(this, ConversationChangeDispatcher(this, 0))
        mainActivityViewModel.db.translationTableDAO.getAllTranslations()
            .observe(this, ConversationChangeDispatcher(this, 1))
    }

    private fun showLanguages() {
        setLanguage(findViewById(R.id.tv_source_lang), findViewById(R.id.tv_target_lang))
    }

    /**
     * Side 0 reads "from" and any other side reads "to", and both fall back to "en".
     */
    private fun languageCode(side: Int): String =
        TinyDB.getInstance(this).getString(if (side == 0) "from" else "to").ifEmpty { "en" }

    /** Listens in the side's language; the words come back in onActivityResult. */
    private fun listen(side: Int) {
        // Set before the recognizer opens so that the answer knows which way to translate.
        speakingSide = side
        ConversationFunction0Adapter(this, 3).invoke()
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE, languageCode(side))
        // Starting the recognizer throws when no app can handle the intent, and the failure is
        // caught and shown as a toast.
        try {
            startActivityForResult(intent, REQUEST_SPEECH)
        } catch (e: Exception) {
            ConversationFunction0Adapter(this, 4).invoke()
            Toast.makeText(this, "Speech recognition is not available", Toast.LENGTH_SHORT).show()
        }
    }

    @Deprecated("The screens answer through results")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_SPEECH -> {
                ConversationFunction0Adapter(this, 4).invoke()
                // Only the recognizer's first result is used.
                val spoken = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()
                // A cancelled or empty result adds nothing.
                if (resultCode == RESULT_OK && !spoken.isNullOrEmpty()) ConversationDispatcher(this, 3).invoke(spoken)
            }
            REQUEST_SOURCE, REQUEST_TARGET -> if (resultCode == RESULT_OK && data != null) {
                storePickedLanguage(this, requestCode == REQUEST_SOURCE, data)
                showLanguages()
            }
        }
    }

    fun speck(text: String?, languageCode: String?) {
        // A null language becomes "en" and a null text becomes an empty string.
        texttospeach?.setLangAndSpeakOut(languageCode ?: "en", text ?: "")
    }

    /** A row started speaking: the row that spoke before drops its animation. */
    fun speakBtnClick(previous: Int, current: Int) {
        // Tapping the same row again leaves its animation running.
        if (previous != current) stopSpeakingRow(previous)
    }

    /** Rebinding would read the last row aloud again, so the row's views are reset in place. */
    private fun stopSpeakingRow(position: Int) {
        // A row that is not laid out has no holder, and then nothing is reset.
        val holder = recycler.findViewHolderForAdapterPosition(position) as? ConversationViewHolder ?: return
        holder.speakAnim.visibility = View.GONE
        holder.speak.visibility = View.VISIBLE
    }

    /** In history mode a row tap checks or unchecks it. */
    fun enableModeSingleClick(position: Int) {
        if (!ConversationAdapter.historyMode) return
        // Rows that are missing from selectedItems count as unchecked, so the first tap checks
        // them.
        adapter.selectedItems.put(position, !adapter.selectedItems.get(position, false))
        adapter.notifyItemChanged(position)
    }

    fun scrollList() {
        // With an empty list there is no position to scroll to, so it is skipped.
        if (adapter.itemCount > 0) recycler.scrollToPosition(adapter.itemCount - 1)
    }

    fun textToSpeechEnd() {
        // Posted to the UI thread because row views are changed when speech ends.
        runOnUiThread(ConversationRunnableDispatcher(this, 0))
    }

    /**
     * Ad failures and successes are ignored on this screen.
     */
    override fun admodeAdFail(screenNo: Int) {
    }

    override fun facebookAdsFail() {
    }

    override fun admodeAdSuccess() {
    }

    override fun onDestroy() {
        texttospeach?.shutTTS()
        super.onDestroy()
    }

    companion object {
        private const val REQUEST_SPEECH = 201
        private const val REQUEST_SOURCE = 202
        private const val REQUEST_TARGET = 203

        // ConversationFunction0Adapter.
        @JvmStatic
        fun onSourceLanguageRequested(a: ConversationActivity): Any = a.startActivityForResult(
            Intent(a, LanguageSelectionActivity::class.java).putExtra("GetLangType", 1)
                .putExtra("selecteeLangCode", a.languageCode(0)), REQUEST_SOURCE
        )

        @JvmStatic
        fun onTargetLanguageRequested(a: ConversationActivity): Any = a.startActivityForResult(
            Intent(a, LanguageSelectionActivity::class.java).putExtra("GetLangType", 2)
                .putExtra("selecteeLangCode", a.languageCode(1)), REQUEST_TARGET
        )

        @JvmStatic
        fun onConversationCleared(a: ConversationActivity): Any {
            // Clears only the adapter's list; onDialogPositiveClick deletes the stored rows
            // separately.
            a.adapter.items.clear()
            a.adapter.selectedItems.clear()
            return a.adapter.notifyDataSetChanged()
        }

        @JvmStatic
        fun onMicStarted(a: ConversationActivity): Any =
            a.findViewById<TextView>(R.id.tv_transcript).setText(R.string.listening)

        @JvmStatic
        fun onMicStopped(a: ConversationActivity): Any = a.findViewById<TextView>(R.id.tv_transcript).setText("")

        // ConversationClickAdapter.
        @JvmStatic fun onBackClick(a: ConversationActivity, v: View) = a.finish()
        @JvmStatic fun onSpeakSourceClick(a: ConversationActivity, v: View) = a.listen(0)
        @JvmStatic fun onSpeakTargetClick(a: ConversationActivity, v: View) = a.listen(1)
        @JvmStatic fun onCopySourceClick(a: ConversationActivity, v: View) {
            // Copies the newest row's spoken text, and does nothing when there are no rows.
            a.conversations.lastOrNull()?.let { copyToClipboard(a, it.inputLanguage) }
        }
        @JvmStatic fun onCopyTargetClick(a: ConversationActivity, v: View) {
            a.conversations.lastOrNull()?.let { copyToClipboard(a, it.outputLanguage) }
        }

        /** Clearing asks first: the dialog's buttons come back to onDialog*Click. */
        @JvmStatic fun onClearClick(a: ConversationActivity, v: View) {
            // With nothing stored, no dialog is shown.
            if (a.conversations.isEmpty()) return
            val dialog = Dialog(a)
            dialog.setContentView(R.layout.dialog_clear_conversation)
            dialog.findViewById<View>(R.id.btn_yes).setOnClickListener(ConversationClickDispatcher(a, dialog, 0))
            dialog.findViewById<View>(R.id.btn_no).setOnClickListener(ConversationClickDispatcher(a, dialog, 1))
            dialog.show()
        }

        @JvmStatic fun onShareClick(a: ConversationActivity, v: View) {
            if (a.conversations.isEmpty()) return
            // Rows are joined as input and output text with a blank line between rows. For
            // example, two rows give "a\nA\n\nb\nB".
            shareText(a, a.conversations.joinToString("\n\n") { it.inputLanguage + "\n" + it.outputLanguage })
        }

        /** History mode shows the rows' checks; leaving it deletes the checked rows. */
        @JvmStatic fun onHistoryClick(a: ConversationActivity, v: View) {
            if (ConversationAdapter.historyMode) {
                // Indexes line up with the positions used as selectedItems keys, and date headers
                // are excluded.
                val checked = a.adapter.items.filterIndexed { i, item -> item is ChatModeItem && a.adapter.selectedItems.get(i, false) }
                    .map { (it as ChatModeItem).translation }
                // The delete runs on a new thread. The rows' LiveData then rebuilds the list
                // without them.
                if (checked.isNotEmpty()) Thread { a.mainActivityViewModel.db.translationTableDAO.delete(checked) }.start()
                // Checks are cleared so that the next history mode starts with none.
                a.adapter.selectedItems.clear()
            }
            // The static flag is flipped, and a full rebind redraws every row in the new mode.
            ConversationAdapter.historyMode = !ConversationAdapter.historyMode
            a.adapter.notifyDataSetChanged()
        }

        // ConversationClickDispatcher: the clear dialog's buttons.
        @JvmStatic fun onDialogPositiveClick(a: ConversationActivity, dialog: Dialog, v: View) {
            dialog.dismiss()
            // The stored rows are deleted on a separate thread while the list is cleared at once.
            Thread { a.mainActivityViewModel.db.translationTableDAO.deleteAllHistory() }.start()
            ConversationFunction0Adapter(a, 2).invoke()
        }
        @JvmStatic fun onDialogNegativeClick(a: ConversationActivity, dialog: Dialog, v: View) = dialog.dismiss()
        @JvmStatic fun onDialogNeutralClick(a: ConversationActivity, dialog: Dialog, v: View) = dialog.dismiss()

        // MultiActivityDialogClickAdapter.
        @JvmStatic fun onConversationDialogAction(dialog: Dialog, v: View) = dialog.dismiss()
        @JvmStatic fun onConversationDialogCancel(dialog: Dialog, v: View) = dialog.cancel()

        // ConversationDispatcher.
        /** The auto-speak switch: new translations are read aloud while it is on. */
        @JvmStatic
        fun onSpeakButtonClick(a: ConversationActivity, v: View): Any {
            // A static flag that the adapter reads when a new translation arrives.
            ConversationAdapter.speakEnabled = !ConversationAdapter.speakEnabled
            v.alpha = if (ConversationAdapter.speakEnabled) 1f else 0.4f
            return Unit
        }

        @JvmStatic
        fun onSwapButtonClick(a: ConversationActivity, v: View): Any {
            swapStoredLanguages(a)
            return a.showLanguages()
        }

        /** The spoken words: shown, then translated into the other side's language. */
        @JvmStatic
        fun onTranscriptChanged(a: ConversationActivity, text: String): Any {
            // Kept for onTranslatedTextChanged, which stores it with its translation.
            a.pendingText = text
            a.findViewById<TextView>(R.id.tv_transcript).text = text
            val from = a.languageCode(a.speakingSide)
            // 1 - side flips the direction: a speaker on side 0 is translated into side 1's
            // language, and one on side 1 into side 0's.
            val to = a.languageCode(1 - a.speakingSide)
            return a.mainActivityViewModel.translateWithListener(0, from, to, text)
        }

        @JvmStatic
        fun onRemoveAdsAction(a: ConversationActivity, action: RemoveAdsAction): Any {
            val product = a.mainActivityViewModel.db.lifetimeProductDetails
            return if (action == RemoveAdsAction.PURCHASE_LIFETIME && product != null) {
                a.get<billing.BillingViewModel>().launchProduct(product, a)
            } else Unit
        }

        @JvmStatic
        fun onNativeAdLoaded(a: ConversationActivity, ad: NativeAd): Any {
            val view = a.findViewById<NativeAdView>(R.id.native_top)
            view.setNativeAd(ad)
            return view.setVisibility(View.VISIBLE)
        }

        // ConversationChangeDispatcher.
        /** A translation arrived: it is stored as the speaking side's bubble. */
        @JvmStatic
        fun onTranslatedTextChanged(a: ConversationActivity, translated: String?) {
            // Ignores empty values and values that arrive with no words pending, such as the last
            // value LiveData hands to an observer again.
            if (translated.isNullOrEmpty() || a.pendingText.isEmpty()) return
            val from = a.languageCode(a.speakingSide)
            val to = a.languageCode(1 - a.speakingSide)
            // The from and to codes are passed twice, and speakingSide sets which side's bubble
            // the row becomes.
            val row = TranslationTable(a.pendingText, translated, from, to, from, to, a.speakingSide, getCurrentDateText(a))
            // Cleared before the insert so that a repeated value cannot store a second row.
            a.pendingText = ""
            a.mainActivityViewModel.insertTranslation(row)
        }

        /** The stored conversation: one date header before each day's bubbles. */
        @JvmStatic
        fun onConversationsChanged(a: ConversationActivity, list: List<*>) {
            // Anything in the list that is not a TranslationTable is dropped.
            a.conversations = list.filterIsInstance<TranslationTable>()
            val items = ArrayList<SlotItemBase>()
            var day: String? = null
            for (row in a.conversations) {
                // Starts a header whenever the date changes. Rows dated D1, D1, D2 give header D1,
                // two bubbles, header D2, then one bubble.
                if (row.date != day) {
                    day = row.date
                    items.add(ChatItem(row))
                }
                items.add(ChatModeItem().apply { translation = row })
            }
            // The adapter's list is replaced whole, then redrawn and scrolled to the newest
            // bubble.
            a.adapter.items.clear()
            a.adapter.items.addAll(items)
            a.adapter.notifyDataSetChanged()
            a.scrollList()
        }

        // ConversationRunnableDispatcher: speech ended, the rows drop their animation.
        @JvmStatic
        fun handleTextToSpeechEnd(a: ConversationActivity) = handleSpeechFinished(a)

        @JvmStatic
        fun handleSpeechFinished(a: ConversationActivity) {
            // The row recorded in the adapter's static lastSpokenPosition stops its animation.
            a.stopSpeakingRow(ConversationAdapter.lastSpokenPosition)
        }
    }
}
