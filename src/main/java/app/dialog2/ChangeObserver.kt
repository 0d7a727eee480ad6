/*
 * Adapts one of several function objects into a LiveData Observer, and the constructor that is
 * chosen fixes an integer kind. That kind later picks which cast onChanged applies before it
 * invokes the function. equals and hashCode use only the wrapped function, so two wrappers around
 * the same function match each other, and so does any FunctionAdapter observer whose delegate is
 * that function.
 */
package app.dialog2

import androidx.lifecycle.Observer
import com.example.magictranslator.service.DispatchingFunction
import app.dialog2.TextEnterResultHandler
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * The constructor is private, so kind can only be set to 0 to 3 by the public constructors, and
 * each of them pairs a kind with the matching function type.
 */
class ChangeObserver private constructor(
    private val kind: Int,
    private val function: Function<*>
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = when (kind) {
        0 -> this.function as ForwardingCallback
        1 -> this.function as DispatchingFunction
        2 -> this.function as DispatchingFunction
        else -> this.function as TextEnterResultHandler
    }

    constructor(function: ForwardingCallback) : this(0, function)

    constructor(function: DispatchingFunction) : this(1, function)

    /**
     * The Byte argument is never stored; it only makes this overload distinct so that it can set
     * kind 2 instead of 1.
     */
    constructor(function: DispatchingFunction, ignored: Byte) : this(2, function)

    constructor(function: TextEnterResultHandler) : this(3, function)

    /**
     * Every kind branch gives the same result: any other value is unequal unless it is both an
     * Observer and a FunctionAdapter whose delegate equals the wrapped function.
     */
    override fun equals(other: Any?): Boolean = when {
        other is Observer<*> && other is FunctionAdapter -> when (kind) {
            0 -> this.function == (other as FunctionAdapter).getFunctionDelegate()
            1 -> this.function == (other as FunctionAdapter).getFunctionDelegate()
            2 -> this.function == (other as FunctionAdapter).getFunctionDelegate()
            else -> this.function == (other as FunctionAdapter).getFunctionDelegate()
        }
        else -> false
    }

    override fun hashCode(): Int = when (kind) {
        0 -> this.function.hashCode()
        1 -> this.function.hashCode()
        2 -> this.function.hashCode()
        else -> this.function.hashCode()
    }

    /**
     * The cast cannot fail, because kind was set together with the function's type in the
     * constructor.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (this.function as ForwardingCallback).invoke(value)
            1 -> (this.function as DispatchingFunction).invoke(value)
            2 -> (this.function as DispatchingFunction).invoke(value)
            else -> (this.function as TextEnterResultHandler).invoke(value)
        }
    }
}
