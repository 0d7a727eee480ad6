/*
 * Shows a star-rating bottom sheet. onCreateView checks the required children, throwing with the
 * first missing one's name, and stores the views in binding. onViewCreated starts submit disabled
 * and wires the rating bar, the dismiss image and submit. A rating above 3 calls rateOnStore, and
 * any other rating calls enableSubmit; DialogClickListener2 calls both again from outside.
 */
package app.dialog2

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.work.impl.utils.taskexecutor.a_2
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.appUntils.SimpleRatingBar
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB

class RatingBottomSheetFragment : BottomSheetDialogFragment() {
    private val lazy = viewModel<MoreAppViewModel>()

    /**
     * Non-null only from onCreateView to onDestroyView; enableSubmit and DialogClickListener2 use
     * !! on it, so they throw outside that window.
     */
    var binding: a_2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set in onCreate, before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.bottom_sheet_rating_frag, container, false)
        // id of the first required child that could not be found
        var missingId = R.id.btnSubmit
        val submitButton = ViewBindings.findChildViewById(view, R.id.btnSubmit) as TextView?
        if (submitButton != null) {
            missingId = R.id.imv_dismiss_sheet
            val dismissButton = ViewBindings.findChildViewById(view, R.id.imv_dismiss_sheet) as ImageView?
            if (dismissButton != null) {
                missingId = R.id.labelDescription
                if ((ViewBindings.findChildViewById(view, R.id.labelDescription) as TextView?) != null) {
                    missingId = R.id.ratingBarBtmSheet
                    val ratingBar = ViewBindings.findChildViewById(view, R.id.ratingBarBtmSheet) as SimpleRatingBar?
                    if (ratingBar != null) {
                        val root = view as ConstraintLayout
                        if ((ViewBindings.findChildViewById(view, R.id.tvEDDescription) as AppCompatTextView?) != null) {
                            // labelDescription and tvEDDescription only have to exist; they are
                            // not passed into the binding.
                            binding = a_2(root, submitButton, dismissButton, ratingBar)
                            return root
                        }
                        missingId = R.id.tvEDDescription
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the fragment does not hold the destroyed view hierarchy until the next
        // onCreateView.
        binding=null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            val binding = binding!!
            val submitButton = binding.b_4 as TextView
            // Submit starts greyed and disabled until a low rating calls enableSubmit.
            submitButton.backgroundTintList = ContextCompat.getColorStateList(requireActivity(), R.color.btn_disable)
            submitButton.setTextColor(resources.getColor(R.color.grey))
            submitButton.isEnabled = false
            (binding.d as SimpleRatingBar).setOnRatingBarChangeListener { promptRating(binding) }
            (binding.c as ImageView).setOnClickListener(DialogClickListener2(this, 0))
            // Submit re-reads the rating when tapped, so a high rating opens the store again and a
            // low one sends the feedback mail.
            submitButton.setOnClickListener(DialogClickListener2(this, 1))
        } catch (ignored: Exception) {
        }
    }

    /** A picked rating: above 3 opens the store page, lower ones enable submit. */
    private fun promptRating(sheet: a_2) {
        val stars = sheet.d as SimpleRatingBar
        // Each change recolours the star borders and then branches strictly above 3: 4.5 opens the
        // store, while 3.0 only enables submit.
        stars.setBorderColor(requireActivity().getColor(R.color.star_fill_clr))
        try {
            if (stars.getRating() > 3.0f) rateOnStore() else enableSubmit()
        } catch (e: Exception) {
            e.toString()
        }
    }

    /**
     * A rating above 3 marks rating as done and clears the 7-day flag. showsDialog is false when
     * the sheet is embedded rather than shown as a dialog; then no store page opens and nothing is
     * dismissed.
     */
    fun rateOnStore() {
        // is7DaysRatingSet is the key that DialogClickListener2 sets to true on a low rating, so a
        // later high rating resets it to false.
        val db = TinyDB.getInstance(activity)
        db.putBoolean("checked", true)
        db.putBoolean("is7DaysRatingSet", false)
        db.putBoolean("isRatingShown", true)
        if (showsDialog) {
            val playStoreUri = Uri.parse("https://play.google.com/store/apps/details?id=" + requireActivity().packageName)
            // If no app handles the view intent, startActivity throws before dismiss; promptRating
            // catches the exception and the sheet stays open.
            startActivity(Intent(Intent.ACTION_VIEW, playStoreUri))
            dismiss()
        }
    }

    /** A rating of 3 or less turns submit on, for the feedback mail. */
    fun enableSubmit() {
        val submitButton = binding!!.b_4 as TextView
        submitButton.backgroundTintList = ContextCompat.getColorStateList(requireActivity(), R.color.colorPrimary)
        // Runs on every low-rating change, so repeated calls only reapply the same enabled style.
        submitButton.setTextColor(submitButton.resources.getColor(R.color.white))
        submitButton.isEnabled = true
    }



}
