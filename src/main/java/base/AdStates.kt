package base

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Base of the sheets that show an ad or an ad-removal offer. */
open class AdStates : BottomSheetDialogFragment()
