/*
 * Starts the app the way a launcher would. After LocalServers.start(), the package's launch intent
 * names the first activity, which is built by its class name. Its continue button is pressed, and
 * the intent that activity starts is used to build MainActivity. show walks the visible view tree
 * and prints each screen's texts. save measures, lays out and draws the last screen into a PNG
 * file.
 */
package translate.speech.text.translation.voicetranslator

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import standin.LocalServers
import translate.speech.text.translation.voicetranslator.activities.MainActivity
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

/**
 * The app's start, as a phone starts it (README: "Start the app"): the local servers come up, the
 * launcher activity the manifest names opens (the splash screen), the terms are accepted, and the
 * screen the splash hands on to opens. Each screen's visible texts are printed, and the last
 * screen is saved as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        LocalServers.start()
        val app = RuntimeEnvironment.getApplication()
        // The launcher activity is looked up through the package manager instead of being named in
        // code, so the test follows whatever the manifest declares.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val splash = Robolectric.buildActivity(launcher, launch).setup().get()
        show(splash)
        splash.findViewById<View>(R.id.btn_continue).performClick()
        // Thirty one-second idles of the main looper give any delayed work posted by the splash
        // screen time to start the next activity. If nothing was started, the error below fires.
        repeat(30) { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) }
        val next = shadowOf(splash).nextStartedActivity ?: error("The splash screen opened nothing")
        // Reuses the intent the splash screen started, so MainActivity gets the same action and
        // extras.
        val home = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        repeat(3) { ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) }
        show(home)
        save(home, File("target/start-screen.png"))
    }

    private fun save(activity: Activity, file: File) {
        val root = activity.window.decorView
        // Exact 1080 by 1920 specs give the whole window a size, and layout gives every view its
        // position, before anything is drawn into the bitmap.
        root.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, 1080, 1920)
        // The bitmap has the same size as the layout. With the NATIVE graphics mode on the class,
        // drawing writes real pixels.
        val picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(picture))
        // PNG is lossless, so the quality of 100 has no effect. use closes the stream even if
        // compress throws.
        FileOutputStream(file).use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== saved ${file.path}")
    }

    private fun show(activity: Activity) {
        val texts = ArrayList<String>()
        collect(activity.window.decorView, texts)
        println("== ${activity.javaClass.simpleName}: ${texts.joinToString(" | ")}")
    }

    private fun collect(view: View, texts: MutableList<String>) {
        // isShown also checks the parents, so a hidden view or one inside a hidden parent is
        // skipped along with all its children.
        if (!view.isShown) return
        // Blank texts are left out, so empty fields add no extra separators to the printed line.
        if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }
}
