package translate.speech.text.translation.voicetranslator.appUntils

import android.content.Context
import android.preference.PreferenceManager
import androidx.annotation.Keep
import java.util.Locale

@Keep
object LocaleHelper {

    // SharedPreferences key of the selected language.
    private const val SELECTED_LANGUAGE = "Locale.Helper.Selected.Language"

    /**
     * Falls back to the current default locale's language when nothing is persisted. setLocale
     * also changes that default.
     */
    fun onAttach(context: Context): Context {
        val lang = Locale.getDefault().language
        return onAttach(context, lang)
    }


    /**
     * The language is persisted before it is applied, so a later onAttach restores the same
     * language.
     */
    fun Context.setLocale(language: String): Context {
        persist(this, language)
        return updateResourcesLegacy(this, language)
    }

    /**
     * Returns the persisted language from SharedPreferences, or [defaultLanguage] if none is stored.
     */
    private fun getPersistedData(context: Context, defaultLanguage: String): String {
        // "en" is used only when the stored lookup yields null.
        return PreferenceManager.getDefaultSharedPreferences(context)
            .getString(SELECTED_LANGUAGE, defaultLanguage) ?: "en"
    }

    private fun persist(context: Context, language: String) {
        val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
        editor.putString(SELECTED_LANGUAGE, language)
        // apply() writes to disk asynchronously, but later reads in this process already see the
        // new value.
        editor.apply()
    }

    /**
     * @param context Context
     * @param defaultLanguage a candidate of display language code.
     * @return the context with the persisted (or default) language applied.
     */
    private fun onAttach(context: Context, defaultLanguage: String): Context {
        return context.setLocale(
            getPersistedData(context, defaultLanguage),
        )
    }

    /**
     * Sets [language] as the default locale and updates the resources configuration of [context].
     *
     * @param context Context
     * @param language language code
     */

    private fun updateResourcesLegacy(context: Context, language: String): Context {
        val locale = Locale(language)
        // Changing the JVM default also changes the fallback that the no-argument onAttach reads
        // next time.
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = resources.configuration
        // The resources' own configuration object is changed in place. The same context is
        // returned, not a new one.
        configuration.locale = locale
        configuration.setLayoutDirection(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return context
    }
}
