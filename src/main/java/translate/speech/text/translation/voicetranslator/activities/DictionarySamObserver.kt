/*
 * Adapts a Kotlin lambda to a lifecycle Observer, with onChanged forwarding every value to it.
 * Equality and hash code follow the wrapped function, so this adapter equals any Observer that is
 * also a FunctionAdapter whose delegate is equal.
 */
package translate.speech.text.translation.voicetranslator.activities

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class DictionarySamObserver (private val function: (value: Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            this.functionDelegate == other.functionDelegate
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = functionDelegate.hashCode()

}
