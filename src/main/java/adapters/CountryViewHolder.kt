/*
 * Binds one language row for LanguageSelectionActivity: the row is highlighted when its country
 * code matches the selected code, and one of three icons (download, progress, done) shows the
 * language's download state as the activity reports it. Each clickable part gets a
 * LanguageItemClickListener carrying the holder, the country and a mode number. The lateinit views
 * must be assigned by whoever creates the holder before bindCountry runs, and the row's context
 * must be a LanguageSelectionActivity.
 */
package adapters

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.activities.LanguageSelectionActivity
import translate.speech.text.translation.voicetranslator.model.CountryName

class CountryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var rootView: View
    lateinit var background: ConstraintLayout
    lateinit var nameText: TextView
    lateinit var flagImage: ImageView
    lateinit var downloadButton: ImageView
    lateinit var progressBar: ProgressBar
    lateinit var doneIcon: ImageView
    lateinit var clickableRow: ConstraintLayout


    fun bindCountry(
        countery: CountryName,
        cuntryCode: String

    ) {
        // Selected rows get blue text and the selection background; other rows get dark text and a
        // white rounded background taken from the image picker library's resources.
        background.apply {
            if (cuntryCode.contentEquals(countery.countryCode)) {
                nameText.setTextColor(Color.parseColor("#0e97ff"))
                setBackgroundResource(R.drawable.lang_selec_bg)
            } else {
                nameText.setTextColor(Color.parseColor("#202020"))
                setBackgroundResource(com.github.torlevel.naraeimagepicker.R.drawable.white_round_bg)
            }
        }.run {
            nameText.text = countery.countryName
            // A country with no download entry has nothing to fetch, so all three status icons are
            // hidden.
            if (countery.downloadLang != null) {
                progressBar.visibility = View.VISIBLE
                // The holder is named explicitly because inside run the receiver is the layout,
                // whose own rootView would be picked otherwise; a downloaded language shows the
                // done icon and is reported to downloadComplete on every bind.
                if ((this@CountryViewHolder.rootView.context as LanguageSelectionActivity).isLangesDownloaded(countery.countryCode)) {
                    progressBar.visibility = View.GONE
                    doneIcon.visibility = View.VISIBLE
                    downloadButton.visibility=View.GONE
                    (this@CountryViewHolder.rootView.context as LanguageSelectionActivity).downloadComplete(countery.countryCode)
                } else if((this@CountryViewHolder.rootView.context as LanguageSelectionActivity).isDownloadingLang(countery.countryCode)){
                    progressBar.visibility = View.VISIBLE
                    downloadButton.visibility=View.GONE
                    doneIcon.visibility = View.GONE
                } else {
                    doneIcon.visibility = View.GONE
                    progressBar.visibility = View.GONE
                    downloadButton.visibility = View.VISIBLE
                }
            } else {
                doneIcon.visibility = View.GONE
                progressBar.visibility = View.GONE
                downloadButton.visibility = View.GONE
            }
        }


        // All four views share one listener class, and each passes its own mode number: 0 progress
        // (cancel), 1 done (remove), 2 download, 3 row.
        doneIcon.setOnClickListener(LanguageItemClickListener(this, countery, 1))
        progressBar.setOnClickListener(LanguageItemClickListener(this, countery, 0))

        // Event Listeners
        downloadButton.setOnClickListener(LanguageItemClickListener(this, countery, 2))
        // The flag loads through the application context and is cropped to a circle.
        Glide.with(nameText.context.applicationContext)
            .load(countery.flag).apply(RequestOptions.circleCropTransform()).into(flagImage)

        clickableRow.setOnClickListener(LanguageItemClickListener(this, countery, 3))

    }


}
