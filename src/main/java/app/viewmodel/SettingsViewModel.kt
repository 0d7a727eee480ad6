/*
 * Keeps premium state and a BillingManager in LiveData for the settings screen, beside the shared
 * AdsManager; both stay null until outside code sets them.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ads4.AdsManager
import billing.BillingManager

class SettingsViewModel(val db: AdsManager) : ViewModel() {
    /** The app repository, under the names the screens use. */
    val adsManager: AdsManager get() = db
    val repository: AdsManager get() = db
    val inters: AdsManager get() = db

    val premiumStateLiveData = MutableLiveData<Boolean?>()
    val billingManagerLiveData = MutableLiveData<BillingManager?>()
}
