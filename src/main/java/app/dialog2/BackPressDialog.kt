/*
 * Provides a Dialog whose back press closes the TextEnterFragment that owns it. The dismissal is
 * launched on the main dispatcher within the fragment's coroutine context. The constructor casts
 * mContext to Activity, so any other Context throws.
 */
package app.dialog2

import android.app.Activity
import android.app.Dialog
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import translate.speech.text.translation.voicetranslator.dialog.TextEnterFragment

 class BackPressDialog(
  val fragment:TextEnterFragment,
    mContext: Context,
    themeResId: Int
) :
    Dialog(mContext as Activity, themeResId) {
    /**
     * super is not called, so the dialog's default cancel does not run, and closing always goes
     * through the fragment.
     */
    override fun onBackPressed() {
        fragment.launch(Dispatchers.Main + fragment.coroutineContextHolder) {
          fragment.dismiss()
        }
    }


}
