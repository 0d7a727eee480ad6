package app.di

import billing.BillingViewModel

import app.context.ContextBridge

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import config.BeanDefinition
import config.InstanceScope

import core.Koin

import java.util.ArrayList

import app.viewmodel.factory.DefinitionLambda

import level.Level

import logging.Logger

import app.ads4.AdsManager

import models.ModelManagerRegistry

import module.ModuleDsl

import provider.ContextProvider

import providers.DefinitionProvider

import registry.DependencyContainer

import startup.KoinAppDsl

import timing.KoinViewModelFactory

import translate.speech.text.translation.voicetranslator.RoomDB.DictionaryHistoryDao
import translate.speech.text.translation.voicetranslator.RoomDB.HistoryDAO
import translate.speech.text.translation.voicetranslator.RoomDB.TranslationTblDao
import translate.speech.text.translation.voicetranslator.RoomDB.TranslatorDB
import translate.speech.text.translation.voicetranslator.appUntils.TinyDB
import translate.speech.text.translation.voicetranslator.appUntils.TranslatorApplication
import translate.speech.text.translation.voicetranslator.model.ModelDownloadViewModel

import app.ads3.AdUtils

import app.viewmodel.AdSettingsViewModel
import app.viewmodel.AppViewModel
import app.viewmodel.CategoryViewModel
import app.viewmodel.HomeViewModel
import app.viewmodel.LanguageViewModel
import app.viewmodel.RemoteAdSettingsViewModel
import app.viewmodel.RemoteConfigViewModel
import app.viewmodel.SettingViewModel
import app.viewmodel.SettingsViewModel
import app.viewmodel.SplashAdViewModel
import app.viewmodel.TranslationTableViewModel
import app.viewmodel.TranslationViewModel
import app.viewmodel.TranslationViewModel2

import wrappers.JvmWrappers

/**
 * One class serves three callbacks chosen by kind: 0 fills the app module, 1 handles the remote
 * config fetch result, and any other value runs the startKoin configuration. Every branch returns
 * Unit.
 */
class KoinSetup(val application: TranslatorApplication, val kind: Int) : Function1<Any, Any> {

    /**
     * The type of p1 depends on kind, so pairing a kind with the wrong argument fails with a
     * ClassCastException at the cast in that branch.
     */
    override operator fun invoke(p1: Any): Any {
        if (this.kind != 0) {
            if (this.kind != 1) {
                // startKoin configuration: declares the Android context, then loads the app module
                val koinApplication = p1 as KoinAppDsl
                val koin = koinApplication.koin
                val koin2 = koinApplication.koin
                val logger = koin.logger as Logger
                if (logger.isAt(Level.INFO)) {
                    val infoLogger = koin.logger as Logger
                    val message = "[init] declare Android Context"
                    infoLogger.log(Level.INFO, message)
                }
                // ContextProvider wraps the application in its own module. FavListChangeHandler
                // resolves Context from the scope, so this module must be in the graph before
                // AdsManager is first requested.
                val modules = listOf(android.support.v4.media.session.a_2.p(ContextProvider(application, 0)))
                Koin.loadModules(koin, modules)
                // KoinSetup with kind 0 is the module-building branch at the bottom of this
                // method.
                val appModule = android.support.v4.media.session.a_2.p(KoinSetup(application, 0))
                val modules2 = listOf(appModule)
                // Both branches load modules2 once. Timing and counting run only when INFO is
                // enabled, so the scan over all scope definitions is skipped otherwise.
                if ((koin2.logger as Logger).isAt(Level.INFO)) {
                    // Loads the modules while timing it, then reports how many definitions exist
                    val duration = KoinViewModelFactory.measureDurationMillis(DefinitionLambda(2, koinApplication, modules2))
                    val scopeDefinitions = (koin2.scopeRegistry as DependencyContainer).scopeDefinitions
                    // The sum spans every scope in the registry, not only modules2, so the context
                    // module's definitions are counted too. For example, scopes holding 27 and 3
                    // definitions log "loaded 30 definitions - 12 ms".
                    val loadedDefinitionsCount = scopeDefinitions.values.map { it.definitions.size }.sum()
                    val logger2 = koin2.logger as Logger
                    val message2 = "loaded " + loadedDefinitionsCount + " definitions - " + duration + " ms"
                    logger2.log(Level.INFO, message2)
                } else {
                    Koin.loadModules(koin2, modules2)
                }
                return Unit
            }
            // Remote config fetch finished
            p1 as Boolean
            // p1 is cast but its value is never read, so this message is logged whether the fetch
            // reported true or false.
            AdUtils.logMessage(application, "Firebase Remote Config Loaded")
            return Unit
        }
        // App module: singletons first, then view model factories
        val module = p1 as ModuleDsl
        // Every definition below shares this module's scope qualifier and gets its own options
        // from makeOptions.
        val scopeQualifier = module.scopeQualifier
        val definitions = module.definitions

        // The DefinitionProvider numbers 2 to 26 are each used once in this module, and the number
        // is the only thing that differs between these providers. Each number must stay paired
        // with its type, and a new definition needs an unused one.
        val translatorDbDefinition = BeanDefinition(scopeQualifier, TranslatorDB::class, DefinitionProvider(12), InstanceScope.Single, emptyList(), module.makeOptions())
        JvmWrappers.addDefinition(definitions, translatorDbDefinition)

        val remoteConfigDefinition = BeanDefinition(scopeQualifier, FirebaseRemoteConfig::class, DefinitionProvider(4), InstanceScope.Single, emptyList(), module.makeOptions())
        JvmWrappers.addDefinition(definitions, remoteConfigDefinition)

        val analyticsDefinition = BeanDefinition(scopeQualifier, FirebaseAnalytics::class, DefinitionProvider(11), InstanceScope.Single, emptyList(), module.makeOptions())
        JvmWrappers.addDefinition(definitions, analyticsDefinition)

        // This is keyed by the raw ArrayList type. Because it is Single, every ArrayList lookup in
        // this scope gets the same shared list, including the one handed to AdsManager.
        val listDefinition = BeanDefinition(scopeQualifier, ArrayList::class, DefinitionProvider(13), InstanceScope.Single, emptyList(), module.makeOptions())
        JvmWrappers.addDefinition(definitions, listDefinition)

        val tinyDbDefinition = BeanDefinition(scopeQualifier, TinyDB::class, DefinitionProvider(14), InstanceScope.Single, emptyList(), module.makeOptions())
        JvmWrappers.addDefinition(definitions, tinyDbDefinition)

        val modelRegistryDefinition = BeanDefinition(scopeQualifier, ModelManagerRegistry::class, DefinitionProvider(15), InstanceScope.Single, emptyList(), module.makeOptions())
        JvmWrappers.addDefinition(definitions, modelRegistryDefinition)

        val contextBridgeDefinition = BeanDefinition(scopeQualifier, ContextBridge::class, DefinitionProvider(16), InstanceScope.Single, emptyList(), module.makeOptions())
        JvmWrappers.addDefinition(definitions, contextBridgeDefinition)

        val historyDaoDefinition = BeanDefinition(scopeQualifier, HistoryDAO::class, DefinitionProvider(17), InstanceScope.Single, emptyList(), module.makeOptions())
        JvmWrappers.addDefinition(definitions, historyDaoDefinition)

        val translationTblDaoDefinition = BeanDefinition(scopeQualifier, TranslationTblDao::class, DefinitionProvider(18), InstanceScope.Single, emptyList(), module.makeOptions())
        JvmWrappers.addDefinition(definitions, translationTblDaoDefinition)

        val dictionaryHistoryDaoDefinition = BeanDefinition(scopeQualifier, DictionaryHistoryDao::class, DefinitionProvider(19), InstanceScope.Single, emptyList(), module.makeOptions())
        JvmWrappers.addDefinition(definitions, dictionaryHistoryDaoDefinition)

        // AdsManager is the only definition built by FavListChangeHandler rather than a numbered
        // provider. That handler resolves Context and nine other singletons, so all of them must
        // be resolvable when AdsManager is first requested.
        val adsManagerDefinition = BeanDefinition(scopeQualifier, AdsManager::class, FavListChangeHandler(application), InstanceScope.Single, emptyList(), module.makeOptions())
        JvmWrappers.addDefinition(definitions, adsManagerDefinition)

        // View models are Factory definitions, so each request builds a new instance. Each one is
        // added and then passed to org.conscrypt.i.t, and a new view model should keep both steps.
        val appViewModelDefinition = BeanDefinition(scopeQualifier, AppViewModel::class, DefinitionProvider(20), InstanceScope.Factory, emptyList(), module.makeOptions())
        JvmWrappers.addDefinition(definitions, appViewModelDefinition)
        org.conscrypt.i.t(appViewModelDefinition)

        val remoteConfigViewModelDefinition = BeanDefinition(scopeQualifier, RemoteConfigViewModel::class, DefinitionProvider(21), InstanceScope.Factory, emptyList(), module.makeOptions())
        JvmWrappers.addDefinition(definitions, remoteConfigViewModelDefinition)
        org.conscrypt.i.t(remoteConfigViewModelDefinition)

        val settingsViewModelDefinition = BeanDefinition(scopeQualifier, SettingsViewModel::class, DefinitionProvider(22), InstanceScope.Factory, emptyList(), module.makeOptions())
        JvmWrappers.addDefinition(definitions, settingsViewModelDefinition)
        org.conscrypt.i.t(settingsViewModelDefinition)

        val settingViewModelDefinition = BeanDefinition(scopeQualifier, SettingViewModel::class, DefinitionProvider(23), InstanceScope.Factory, emptyList(), module.makeOptions())
        JvmWrappers.addDefinition(definitions, settingViewModelDefinition)
        org.conscrypt.i.t(settingViewModelDefinition)

        val homeViewModelDefinition = BeanDefinition(scopeQualifier, HomeViewModel::class, DefinitionProvider(24), InstanceScope.Factory, emptyList(), module.makeOptions())
        JvmWrappers.addDefinition(definitions, homeViewModelDefinition)
        org.conscrypt.i.t(homeViewModelDefinition)

        val splashAdViewModelDefinition = BeanDefinition(scopeQualifier, SplashAdViewModel::class, DefinitionProvider(25), InstanceScope.Factory, emptyList(), module.makeOptions())
        JvmWrappers.addDefinition(definitions, splashAdViewModelDefinition)
        org.conscrypt.i.t(splashAdViewModelDefinition)

        val translationTableViewModelDefinition = BeanDefinition(scopeQualifier, TranslationTableViewModel::class, DefinitionProvider(26), InstanceScope.Factory, emptyList(), module.makeOptions())
        JvmWrappers.addDefinition(definitions, translationTableViewModelDefinition)
        org.conscrypt.i.t(translationTableViewModelDefinition)

        val adSettingsViewModelDefinition = BeanDefinition(scopeQualifier, AdSettingsViewModel::class, DefinitionProvider(2), InstanceScope.Factory, emptyList(), module.makeOptions())
        JvmWrappers.addDefinition(definitions, adSettingsViewModelDefinition)
        org.conscrypt.i.t(adSettingsViewModelDefinition)

        val languageViewModelDefinition = BeanDefinition(scopeQualifier, LanguageViewModel::class, DefinitionProvider(3), InstanceScope.Factory, emptyList(), module.makeOptions())
        JvmWrappers.addDefinition(definitions, languageViewModelDefinition)
        org.conscrypt.i.t(languageViewModelDefinition)

        val categoryViewModelDefinition = BeanDefinition(scopeQualifier, CategoryViewModel::class, DefinitionProvider(5), InstanceScope.Factory, emptyList(), module.makeOptions())
        JvmWrappers.addDefinition(definitions, categoryViewModelDefinition)
        org.conscrypt.i.t(categoryViewModelDefinition)

        val translationViewModelDefinition = BeanDefinition(scopeQualifier, TranslationViewModel::class, DefinitionProvider(6), InstanceScope.Factory, emptyList(), module.makeOptions())
        JvmWrappers.addDefinition(definitions, translationViewModelDefinition)
        org.conscrypt.i.t(translationViewModelDefinition)

        val translationViewModel2Definition = BeanDefinition(scopeQualifier, TranslationViewModel2::class, DefinitionProvider(7), InstanceScope.Factory, emptyList(), module.makeOptions())
        JvmWrappers.addDefinition(definitions, translationViewModel2Definition)
        org.conscrypt.i.t(translationViewModel2Definition)

        val modelDownloadViewModelDefinition = BeanDefinition(scopeQualifier, ModelDownloadViewModel::class, DefinitionProvider(8), InstanceScope.Factory, emptyList(), module.makeOptions())
        JvmWrappers.addDefinition(definitions, modelDownloadViewModelDefinition)
        org.conscrypt.i.t(modelDownloadViewModelDefinition)

        val remoteAdSettingsViewModelDefinition = BeanDefinition(scopeQualifier, RemoteAdSettingsViewModel::class, DefinitionProvider(9), InstanceScope.Factory, emptyList(), module.makeOptions())
        JvmWrappers.addDefinition(definitions, remoteAdSettingsViewModelDefinition)
        org.conscrypt.i.t(remoteAdSettingsViewModelDefinition)

        val billingViewModelDefinition = BeanDefinition(scopeQualifier, BillingViewModel::class, DefinitionProvider(10), InstanceScope.Factory, emptyList(), module.makeOptions())
        JvmWrappers.addDefinition(definitions, billingViewModelDefinition)
        org.conscrypt.i.t(billingViewModelDefinition)
        return Unit
    }
}
