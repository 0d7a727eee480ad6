/*
 * Shows a rating dialog at most once and routes the user's star choice. showRatingIfDue needs a
 * FragmentActivity and an unset TinyDB flag "isRatingShown"; it passes the calling screen as
 * "ratUsFrom" and adds the fragment. onCreate reads that argument back, onCreateView binds the
 * layout, and onViewCreated sets the flag and picks the "home" layout or the other one. Choosing
 * stars runs onRatingChosen, which stores the flags, opens the store page or shows a toast, and
 * dismisses; binding exists only between onCreateView and onDestroyView.
 */
package translate.speech.text.translation.voicetranslator.appUntils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.camera.camera2.internal.O_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import android.content.Context

import app.dialog2.DialogKeyListener
import androidx.viewbinding.ViewBindings

import translate.speech.text.translation.voicetranslator.R

class RateUsDialogFragment : DialogFragment() {
    /**
     * Set at the end of onCreateView and cleared in onDestroyView; onRatingChosen returns early
     * when it is null.
     */
    private var binding: O_2? = null
    /**
     * Left empty when no arguments arrive, and like any value other than "home" it selects the
     * second layout.
     */
    private var ratingSource: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // A missing key makes getString return null, and toString turns that into the text
            // "null", which also takes the non-home layout.
            ratingSource =
                requireArguments().getString("ratUsFrom").toString()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_rate_layout, container, false)
        // i tracks the id being checked, so the exception at the end names the first missing view;
        // with btnExit absent, for example, the throw reports btnExit.
        var i = R.id.btnCancel
        val textView = ViewBindings.findChildViewById(view, R.id.btnCancel) as TextView?
        if (textView != null) {
            i = R.id.btnExit
            val textView2 = ViewBindings.findChildViewById(view, R.id.btnExit) as TextView?
            if (textView2 != null) {
                i = R.id.labelDescription
                val textView3 = ViewBindings.findChildViewById(view, R.id.labelDescription) as TextView?
                if (textView3 != null) {
                    i = R.id.ratingBar
                    val relativeLayout = ViewBindings.findChildViewById(view, R.id.ratingBar) as SimpleRatingBar?
                    if (relativeLayout != null) {
                        i = R.id.ratingBar_parent
                        val relativeLayout3 =
                            ViewBindings.findChildViewById(view, R.id.ratingBar_parent) as ConstraintLayout?
                        if (relativeLayout3 != null) {
                            i = R.id.tv_bad
                            val tvb = ViewBindings.findChildViewById(view, R.id.tv_bad) as TextView?
                            if (tvb != null) {
                                i = R.id.tvEDDescription
                                // tvEDDescription must exist but is not passed into the binding.
                                if ((ViewBindings.findChildViewById(view, R.id.tvEDDescription) as AppCompatTextView?) != null
                                ) {
                                    i = R.id.tv_good
                                    val tvg = ViewBindings.findChildViewById(view, R.id.tv_good) as TextView?
                                    if (tvg != null) {
                                        // The root must be a RelativeLayout; any other root type
                                        // makes this cast throw ClassCastException instead of the
                                        // message below.
                                        val relativeLayout2 = view as RelativeLayout
                                        binding = O_2(
                                            relativeLayout2,
                                            textView,
                                            textView2,
                                            relativeLayout,
                                            relativeLayout3,
                                            tvb,
                                            tvg
                                        )
                                        return relativeLayout2
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(i)))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the reference stops it from holding the
        // destroyed views.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Any failure here, such as a context that is not an Activity or a missing window, is
        // swallowed and leaves the default dialog size.
        try {
            val displayMetrics = DisplayMetrics()
            (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
            // The width is 95% of the screen, so 1080 px gives 1026; -2 is WRAP_CONTENT for the
            // height.
            dialog!!.window!!.setLayout((displayMetrics.widthPixels * 0.95).toInt(), -2)
            dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        } catch (_: Exception) {
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An exception anywhere in this block skips the rest of the listener setup without notice.
        try {
           // The flag is set as soon as the view exists, so closing the dialog without rating
           // still stops showRatingIfDue from offering it again.
           TinyDB.getInstance(activity).putBoolean("isRatingShown", true)

            // Only the exact text "home" takes this branch; an empty or "null" source takes the
            // else branch.
            if (ratingSource.equals("home")) {
                // exit
                val layoutParamsCancel =
                    (binding!!.d as ConstraintLayout).layoutParams as ViewGroup.MarginLayoutParams
                // setMargins takes pixels, so this bottom margin is 0 against 90 in the other
                // branch; this branch hides views with INVISIBLE, which keeps their space, while
                // the other uses GONE, which removes it.
                layoutParamsCancel.setMargins(
                    layoutParamsCancel.leftMargin,
                    layoutParamsCancel.topMargin,
                    layoutParamsCancel.rightMargin,
                    0
                )
                (binding!!.d as ConstraintLayout).layoutParams = layoutParamsCancel

                logAnalyticsEvent("HOME_EXIT_btn_click", "HOME_EXIT_btn_click")
                (binding!!.b as TextView).visibility = View.VISIBLE
                (binding!!.b as TextView).text = getString(R.string.exit_for_activity)
                (binding!!.b as TextView).setTextColor(requireActivity().getColor(R.color.white))
                (binding!!.b as TextView).backgroundTintList = ContextCompat.getColorStateList(
                    requireActivity(),
                    R.color.colorPrimary
                )


                (binding!!.a as TextView).visibility = View.VISIBLE
                (binding!!.e as TextView).visibility = View.INVISIBLE
                (binding!!.f as TextView).visibility = View.INVISIBLE
            } else {
                // later
                val layoutParamsCancel =
                    (binding!!.d as ConstraintLayout).layoutParams as ViewGroup.MarginLayoutParams
                // Here both views that get click listeners below are GONE and cannot be pressed;
                // choosing stars still reaches onRatingChosen.
                layoutParamsCancel.setMargins(
                    layoutParamsCancel.leftMargin,
                    layoutParamsCancel.topMargin,
                    layoutParamsCancel.rightMargin,
                    90
                )
                (binding!!.d as ConstraintLayout).layoutParams = layoutParamsCancel

                (binding!!.b as TextView).visibility = View.GONE
                (binding!!.b as TextView).text = getString(R.string.later)
                (binding!!.b as TextView).setTextColor(requireActivity().getColor(R.color.grey))
                (binding!!.b as TextView).backgroundTintList = ContextCompat.getColorStateList(
                    requireActivity(),
                    R.color.grey_bg
                )
                (binding!!.a as TextView).visibility = View.GONE
                (binding!!.e as TextView).visibility = View.VISIBLE
                (binding!!.f as TextView).visibility = View.VISIBLE
            }

            (binding!!.a as TextView).setOnClickListener(
                DialogButtonClickListener(
                    this,
                    0
                )
            )

            (binding!!.c as SimpleRatingBar).setOnRatingBarChangeListener(
                SimpleRatingBar.OnRatingBarChangeListener { onRatingChosen() }
            )
            (binding!!.b as TextView).setOnClickListener(
                DialogButtonClickListener(
                    this,
                    1
                )
            )
        } catch (e: Exception) {
        }
        if (dialog != null) {
            // Because it sits outside the try, this runs even when the setup above threw.
            dialog?.setOnKeyListener(DialogKeyListener(this, 2))
        }
    }

    /**
     * Four or five stars send the user to the store page; fewer are taken as feedback. Either way
     * the rating counts as given, so the prompt is not shown again.
     */
    private fun onRatingChosen() {
        // Returns without saving anything when the view, and with it the binding, is already gone.
        val bar = binding?.c as? SimpleRatingBar ?: return
        val db = TinyDB.getInstance(activity)
        db.putBoolean("checked", true)
        db.putBoolean("is7DaysRatingSet", false)
        db.putBoolean("isRatingShown", true)
        // The test is strictly above 3.0, so exactly 3 stars gives the toast, while 3.5 opens the
        // store if the bar allows halves.
        if (bar.rating > 3.0f) {
            val storeUri = Uri.parse("https://play.google.com/store/apps/details?id=" + requireActivity().packageName)
            try {
                // If no app can open the link, the exception is dropped and the dialog still
                // closes below.
                startActivity(Intent(Intent.ACTION_VIEW, storeUri))
            } catch (_: Exception) {
            }
        } else {
            Toast.makeText(requireContext(), R.string.thanks_feedback, Toast.LENGTH_SHORT).show()
        }
        dismiss()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // commitAllowingStateLoss lets this run after the activity has saved its state, at the
            // risk of the dialog not being restored; any exception from the transaction is
            // dropped.
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        } catch (e: java.lang.Exception) {
        }
    }
}

/**
 * Offers the rating dialog once, on leaving a screen ([source] names it): true when the dialog was
 * shown (the caller then stays), false when it was shown before or cannot be shown here.
 */
fun showRatingIfDue(context: Context, source: String): Boolean {
    // A context that is not a FragmentActivity cannot host the fragment, so the result is false.
    val activity = context as? FragmentActivity ?: return false
    val db = TinyDB.getInstance(activity)
    // onViewCreated and onRatingChosen both set this flag, so after one display the function
    // returns false; a finishing activity also gets false.
    if (db.getBoolean("isRatingShown") || activity.isFinishing) return false
    // The key "ratUsFrom" must match the one onCreate reads, or the dialog falls back to the
    // non-home layout.
    RateUsDialogFragment().apply { arguments = Bundle().apply { putString("ratUsFrom", source) } }
        .show(activity.supportFragmentManager, "rate")
    return true
}
