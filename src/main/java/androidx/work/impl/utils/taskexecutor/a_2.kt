package androidx.work.impl.utils.taskexecutor

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/** View binding of the rating sheet (`bottom_sheet_rating_frag`): submit, dismiss and the stars. */
class a_2(val root: ConstraintLayout, @JvmField val b_4: View, @JvmField val c: View, @JvmField val d: View)
