package translate.speech.text.translation.voicetranslator.appUntils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import kotlin.jvm.internal.Ref
import language.LanguageUtils
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.model.TranslationPair

/**
 * Offline translation of the pair needs both language models. The dialog lists the two languages
 * with their model state; a tap opens the language screen to download that side's model.
 */
fun showLanguageDownloadDialog(activity: Activity, context: Context, model: TranslationPair) {
    val dialogHolder = Ref.ObjectRef<AlertDialog?>()
    val rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    fun addRow(code: String, state: ModelDownloadState, mode: Int) {
        val row = TextView(context)
        val name = LanguageUtils.getLanguageName(code).ifEmpty { code }
        val status = if (state == ModelDownloadState.DOWNLOAD) "✓" else context.getString(R.string.download)
        row.text = "$name — $status"
        row.setPadding(48, 32, 48, 32)
        row.setOnClickListener(LanguagePickerClickListener(activity, model, context, dialogHolder, mode))
        rows.addView(row)
    }
    addRow(model.langesCodeFrom, model.fromState, 2)
    addRow(model.langesCodeTo, model.toState, 0)
    dialogHolder.element = AlertDialog.Builder(context).setView(rows).show()
}
