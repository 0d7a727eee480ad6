/*
 * Looks up the position's ad in LanguageSelectionAdapter.dayAdMap and, only if one is present,
 * populates the holder's ad view.
 */
package adapters

class NativeAdBindJob(
    private val position: Int,
    private val holder: NativeAdViewHolder2
) {

    fun run() {
        LanguageSelectionAdapter.dayAdMap[position]?.let {
            holder.populateAdView(it, holder.adView!!)
        }
    }
}
