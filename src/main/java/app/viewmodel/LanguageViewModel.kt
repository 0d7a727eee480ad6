/*
 * Wraps an AdsManager in a ViewModel, adding no state or behaviour.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import app.ads4.AdsManager

class LanguageViewModel(val db: AdsManager) : ViewModel()
