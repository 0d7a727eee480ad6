/*
 * Holds a JSON-mapped settings object that Gson fills from a payload whose keys are the
 * @SerializedName strings, each key producing one RemoteAdDetails value except Remote_Links_Data,
 * which produces a RemoteLinksData. Every constructor parameter has a default, so the Kotlin
 * compiler also emits a parameterless JVM constructor that applies those defaults. Gson can
 * therefore create the object first and then overwrite only the fields whose keys appear in the
 * JSON. For example, a payload containing only "Splash_Native" replaces splash_Native and leaves
 * every other field at the RemoteAdDetails built in its default expression. Nothing here is read
 * or written by other code in this file; callers read the properties by name after deserializing.
 */
package translate.speech.text.translation.voicetranslator.repository.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RemoteAdSettings(
    @SerializedName("Splash_Native")
    val splash_Native: RemoteAdDetails = RemoteAdDetails(true, 0),

    @SerializedName("Splash_Interstitial")
    val splash_Interstitial: RemoteAdDetails = RemoteAdDetails(true, 0, splashIds = SplashAdIds("", "","","",)),


    @SerializedName("Home_Native_Top_Banner")
    val home_Native_Top_Banner: RemoteAdDetails = RemoteAdDetails(true, type = 1),


    @SerializedName("Lang_Native")
    val lang_Native: RemoteAdDetails = RemoteAdDetails(true, 0, languageIds =LanguageAdIds("","")),


    @SerializedName("Home_Interstitial")
    val home_Interstitial: RemoteAdDetails = RemoteAdDetails(true, 3, 0, 0),


    @SerializedName("Camra_Translation_Interstitial")
    val camra_Translation_Interstitial: RemoteAdDetails = RemoteAdDetails(true, type = 1,
        phraseMainBannerId = "",
    ),


    @SerializedName("PhraseBook_Interstitial")
    val phraseBook_Interstitial: RemoteAdDetails = RemoteAdDetails(true, 0),


    @SerializedName("Conversation_Interstitial")
    val conversation_Interstitial: RemoteAdDetails = RemoteAdDetails(true, type =1),


    @SerializedName("Exit_Native")
    val exit_Native: RemoteAdDetails = RemoteAdDetails(true, 0,
        phraseMainBannerId = "",
    ),


    @SerializedName("Camera_top_Native")
    val camera_top_Native: RemoteAdDetails = RemoteAdDetails(true, 0, cameraAdIds =  CameraAdIds("","",)),


    @SerializedName("Conversation_top_Native")
    val conversation_top_Native: RemoteAdDetails = RemoteAdDetails(true, 0,
        phraseMainBannerId = "",
    ),


    @SerializedName("Dictionary_Native")
    val dictionary_Native: RemoteAdDetails = RemoteAdDetails(true, 0,
        phraseMainBannerId = "",
    ),


    @SerializedName("Home_Native")
    val home_Native: RemoteAdDetails = RemoteAdDetails(true, 0,
        phraseMainBannerId = "",
    ),


    @SerializedName("PhraseBook_Home_Bottom_Native")
    val phraseBook_Home_Bottom_Native: RemoteAdDetails = RemoteAdDetails(true, 0),


    @SerializedName("History_Top_Native")
    val history_Top_Native: RemoteAdDetails = RemoteAdDetails(true, 0,
        phraseMainBannerId = "",
    ),


    @SerializedName("PhraseBook_list_top_Native")
    val phraseBook_list_top_Native: RemoteAdDetails = RemoteAdDetails(true, 0),


    @SerializedName("Conversation_list_Native")
    val conversation_list_Native: RemoteAdDetails = RemoteAdDetails(true, type = 1,
        phraseMainBannerId = "",
    ),

    @SerializedName("Favorite_list_Native")
    val favorite_list_Native: RemoteAdDetails = RemoteAdDetails(true, 1, 4, 4),

    @SerializedName("History_list_Native")
    val history_list_Native: RemoteAdDetails = RemoteAdDetails(true, 0),

    @SerializedName("Lang_list_Native")
    val lang_list_Native: RemoteAdDetails = RemoteAdDetails(true, 0),

    @SerializedName("Setting_native")
    val setting_native: RemoteAdDetails = RemoteAdDetails(true),

    @SerializedName("Translator_banner")
    val translator_banner: RemoteAdDetails = RemoteAdDetails(true,
        phraseMainBannerId = "",
    ),

    @SerializedName("Dictionary_banner")
    val dictionary_banner: RemoteAdDetails = RemoteAdDetails(true, 0,
        phraseMainBannerId = "",
    ),

    @SerializedName("Rewarded_ad")
    val rewarded_ad: RemoteAdDetails = RemoteAdDetails(true,
        phraseMainBannerId = "",
    ),

    @SerializedName("Clip_to_copy_native")
    val clip_to_copy_native: RemoteAdDetails = RemoteAdDetails(true),


    @SerializedName("Subscription_dialog")
    val subscription_dialog: RemoteAdDetails = RemoteAdDetails(true, 1, 2),

    @SerializedName("APP_Open_Ad")
    val aPP_Open_Ad: RemoteAdDetails = RemoteAdDetails(true,
        phraseMainBannerId = "",

    ),


    @SerializedName("Home_Screen_Back_Press")
    val home_Screen_Back_Press: RemoteAdDetails = RemoteAdDetails(true, 0),

    @SerializedName("Remote_Links_Data")
    var remote_Links_Data: RemoteLinksData = RemoteLinksData(),

    @SerializedName("Splash_First_User_Premium")
    val splash_First_User_Premium: RemoteAdDetails = RemoteAdDetails(true, 0),

    @SerializedName("Splash_Returning_User_Premium")
    val splash_Returning_User_Premium: RemoteAdDetails = RemoteAdDetails(true, 0),

    @SerializedName("Trial_Enforcement_UI")
    val trial_Enforcement_UI: RemoteAdDetails = RemoteAdDetails(lockColor = "", lockAlpha = ""),

    @SerializedName("Discount_10_Percent")
    val discount_10_Percent: RemoteAdDetails = RemoteAdDetails(true),

    @SerializedName("Discount_20_Percent")
    val discount_20_Percent: RemoteAdDetails = RemoteAdDetails(true, frequency = 10),

    @SerializedName("Discount_30_Percent")
    val discount_30_Percent: RemoteAdDetails = RemoteAdDetails(true, frequency = 10),

    @SerializedName("Discount_50_Percent")
    val discount_50_Percent: RemoteAdDetails = RemoteAdDetails(true),

    @SerializedName("translate_connects")
    val translate_connects: RemoteAdDetails = RemoteAdDetails(true, frequency = 3, msgShowVal =  true),

    @SerializedName("interstitial_count")
    val interstitial_count: RemoteAdDetails = RemoteAdDetails(true, frequency = 6, msgShowVal =  true),


    @SerializedName("show_old_premium")
    val show_old_premium: RemoteAdDetails = RemoteAdDetails(true),

    @SerializedName("show_iap_on_trans_dismiss")
    val show_iap_on_trans_dismiss: RemoteAdDetails = RemoteAdDetails(true),

    @SerializedName("Discount_20_Percent_Connects")
    val discount_20_Percent_Connects: RemoteAdDetails = RemoteAdDetails(true),

    @SerializedName("Discount_30_Percent_Connects")
    val discount_30_Percent_Connects: RemoteAdDetails = RemoteAdDetails(true),

    @SerializedName("Discount_50_Percent_Connects")
    val discount_50_Percent_Connects: RemoteAdDetails = RemoteAdDetails(true),

    @SerializedName("Phrase_Native_top")
    val phrase_Native_top: RemoteAdDetails? = RemoteAdDetails(true,
        phraseMainBannerId = "",

        ),

    @SerializedName("Phrase_Native_between")
    val phrase_Native_between:  RemoteAdDetails = RemoteAdDetails(true,
        phraseMainBannerId = "",

        ),


    @SerializedName("Phrase_back_inters")
    val phrase_back_inters:  RemoteAdDetails = RemoteAdDetails(true,
        phraseMainBannerId = "",

    ),

    @SerializedName("Dictionary_back_inters")
    val dictionary_back_inters:  RemoteAdDetails = RemoteAdDetails(true,
        phraseMainBannerId = "",

        ),

    @SerializedName("Setting_screen_native")
    val setting_screen_native: RemoteAdDetails = RemoteAdDetails(true,phraseMainBannerId= "",
        ),

    @SerializedName("Setting_language_native")
    val setting_language_native: RemoteAdDetails = RemoteAdDetails(true,phraseMainBannerId= "",
        ),
    @SerializedName("Magic_banner")
    val magic_banner: RemoteAdDetails = RemoteAdDetails(true,
        phraseMainBannerId = "",
    ),

    @SerializedName("Splash_banner")
    val splash_banner: RemoteAdDetails = RemoteAdDetails(true,
        phraseMainBannerId = "",
        ),

    @SerializedName("isShowSplashAdsInHomeActionBotton")
    val isShowSplashAdsInHomeActionBotton: RemoteAdDetails = RemoteAdDetails(false),

)
