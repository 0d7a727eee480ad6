package app.dialog2

import androidx.lifecycle.ViewModel

/** The exit sheet's view model; the sheet holds it lazily and reads nothing from it yet. */
class MoreAppViewModel : ViewModel()
