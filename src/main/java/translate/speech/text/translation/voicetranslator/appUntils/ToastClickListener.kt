/*
 * Click listener whose action code picks a short toast. Code 0 warns of no connection, codes 1 and
 * 3 say not downloadable, and code 2 and every other code say downloaded.
 */
package translate.speech.text.translation.voicetranslator.appUntils

import android.app.Activity
import android.view.View
import android.widget.Toast
import network.ConnectivityUtils
import translate.speech.text.translation.voicetranslator.R

class ToastClickListener(
    private val activity: Activity,
    private val action: Int
) : View.OnClickListener {

    /**
     * Toast text is resolved from the activity's strings at click time.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // The warning appears only when getConnectivityStatusString returns an empty
                // string. Any other result shows no toast.
                val isOnline = ConnectivityUtils.getConnectivityStatusString(activity)
                if (isOnline.isEmpty()) {
                    Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                Toast.makeText(activity, activity.getString(R.string.not_downloadable), Toast.LENGTH_SHORT).show()
            }
            2 -> {
                Toast.makeText(activity, activity.getString(R.string.downloaded), Toast.LENGTH_SHORT).show()
            }
            3 -> {
                Toast.makeText(activity, activity.getString(R.string.not_downloadable), Toast.LENGTH_SHORT).show()
            }
            else -> {
                Toast.makeText(activity, activity.getString(R.string.downloaded), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
