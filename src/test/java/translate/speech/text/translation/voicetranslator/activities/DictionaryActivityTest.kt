package translate.speech.text.translation.voicetranslator.activities

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.LocalServers
import translate.speech.text.translation.voicetranslator.R
import java.util.concurrent.TimeUnit

/** Dictionary: a looked-up word shows its meanings from the dictionary service. */
@RunWith(RobolectricTestRunner::class)
class DictionaryActivityTest {

    @Test
    fun aWordShowsItsMeanings() {
        LocalServers.start()
        val controller = Robolectric.buildActivity(DictionaryActivity::class.java)
        val connectivity = controller.get().application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val activity = controller.setup().get()

        activity.findViewById<androidx.appcompat.widget.SearchView>(R.id.search_view).setQuery("hello", true)
        for (i in 0 until 100) {
            if (activity.findViewById<View>(R.id.cn_response).visibility == View.VISIBLE) break
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cn_response).visibility)
        assertEquals("hello", activity.findViewById<android.widget.TextView>(R.id.word).text.toString())
        assertEquals(true, (activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_dictionary).adapter?.itemCount ?: 0) > 0)
    }
}
