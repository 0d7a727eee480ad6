/*
 * Tests TranslatorRepository's online and on-device translation against the services that
 * LocalServers.start() brings up before each test. getTranlation is called directly and its
 * returned string is compared. translateTextDownloaded instead hands its answer to a callback, and
 * the test reads that answer only after draining the main looper.
 */
package com.example.magictranslator.repository

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import standin.LocalServers

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TranslatorRepositoryTest {

    @Before
    fun startTheLocalService() {
        // Runs before every test, so each getTranlation call has a local service that answers.
        LocalServers.start()
    }

    @Test
    fun onlineTranslationReturnsTheServiceAnswer() {
        assertEquals("Bonjour ami", TranslatorRepository.getTranlation("Hello friend", "en", "fr"))
    }

    @Test
    fun ampersandsAndLineBreaksSurviveTheRoundTrip() {
        // "&" and line breaks are masked for the URL, then the line break is restored
        val lines = TranslatorRepository.getTranlation("water & book\nfriend", "en", "de")!!
            .split(System.lineSeparator())
        // Splitting on the platform line separator must give exactly two lines. This shows the
        // masked newline came back as a real break and the ampersand did not cut the first line.
        assertEquals(2, lines.size)
        assertEquals("wasser", lines[0].substringBefore(" "))
        assertEquals("buch", lines[0].substringAfterLast(" "))
        assertEquals("freund", lines[1])
    }

    @Test
    fun anUnreachableServiceGivesAnEmptyTranslation() {
        // The system property named by LocalServers.TRANSLATE_URL sends the repository to a local
        // port where no service answers. The expected result is an empty string, not null and not
        // an exception.
        System.setProperty(LocalServers.TRANSLATE_URL, "http://127.0.0.1:1")
        assertEquals("", TranslatorRepository.getTranlation("hello", "en", "fr"))
    }

    @Test
    fun downloadedModelsTranslateOnTheDevice() {
        // Starts as a non-null marker, so a callback that never ran fails the assertion instead of
        // matching.
        var result: String? = "none"
        TranslatorRepository.translateTextDownloaded("en", "es", "good morning", { result = it })
        // The callback is delivered through the main looper, so the looper must be drained before
        // result is read.
        ShadowLooper.idleMainLooper()
        assertEquals("buenos días", result)
    }
}
