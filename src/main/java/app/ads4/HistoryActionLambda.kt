/*
 * Runs one action picked by the type code given at construction: it sets one of the owner's
 * LiveData flags, clears the stored history, or publishes model languages. Only type 2 reads the
 * event argument.
 */
package app.ads4

import com.google.mlkit.nl.translate.TranslateRemoteModel

class HistoryActionLambda(
    private val owner: AdsManager,
    private val type: Int
) : Function1<Any?, Unit> {

    override fun invoke(event: Any?) {
        when (type) {
            0 -> {
                owner.phraseLiveData.value = true
            }

            1 -> {
                // delete all entries from the history
                owner.translationTableDAO.deleteAllHistory()

            }

            2 -> {
                // collect the language of every downloaded model
                val models = event as Set<TranslateRemoteModel>
                // Example: a set of two models yields a two-entry list in iteration order.
                val languages = ArrayList<String>()
                for (model in models) {
                    languages.add(model.language)
                }
                owner.historyLiveData.value = languages
            }

            else -> {
                // Any type other than 0, 1 or 2 lands here. It flags home first and then rechecks
                // the downloaded models.
                owner.homeLiveData.value = true
                owner.checkDownloadedModels()
            }
        }
    }
}
