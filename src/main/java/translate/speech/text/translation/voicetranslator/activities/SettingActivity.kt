/*
 * Runs a settings screen that turns a clipboard text-copying background service on and off and
 * picks the target language for clipboard translation. onCreate sets both switches to match
 * whether MytextcopyingService is running, then attaches the switch listener in clicks(), and
 * stores a default language in TinyDB when none is saved. Tapping the language row opens a
 * searchable dialog built from LanguageCatalog. A tap on an entry comes back through
 * onItemClickCountery, which saves the code and name under "to_clicp_board" and
 * "tolangname_clicp_board" and dismisses the dialog that languageDialogue stored in the shared
 * dialog field.
 */
package translate.speech.text.translation.voicetranslator.activities

import timber.log.Timber

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import app.binding.ActivitySettingBinding
import app.binding.SpinnerDialogBinding
import app.viewmodel.SettingsViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.adapters.CountryNameAdapter
import adapters.LanguageListAdapter
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.isServiceRunning
import translate.speech.text.translation.voicetranslator.appUntils.setStatusBarColor2
import translate.speech.text.translation.voicetranslator.model.CountryName
import translate.speech.text.translation.voicetranslator.model.LanguageCatalog
import translate.speech.text.translation.voicetranslator.service.MytextcopyingService

class SettingActivity : BaseActivity(), CountryNameAdapter.ItemListener {
    val myModel: SettingsViewModel by viewModel()
    lateinit var view: View
    lateinit var dialog: Dialog
    private var _binding: ActivitySettingBinding? = null
    /**
     * Non-null view of _binding; reading it before onCreate assigns _binding throws.
     */
    private val binding get() = _binding!!
    var itemLists = LanguageCatalog

    /**
     * Logs the exit and then defers to the normal finish.
     */
    override fun finish() {
        try {
            Timber.tag("SettingA_Exit").d("Setting Activity Exit")
        } catch (e: Exception) {
        }
        super.finish()
    }

    private fun clicks() {
        // The switch is disabled for 500 ms after each change so rapid toggles cannot start and
        // stop the service in quick succession. The no-argument Handler posts the re-enable to the
        // calling thread's looper.
        binding.clipboardEnable.setOnCheckedChangeListener { _, isChecked ->
            binding.clipboardEnable.isEnabled = false
            android.os.Handler().postDelayed({
                try {
                    binding.clipboardEnable.isEnabled = true
                } catch (e: Exception) {
                }
            }, 500)
            try {
                if (isChecked) {
                    Timber.tag("SettingA_service_start").d("Setting Activity Service is start")
                    try {
                        Toast.makeText(
                            this, getString(R.string.clip_board_service_enable), Toast.LENGTH_SHORT
                        ).show()
                    } catch (e: java.lang.Exception) {
                    }
                    // The service is started and the "1" flag written only when it is not already
                    // running, so a toggle while running just shows the toast.
                    if (!isServiceRunning(
                            this, MytextcopyingService::class.java
                        )
                    ) {
                        startService(this)
                        TinyDB.getInstance(this).putString(
                            "service_isStarted", "1"
                        )
                    }
                } else {
                    Timber.tag("SettingA_service_stop").d("Setting Activity Service is stop")
                    Toast.makeText(
                        this, getString(R.string.clip_board_service_desable), Toast.LENGTH_SHORT
                    ).show()
                    stopLocationService(this)
                    TinyDB.getInstance(this).putString("service_isStarted", " 0")
                }
            } catch (e: java.lang.Exception) {
            }
        }
    }

    /**
     * The inner call resolves to Context.startService(Intent), not to this method. If that plain
     * start throws, the same intent is retried through ContextCompat.startForegroundService.
     */
    private fun startService(activity: Activity) {
        val serviceIntent = Intent(this, MytextcopyingService::class.java)
        try {
            startService(serviceIntent)
        } catch (e: java.lang.Exception) {

            ContextCompat.startForegroundService(this, serviceIntent)
        }

    }

    /**
     * Each call builds a new Dialog and overwrites the dialog field, which onItemClickCountery
     * later dismisses.
     */
    private fun languageDialogue(countryName: String) {
        dialog = Dialog(this)
        val spinnerDialogBinding: SpinnerDialogBinding =
            SpinnerDialogBinding.inflate(this.layoutInflater)
        val recyclerView = spinnerDialogBinding.rec
        dialog.setContentView(spinnerDialogBinding.root)
        if (dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        val searchView = spinnerDialogBinding.searchView
        val close = spinnerDialogBinding.imageViewClose
        searchView.setBackgroundResource(R.drawable.round_background)
        val constraintContainer = spinnerDialogBinding.topConstrientSearch

        // Tapping the placeholder container swaps it for the SearchView and expands the search
        // view (isIconified = false) so the user can type at once.
        constraintContainer.setOnClickListener {
            constraintContainer.visibility = View.GONE
            searchView.visibility = View.VISIBLE
            searchView.isIconified = false
        }

        close.setOnClickListener { if (dialog.isShowing) dialog.dismiss() }
        val arr = itemLists.getCountryNames()

        // The current language name is passed to the adapter along with this activity as the item
        // listener, so row taps reach onItemClickCountery.
        val langAdapter = LanguageListAdapter(this, arr, this, countryName)
        recyclerView.adapter = langAdapter
        recyclerView.layoutManager = LinearLayoutManager(applicationContext)
        try {
            // Scrolls so the current language is visible. pos keeps the last index whose name
            // matches ignoring case, and stays 0 (the top) when nothing matches. For example, with
            // names [French, German, Hindi] and "german", pos ends at 1.
            var pos = 0
            var curr = 0
            for (item in itemLists.getCountryNames()) {
                if (item.countryName.equals(countryName, ignoreCase = true)) {
                    pos = curr
                }
                curr += 1
            }
            recyclerView.scrollToPosition(pos)
        } catch (e: Exception) {
        }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // The filter runs on each keystroke over the full catalog with a lowercase
                // substring test, so an empty query matches every entry. Typing "an" on [French,
                // German, Hindi] keeps French and German.
                val myCatsToFilter = java.util.ArrayList<CountryName>()
                for (description in itemLists.getCountryNames()) {
                    if (description.countryName.lowercase()
                            .contains(newText.lowercase())
                    ) {
                        myCatsToFilter.add(description)
                    }
                }
                // update recyclerview
                val langAdapter = LanguageListAdapter(
                    this@SettingActivity, myCatsToFilter, this@SettingActivity, countryName
                )
                // A fresh adapter is swapped in rather than updating the old one.
                recyclerView.adapter = langAdapter
                try {
                    var curr = 0
                    // Unlike the initial scroll, this stops at the first match in the filtered
                    // list.
                    for (item in myCatsToFilter) {
                        if (item.countryName.equals(countryName, ignoreCase = true)) {
                            recyclerView.scrollToPosition(curr)
                            return false
                        }
                        curr += 1
                    }
                } catch (e: java.lang.Exception) {
                }
                return false
            }
        })
        // Skips showing the dialog when the activity is already finishing.
        if (!isFinishing) {
            dialog.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applySystemBarsPadding(binding.root)
        try {
            setStatusBarColor2(this, "#2f89f5")
        } catch (e: java.lang.Exception) {
        }

        Timber.tag("SettingA_start").d("Setting Activity Start")

        setSupportActionBar(findViewById(R.id.toolbar_setting))
        supportActionBar?.title = null
        // The switch states are set before clicks() attaches the listener, so this setup does not
        // start or stop the service or show toasts.
        if (!isServiceRunning(this, MytextcopyingService::class.java)) {
            binding.clipboardEnable.isChecked = false
            binding.notificationSwitch.isChecked = false
        } else {
            binding.clipboardEnable.isChecked = true
            binding.notificationSwitch.isChecked = true
        }
        clicks()

        // An empty stored name means nothing was chosen yet. In that case the code "es" and the
        // default name resource are saved, keeping the code and name keys paired.
        if (TinyDB.getInstance(this).getString("tolangname_clicp_board").equals("")) {
            TinyDB.getInstance(this).putString(
                "to_clicp_board", "es"
            )// Spanish is default
            TinyDB.getInstance(this).putString(
                "tolangname_clicp_board", getString(R.string.default_langTo)
            )
            binding.tvSetLang.text = getString(R.string.default_langTo)
        } else {
            binding.tvSetLang.text =
                TinyDB.getInstance(this).getString("tolangname_clicp_board")
        }

        // The stored name is read at click time so the dialog highlights the latest selection.
        binding.rvSetting.setOnClickListener {
            val langTo = TinyDB.getInstance(
                this
            ).getString("tolangname_clicp_board")
            languageDialogue(langTo)
            Timber.tag("SettingA_lang_btn_clck").d("Setting Activity Language Button click")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home arrow behaves like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onItemClickCountery(item: CountryName?, pos: Int) {
        try {
            // A null item throws here, and the surrounding catch swallows it, so nothing is saved
            // and the dialog stays open.
            TinyDB.getInstance(this).putString("to_clicp_board", item!!.countryCode)
            TinyDB.getInstance(this).putString("tolangname_clicp_board", item.countryName)
            // The label is updated from the same item written to TinyDB, so screen and storage
            // agree.
            binding.tvSetLang.text = item.countryName
            if (!isFinishing && dialog != null) {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }
            // Logged only after a successful save and dismiss.
            Timber.tag("SettingA_lang_selected")
                .d("Setting Activity " + item.countryName + "language is selected")
        } catch (e: java.lang.Exception) {
        }
    }


    /**
     * Stops the service by its class intent. Any exception from stopService is swallowed, so the
     * caller still writes the stopped flag.
     */
    fun stopLocationService(mContext: Context) {
        try {
            val mServiceIntent = Intent(mContext, MytextcopyingService::class.java)
            mContext.stopService(mServiceIntent)
        } catch (e: java.lang.Exception) {
        }
    }
}
