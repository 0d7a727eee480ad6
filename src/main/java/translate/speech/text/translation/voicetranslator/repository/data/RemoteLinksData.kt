/*
 * Holds the privacy policy link, the terms link and the feedback email as read from JSON by Gson,
 * whose @SerializedName keys here match the property names.
 */
package translate.speech.text.translation.voicetranslator.repository.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Building it with no arguments gives the built-in default links and address.
 */
@Keep
data class RemoteLinksData(
    @SerializedName("privacy_policy_link")
    var privacy_policy_link: String = "https://translator.example/languagetranslator/privacy-policy.html",

    @SerializedName("terms_and_conditions")
    var terms_and_conditions:String = "https://translator.example/languagetranslator/terms-and-conditions.html",

    @SerializedName("feedback_email")
    var feedback_email:String = "apps@translator.example",
)
