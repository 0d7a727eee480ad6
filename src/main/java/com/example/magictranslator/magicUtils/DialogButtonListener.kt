/*
 * Sends a dialog button click to one of several static handlers, chosen by the integer action code
 * fixed when the listener is built, so one listener class can serve many dialogs.
 */
package com.example.magictranslator.magicUtils

import android.content.DialogInterface
import com.example.magictranslator.service.GalriRexService
import com.github.torlevel.naraeimagepicker.activity.NaraePickerActivity
import translate.speech.text.translation.voicetranslator.activities.CamraTranslationActivity
import translate.speech.text.translation.voicetranslator.activities.MainActivity

class DialogButtonListener(val action: Int) :
        DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            // Codes 0 to 5 each pick a handler and pass it the dialog and the clicked button. Any
            // other code, such as 6 or -1, only dismisses the dialog.
            when (action) {
                0 -> dismissDialog(dialog, which)
                1 -> GalriRexService.onPermissionDialogDismiss(dialog, which)
                2 ->         NaraePickerActivity.i(dialog, which)
                3 -> CamraTranslationActivity.onSettingsDialogClick(dialog, which)
                4 -> MainActivity.onMainDialogClick(dialog, which)
                5 -> MainActivity.onMainDialogDismiss(dialog, which)
                else -> dialog.dismiss()
            }
        }
    }
