package adapters

import android.annotation.SuppressLint
import android.view.View

/**
 * A tap on an app-language row (type 0) or on its check box (type 1): that language becomes the
 * selected one and the list redraws its checks.
 */
class FavListChangeHandler(
    private val adapter: LanguageAdapter,
    private val position: Int,
    private val type: Int
) : (View) -> Unit {
    @SuppressLint("NotifyDataSetChanged")
    override fun invoke(view: View) {
        adapter.selectedLang = adapter.langList[position].countryCode
        adapter.notifyDataSetChanged()
    }
}
