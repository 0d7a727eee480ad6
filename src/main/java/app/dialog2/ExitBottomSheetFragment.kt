/*
 * Shows an exit bottom sheet that can carry a native ad. onCreateView inflates the layout and
 * checks in order that every required child exists, throwing with the resource name of the first
 * missing one. It then binds a cached exit native ad from AdManager into the NativeAdView and
 * reveals that view. onViewCreated wires the exit button to finish the task's activities and
 * installs the back-key listener, and onStart expands the sheet. The exitButton field carries the
 * button from onCreateView to onViewCreated.
 */
package app.dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import app.ads3.AdConfigManager
import app.ads3.AdManager
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.activities.show
import translate.speech.text.translation.voicetranslator.appUntils.RoundImageView
import translate.speech.text.translation.voicetranslator.appUntils.logDebug

class ExitBottomSheetFragment : BottomSheetDialogFragment() {
    private val lazy = viewModel<MoreAppViewModel>()

    /**
     * Set only after every required view is found; onViewCreated dereferences it with !!, so it
     * depends on onCreateView having succeeded.
     */
    private var exitButton: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.exit_bottom_sheet, container, false)
        // id of the first required child that could not be found
        var missingId = R.id.adLayout
        val adLayout = ViewBindings.findChildViewById<View>(view, R.id.adLayout)
        if (adLayout != null) {
            var missingAdId = R.id.ad_app_icon_bottom
            if ((ViewBindings.findChildViewById(adLayout, R.id.ad_app_icon_bottom) as RoundImageView?) != null) {
                missingAdId = R.id.ad_body_bottom
                if ((ViewBindings.findChildViewById(adLayout, R.id.ad_body_bottom) as TextView?) != null) {
                    missingAdId = R.id.ad_call_to_action_bottom
                    if ((ViewBindings.findChildViewById(adLayout, R.id.ad_call_to_action_bottom) as Button?) != null) {
                        missingAdId = R.id.ad_headline_bottom
                        if ((ViewBindings.findChildViewById(adLayout, R.id.ad_headline_bottom) as TextView?) != null) {
                            missingAdId = R.id.ad_media_bottom
                            if ((ViewBindings.findChildViewById(adLayout, R.id.ad_media_bottom) as MediaView?) != null) {
                                missingAdId = R.id.continer_text
                                if ((ViewBindings.findChildViewById(adLayout, R.id.continer_text) as ConstraintLayout?) != null) {
                                    // The cast works as a type check and throws ClassCastException
                                    // unless the ad container is a RelativeLayout.
                                    adLayout as RelativeLayout
                                    missingAdId = R.id.uniform_above_bottom
                                    val uniformAboveBottom =
                                        ViewBindings.findChildViewById(adLayout, R.id.uniform_above_bottom) as NativeAdView?
                                    if (uniformAboveBottom != null) {
                                        // The returned root must likewise be a ConstraintLayout.
                                        val root = view as ConstraintLayout
                                        missingId = R.id.btnExit
                                        val btnExit = ViewBindings.findChildViewById(view, R.id.btnExit) as TextView?
                                        if (btnExit != null) {
                                            missingId = R.id.btnExitLayout
                                            if ((ViewBindings.findChildViewById(view, R.id.btnExitLayout) as CardView?) != null) {
                                                // The exit button is kept before the ad code runs, so an
                                                // ad failure still returns the inflated view.
                                                exitButton = btnExit
                                                try {
                                                    // The ad comes from a shared cache keyed by
                                                    // EXIT_NATIVE_AD; when nothing is stored, the ad
                                                    // view keeps its layout visibility and the sheet
                                                    // opens without an ad.
                                                    val nativeAd = AdManager.getAdInstance(AdConfigManager.EXIT_NATIVE_AD)
                                                    if (nativeAd != null) {
                                                        logDebug("CHECK_AD","Exit Native - $nativeAd")

                                                        // A non-null cached object that is not a NativeAd
                                                        // skips binding but still makes the ad view visible.
                                                        if (nativeAd is NativeAd) {
                                                            val finalNativeAd: NativeAd = nativeAd
                                                            bindNativeAd(finalNativeAd, uniformAboveBottom)
                                                        }

                                                        uniformAboveBottom.visibility = View.VISIBLE
                                                    }
                                                } catch (e: Exception) {
                                                    // Ad errors are logged and swallowed, so the sheet
                                                    // still opens.
                                                    android.util.Log.e("CHECK_EXCEPTION", "Exit Native onCreateView fails - " + e.message)
                                                }
                                                return root
                                            }
                                        }
                                        // Reached only when btnExit or btnExitLayout is missing,
                                        // with missingId naming which one.
                                        val resourceName = view.resources.getResourceName(missingId)
                                        throw NullPointerException("Missing required view with ID: $resourceName")
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when a required child inside adLayout is missing, named by missingAdId.
            val resourceName = adLayout.resources.getResourceName(missingAdId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // Reached only when adLayout itself is absent, so missingId still holds its starting
        // value.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun onStart() {
        val d = dialog as BottomSheetDialog
        // Puts the sheet in the fully expanded state each time the fragment starts, instead of the
        // collapsed peek height; the cast requires the dialog to be a BottomSheetDialog.
        d.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        exitButton!!.setOnClickListener{
            // finishAffinity finishes this activity and those below it in the task that share its
            // affinity.
            requireActivity().finishAffinity()
        }

        (dialog as BottomSheetDialog).setOnKeyListener(
            DialogKeyListener(this,0)
        )
    }

    companion object{
        /**
         * Registers each asset view with the NativeAdView and fills it from the ad. Setting
         * nativeAd last registers the ad with views that are already populated. Any exception is
         * logged and leaves the view partly bound.
         */
        private fun bindNativeAd(nativeAd: NativeAd, unifiedNativeAdView: NativeAdView?) {
            try {
                val mediaView = unifiedNativeAdView!!.findViewById<MediaView>(R.id.ad_media_bottom)
                unifiedNativeAdView.mediaView = mediaView
                // Type 0 crops any image added to the media view to fill it.
                mediaView.setOnHierarchyChangeListener(
                    ChildImageScaleListener(0)
                )


                unifiedNativeAdView.headlineView = unifiedNativeAdView.findViewById(R.id.ad_headline_bottom)
                unifiedNativeAdView.bodyView = unifiedNativeAdView.findViewById(R.id.ad_body_bottom)
                unifiedNativeAdView.callToActionView = unifiedNativeAdView.findViewById(R.id.ad_call_to_action_bottom)

                unifiedNativeAdView.callToActionView!!.isSelected = true
                unifiedNativeAdView.iconView = unifiedNativeAdView.findViewById(R.id.ad_app_icon_bottom)
                (unifiedNativeAdView.headlineView as TextView?)!!.text = nativeAd.headline


                // A null headline hides the view as INVISIBLE, which keeps its space in the
                // layout; body, call to action and icon follow the same rule below.
                if (nativeAd.headline == null) {
                    unifiedNativeAdView.headlineView!!.visibility = View.INVISIBLE
                } else {
                    unifiedNativeAdView.headlineView!!.visibility = View.VISIBLE
                    (unifiedNativeAdView.headlineView as TextView?)!!.text = nativeAd.headline
                }

                if (nativeAd.body == null) {
                    unifiedNativeAdView.bodyView!!.visibility = View.INVISIBLE
                } else {
                    unifiedNativeAdView.bodyView!!.visibility = View.VISIBLE
                    (unifiedNativeAdView.bodyView as TextView?)!!.text = nativeAd.body
                }

                if (nativeAd.callToAction == null) {
                    unifiedNativeAdView.callToActionView!!.visibility = View.INVISIBLE
                } else {
                    unifiedNativeAdView.callToActionView!!.visibility = View.VISIBLE
                    (unifiedNativeAdView.callToActionView as Button?)!!.text = nativeAd.callToAction
                }

                if (nativeAd.icon == null) {
                    unifiedNativeAdView.iconView!!.visibility = View.INVISIBLE
                } else {
                    try {
                        // Glide loads with the application context, so the load is not tied to
                        // this fragment's lifecycle; a failed load is ignored and the icon is
                        // still made visible.
                        Glide.with((unifiedNativeAdView.iconView as ImageView?)!!.context.applicationContext).load(
                            nativeAd.icon!!.drawable
                        ).into((unifiedNativeAdView.iconView as ImageView?)!!)
                    } catch (ignored: java.lang.Exception) {
                    }
                    unifiedNativeAdView.iconView!!.visibility = View.VISIBLE
                }
                unifiedNativeAdView.nativeAd = nativeAd
                unifiedNativeAdView.show()
            } catch (e: Exception) {
                android.util.Log.e("CHECK_EXCEPTION", "Exit Native fails - " + e.message)
            }
        }

    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Committing with commitAllowingStateLoss lets the sheet be added after the host has
            // saved its state, though the add can then be lost on restore; any exception is
            // swallowed and nothing is shown.
            val ft = manager.run { beginTransaction() }
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (ignored: Exception) {
        }
    }

}
