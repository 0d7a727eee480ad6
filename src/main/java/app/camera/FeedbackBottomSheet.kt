/*
 * Shows a feedback bottom sheet where the user picks one of six topic chips, then types a message
 * and either sends it or closes the sheet. onCreateView stores the needed views in binding, which
 * onViewCreated and FeedbackDialogClickListener read with !!, so they must run only after the view
 * exists. Tapping a chip hides the chips and shows the text area headed by that topic. The send
 * button mails topic and text through an email app started for a result, and onActivityResult
 * thanks the user and closes the sheet.
 */
package app.camera

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import app.binding.FeedbackSheetBinding
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.dialog2.InputTextWatcher
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.adapters.`FeedbackAdapter$OnItemClicked` as OnItemClicked

class FeedbackBottomSheet : BottomSheetDialogFragment(), OnItemClicked {
    /**
     * Set only by onCreateView and left null if that throws, so every later !! read fails until
     * the view has been created.
     */
    var binding: FeedbackSheetBinding? = null
    /**
     * FeedbackDialogClickListener passes this to startActivityForResult, so the email app's result
     * can be recognised in onActivityResult.
     */
    val requestCode: Int = 100
    /**
     * Text of the last chip tapped; it stays empty until a chip is clicked and is copied into
     * tvItem, which the send listener reads for the subject.
     */
    var pendingText = ""

    /**
     * Runs for every activity result this fragment receives. Only request code 100 shows the
     * thanks toast, but dismiss runs for any request and result code. An exception, such as
     * requireActivity failing after detachment, is swallowed and leaves the sheet as it is.
     */
    override fun onActivityResult(i: Int, i2: Int, intent: Intent?) {
        super.onActivityResult(i, i2, intent)
        try {
            if (i == requestCode) {
                Toast.makeText(requireActivity(), getString(R.string.fb_thanks), Toast.LENGTH_SHORT)
                    .show()
            }
            dismiss()
        } catch (unused: Exception) {
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Style 0 is STYLE_NORMAL, so only the custom theme changes; setStyle has to run here,
        // before onCreateDialog builds the dialog.
        setStyle(0, R.style.AppBottomSheetDialogTheme2)
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val onCreateDialog = super.onCreateDialog(bundle) as BottomSheetDialog
        // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully instead of at its peek
        // height.
        onCreateDialog.behavior.setState(3)
        return onCreateDialog
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?
    ): View {
        // attachToRoot is false because the fragment attaches the returned view itself.
        val view = layoutInflater.inflate(R.layout.bottom_sheet_feedback_frag, viewGroup, false)
        // Each required view is looked up in turn; the id of the first missing one is reported
        var id = R.id.btn_send
        val btnSend = ViewBindings.findChildViewById<ImageView>(view, R.id.btn_send)
        if (btnSend != null) {
            id = R.id.chipGroup
            val chipGroup = ViewBindings.findChildViewById<ChipGroup>(view, R.id.chipGroup)
            if (chipGroup != null) {
                id = R.id.cl_fb
                val clFb = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_fb)
                if (clFb != null) {
                    id = R.id.edt_fb
                    val edtFb = ViewBindings.findChildViewById<EditText>(view, R.id.edt_fb)
                    if (edtFb != null) {
                        id = R.id.fb_des
                        val fbDes = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.fb_des)
                        if (fbDes != null) {
                            id = R.id.fb_title
                            // fb_title, rv_chips, top_view and tv_des are only checked for
                            // presence; a missing one aborts creation, but none of them is kept in
                            // the binding.
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.fb_title) != null) {
                                id = R.id.imv_dismiss_sheet
                                val imvDismissSheet =
                                    ViewBindings.findChildViewById<ImageView>(view, R.id.imv_dismiss_sheet)
                                if (imvDismissSheet != null) {
                                    // The layout root must be a ConstraintLayout; otherwise this
                                    // cast throws ClassCastException instead of the missing-view
                                    // error below.
                                    val root = view as ConstraintLayout
                                    id = R.id.rv_chips
                                    if (ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_chips) != null) {
                                        id = R.id.top_view
                                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.top_view) != null) {
                                            id = R.id.tv_des
                                            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_des) != null) {
                                                id = R.id.tv_item
                                                val tvItem = ViewBindings.findChildViewById<TextView>(view, R.id.tv_item)
                                                if (tvItem != null) {
                                                    // Only the root and the seven children used
                                                    // elsewhere go into the binding.
                                                    val holder = FeedbackSheetBinding()
                                                    holder.root = root
                                                    holder.btnSend = btnSend
                                                    holder.chipGroup = chipGroup
                                                    holder.clFb = clFb
                                                    holder.edtFb = edtFb
                                                    holder.fbDes = fbDes
                                                    holder.imvDismissSheet = imvDismissSheet
                                                    holder.tvItem = tvItem
                                                    binding = holder
                                                    // 16 is SOFT_INPUT_ADJUST_RESIZE, so the window
                                                    // resizes when the keyboard opens; the call is
                                                    // skipped if there is no dialog or window yet.
                                                    dialog?.window?.setSoftInputMode(16)
                                                    return binding!!.root
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if edt_fb is absent, id still holds R.id.edt_fb from the step before, so the
        // message names that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Needs binding from onCreateView, as does every listener set below.
        binding!!.edtFb.addTextChangedListener(InputTextWatcher(this, 2))
        // One chip per string, added to chipGroup in this order; because the try sits inside the
        // loop, a failure building one chip is logged and the next string is still tried.
        for (str in arrayOf(
            getString(R.string.fb_txt_1), getString(R.string.fb_txt_2), getString(
                R.string.fb_txt_3
            ), getString(R.string.fb_txt_4), getString(R.string.fb_txt_5), getString(
                R.string.fb_txt_6
            )
        )) {
            try {
                val hostActivity = activity
                var chip: Chip? = null
                // Without a host activity, chip stays null and every chip?. setter below is
                // skipped.
                if (hostActivity != null) {
                    // The themed wrapper supplies the sheet theme's attributes; with no
                    // AttributeSet, all explicit styling comes from the setters that follow.
                    chip = Chip(
                        ContextThemeWrapper(
                            hostActivity, R.style.AppBottomSheetDialogTheme2
                        ), null as AttributeSet?
                    )
                }
                chip?.setText(str)
                val colorStateList =
                    resources.getColorStateList(R.color.chip_background_color_selector)
                chip?.setChipBackgroundColor(colorStateList)
                chip?.setChipStrokeColorResource(R.color.chip_stroke_clr)
                chip?.setChipStrokeWidth(3.0f)
                chip?.setTextColor(resources.getColorStateList(R.color.chip_txt_clr_selector))
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the 14 scales with the user's font
                // size. Gravity 17 below is Gravity.CENTER, and chipMinHeight is in pixels.
                chip?.setTextSize(2, 14.0f)
                chip?.setCheckedIconVisible(false)
                chip?.isCheckable = true
                chip?.gravity = 17
                chip?.chipMinHeight = 80.0f
                binding!!.chipGroup.addView(chip)
                chip?.isClickable = true
                chip?.isCheckable = true
                chip?.setOnClickListener {
                    // The picked topic replaces the chips and heads the text field.
                    pendingText = (it as Chip).text.toString()
                    binding!!.fbDes.visibility = View.GONE
                    binding!!.chipGroup.visibility = View.GONE
                    binding!!.tvItem.text = pendingText
                    binding!!.clFb.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                android.util.Log.e("CHECK_EXCEPTION", "chips creation fails - " + e.message)
            }
        }
        // Action 0 makes FeedbackDialogClickListener only dismiss the sheet.
        binding!!.imvDismissSheet.setOnClickListener(
            FeedbackDialogClickListener(
                this, 0
            )
        )
        // Action 1, like any value other than 0, takes the listener's send-email path.
        binding!!.btnSend.setOnClickListener(
            FeedbackDialogClickListener(
                this, 1
            )
        )
    }
}
