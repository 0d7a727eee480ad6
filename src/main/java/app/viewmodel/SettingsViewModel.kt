package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ads4.AdsManager
import billing.BillingManager

/**
 * Premium state and billing manager stay null until a value is posted.
 */
class SettingsViewModel(val db: AdsManager) : ViewModel() {
    val premiumStateLiveData = MutableLiveData<Boolean?>()
    val billingManagerLiveData = MutableLiveData<BillingManager?>()
}
