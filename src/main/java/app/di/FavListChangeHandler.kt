/*
 * Builds an AdsManager from dependencies resolved out of a Koin scope. Koin calls invoke with the
 * resolving scope, and each dependency is fetched by class with no qualifier, cast, and passed by
 * position along with the application held by the handler.
 */
package app.di

import android.content.Context

import app.context.ContextBridge

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import java.util.ArrayList

import app.ads4.AdsManager

import com.google.mlkit.common.model.RemoteModelManager

import org.koin.core.parameter.ParametersHolder

import org.koin.core.scope.Scope

import translate.speech.text.translation.voicetranslator.RoomDB.DictionaryHistoryDao
import translate.speech.text.translation.voicetranslator.RoomDB.HistoryDAO
import translate.speech.text.translation.voicetranslator.RoomDB.TranslationTblDao
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.TranslatorApplication

class FavListChangeHandler(val application: TranslatorApplication) : Function2<Scope, ParametersHolder, Any> {

    /**
     * p2 is never read, so parameters supplied at injection time do not reach AdsManager.
     */
    override operator fun invoke(p1: Scope, p2: ParametersHolder): Any {
        val context = p1.get(Context::class, null, null) as Context
        val historyDao = p1.get(HistoryDAO::class, null, null) as HistoryDAO
        val translationTblDao = p1.get(TranslationTblDao::class, null, null) as TranslationTblDao
        val dictionaryHistoryDao = p1.get(DictionaryHistoryDao::class, null, null) as DictionaryHistoryDao
        val remoteConfig = p1.get(FirebaseRemoteConfig::class, null, null) as FirebaseRemoteConfig
        val analytics = p1.get(FirebaseAnalytics::class, null, null) as FirebaseAnalytics
        // The lookup uses the raw ArrayList class, so whatever single list is registered under
        // that type is shared with AdsManager.
        val list = p1.get(ArrayList::class, null, null) as ArrayList<*>
        val contextBridge = p1.get(ContextBridge::class, null, null) as ContextBridge
        val modelRegistry = p1.get(RemoteModelManager::class, null, null) as RemoteModelManager
        val tinyDb = p1.get(TinyDB::class, null, null) as TinyDB
        // Argument order must match AdsManager's constructor, and application comes from the
        // handler's field rather than from the scope.
        return AdsManager(context, historyDao, translationTblDao, dictionaryHistoryDao, remoteConfig, analytics, list, contextBridge, modelRegistry, application, tinyDb)
    }
}
