/*
 * Full-screen dialog that shows a translated text with its language name and has back, speak,
 * copy, favourite and share buttons. onCreateView builds the binding by hand and subscribes to
 * MainActivity.observerTextTranslation. onViewCreated then fills the views from the arguments and
 * wires every button to DialogClickListener. onPause stops speech that is in progress, and
 * onDestroyView clears the binding. The binding is non-null only between onCreateView and
 * onDestroyView, and DialogClickListener reads it with !!.
 */
package app.dialog2

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.viewbinding.ViewBindings
import androidx.fragment.app.DialogFragment
import app.binding.TextTranslationDialogBinding
import com.airbnb.lottie.LottieAnimationView
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.activities.BaseActivity
import translate.speech.text.translation.voicetranslator.activities.MainActivity
import translate.speech.text.translation.voicetranslator.appUntils.logAnalyticsEvent

class TextTranslationDialog : DialogFragment() {
    /**
     * Set only when onCreateView finds all nine views, and set back to null in onDestroyView.
     */
    var binding: TextTranslationDialogBinding? = null

    companion object {
        /**
         * Shared across instances. It is set to true in onPause, and nothing in this class sets it
         * back to false.
         */
        var paused: Boolean = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogThemeResultFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.text_translation_dialog, container, false)
        // Each required view is looked up in turn, and the first one missing throws a
        // NullPointerException naming its resource ID, so a partial binding is never built. The
        // root must be a ConstraintLayout or the cast throws.
        val btnBack = ViewBindings.findChildViewById<View>(root, R.id.btn_back) as ImageView?
        btnBack?.let { btn ->
            val constraint = root as ConstraintLayout
            val fav = ViewBindings.findChildViewById<View>(root, R.id.fav) as ImageView?
            if (fav != null) {
                val share = ViewBindings.findChildViewById<View>(root, R.id.share) as ImageView?
                if (share != null) {
                    val speakInput = ViewBindings.findChildViewById<View>(root, R.id.speack_text_input_diloag) as ImageView?
                    if (speakInput != null) {
                        val speakAnim = ViewBindings.findChildViewById<View>(root, R.id.speak_anim_result) as LottieAnimationView?
                        if (speakAnim != null) {
                            val tvTranslate = ViewBindings.findChildViewById<View>(root, R.id.tv_trans_lang) as TextView?
                            if (tvTranslate != null) {
                                val tvTranslateTxt = ViewBindings.findChildViewById<View>(root, R.id.tv_translate_txt) as TextView?
                                if (tvTranslateTxt != null) {
                                    val txtCopy = ViewBindings.findChildViewById<View>(root, R.id.txt_copy) as ImageView?
                                    if (txtCopy != null) {
                                        this.binding = TextTranslationDialogBinding(
                                            constraint,
                                            btn,
                                            fav,
                                            share,
                                            speakInput,
                                            speakAnim,
                                            tvTranslate,
                                            tvTranslateTxt,
                                            txtCopy
                                        )
                                        // Tied to viewLifecycleOwner, so the subscription ends
                                        // when the view is destroyed.
                                        MainActivity.observerTextTranslation.observe(
                                            viewLifecycleOwner,
                                            ::onTranslationDone
                                        )
                                        // This is the only normal return. Every other path below
                                        // throws for the one view that could not be found.
                                        return binding!!.root
                                    }
                                    throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.txt_copy)))
                                }
                                throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.tv_translate_txt)))
                            }
                            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.tv_trans_lang)))
                        }
                        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.speak_anim_result)))
                    }
                    throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.speack_text_input_diloag)))
                }
                throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.share)))
            }
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.fav)))
        }
        // Reached only when btn_back itself is missing.
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.btn_back)))
    }

    /** The panel reports the translation finished: the result view closes. */
    private fun onTranslationDone(isDone: Boolean?) {
        // A true value dismisses the dialog and then writes false back. LiveData gives its latest
        // value to new observers, so without the reset a dialog opened later would close at once.
        // A null value makes !! throw, and the catch also resets the value to false.
        try {
            if (isDone!!) {
                dismiss()
                MainActivity.observerTextTranslation.value = false
            }
        } catch (e: Exception) {
            MainActivity.observerTextTranslation.value = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so they do not outlive the view. Later showFavourite calls
        // then do nothing.
        this.binding = null
    }

    /**
     * If the speaking animation is visible (0 is View.VISIBLE), speech is stopped, the speak icon
     * is restored and the animation is set to gone (8). A null binding or a host that is not
     * MainActivity throws, and the empty catch swallows it.
     */
    override fun onPause() {
        super.onPause()
        paused = true
        try {
            val t = this.binding!!
            if (t != null) {
                if (this.binding!!.speakAnimResult.getVisibility() == 0) {
                    (this.activity as MainActivity).stopSpeakingFormLongTextFragment()
                    this.binding!!.speackTextInputDiloag.setImageResource(R.drawable.ic_speak)
                    this.binding!!.speakAnimResult.setVisibility(8)
                }
            }
        } catch (ignored: Exception) {
        }
    }

    override fun onStart() {
        super.onStart()
        try {
            val dialog: Dialog? = getDialog()
            dialog?.also { tDialog ->
                val window = tDialog.window
                if (window != null) {
                    // -1 is MATCH_PARENT for both dimensions, which makes the dialog window fill
                    // the screen.
                    window.setLayout(-1, -1)
                }
                // A null window or a missing activity throws here, and the catch below only logs
                // it.
                tDialog.window!!.setNavigationBarColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary))
            }
        } catch (exception: Exception) {
            android.util.Log.e("CHECK_EXCEPTION", "TextTranslationFragment onStart fails - " + exception.message)
        }
    }

    /**
     * Does nothing when there is no binding. true shows ic_star with an opaque yellow tint (255,
     * 209, 25), and false shows ic_star2 with a white tint.
     */
    fun showFavourite(isAdded: Boolean) {
        val binding = this.binding ?: return
        if (isAdded) {
            binding.fav.setImageResource(R.drawable.ic_star)
            binding.fav.setColorFilter(Color.argb(255, 255, 209, 25))
        } else {
            binding.fav.setImageResource(R.drawable.ic_star2)
            binding.fav.setColorFilter(Color.argb(255, 255, 255, 255))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The decor stops fitting the system windows, and the padding applied below for a
        // BaseActivity host stops content from sitting under the system bars.
        this.activity?.let { WindowCompat.setDecorFitsSystemWindows(it.window, false) }
        // onCreateView either set the binding or threw, so the binding is non-null here. This line
        // is outside the try.
        val binding = this.binding!!
        (activity as? BaseActivity)?.applySystemBarsPadding(binding.root)
        // Any exception in the setup below is swallowed, which leaves every later step (texts,
        // listeners and key handling) undone.
        try {
            logAnalyticsEvent("translator_fullScr_shown", "translator_fullScr_shown")
            // Missing arguments give false for the favourite state and null for both strings.
            val isAdded = arguments?.getBoolean("is_text_added_in_fav") ?: false
            val translatedText = arguments?.getString("translated_text")
            val countryName = arguments?.getString("country_name")
            // A null or empty translation leaves the layout's default text in place, while the
            // country name is set even when it is null.
            val isTrue = !(translatedText == null || translatedText.length == 0)
            if (isTrue) {
                binding.tvTranslateTxt.setText(translatedText)
            }
            binding.tvTransLang.setText(countryName)
            showFavourite(isAdded)
            // These kind numbers match DialogClickListener's branches: 0 back, 1 speak, 2 copy, 3
            // favourite and 4 share.
            binding.btnBack.setOnClickListener(DialogClickListener(this, 0))
            binding.speackTextInputDiloag.setOnClickListener(DialogClickListener(this, 1))
            binding.txtCopy.setOnClickListener(DialogClickListener(this, 2))
            binding.fav.setOnClickListener(DialogClickListener(this, 3))
            binding.share.setOnClickListener(DialogClickListener(this, 4))
            val dialog = this.dialog
            dialog?.also {
                // The key listener goes on the dialog itself, and is skipped when no dialog
                // exists.
                it.setOnKeyListener(DialogKeyListener(this, 1))
            }
        } catch (exception: Exception) {
        }
    }
}
