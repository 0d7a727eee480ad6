package translate.speech.text.translation.voicetranslator

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.LocalServers
import translate.speech.text.translation.voicetranslator.activities.MainActivity
import translate.speech.text.translation.voicetranslator.activities.SplashActivity
import java.util.concurrent.TimeUnit

/**
 * The app's start, as a phone starts it (README: "Start the app"): the local servers come up, the
 * launcher opens the splash screen, the terms are accepted, and the screen the splash hands on to
 * opens. Each screen's visible texts are printed.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        LocalServers.start()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        show(splash)
        splash.findViewById<View>(R.id.btn_continue).performClick()
        repeat(30) { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) }
        val next = shadowOf(splash).nextStartedActivity ?: error("The splash screen opened nothing")
        val home = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        repeat(3) { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) }
        show(home)
    }

    private fun show(activity: Activity) {
        val texts = ArrayList<String>()
        collect(activity.window.decorView, texts)
        println("== ${activity.javaClass.simpleName}: ${texts.joinToString(" | ")}")
    }

    private fun collect(view: View, texts: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }
}
