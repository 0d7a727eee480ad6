/*
 * Lets the user edit a passed-in text and return it as the activity result. onCreate inflates the
 * layout through inflateBinding, sets up the toolbar with an up arrow, focuses the field and
 * forces the soft keyboard open. It then fills the field from the TextEditActivityText extra and
 * puts the cursor at the end. Tapping the toolbar's cross_edit view confirms: an empty field shows
 * a toast, and anything else is returned under textFromEditText with RESULT_OK.
 */
package translate.speech.text.translation.voicetranslator.activities

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.ToolbarEditTextBinding
import translate.speech.text.translation.voicetranslator.appUntils.ActivityUtils
import translate.speech.text.translation.voicetranslator.R

class TextEditActivity : BaseActivity() {
    /**
     * The binding is held as nullable and read through binding, which throws if it is used before
     * onCreate assigns it.
     */
    private var _binding: ToolbarEditTextBinding? = null
    private val binding: ToolbarEditTextBinding get() = _binding!!

    private var mInputMethodManager: InputMethodManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = inflateBinding()
        setContentView(binding.root)
        applySystemBarsPadding(binding.root)

        val mToolbar: Toolbar = binding!!.toolbar
        val mToolbarHeader = mToolbar.findViewById<TextView>(R.id.cross_edit)

        setSupportActionBar(mToolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        mInputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        binding!!.editText.requestFocus()
        mInputMethodManager?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        // A missing extra yields null, which setText shows as an empty field.
        val text = intent.getStringExtra("TextEditActivityText")
        binding!!.editText.setText(text)
        // Setting the selection at the text length puts the cursor after the last character, for
        // example at 5 for "hello".
        binding!!.editText
            .setSelection(binding!!.editText.text.toString().length)

        mToolbarHeader.setOnClickListener { onDoneClicked(it) }
    }

    // Inflates the layout and binds its views, failing if a required one is missing
    private fun inflateBinding(): ToolbarEditTextBinding {
        val view = layoutInflater.inflate(R.layout.activity_text_edit, null, false)
        // missingId is advanced before each lookup, so the exception names the first required view
        // that was not found. For example, if the toolbar is absent, the message reports
        // toolbar_edit_text.
        var missingId = R.id.cross_edit
        if ((ViewBindings.findChildViewById<View>(view, R.id.cross_edit) as TextView?) != null) {
            missingId = R.id.toolbar_edit_text
            val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar_edit_text) as Toolbar?
            if (toolbar != null) {
                missingId = R.id.write_something_edit
                val editText = ViewBindings.findChildViewById<View>(view, R.id.write_something_edit) as EditText?
                if (editText != null) {
                    return ToolbarEditTextBinding(view as ConstraintLayout, toolbar, editText)
                }
            }
        }
        // Reached whenever any of the three required views is missing.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id: Int = item.itemId
        // Only the up button triggers back handling, but every item returns true and is marked as
        // consumed.
        if (id == android.R.id.home) {
            ActivityUtils.beforeBackPressed(this)
            super.onBackPressed()
        }
        return true
    }

    private fun onDoneClicked(view: View) {
        val s = binding!!.editText.text
        // Only a zero-length field is rejected, so text made only of whitespace is still returned.
        if (s.length == 0) {
            Toast.makeText(
                this, getString(R.string.t_empty_string),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            val mIntent = Intent(this, TextEditActivity::class.java)
            mIntent.putExtra("textFromEditText", binding!!.editText.text.toString())
            setResult(RESULT_OK, mIntent)
            ActivityUtils.beforeFinishWithResult(this)
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }
}
