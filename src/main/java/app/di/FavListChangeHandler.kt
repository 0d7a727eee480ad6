package app.di

import android.content.Context

import app.context.ContextBridge

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import java.util.ArrayList

import app.ads4.AdsManager

import models.ModelManagerRegistry

import parameter.DefinitionParameters

import scope.Scope

import translate.speech.text.translation.voicetranslator.RoomDB.DictionaryHistoryDao
import translate.speech.text.translation.voicetranslator.RoomDB.HistoryDAO
import translate.speech.text.translation.voicetranslator.RoomDB.TranslationTblDao
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.TranslatorApplication

/**
 * Builds the AdsManager singleton. The application is captured when the handler is created, while
 * everything else, including Context, is resolved from the scope at creation time.
 */
class FavListChangeHandler(val application: TranslatorApplication) : Function2<Scope, DefinitionParameters, Any> {

    /**
     * p2 is ignored. Every lookup uses no qualifier and no parameters, so one missing definition
     * fails the whole creation. The arguments must keep the order of AdsManager's constructor.
     */
    override operator fun invoke(p1: Scope, p2: DefinitionParameters): Any {
        val context = p1.get(null, Context::class, null) as Context
        val historyDao = p1.get(null, HistoryDAO::class, null) as HistoryDAO
        val translationTblDao = p1.get(null, TranslationTblDao::class, null) as TranslationTblDao
        val dictionaryHistoryDao = p1.get(null, DictionaryHistoryDao::class, null) as DictionaryHistoryDao
        val remoteConfig = p1.get(null, FirebaseRemoteConfig::class, null) as FirebaseRemoteConfig
        val analytics = p1.get(null, FirebaseAnalytics::class, null) as FirebaseAnalytics
        // The star projection leaves the element type unchecked here.
        val list = p1.get(null, ArrayList::class, null) as ArrayList<*>
        val contextBridge = p1.get(null, ContextBridge::class, null) as ContextBridge
        val modelRegistry = p1.get(null, ModelManagerRegistry::class, null) as ModelManagerRegistry
        val tinyDb = p1.get(null, TinyDB::class, null) as TinyDB
        return AdsManager(context, historyDao, translationTblDao, dictionaryHistoryDao, remoteConfig, analytics, list, contextBridge, modelRegistry, application, tinyDb)
    }
}
