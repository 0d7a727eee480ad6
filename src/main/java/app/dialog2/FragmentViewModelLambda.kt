/*
 * Supplies a value for a TextEnterFragment through a zero-argument invoke, and kind picks the
 * path. Kind 0 passes the BillingViewModel class to b on an object reached from the fragment. Any
 * other kind passes the host activity's view model store and that activity to N5.a_2.
 */
package app.dialog2

import androidx.lifecycle.ViewModelStoreOwner
import billing.BillingViewModel
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Reflection
import translate.speech.text.translation.voicetranslator.dialog.TextEnterFragment

class FragmentViewModelLambda(
    private val fragment: TextEnterFragment,
    private val kind: Int
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> (y5.d_2.S(fragment).b_4 as N5.b).m().b(
            null,
            Reflection.getOrCreateKotlinClass(BillingViewModel::class.java),
            null
        )

        else -> {
            // requireActivity throws if the fragment is not attached, so invoke must run only
            // while it is attached.
            val owner: ViewModelStoreOwner = fragment.requireActivity()
            val activity = fragment.requireActivity()
            N5.a_2(owner.viewModelStore, activity)
        }
    }
}
