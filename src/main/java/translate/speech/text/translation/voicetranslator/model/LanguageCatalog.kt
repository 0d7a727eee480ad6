/*
 * Supplies the app's fixed language tables: a short name and code list, a full list of display
 * languages with flag drawables, a smaller flagged list that also carries status texts, and a list
 * of region-qualified locale tags. Every call builds a new list of new entries, so a caller may
 * mutate or reorder its copy without affecting later calls. Both flagged translation lists are
 * checked against ML Kit's TranslateLanguage.getAllLanguages(), and each entry whose code matches
 * gets a TranslateRemoteModel in downloadLang, identifying the ML Kit translation model for that
 * language. The status list takes its strings from a resource array by position before it is
 * sorted by display name, and the regional list is sorted the same way; the full flagged list
 * keeps its written order.
 */
package translate.speech.text.translation.voicetranslator.model

import android.content.Context
import com.google.mlkit.nl.translate.TranslateLanguage
import com.google.mlkit.nl.translate.TranslateRemoteModel
import translate.speech.text.translation.voicetranslator.R
import java.util.Collections

/**
 * Has no fields; each method builds its result from scratch on every call, so nothing is cached
 * between calls.
 */
object LanguageCatalog {
    @JvmStatic
    fun getSupportedLanguages(): ArrayList<LanguageInfo> {
        val list = ArrayList<LanguageInfo>()
        list.add(LanguageInfo("English", "en"))
        list.add(LanguageInfo("Afrikaans", "af"))
        list.add(LanguageInfo("Arabic", "ar"))
        list.add(LanguageInfo("Chinese", "zh"))
        list.add(LanguageInfo("Czech", "cs"))
        list.add(LanguageInfo("Danish", "da"))
        list.add(LanguageInfo("Dutch", "nl"))
        list.add(LanguageInfo("French", "fr"))
        list.add(LanguageInfo("German", "de"))
        list.add(LanguageInfo("Greek", "el"))
        list.add(LanguageInfo("Hindi", "hi"))
        // Indonesian is "in" here, while both CountryName lists use "id", so comparing codes as
        // strings across these lists will not pair the two Indonesian entries.
        list.add(LanguageInfo("Indonesian", "in"))
        list.add(LanguageInfo("Italian", "it"))
        list.add(LanguageInfo("Japanese", "ja"))
        list.add(LanguageInfo("Korean", "ko"))
        list.add(LanguageInfo("Malay", "ms"))
        list.add(LanguageInfo("Norwegian", "no"))
        list.add(LanguageInfo("Persian", "fa"))
        list.add(LanguageInfo("Portuguese", "pt"))
        list.add(LanguageInfo("Russian", "ru"))
        list.add(LanguageInfo("Spanish", "es"))
        list.add(LanguageInfo("Thai", "th"))
        list.add(LanguageInfo("Turkish", "tr"))
        list.add(LanguageInfo("Urdu", "ur"))
        list.add(LanguageInfo("Vietnamese", "vi"))
        return list
    }
    /**
     * Builds 105 entries, each with a display name (an English name, usually followed by a native
     * name in brackets), a drawable and a language code, then pairs them with ML Kit models. The
     * result is not sorted. Several languages share one drawable (many Indian languages use the
     * India flag), so only the code identifies a language.
     */
    @JvmStatic
    fun getCountryNames(): ArrayList<CountryName> {
        val list = ArrayList<CountryName>()
        list.add(CountryName("English", R.drawable.flag_united_states_of_america, "en"))
        list.add(CountryName("Afrikaans (Afrikaans)", R.drawable.flag_south_africa, "af"))
        list.add(CountryName("Albanian (shqiptar)", R.drawable.flag_albania, "sq"))
        list.add(CountryName("Amharic (አማርኛ)", R.drawable.amharic, "am"))
        list.add(CountryName("Arabic (العربية)", R.drawable.flag_saudi_arabia, "ar"))
        list.add(CountryName("Armenian (Հայ)", R.drawable.flag_armenia, "hy"))
        list.add(CountryName("Azeerbaijani (Azərbaycan)", R.drawable.flag_azerbaijan, "az"))
        list.add(CountryName("Basque (Euskara)", R.drawable.basque, "eu"))
        list.add(CountryName("Belorussian (беларускі)", R.drawable.flag_belarus, "be"))
        list.add(CountryName("Bengali (বাংলা)", R.drawable.flag_bangladesh, "bn"))
        list.add(CountryName("Bosnian (Bosanski)", R.drawable.flag_bosnia, "bs"))
        list.add(CountryName("Bulgarian (български)", R.drawable.flag_bulgaria, "bg"))
        list.add(CountryName("Catalan (Català)", R.drawable.flag_spain, "ca"))
        list.add(CountryName("Cebuano (Cebuano)", R.drawable.flag_philippines, "ceb"))
        list.add(CountryName("Chinese (中文)", R.drawable.flag_china, "zh"))
        // The matching below compares whole strings, so this region-qualified tag gets a model
        // only if ML Kit lists exactly "zh-TW".
        list.add(CountryName("Chinese(Traditional) (中國傳統的)", R.drawable.flag_china, "zh-TW"))
        list.add(CountryName("Corsican (Corsu)", R.drawable.flag_france, "co"))
        list.add(CountryName("Croatian (Hrvatski)", R.drawable.flag_croatia, "hr"))
        list.add(CountryName("Czech (Čeština)", R.drawable.flag_czech_republic, "cs"))
        list.add(CountryName("Danish (Dansk)", R.drawable.flag_denmark, "da"))
        list.add(CountryName("Dutch", R.drawable.flag_netherlands, "nl"))
        list.add(CountryName("Esperanto (Esperanto)", R.drawable.flag_poland, "eo"))
        list.add(CountryName("Estonian (Eesti keel)", R.drawable.flag_estonia, "et"))
        list.add(CountryName("Filipino (Filipino)", R.drawable.flag_philippines, "fil"))
        list.add(CountryName("Finnish (Suomi)", R.drawable.flag_finland, "fi"))
        list.add(CountryName("French (Français)", R.drawable.flag_france, "fr"))
        list.add(CountryName("Frisian (Frisian)", R.drawable.flag_netherlands, "fy"))
        list.add(CountryName("Galician (Galician)", R.drawable.flag_spain, "gl"))
        list.add(CountryName("Georgian (ქართული)", R.drawable.flag_georgia, "ka"))
        list.add(CountryName("German (Deutsch)", R.drawable.flag_germany, "de"))
        list.add(CountryName("Greek (Ελληνικά)", R.drawable.flag_greece, "el"))
        list.add(CountryName("Gujarati (ગુજરાતી)", R.drawable.flag_india, "gu"))
        list.add(CountryName("Haitian (Ayisyen)", R.drawable.flag_haiti, "ht"))
        list.add(CountryName("Hausa (Hausa)", R.drawable.flag_south_africa, "ha"))
        list.add(CountryName("Hawaiian (\u014Clelo Hawai\u02BBi)", R.drawable.flag_united_states_of_america, "haw"))
        // Hebrew uses the code "iw". The matching below also pairs it with the available Hebrew
        // language code.
        list.add(CountryName("Hebrew (עברית)", R.drawable.flag_israel, "iw"))
        list.add(CountryName("Hindi (हिन्दी)", R.drawable.flag_india, "hi"))
        list.add(CountryName("Hmong (Hmoob)", R.drawable.flag_laos, "hmn"))
        list.add(CountryName("Hungarian(Magyar)", R.drawable.flag_hungary, "hu"))
        list.add(CountryName("Icelandic(Íslenska)", R.drawable.flag_iceland, "is"))
        list.add(CountryName("Igbo (Igbo)", R.drawable.flag_nigeria, "ig"))
        list.add(CountryName("Indonesian(Bahasa Indonesia)", R.drawable.flag_indonesia, "id"))
        list.add(CountryName("Irish (Gaeilge)", R.drawable.flag_ireland, "ga"))
        list.add(CountryName("Italian (Italiano)", R.drawable.flag_italy, "it"))
        list.add(CountryName("Japanese (日本語)", R.drawable.flag_japan, "ja"))
        list.add(CountryName("Javanese (Jawa)", R.drawable.flag_indonesia, "jw"))
        list.add(CountryName("Kannada (ಕನ್ನಡ)", R.drawable.flag_united_states_of_america, "kn"))
        list.add(CountryName("Kazakh (Қазақша)", R.drawable.flag_kazakhstan, "kk"))
        list.add(CountryName("Khmerb (ភាសាខ្មែរ)", R.drawable.flag_cambodia, "km"))
        list.add(CountryName("Korean (한국어)", R.drawable.flag_south_korea, "ko"))
        list.add(CountryName("Kurdish (Kurdî)", R.drawable.flag_iran, "ku"))
        list.add(CountryName("Kyrgyz (Кыргызча)", R.drawable.flag_kyrgyzstan, "ky"))
        list.add(CountryName("Lao (ລາວ)", R.drawable.flag_laos, "lo"))
        list.add(CountryName("Latin (Latin)", R.drawable.flag_italy, "la"))
        list.add(CountryName("Latvian (Latviešu)", R.drawable.flag_latvia, "lv"))
        list.add(CountryName("Lithuanian (Lietuvių)", R.drawable.flag_lithuania, "lt"))
        list.add(CountryName("Luxembourgish (Liuksemburgiečių kalba)", R.drawable.flag_luxembourg, "lb"))
        list.add(CountryName("Macedonian (Македонски)", R.drawable.flag_macedonia, "mk"))
        list.add(CountryName("Malagasy (\u041C\u0430\u043B\u0433\u0430\u0448\u043A\u0438)", R.drawable.flag_madagascar, "mg"))
        list.add(CountryName("Malay (Bahasa Melayu)", R.drawable.flag_malaysia, "ms"))
        list.add(CountryName("Malayalam (മലയാളം)", R.drawable.flag_india, "ml"))
        list.add(CountryName("Maltese (Malti)", R.drawable.flag_malta, "mt"))
        list.add(CountryName("Maori (Maori)", R.drawable.flag_new_zealand, "mi"))
        list.add(CountryName("Marathi (मराठी)", R.drawable.flag_india, "mr"))
        list.add(CountryName("Mongolian (Монгол хэл дээр)", R.drawable.layer, "mn"))
        list.add(CountryName("Myanmar (Myanmar)", R.drawable.flag_myanmar, "my"))
        list.add(CountryName("Nepali (नेपाली)", R.drawable.flag_nepal, "ne"))
        list.add(CountryName("Norwegian (Norsk)", R.drawable.flag_norway, "no"))
        list.add(CountryName("Nyanja (Nyanja)", R.drawable.flag_zimbabwe, "ny"))
        list.add(CountryName("Pashto (پښتو)", R.drawable.flag_pakistan, "ps"))
        list.add(CountryName("Persian (\u0641\u0627\u0631\u0633\u064A)", R.drawable.flag_iran, "fa"))
        list.add(CountryName("Polish (Polskie)", R.drawable.flag_poland, "pl"))
        list.add(CountryName("Portuguese (Português)", R.drawable.flag_portugal, "pt"))
        list.add(CountryName("Punjabi (ਪੰਜਾਬੀ)", R.drawable.flag_india, "pa"))
        list.add(CountryName("Romanian (Română)", R.drawable.flag_romania, "ro"))
        list.add(CountryName("Russian (русский)", R.drawable.flag_russian_federation, "ru"))
        list.add(CountryName("Samoan (Samoa)", R.drawable.flag_samoa, "sm"))
        list.add(CountryName("Scots (Scots)", R.drawable.flag_united_kingdom, "gd"))
        list.add(CountryName("Serbian (Српски)", R.drawable.flag_serbia, "sr"))
        list.add(CountryName("Sesotho (Sesotho)", R.drawable.flag_lesotho, "st"))
        list.add(CountryName("Shona (Shona)", R.drawable.flag_zimbabwe, "sn"))
        list.add(CountryName("Sindhi (سنڌي)", R.drawable.flag_pakistan, "sd"))
        list.add(CountryName("Sinhala (සිංහල)", R.drawable.flag_sri_lanka, "si"))
        list.add(CountryName("Slovak (slovenský)", R.drawable.flag_slovakia, "sk"))
        list.add(CountryName("Slovenian (Slovenščina)", R.drawable.flag_slovenia, "sl"))
        list.add(CountryName("Somali (Somali)", R.drawable.flag_somalia, "so"))
        list.add(CountryName("Spanish (Español)", R.drawable.flag_spain, "es"))
        list.add(CountryName("Sundanese (Sunda)", R.drawable.flag_indonesia, "su"))
        list.add(CountryName("Swahili (Swahili)", R.drawable.flag_tanzania, "sw"))
        list.add(CountryName("Swedish (svenska)", R.drawable.flag_sweden, "sv"))
        list.add(CountryName("Tagalog (Tagalog)", R.drawable.flag_australia, "tl"))
        list.add(CountryName("Tajik (Тоҷикӣ)", R.drawable.flag_tajikistan, "tg"))
        list.add(CountryName("Tamil (தமிழ்)", R.drawable.flag_india, "ta"))
        list.add(CountryName("Telugu (తెలుగు)", R.drawable.flag_india, "te"))
        list.add(CountryName("Thai (ภาษาไทย)", R.drawable.flag_thailand, "th"))
        list.add(CountryName("Turkish (Türk)", R.drawable.flag_turkey, "tr"))
        list.add(CountryName("Ukrainian (Українська)", R.drawable.flag_ukraine, "uk"))
        list.add(CountryName("Urdu (اردو)", R.drawable.flag_pakistan, "ur"))
        list.add(CountryName("Uzbek (O zbek)", R.drawable.flag_uzbekistan, "uz"))
        list.add(CountryName("Vietnamese (Tiếng Việt)", R.drawable.flag_vietnam, "vi"))
        list.add(CountryName("Welsh (Welsh)", R.drawable.welsh, "cy"))
        list.add(CountryName("Xhosa (Xhosa)", R.drawable.flag_south_africa, "xh"))
        list.add(CountryName("Yiddish (אידיש)", R.drawable.flag_germany, "yi"))
        list.add(CountryName("Yoruba (Yoruba)", R.drawable.yoruba, "yo"))
        list.add(CountryName("Zulu (isiZulu)", R.drawable.zulu, "zu"))
        // Attach a download language to every entry whose code is among the available languages
        for (item in TranslateLanguage.getAllLanguages()) {
            // The scan visits every entry, with i running from 0 up to size (the last index)
            // inclusive, and never exits early. Entries sharing a code would therefore all receive
            // the model. With 105 entries, size is 104, and each ML Kit language is compared 105
            // times.
            var i = 0
            val size = list.size - 1
            // An empty list gives a size of -1, and skipping here avoids reading list[0]. This
            // list always holds 105 entries, so the guard only protects the loop's shape.
            if (size < 0) continue
            while (true) {
                // contentEquals compares characters exactly and case-sensitively, so "fil" matches
                // only "fil" and never "fi".
                if (list[i].countryCode.contentEquals(item) || (list[i].countryCode == "iw" && item == TranslateLanguage.HEBREW)) {
                    // fromLanguageTag returns null for tags ML Kit does not support. item comes
                    // from getAllLanguages(), and in the Hebrew case it equals
                    // TranslateLanguage.HEBREW, so the !! receives a tag that ML Kit itself lists.
                    // If a later matching item reaches the same entry, it replaces the earlier
                    // model.
                    list[i].downloadLang = TranslateRemoteModel.Builder(
                        TranslateLanguage.fromLanguageTag(item)!!
                    ).build()
                }
                // Incrementing only while i differs from size, and breaking once they are equal,
                // makes the last index the final one read. With 3 entries, size is 2, so i visits
                // 0, 1 and 2.
                if (i != size) {
                    i++
                } else {
                    break
                }
            }
        }
        // Entries that no ML Kit language matches keep whatever downloadLang CountryName gave
        // them, so a caller cannot assume every entry has a model.
        return list
    }
    /**
     * Builds 58 of the display languages, pairs them with ML Kit models as getCountryNames does,
     * attaches a status string to each by position, and then sorts by display name. Some names
     * differ from the full list: Chinese shows 普通话 and Yiddish shows its English name. Do not
     * expect the two lists to agree on the name for a given code.
     */
    @JvmStatic
    fun getLocalizedCountryNames(context: Context): ArrayList<CountryName> {
        val list = ArrayList<CountryName>()
        list.add(CountryName("English", R.drawable.flag_united_states_of_america, "en"))
        list.add(CountryName("Afrikaans (Afrikaans)", R.drawable.flag_south_africa, "af"))
        list.add(CountryName("Albanian (shqiptar)", R.drawable.flag_albania, "sq"))
        list.add(CountryName("Arabic (العربية)", R.drawable.flag_saudi_arabia, "ar"))
        list.add(CountryName("Armenian (Հայ)", R.drawable.flag_armenia, "hy"))
        list.add(CountryName("Belorussian (беларускі)", R.drawable.flag_belarus, "be"))
        list.add(CountryName("Bengali (বাংলা)", R.drawable.flag_bangladesh, "bn"))
        list.add(CountryName("Bulgarian (български)", R.drawable.flag_bulgaria, "bg"))
        list.add(CountryName("Catalan (Català)", R.drawable.flag_spain, "ca"))
        list.add(CountryName("Chinese (普通话)", R.drawable.flag_china, "zh"))
        list.add(CountryName("Croatian (Hrvatski)", R.drawable.flag_croatia, "hr"))
        list.add(CountryName("Czech (Čeština)", R.drawable.flag_czech_republic, "cs"))
        list.add(CountryName("Danish (Dansk)", R.drawable.flag_denmark, "da"))
        list.add(CountryName("Dutch (Nederlands)", R.drawable.flag_netherlands, "nl"))
        list.add(CountryName("Estonian (Eesti keel)", R.drawable.flag_estonia, "et"))
        list.add(CountryName("Filipino (Filipino)", R.drawable.flag_philippines, "fil"))
        list.add(CountryName("Finnish (Suomi)", R.drawable.flag_finland, "fi"))
        list.add(CountryName("French (Français)", R.drawable.flag_france, "fr"))
        list.add(CountryName("German (Deutsch)", R.drawable.flag_germany, "de"))
        list.add(CountryName("Greek (Ελληνικά)", R.drawable.flag_greece, "el"))
        list.add(CountryName("Gujarati (ગુજરાતી)", R.drawable.flag_india, "gu"))
        list.add(CountryName("Hebrew (עברית)", R.drawable.flag_israel, "iw"))
        list.add(CountryName("Hindi (हिन्दी)", R.drawable.flag_india, "hi"))
        list.add(CountryName("Hungarian(Magyar)", R.drawable.flag_hungary, "hu"))
        list.add(CountryName("Icelandic(Íslenska)", R.drawable.flag_iceland, "is"))
        list.add(CountryName("Indonesian(Bahasa Indonesia)", R.drawable.flag_indonesia, "id"))
        list.add(CountryName("Italian (Italiano)", R.drawable.flag_italy, "it"))
        list.add(CountryName("Japanese (日本語)", R.drawable.flag_japan, "ja"))
        list.add(CountryName("Kannada (ಕನ್ನಡ)", R.drawable.flag_united_states_of_america, "kn"))
        list.add(CountryName("Khmerb (ភាសាខ្មែរ)", R.drawable.flag_cambodia, "km"))
        list.add(CountryName("Korean (한국어)", R.drawable.flag_south_korea, "ko"))
        list.add(CountryName("Lao (ລາວ)", R.drawable.flag_laos, "lo"))
        list.add(CountryName("Latvian (Latviešu)", R.drawable.flag_latvia, "lv"))
        list.add(CountryName("Lithuanian (Lietuvių)", R.drawable.flag_lithuania, "lt"))
        list.add(CountryName("Macedonian (Македонски)", R.drawable.flag_macedonia, "mk"))
        list.add(CountryName("Malay (Bahasa Melayu)", R.drawable.flag_malaysia, "ms"))
        list.add(CountryName("Malayalam (മലയാളം)", R.drawable.flag_india, "ml"))
        list.add(CountryName("Marathi (मराठी)", R.drawable.flag_india, "mr"))
        list.add(CountryName("Nepali (नेपाली)", R.drawable.flag_nepal, "ne"))
        list.add(CountryName("Norwegian (Norsk)", R.drawable.flag_norway, "no"))
        list.add(CountryName("Persian (\u0641\u0627\u0631\u0633\u06CC)", R.drawable.flag_iran, "fa"))
        list.add(CountryName("Polish (Polski)", R.drawable.flag_poland, "pl"))
        list.add(CountryName("Portuguese (Português)", R.drawable.flag_portugal, "pt"))
        list.add(CountryName("Punjabi (ਪੰਜਾਬੀ)", R.drawable.flag_india, "pa"))
        list.add(CountryName("Romanian (Română)", R.drawable.flag_romania, "ro"))
        list.add(CountryName("Russian (Русский)", R.drawable.flag_russian_federation, "ru"))
        list.add(CountryName("Serbian (Српски)", R.drawable.flag_serbia, "sr"))
        list.add(CountryName("Slovak (Slovenčina)", R.drawable.flag_slovakia, "sk"))
        list.add(CountryName("Slovenian (Slovenščina)", R.drawable.flag_slovenia, "sl"))
        list.add(CountryName("Spanish (Español)", R.drawable.flag_spain, "es"))
        list.add(CountryName("Swedish (Svenska)", R.drawable.flag_sweden, "sv"))
        list.add(CountryName("Tamil (தமிழ்)", R.drawable.flag_india, "ta"))
        list.add(CountryName("Telugu (తెలుగు)", R.drawable.flag_india, "te"))
        list.add(CountryName("Thai (ไทย)", R.drawable.flag_thailand, "th"))
        list.add(CountryName("Turkish (Türkçe)", R.drawable.flag_turkey, "tr"))
        list.add(CountryName("Ukrainian (Українська)", R.drawable.flag_ukraine, "uk"))
        list.add(CountryName("Vietnamese (Tiếng Việt)", R.drawable.flag_vietnam, "vi"))
        list.add(CountryName("Yiddish (Yiddish)", R.drawable.flag_germany, "yi"))
        // The pairing loop below reads only this copy of the ML Kit language set.
        val iterable = TranslateLanguage.getAllLanguages()
        TranslateLanguage.getAllLanguages()
        // Attach a download language to every entry whose code is among the available languages
        for (item in iterable) {
            var i = 0
            // This is the same scan as in getCountryNames. Here size is 57 for the 58 entries, and
            // the "iw" entry is paired through TranslateLanguage.HEBREW.
            val size = list.size - 1
            if (size < 0) continue
            while (true) {
                if (list[i].countryCode.contentEquals(item) || (list[i].countryCode == "iw" && item == TranslateLanguage.HEBREW)) {
                    // The model is built from item, not from the entry's code, so the Hebrew entry
                    // holds a model for ML Kit's Hebrew tag rather than for "iw".
                    list[i].downloadLang = TranslateRemoteModel.Builder(
                        TranslateLanguage.fromLanguageTag(item)!!
                    ).build()
                }
                if (i != size) {
                    i++
                } else {
                    break
                }
            }
        }
        // Status texts are matched to the entries by position
        val stringArray: Array<String> = context.resources.getStringArray(R.array.lang_status)
        val length = stringArray.size
        // The loop indexes the list with the array's positions, so the array must hold no more
        // than 58 strings. If it holds fewer, the entries past its end keep their default status.
        for (i2 in 0 until length) {
            // Position i2 still follows the written order at this point. The array's strings must
            // therefore be listed in that unsorted order, with English first and Yiddish last.
            list[i2].counteryStatus = stringArray[i2]
        }
        // The sort has to come after the status step. Run earlier, it would move languages to new
        // positions and each status string would land on a different language. Because whole
        // objects move, each status stays with its language. compareBy uses String's natural
        // order, which compares UTF-16 code units and is case-sensitive. For example, English
        // moves from index 0 to sit between "Dutch (Nederlands)" and "Estonian (Eesti keel)".
        Collections.sort(list, compareBy { it.countryName })
        return list
    }
    /**
     * Returns 18 entries whose codes mix region-qualified tags (ar-SA, en-US, zh-CN) with bare
     * language codes (de, ja, ru). No ML Kit pairing happens here, so downloadLang and the status
     * text are left as CountryName sets them.
     */
    @JvmStatic
    fun getRegionalLocales(): ArrayList<CountryName> {
        val list = ArrayList<CountryName>()
        list.add(CountryName("Arabic (Saudi)", R.drawable.flag_saudi_arabia, "ar-SA"))
        list.add(CountryName("German", R.drawable.flag_germany, "de"))
        list.add(CountryName("English (USA)", R.drawable.flag_united_states_of_america, "en-US"))
        list.add(CountryName("Spanish (Spain)", R.drawable.flag_spain, "es-ES"))
        list.add(CountryName("French", R.drawable.flag_france, "fr-FR"))
        list.add(CountryName("Indonesian", R.drawable.flag_indonesia, "id"))
        list.add(CountryName("Italian", R.drawable.flag_italy, "it"))
        list.add(CountryName("Japanese", R.drawable.flag_japan, "ja"))
        list.add(CountryName("Dutch", R.drawable.flag_netherlands, "nl"))
        list.add(CountryName("Polish", R.drawable.flag_poland, "pl"))
        // Portuguese is "pt-PT" here but "pt" in the other lists, so string comparison will not
        // pair it across lists. The same applies to en-US, es-ES, fr-FR, ar-SA and zh-CN.
        list.add(CountryName("Portuguese", R.drawable.flag_portugal, "pt-PT"))
        list.add(CountryName("Romanian", R.drawable.flag_romania, "ro"))
        list.add(CountryName("Russian", R.drawable.flag_russian_federation, "ru"))
        list.add(CountryName("Swedish", R.drawable.flag_sweden, "sv"))
        list.add(CountryName("Thai", R.drawable.flag_thailand, "th"))
        list.add(CountryName("Turkish", R.drawable.flag_turkey, "tr"))
        list.add(CountryName("Chinese (Mandarin)", R.drawable.flag_china, "zh-CN"))
        list.add(CountryName("Chinese (Taiwan)", R.drawable.flag_taiwan, "zh-TW"))
        // Sorting by display name moves the two Chinese entries, added last, to the second and
        // third places. "Chinese (Mandarin)" comes before "Chinese (Taiwan)" because 'M' sorts
        // before 'T', and "Turkish" ends up last.
        Collections.sort(list, compareBy { it.countryName })
        return list
    }
}
