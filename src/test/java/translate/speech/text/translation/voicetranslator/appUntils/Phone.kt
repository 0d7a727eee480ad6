package translate.speech.text.translation.voicetranslator.appUntils

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.provider.MediaStore
import android.speech.tts.TextToSpeech
import billing.BillingViewModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowTextToSpeech
import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.io.File
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO

/** Robolectric's phone starts offline; this puts it on a Wi-Fi network with internet access. */
fun goOnline(context: Context) {
    val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
}

/** Google Play reports to [screen]'s billing (its injected view model) that [product] was bought. */
fun reportPurchase(screen: Activity, product: String) {
    @Suppress("UNCHECKED_CAST")
    val billing = (screen.javaClass.getDeclaredField("billingViewModel\$delegate")
        .apply { isAccessible = true }.get(screen) as Lazy<BillingViewModel>).value
    val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
    billing.billingManager.onPurchasesUpdated(ok, listOf(Purchase("""{"productId":"$product","purchaseToken":"t","acknowledged":true}""", "")))
}

/** Runs the main looper, for up to five seconds, until [done] holds; background work goes on meanwhile. */
fun awaitMain(done: () -> Boolean) {
    for (i in 0 until 100) {
        if (done()) return
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        Thread.sleep(50)
    }
}

/** The phone's speech engine answers [helper]'s start, with voices for [languages]. */
fun startVoice(helper: TextToSpeachHelper, vararg languages: String): ShadowTextToSpeech {
    languages.forEach { ShadowTextToSpeech.addLanguageAvailability(java.util.Locale(it)) }
    return shadowOf(helper.textToSpeech).also { it.onInitListener.onInit(TextToSpeech.SUCCESS) }
}

/** A picture of [words] printed black on white, [width] by [height] pixels a line, as a PNG file. */
fun printedWords(words: String, width: Int = 640, height: Int = 160, size: Int = 56): File {
    val file = File.createTempFile("frame", ".png")
    val lines = words.split("\n")
    val picture = BufferedImage(width, height * lines.size, BufferedImage.TYPE_INT_RGB)
    picture.createGraphics().apply {
        color = Color.WHITE
        fillRect(0, 0, width, height * lines.size)
        color = Color.BLACK
        font = Font(Font.SANS_SERIF, Font.BOLD, size)
        lines.forEachIndexed { i, line -> drawString(line, size * 5 / 7, i * height + height / 2 + size / 3) }
    }
    ImageIO.write(picture, "png", file)
    return file
}

/**
 * Tesseract, behind the text-recognition stand-in, is reached through JNA, which takes a VM called
 * Dalvik for Android's own; this names the test machine's VM again before a test reads text.
 */
fun readWithTesseract() {
    System.setProperty("java.vm.name", "OpenJDK 64-Bit Server VM")
}

/** The phone's media store, holding one photo, [photo], under media id 7. */
class OnePhotoStore : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor =
        MatrixCursor(arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA)).apply { addRow(arrayOf("7", photo.path)) }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        lateinit var photo: File
    }
}
