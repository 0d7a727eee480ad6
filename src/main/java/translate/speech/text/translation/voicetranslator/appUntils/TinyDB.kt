package translate.speech.text.translation.voicetranslator.appUntils

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * The app's key-value store over the default SharedPreferences: flags, chosen languages, counters
 * and times. A key never written reads as "", false, 0 or the given default.
 */
class TinyDB(context: Context) {

    private val preferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context.applicationContext ?: context)

    fun getString(key: String): String = preferences.getString(key, "") ?: ""

    fun getBoolean(key: String): Boolean = preferences.getBoolean(key, false)

    fun getInt(key: String): Int = preferences.getInt(key, 0)

    fun getLong(key: String, defaultValue: Long): Long = preferences.getLong(key, defaultValue)

    fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    /** Stores a list of strings as one value, its items joined by "‚‗‚". */
    fun putListString(key: String, list: ArrayList<String>) =
        preferences.edit().putString(key, list.joinToString("‚‗‚")).apply()

    companion object {
        /** The store for this context; every instance reads and writes the same preferences. */
        @JvmStatic
        fun getInstance(context: Context?): TinyDB = TinyDB(context!!)
    }
}
