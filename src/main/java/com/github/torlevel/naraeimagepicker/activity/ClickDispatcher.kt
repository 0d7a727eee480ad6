/*
 * A single View.OnClickListener that sends each click to one of many handlers, chosen by the
 * integer kind given at construction. Each branch casts target and payload to the types that
 * branch expects, then calls a static helper or an instance method, usually passing the clicked
 * view along. The pairing of kind, target type and payload type exists only in the when branches,
 * so a mismatched construction fails with ClassCastException when the click happens, not when the
 * listener is created.
 */
package com.github.torlevel.naraeimagepicker.activity

import translate.speech.text.translation.voicetranslator.appUntils.logEvent

import helpers.StringBuilderHelper
import android.app.Dialog
import android.content.ContextWrapper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.snackbar.i
import com.google.android.material.snackbar.k_2
import com.inmobi.media.D7
import com.inmobi.media.d8
import com.my.target.common.menu.MenuAction
import com.my.target.g_2
import com.my.target.l8
import com.my.target.mb
import com.my.target.o8
import kotlin.jvm.internal.Ref
import adapters.CategoryViewHolder
import adapters.ConversationViewHolder
import adapters.FavouriteAdapter
import adapters.FavouriteViewHolder
import adapters.HistoryAdapter
import adapters.HistoryViewHolder
import adapters.ImageViewHolder
import app.camera.FeedbackBottomSheet
import app.camera.LiveCameraFragment
import app.callbacks.CallbackDispatcher
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.activities.CamraTranslationActivity
import translate.speech.text.translation.voicetranslator.activities.DictionaryHistoryActivity
import translate.speech.text.translation.voicetranslator.activities.GalleryOCRActivity
import translate.speech.text.translation.voicetranslator.activities.HistoryTranslationActivity
import translate.speech.text.translation.voicetranslator.activities.PhraseBookHomeActivity
import translate.speech.text.translation.voicetranslator.activities.SettingActivity
import translate.speech.text.translation.voicetranslator.activities.SplashActivity
import translate.speech.text.translation.voicetranslator.model.CategoryDataBaseItem
import translate.speech.text.translation.voicetranslator.model.TextHolder
import translate.speech.text.translation.voicetranslator.model.TranslationTable

/**
 * The three fields are plain JVM fields that never change after construction, and onClick reads
 * kind again on every click.
 */
class ClickDispatcher(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val payload: Any?) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            // Kinds 0, 13, 14 and 15 all pass an activity, the Dialog shown by it and the clicked
            // view to a static function on that activity's class.
            0 -> NaraePickerActivity.onDialogButtonClick(
                target as NaraePickerActivity,
                payload as Dialog,
                view
            )
            1 -> {
                val holder: i = target as k_2
                // The wrapped listener from payload runs first, and a(1) is called on the target
                // only after it returns; if the wrapped listener throws, a(1) is skipped.
                val original = payload as View.OnClickListener
                original.onClick(view)
                holder.a(1)
            }
            // Kinds 2 to 5 forward the payload and the unchanged view to methods on the target.
            2 -> d8.a(target as d8, payload as D7, view)
            3 -> (target as g_2).a(payload as MenuAction, view)
            4 -> (target as mb).a(payload as l8, view)
            5 -> (target as o8).a(payload as l8, view)
            6 -> {
                val holder = target as ConversationViewHolder
                val t = payload as TranslationTable
                // An exception thrown by speakTable is caught and dropped, so the click then has
                // no further effect.
                try {
                    holder.speakTable(t)
                } catch (e: Exception) {

                }
            }
            7 -> {
                val adapter = target as FavouriteAdapter
                val holder = payload as FavouriteViewHolder
                try {
                    // Because of the !!, a null listener throws inside the try block and ends in
                    // the catch, so no deletion is requested.
                    val listener = adapter.listener!!
                    listener.Deletefav(holder.item)
                } catch (e: Exception) {
                    e.toString()
                }
            }
            8 -> {
                val holder = target as ImageViewHolder
                val textHolder = payload as TextHolder
                // The holder's context must be a ContextWrapper whose base context is the camera
                // translation activity; any other context throws ClassCastException, which is not
                // caught here.
                val context = holder.imageView.context
                ((context as ContextWrapper).baseContext as CamraTranslationActivity).setPath(textHolder.path.toString())
            }
            9 -> {
                val holder = target as HistoryViewHolder
                val adapter = payload as HistoryAdapter
                val item = holder.historyTable
                val starView = holder.favouriteButton
                // The star reflects the status read at click time: status 1 shows ic_star2, and
                // any other value, such as 0, shows ic_star. A null historyTable throws at the !!.
                if (item!!.status == 1) {
                    starView.setImageResource(R.drawable.ic_star2)
                } else {
                    starView.setImageResource(R.drawable.ic_star)
                }
                // In selection mode only the icon changes and the listener is not told.
                if (!adapter.isSelectionMode) {
                    val listener = adapter.listener!!
                    listener.favClick(holder.historyTable!!.status, holder.historyId, holder.selectedPosition)
                }
            }
            10 -> {
                val holder = target as CategoryViewHolder
                val category = payload as CategoryDataBaseItem
                // adapterPosition is zero-based, so the row at position 2 is logged as
                // PHB_select_cat_3; a holder that is no longer bound reports -1 and is logged as
                // PHB_select_cat_0.
                logEvent(
                    StringBuilderHelper.concat(holder.adapterPosition + 1, "PHB_select_cat_"),
                    "PHB_select_cat_" + (holder.adapterPosition + 1)
                )
                // The category view's context must be the PhraseBookHomeActivity itself, not a
                // wrapper around it, or this cast throws.
                val activity = holder.categoryView.context as PhraseBookHomeActivity
                activity.moveToDetail(category.cat_id, category.first_Lang)
            }
            11 -> {
                val sheet = target as FeedbackBottomSheet
                val chip = (payload as com.google.android.material.chip.Chip)
                // The chip text is stored in pendingText first and then shown in the binding's
                // text view, so the two hold the same value.
                sheet.pendingText = chip.text.toString()
                // binding!! throws if the sheet has no binding; otherwise the chip group and one
                // text view are hidden and the ConstraintLayout is shown.
                val b = sheet.binding!!
                (b.f as AppCompatTextView).visibility = android.view.View.GONE
                (b.c as ChipGroup).visibility = android.view.View.GONE
                (b.h as TextView).text = sheet.pendingText
                (b.d as ConstraintLayout).visibility = android.view.View.VISIBLE

            }
            12 -> {
                // The menu arrives inside a Ref.ObjectRef, the holder Kotlin uses for a captured
                // mutable local, so element is read at click time and gives whichever menu was
                // assigned last.
                val popupMenu = target as Ref.ObjectRef<PopupMenu>
                val fragment = payload as LiveCameraFragment
                popupMenu.element.show()
                // The item listener is set just after show(), before the user can pick an item, so
                // selections still reach the CallbackDispatcher built with code 26.
                popupMenu.element.setOnMenuItemClickListener(
                    CallbackDispatcher(fragment, 26)
                )
            }
            13 -> DictionaryHistoryActivity.onDialogButtonClick(
                target as DictionaryHistoryActivity,
                payload as Dialog,
                view
            )
            14 -> GalleryOCRActivity.dismissLanguageDialog(
                target as GalleryOCRActivity,
                payload as Dialog,
                view
            )
            15 -> HistoryTranslationActivity.confirmDeleteAll(
                target as HistoryTranslationActivity,
                payload as Dialog,
                view
            )
            // Unlike the other dialog kinds, kind 16 takes a ConstraintLayout and a SearchView.
            // Every value not matched by a branch, negative numbers included, goes to the splash
            // handler, whose Button payload may be null.
            16 -> SettingActivity.onSearchIconClick2(
                target as ConstraintLayout,
                payload as SearchView,
                view
            )
            else -> SplashActivity.onContinueButtonClicked(
                target as SplashActivity,
                payload as Button?,
                view
            )
        }
    }

}
