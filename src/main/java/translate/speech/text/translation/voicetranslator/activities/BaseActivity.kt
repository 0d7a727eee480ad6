/*
 * Base for the app's activities: it applies the saved locale, draws edge to edge, adds slide
 * animations to navigation and keeps the ad offer countdown in step with the lifecycle. The offer
 * timer lives on the shared AdsManager: onPause cancels it and clears the running flag, and
 * onResume builds a new timer from the time left. The manager is fetched lazily, so the Koin
 * lookup first happens when the timer code touches it.
 */
package translate.speech.text.translation.voicetranslator.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.ads4.AdsManager
import app.dialog.AdLoadTimer
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.appUntils.LocaleHelper
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.logDebug

open class BaseActivity : AppCompatActivity()
{
    /**
     * Resolved on first use under a lock, so the Koin lookup runs once per activity.
     */
    private val repo: AdsManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED, AdsManagerProvider(this, null, null))
    /**
     * Replaces the view's padding with the system bar insets each time insets arrive. The insets
     * are returned unchanged, so child views still receive them.
     */
    fun applySystemBarsPadding(targetView: View) {
        ViewCompat.setOnApplyWindowInsetsListener(targetView) { view, insets ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(statusBars.left, statusBars.top, statusBars.right, statusBars.bottom)

            insets
        }
    }


    override fun attachBaseContext(newBase: Context?) {
        // The non-null assertion throws if the framework passes a null context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase!!))
    }



    /**
     * The reverse slide plays after the back navigation. Any exception from the transition call is
     * swallowed, so back navigation still completes.
     */
    override fun onBackPressed() {

        super.onBackPressed()
        try {
            overridePendingTransition(R.anim.left_slide_in,R.anim.right_slide_out)
        } catch (e: Exception)
        {}
    }


    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState,persistentState)
        LocaleHelper.onAttach(this)
        // Edge to edge: the content is laid out behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.navigationBarColor = ContextCompat.getColor(this, R.color.black)

    }


    /**
     * Clearing the flag here is what lets onResume build a fresh timer when the activity returns.
     */
    override fun onPause() {
        super.onPause()
        repo.offerCountDownTimer?.cancel()
        repo.isOfferTimerRunning = false
    }

    override fun onResume() {
        super.onResume()
        // Restarts the offer countdown with whatever time was left when it was paused.
        if (!repo.isOfferTimerRunning)
        {
            val remaininTime = repo.remainingOfferTime
            // A zero or negative remainder means the offer is over, so no timer is started.
            if (remaininTime >0)
            {
                logDebug("CHECK_TIME","remainingTime - "+remaininTime)
                val adLoadTimer = AdLoadTimer(remaininTime,
                    repo) {}
                adLoadTimer.start()
                // The new timer is stored on the manager so the next onPause can cancel it.
                repo.offerCountDownTimer = adLoadTimer
                repo.isOfferTimerRunning = true
            }
        }
    }

    override fun startActivity(intent: Intent?) {
        super.startActivity(intent)
        try {
            // The slide is skipped while the permission dialog or the share view is showing.
            if (!MainActivity.isPermissionDialShown() && !AppSettingsActivity.isShareViewShown) {
                overridePendingTransition(R.anim.right_slide_in,R.anim.left_slide_out)

            }
        } catch (e: Exception)
        {}
        TinyDB.getInstance(this).putListString("", arrayListOf())

    }


    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
        try {
            // Same as startActivity, but the slide is also skipped while the speaking mic screen
            // is showing.
            if (!MainActivity.isPermissionDialShown() && !MainActivity.isSpeakingMicShown() && !AppSettingsActivity.isShareViewShown) {
                overridePendingTransition(R.anim.right_slide_in,R.anim.left_slide_out)

            }
        } catch (e: Exception)
        {}
    }
}
