/*
 * Shows the language chosen for text recognition, kept in TinyDB under ocrcode, ocrlang and
 * ocrcounteryStatus, and lets the user change it. onCreate checks the inflated layout, builds the
 * binding and then calls setStringValue, which seeds English on first use and shows the stored
 * name. Tapping the content area opens languageDialogue, a searchable list of localized country
 * names. A pick arrives through onItemClickCountery, which saves the three keys, updates the label
 * and dismisses the dialog kept in the shared dialog field.
 */
package translate.speech.text.translation.voicetranslator.activities

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

import adapters.LanguageListAdapter
import app.binding.ItemTextBinding
import app.binding.SpinnerDialogBinding
import androidx.viewbinding.ViewBindings

import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.adapters.CountryNameAdapter
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.model.CountryName
import translate.speech.text.translation.voicetranslator.model.LanguageCatalog

class GalleryOCRActivity : BaseActivity(), CoroutineScope by MainScope(), CountryNameAdapter.ItemListener {
    private var _binding: ItemTextBinding? = null
    /**
     * Throws NullPointerException if read before onCreate assigns _binding, so setStringValue and
     * the click handlers must only run after that.
     */
    private val binding get() = _binding!!
    /**
     * Points at the LanguageCatalog object; every time languageDialogue opens it reads the
     * localized names from it again.
     */
    var itemLists = LanguageCatalog
    var view: View? = null
    /**
     * Holds the most recently opened language dialog so onItemClickCountery and onDestroy can
     * dismiss it; each languageDialogue call replaces it.
     */
    var dialog: Dialog? = null

    /**
     * strng is the stored language name. It is passed to every adapter built here and picks the
     * entry the list first scrolls to.
     */
    private fun languageDialogue(strng: String?) {
        val dialog = Dialog(this)
        this.dialog = dialog
        val binding = SpinnerDialogBinding.inflate(layoutInflater)
        val searchView = binding.searchView
        val recyclerView = binding.rec
        dialog.setContentView(binding.root)
        val window = dialog.window
        if (window != null) {
            // A transparent window background leaves only the inflated layout visible instead of
            // the default dialog frame.
            val color = ColorDrawable(Color.TRANSPARENT)
            window.setBackgroundDrawable(color)
        }
        searchView.setBackgroundResource(R.drawable.round_background)
        // Tapping the search icon hides it and expands the SearchView; isIconified false opens its
        // text field straight away.
        binding.srch.setOnClickListener {
            binding.srch!!.visibility = android.view.View.GONE
            searchView!!.visibility = android.view.View.VISIBLE
            searchView!!.isIconified = false
        }
        binding.imageViewClose.setOnClickListener {
            // Dismissal happens only while the dialog is showing and the activity is not
            // finishing.
            if (!this@GalleryOCRActivity.isFinishing() && dialog.isShowing) {
                dialog.dismiss()
            }
        }
        val listData = itemLists.getLocalizedCountryNames(applicationContext)
        val recyclerViewAdapter = LanguageListAdapter(this, listData, this, strng)
        recyclerView!!.adapter = recyclerViewAdapter
        recyclerView!!.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        try {
            // position stays 0 when nothing matches or strng is null, so the list opens at the
            // top. For example, if "english" matches the name at index 12 ignoring case, the list
            // scrolls to 12.
            var position = 0
            var i = 0
            for (cn in listData) {
                if (cn.countryName.equals(strng, ignoreCase = true)) {
                    position = i
                    break
                }
                i++
            }
            recyclerView.scrollToPosition(position)
        } catch (e: Exception) {
        }
        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(s: String): Boolean {
                return false
            }

            // Each text change filters the full listData by case-insensitive substring and swaps
            // in a new adapter. An empty query matches every name and so restores the whole list.
            // Returning false leaves the default handling to the SearchView.
            override fun onQueryTextChange(newText: String): Boolean {
                val filterNames = ArrayList<CountryName>()
                for (cn in listData) {
                    if (cn.countryName.contains(newText, ignoreCase = true)) {
                        filterNames.add(cn)
                    }
                }
                val rcAdapter = LanguageListAdapter(this@GalleryOCRActivity, filterNames, this@GalleryOCRActivity, strng)
                // This binding is the dialog's SpinnerDialogBinding, which shadows the activity's
                // binding property.
                binding.rec!!.adapter = rcAdapter
                return false
            }
        })
        // Prevents showing a dialog on the window of an activity that is finishing.
        if (!this@GalleryOCRActivity.isFinishing) {
            dialog.show()
        }
    }

    /**
     * Inflates the layout by hand and checks every required view before building ItemTextBinding.
     * Only when all of them are found does it set the content, pad for the system bars, seed the
     * language, install the toolbar, wire the clicks and return early.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutView = layoutInflater.inflate(R.layout.activity_gallery_o_c_r, null, false)
        // Binds each required view in turn; the id of the first missing one is reported below
        var id = R.id.captureBtn
        val captureBtn = ViewBindings.findChildViewById<View>(layoutView, R.id.captureBtn) as ImageView?
        if (captureBtn != null) {
            id = R.id.guideline8
            // guideline8, toolbar_ocr and translate_to are only checked for presence;
            // ItemTextBinding is built from captureBtn, language_to_ocr and trans_to alone.
            if ((ViewBindings.findChildViewById<View>(layoutView, R.id.guideline8) as Guideline?) != null) {
                id = R.id.language_to_ocr
                val languageToOcr = ViewBindings.findChildViewById<View>(layoutView, R.id.language_to_ocr) as ConstraintLayout?
                if (languageToOcr != null) {
                    id = R.id.toolbar_ocr
                    if ((ViewBindings.findChildViewById<View>(layoutView, R.id.toolbar_ocr) as Toolbar?) != null) {
                        id = R.id.trans_to
                        val transTo = ViewBindings.findChildViewById<View>(layoutView, R.id.trans_to) as TextView?
                        if (transTo != null) {
                            id = R.id.translate_to
                            if ((ViewBindings.findChildViewById<View>(layoutView, R.id.translate_to) as ImageView?) != null) {
                                // The cast needs the layout root to be a ConstraintLayout; any
                                // other root type throws ClassCastException.
                                _binding = ItemTextBinding(layoutView as ConstraintLayout, captureBtn, languageToOcr, transTo)

                                setContentView(binding.root)
                                val root = binding.root
                                applySystemBarsPadding(root)
                                // Must follow the _binding assignment, because it writes tvText
                                // through the non-null binding accessor.
                                setStringValue()
                                setSupportActionBar(findViewById(R.id.toolbar_ocr))
                                if (supportActionBar != null) {
                                    supportActionBar!!.setDisplayHomeAsUpEnabled(true)
                                }
                                // Even an empty listener makes dragHandle clickable, so it takes
                                // in its taps.
                                binding.dragHandle.setOnClickListener {
                                }
                                binding.layoutContent.setOnClickListener {
                                    // The dialog opens only when ocrlang holds a non-empty name,
                                    // which it receives so it can scroll to that name. An empty
                                    // value shows the t_empty_string toast instead.
                                    if (!TinyDB.getInstance(this@GalleryOCRActivity).getString("ocrlang").contentEquals("")) {
                                        languageDialogue(TinyDB.getInstance(this@GalleryOCRActivity).getString("ocrlang"))
                                    } else {
                                        try {
                                            Toast.makeText(this@GalleryOCRActivity, getString(R.string.t_empty_string), Toast.LENGTH_LONG).show()
                                        } catch (e: Exception) {
                                        }
                                    }
                                }
                                return
                            }
                        }
                    }
                }
            }
        }
        // For example, if captureBtn, guideline8, language_to_ocr and toolbar_ocr are found but
        // trans_to is missing, id is R.id.trans_to, and its resource name goes into the exception
        // message.
        val resourceName = layoutView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    /**
     * An empty ocrcode means nothing has been chosen yet, so code en, name English and status latn
     * are written together. Either branch then shows ocrlang in tvText.
     */
    private fun setStringValue() {
        if (TinyDB.getInstance(this@GalleryOCRActivity).getString("ocrcode").contentEquals("")) {
            TinyDB.getInstance(this@GalleryOCRActivity).putString("ocrcode", "en")
            TinyDB.getInstance(this@GalleryOCRActivity).putString("ocrlang", "English")
            TinyDB.getInstance(this@GalleryOCRActivity).putString("ocrcounteryStatus", "latn")
            binding.tvText.text = TinyDB.getInstance(this@GalleryOCRActivity).getString("ocrlang")
        } else {
            binding.tvText.text = TinyDB.getInstance(this@GalleryOCRActivity).getString("ocrlang")
        }
    }

    /**
     * Saves the picked item under the same three keys that setStringValue seeds, shows its name
     * and dismisses the dialog if it is still open. A null item passes null for all three values,
     * and any exception, including one from reading binding too early, is swallowed.
     */
    override fun onItemClickCountery(item: CountryName?, pos: Int) {
        try {
            TinyDB.getInstance(this@GalleryOCRActivity).putString("ocrcode", item?.countryCode)
            TinyDB.getInstance(this@GalleryOCRActivity).putString("ocrlang", item?.countryName)
            TinyDB.getInstance(this@GalleryOCRActivity).putString("ocrcounteryStatus", item?.counteryStatus)
            binding.tvText.text = item?.countryName
            if (dialog != null) {
                if (dialog!!.isShowing && !isFinishing) {
                    dialog!!.dismiss()
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The up arrow enabled in onCreate arrives as android.R.id.home and acts like the back button;
     * every other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Closes the language dialog so its window does not outlive this activity.
        dialog?.dismiss()
        // With the field cleared, a later onItemClickCountery call skips its dismissal branch.
        dialog = null
        super.onDestroy()
    }
}
