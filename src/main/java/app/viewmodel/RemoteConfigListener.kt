/*
 * Serves two unrelated callbacks, and its untyped first and second arguments mean different things
 * for each. As an acknowledge-purchase listener it expects a Purchase and a BillingManager and
 * marks premium. As a Remote Config completion listener it expects a SplashAdViewModel and a
 * FirebaseRemoteConfig, and it copies the activated JSON into the view model and
 * RemoteConfigHolder. A caller must pass the pair that matches the callback it registers for, or
 * the casts throw ClassCastException.
 */
package app.viewmodel

import android.util.Log
import config.RemoteConfigHolder
import billing.BillingManager
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import translate.speech.text.translation.voicetranslator.appUntils.logDebug
import translate.speech.text.translation.voicetranslator.repository.data.FirebaseRemoteConfigData
import translate.speech.text.translation.voicetranslator.repository.data.RemoteAdSettings
import translate.speech.text.translation.voicetranslator.repository.data.RemoteConfigModelNew

class RemoteConfigListener(first: Any, second: Any) :
    OnCompleteListener<Boolean>,
    AcknowledgePurchaseResponseListener {
    val first: Any
    val second: Any

    init {
        this.first = first
        this.second = second
    }

    /**
     * Sets premiumState to true only when the response code is 0 (BillingResponseCode.OK) and the
     * purchase state is 1 (PurchaseState.PURCHASED). Any other result leaves premiumState as it
     * was rather than setting it false.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        val purchase: Purchase = this.first as Purchase
        val billingManager: BillingManager = this.second as BillingManager
        if (billingResult.responseCode == 0) {
            if (purchase.getPurchaseState() == 1) {
                billingManager.premiumState.value = true
            }
        }
    }

    override fun onComplete(task: Task<Boolean>) {
        val bProduct: SplashAdViewModel = this.first as SplashAdViewModel
        val firebaseRemoteConfig: FirebaseRemoteConfig = this.second as FirebaseRemoteConfig
        // A failed fetch changes nothing here; FetchRemoteConfigCoroutine still resumes through
        // its own completion listener.
        if (task.isSuccessful()) {
            logDebug("CHECK_SPLASH_AD", "Task Successful")
            // Unlike iapConfigsNew below, the ad settings are assigned even when Gson returns
            // null.
            bProduct.remoteAdSettingsLiveData.value = Gson().fromJson<RemoteAdSettings?>(
                firebaseRemoteConfig.getString(FirebaseRemoteConfigData.defultString),
                RemoteAdSettings::class.java
            )
            logDebug("CHECK_SPLASH_AD", "Task " + bProduct.remoteAdSettingsLiveData.value)

            val iapConfigsString =
                firebaseRemoteConfig.getString(RemoteConfigHolder.iapConfigsKey)

            val gson = Gson()
            // When the IAP string parses to null, for example when it is empty, iapConfigsNew
            // keeps its previous value.
            val config =
                gson.fromJson(iapConfigsString, RemoteConfigModelNew::class.java)
            if (config != null) RemoteConfigHolder.iapConfigsNew = config
            Log.i("RemoteConfigManager", "iapConfigsNew: $config")
        }
    }
}
