package app.di

import billing.BillingViewModel

import app.context.ContextBridge

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import translate.speech.text.translation.voicetranslator.repository.data.FirebaseRemoteConfigData

import com.google.mlkit.nl.translate.TranslateRemoteModelManager

import java.util.ArrayList

import app.ads4.AdsManager

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.dsl.module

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
import app.viewmodel.SettingsViewModel
import app.viewmodel.SplashAdViewModel
import app.viewmodel.TranslationTableViewModel
import app.viewmodel.TranslationViewModel
import app.viewmodel.TranslationViewModel2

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
                val koinApplication = p1 as KoinApplication
                // FavListChangeHandler resolves Context from the scope, so the context must be in
                // the graph before AdsManager is first requested.
                koinApplication.androidContext(application)
                // KoinSetup with kind 0 is the module-building branch at the bottom of this
                // method. Koin times the load and logs how many definitions it holds.
                koinApplication.modules(module { KoinSetup(application, 0).invoke(this) })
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
        val module = p1 as Module

        module.single { TranslatorDB.getDatabase(get()) }
        // Remote Config with the app's defaults, under the key the screens read
        module.single { FirebaseRemoteConfigData().init(get()) }
        module.single { FirebaseAnalytics.getInstance(get()) }
        // This is keyed by the raw ArrayList type. Because it is single, every ArrayList lookup
        // gets the same shared list, including the one handed to AdsManager.
        module.single { ArrayList<Any>() }
        module.single { TinyDB(get()) }
        module.single { TranslateRemoteModelManager.newRemoteModelManager() }
        module.single { ContextBridge(get()) }
        module.single { get<TranslatorDB>().historyDAO() }
        module.single { get<TranslatorDB>().translationTblDao() }
        module.single { get<TranslatorDB>().dictionaryHistoryDao() }

        // AdsManager is the only definition built by FavListChangeHandler. That handler resolves
        // Context and nine other singletons, so all of them must be resolvable when AdsManager is
        // first requested.
        val adsManagerHandler = FavListChangeHandler(application)
        module.single { params -> adsManagerHandler(this, params) as AdsManager }

        // View models are factories, so each request builds a new instance.
        module.viewModel { AppViewModel(get()) }
        module.viewModel { RemoteConfigViewModel(get()) }
        module.viewModel { SettingsViewModel(get()) }
        module.viewModel { HomeViewModel(get()) }
        module.viewModel { SplashAdViewModel(get()) }
        module.viewModel { TranslationTableViewModel(get()) }
        module.viewModel { AdSettingsViewModel(get()) }
        module.viewModel { LanguageViewModel(get()) }
        module.viewModel { CategoryViewModel(get()) }
        module.viewModel { TranslationViewModel(get()) }
        module.viewModel { TranslationViewModel2(get()) }
        module.viewModel { ModelDownloadViewModel(get()) }
        module.viewModel { RemoteAdSettingsViewModel(get()) }
        module.viewModel { BillingViewModel(get()) }
        return Unit
    }
}
