package translate.speech.text.translation.voicetranslator.activities

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.SearchView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.LanguageSelectionAdapter
import app.ads4.AdsManager
import com.google.mlkit.nl.translate.TranslateRemoteModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import translate.speech.text.translation.voicetranslator.activities.PhraseBookHomeActivity.PhaseBook
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.model.AdsPriority
import translate.speech.text.translation.voicetranslator.model.CountryName
import translate.speech.text.translation.voicetranslator.model.LanguageCatalog
import translate.speech.text.translation.voicetranslator.model.ModelDownloadViewModel

/**
 * Picks a translation language. In: GetLangType, selecteeLangCode, langselectionIntext,
 * empty_text, extra_check_download_lang. Out (RESULT_OK): code, name, late_code (the language's
 * recognition script). Each row can also download, cancel or delete its offline model.
 */
class LanguageSelectionActivity : BaseActivity() {

    private val repository: AdsManager by inject()
    private val models: ModelDownloadViewModel by viewModel()

    var languageSelectionAdapter: LanguageSelectionAdapter? = null

    /** Set by a row tap; the next bind of the selected row hands the choice back once. */
    var onItemClick = false

    /** The phrase book (GetLangType 0) picks among the languages of its database. */
    private val languages by lazy {
        if (intent.getIntExtra("GetLangType", 1) == 0) LanguageCatalog.getRegionalLocales() else LanguageCatalog.getCountryNames()
    }
    private val downloaded = HashSet<String>()
    private val downloading = HashSet<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language_selection)
        val selected = intent.getStringExtra("selecteeLangCode") ?: ""
        val adapter = LanguageSelectionAdapter(getString(R.string.app_name))
        languageSelectionAdapter = adapter
        adapter.setLanguageList(languages, selected, getString(R.string.languages), AdsPriority.None, false)
        findViewById<RecyclerView>(R.id.rv_languages).apply {
            layoutManager = LinearLayoutManager(this@LanguageSelectionActivity)
            this.adapter = adapter
        }
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<SearchView>(R.id.search_language).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?) = false

            override fun onQueryTextChange(newText: String?): Boolean {
                val query = newText.orEmpty().trim()
                val matches = ArrayList(languages.filter { it.countryName.contains(query, ignoreCase = true) })
                adapter.setLanguageList(matches, selected, getString(R.string.languages), AdsPriority.None, false)
                return true
            }
        })
        // Downloads and the model list are reported through the view model's LiveData.
        listOf(models.downloadStatus, models.deleteStatus, models.downloadedModels, models.downloadError)
            .forEachIndexed { type, data -> data.observe(this) { LanguageSelectionDispatch(this, type).invoke(it) } }
        refreshDownloaded()
    }

    /** The downloaded languages arrive as onDownloadedLangsChanged. */
    private fun refreshDownloaded() = repository.checkDownloadedModels()

    private fun modelFor(code: String) = TranslateRemoteModel.Builder(code.substringBefore("-")).build()

    /** Hands the chosen language back to the caller. */
    fun setCode(name: String, code: String, status: String?) {
        // The phrase book reads its pair back from the key it names (PFrom or PTo).
        intent.getStringExtra("langselectionIntext")?.takeIf { it == PhaseBook.PFrom || it == PhaseBook.PTo }
            ?.let { TinyDB.getInstance(this).putString(it, code) }
        setResult(RESULT_OK, Intent().putExtra("code", code).putExtra("name", name).putExtra("late_code", status))
        finish()
    }

    fun isLangesDownloaded(code: String): Boolean = code.substringBefore("-") in downloaded

    fun isDownloadingLang(code: String): Boolean = code in downloading

    fun downloadComplete(code: String) {
        downloading.remove(code)
    }

    fun startDownloading(code: String, position: Int) {
        downloading.add(code)
        languageSelectionAdapter?.notifyItemChanged(position)
        models.downloadModel(code.substringBefore("-"))
    }

    /** The spinner: the running download stops (its model is deleted) and the row offers it again. */
    fun cancleDownloading(code: String) {
        isRemoveProgressDownloading = true
        downloading.remove(code)
        deleteModel(code)
    }

    /** The done tick: asks, then deletes the offline model. */
    fun removeLang(code: String) {
        AlertDialog.Builder(this).setMessage(R.string.delete_language_model)
            .setPositiveButton(R.string.delete) { dialog, which -> deleteLangAndCancel(this, code, dialog, which) }
            .setNegativeButton(R.string.cancel) { dialog, which -> cancelDialogIfFinishing(this, dialog, which) }
            .show()
    }

    private fun deleteModel(code: String) {
        repository.modelManager.deleteDownloadedModel(modelFor(code)).addOnSuccessListener { refreshDownloaded() }
    }

    companion object {
        /** Whether the text panel opened the picker for its source language. */
        @JvmField
        var fromLangSelection = false

        /** Set while a cancelled download's progress is being cleared. */
        @JvmField
        var isRemoveProgressDownloading = false

        @JvmStatic
        fun onBackButtonClick(activity: LanguageSelectionActivity, view: View) = activity.finish()

        @JvmStatic
        fun invokeSuperOnBackPressed(activity: LanguageSelectionActivity): Any = activity.finish()

        @JvmStatic
        fun onLanguageDownloadFinished(activity: LanguageSelectionActivity, code: String): Any {
            activity.downloading.remove(code)
            activity.refreshDownloaded()
            return Unit
        }

        @JvmStatic
        fun deleteLangAndCancel(activity: LanguageSelectionActivity, code: String, dialog: DialogInterface, which: Int) {
            activity.deleteModel(code)
            dialog.dismiss()
        }

        @JvmStatic
        fun cancelDialogIfFinishing(activity: LanguageSelectionActivity, dialog: DialogInterface, which: Int) {
            if (activity.isFinishing) dialog.cancel()
        }

        // Model-download states reported through the view model's LiveData.
        @JvmStatic
        fun onFirstDataFlagChanged(activity: LanguageSelectionActivity, value: Boolean?): Any = activity.refreshDownloaded()
        /** A download failed: its row offers the download again. */
        @JvmStatic
        fun onSecondDataFlagChanged(activity: LanguageSelectionActivity, value: Boolean?): Any {
            if (value == true && activity.downloading.isNotEmpty()) {
                Toast.makeText(activity, activity.getString(R.string.download_failed), Toast.LENGTH_SHORT).show()
            }
            activity.downloading.clear()
            return activity.refreshDownloaded()
        }
        @JvmStatic
        fun onRemoveDownloadingChanged(activity: LanguageSelectionActivity, value: Boolean?): Any = activity.refreshDownloaded()
        @JvmStatic
        fun onDownloadedLangsChanged(activity: LanguageSelectionActivity, languages: ArrayList<*>?): Any {
            activity.downloaded.clear()
            languages?.mapTo(activity.downloaded) { it.toString() }
            activity.downloading.removeAll { it.substringBefore("-") in activity.downloaded }
            return activity.languageSelectionAdapter?.notifyDataSetChanged() ?: Unit
        }
    }
}
