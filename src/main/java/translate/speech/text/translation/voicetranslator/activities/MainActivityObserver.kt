/*
 * Adapts a Kotlin lambda into a LiveData Observer that forwards every value to it. Equality and
 * hash code follow the wrapped lambda, so two wrappers around the same lambda instance compare
 * equal and hash alike.
 */
package translate.speech.text.translation.voicetranslator.activities

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class MainActivityObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        val thisFun: Function<*> = functionDelegate

        // Anything that is not both an Observer and a FunctionAdapter gives null, which never
        // equals the non-null delegate.
        val thatFun = (other as? Observer<*> as? FunctionAdapter)?.functionDelegate
        return thisFun == thatFun
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
