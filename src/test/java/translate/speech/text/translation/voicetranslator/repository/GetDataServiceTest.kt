/*
 * Drives the dictionary interface through Retrofit against a local server from LocalServers, with
 * Gson parsing the JSON. One test reads a known word's phonetic and its meanings by part of
 * speech. The other checks that an unknown word gives HTTP 404.
 */
package translate.speech.text.translation.voicetranslator.repository

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.LocalServers
import translate.speech.text.translation.voicetranslator.repository.remote_repostry.GetDataService

class GetDataServiceTest {

    init {
        // A plain JVM test: the screens' tests name the VM Dalvik, which Retrofit takes for Android.
        System.setProperty("java.vm.name", "OpenJDK 64-Bit Server VM")
    }

    private val service = Retrofit.Builder()
        .baseUrl(LocalServers.start() + "/")
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .build()
        .create(GetDataService::class.java)

    @Test
    fun aKnownWordComesWithItsPhoneticsAndMeaningsByPartOfSpeech() {
        // single() fails unless exactly one entry comes back. The word is asked as "Book" but
        // expected as "book", so the test takes the word's form from the response.
        val entry = service.getDictionaryData("Book").execute().body()!!.single()
        assertEquals("book", entry.word)
        assertEquals("/bʊk/", entry.phonetic)
        assertEquals(listOf("noun", "verb"), entry.meanings!!.map { it.partOfSpeech })
        assertEquals("We booked a table for two.", entry.meanings!![1].definitions!![0].example)
    }

    @Test
    fun anUnknownWordIsNotFound() {
        // With execute(), a 404 still yields a Response whose isSuccessful is false rather than an
        // exception, so its status code can be read.
        val response = service.getDictionaryData("qwzx").execute()
        assertFalse(response.isSuccessful)
        assertEquals(404, response.code())
    }
}
