/*
 * Handles a failed task by type code. Type 0 posts to translateLiveData unless
 * LanguageSelectionActivity's isRemoveProgressDownloading flag is set, in which case it only
 * clears that flag; any other type posts to cameraLiveData.
 */
package app.ads4

import com.google.android.gms.tasks.OnFailureListener

import translate.speech.text.translation.voicetranslator.activities.LanguageSelectionActivity

class LanguageFailureHandler(
    private val owner: AdsManager,
    private val type: Int
) : OnFailureListener {

    override fun onFailure(e: Exception) {
        when (type) {
            0 -> { // fetchRemoteModelsForPhrase


                if (!LanguageSelectionActivity.isRemoveProgressDownloading) {
                    owner.translateLiveData.value = true
                } else {
                    // Once the flag is cleared, the next type 0 failure posts to
                    // translateLiveData.
                    LanguageSelectionActivity.isRemoveProgressDownloading = false
                }
            }

            else -> { // fetchRemoteModelsForCamera

                owner.cameraLiveData.value = true


            }
        }
    }
}
