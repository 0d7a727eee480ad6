/*
 * Retrofit interface with one GET call that fetches English dictionary entries for the word placed
 * in the path, returned as a list.
 */
package translate.speech.text.translation.voicetranslator.repository.remote_repostry

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import translate.speech.text.translation.voicetranslator.model.DictionaryResponse

interface GetDataService {
    @GET("api/v2/entries/en/{word}")
    fun getDictionaryData(@Path("word") word: String): Call<List<DictionaryResponse>>
}
