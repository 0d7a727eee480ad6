/*
 * Adapts many unrelated single-argument callbacks to one `Function1`, with the `kind` fixed at
 * construction choosing the branch. Each branch casts `target` and `p1` to the types it expects,
 * so a `kind` paired with the wrong objects throws `ClassCastException`. Kinds 0 to 4 return
 * whatever their handler returns, while the inline branches return `Unit`. Branches 5 and 6 work
 * through static state: `RewardedAdBottomSheet.adSource` and `onRewardResult`,
 * `AppLifecycleObserver.isEnabled` and `MainActivity.observerTextTranslation`.
 */
package com.example.magictranslator.service

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.appopen.AppLifecycleObserver
import app.camera.GalleryFragment
import com.github.torlevel.naraeimagepicker.fragment.AllFragment
import com.github.torlevel.naraeimagepicker.fragment.LibPreviewFragment
import com.google.firebase.ml.vision.text.FirebaseVisionText
import com.ironsource.sdk.controller.v_2
import com.ironsource.vh
import app.dialog.RewardedAdBottomSheet
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import translate.speech.text.translation.voicetranslator.activities.MainActivity
import translate.speech.text.translation.voicetranslator.appUntils.AdLoadResult
import translate.speech.text.translation.voicetranslator.appUntils.logAnalyticsEvent
import app.dialog2.TextTranslationDialog

/** Single-argument callback that forwards to the handler selected by [kind]. */
class DispatchingFunction(val target: Any, val kind: Int) : Function1<Any?, Any?> {
    /**
     * Any kind other than 0 to 6 reaches the gallery branch, so an unexpected kind such as 9
     * treats `target` as a `GalleryFragment`.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> GalriRexService.onTextRecognized(target as GalriRexService, p1 as FirebaseVisionText)
        1 -> AllFragment.a(target as AllFragment, p1 as Boolean)
        2 -> LibPreviewFragment.b(target as LibPreviewFragment, p1 as Boolean)
        3 -> v_2.k(target as v_2, p1 as vh)
        4 -> TypeReference.a(target as TypeReference, p1 as KTypeProjection)
        // The watch-ad click on the rewarded sheet ignores `p1`.
        5 -> {
            val sheet = target as RewardedAdBottomSheet
            // Log the click for the screen that opened the sheet
            when (RewardedAdBottomSheet.adSource) {
                // An `adSource` other than 1, 2 or 3 logs nothing, but the callback and dismissal
                // still run.
                1 -> logAnalyticsEvent("magic_reward_watchAD_btn_click0", "magic_reward_watchAD_btn_click0")
                2 -> logAnalyticsEvent("chat_reward_watchAD_btn_click0", "chat_reward_watchAD_btn_click0")
                3 -> logAnalyticsEvent("camera_reward_watchAD_btn_click0", "camera_reward_watchAD_btn_click0")
            }
            // The flag is cleared before the reward callback runs and before the sheet closes.
            AppLifecycleObserver.isEnabled = false
            // If no callback is registered, no result is delivered, but the sheet is still
            // dismissed.
            RewardedAdBottomSheet.onRewardResult?.invoke(AdLoadResult.WATCH_ADS)
            sheet.dismissSheet()
            Unit
        }
        6 -> {
            val translationDialog = target as TextTranslationDialog
            // The cast allows null, and a null makes `isDone!!` throw. The catch below absorbs
            // that error.
            val isDone = p1 as Boolean?
            try {
                // When the value is false, the dialog stays open and the observer is left
                // unchanged.
                if (isDone!!) {
                    translationDialog.dismiss()
                    MainActivity.observerTextTranslation.value = false
                }
            } catch (e: Exception) {
                // Any failure, including a null `p1`, still resets the observer to false but
                // leaves the dialog open.
                MainActivity.observerTextTranslation.value = false
                e.toString()
            }
            Unit
        }
        else -> {
            val fragment = target as GalleryFragment
            // A null list skips the whole update, leaving the data and views as they were.
            val list = p1 as ArrayList<*>?
            if (list != null) {
                // The fragment's data is replaced wholesale rather than merged.
                fragment.dataList.clear()
                fragment.dataList.addAll(list)
                // Any failure from here on is swallowed, such as a null binding after the view is
                // gone or a failed view cast. `dataList` has already been updated even if the
                // views have not.
                try {
                    (fragment.binding!!.d as ProgressBar).visibility = View.GONE
                    (fragment.binding!!.e as RecyclerView).visibility = View.VISIBLE
                    // For example, an empty list hides the list and shows the text, while three
                    // items fill the adapter and hide the text.
                    if (list.size > 0) {
                        val adapter = fragment.adapter
                        adapter.items.clear()
                        adapter.items.addAll(list)
                        // A full rebind is used because the adapter's contents are replaced
                        // outright.
                        adapter.notifyDataSetChanged()
                        (fragment.binding!!.e as RecyclerView).visibility = View.VISIBLE
                        (fragment.binding!!.c as TextView).visibility = View.GONE
                    } else {
                        // Nothing to show: hide the list and show the empty-state text
                        (fragment.binding!!.e as RecyclerView).visibility = View.INVISIBLE
                        (fragment.binding!!.c as TextView).visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                }
            }
            Unit
        }
    }
}
