/*
 * Wraps a continuation so a raw result can be delivered either through the context's interceptor
 * or directly on the calling thread; in both cases CoroutineLauncher.toResult first turns it into
 * a Result.
 */
package app.coroutines2

import app.continuations.ContinuationIntercepts
import app.coroutines.CoroutineLauncher
import app.coroutines.CoroutineTask
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

open class DispatchedResumer(
    @JvmField val delegate: Continuation<Any?>,
    context: CoroutineContext,
) : CoroutineTask(context, true), CoroutineStackFrame {

    final override val isDispatchNeeded: Boolean
        get() = true

    final override val callerFrame: CoroutineStackFrame?
        get() = delegate as? CoroutineStackFrame

    override fun dispatchResume(result: Any?) {
        // Resuming the intercepted delegate lets the context's dispatcher decide where the
        // delegate continues.
        resumeWithResult(CoroutineLauncher.toResult(result), ContinuationIntercepts.intercepted(delegate))
    }

    override fun resumeDirect(result: Any?) {
        delegate.resumeWith(CoroutineLauncher.toResult(result))
    }
}
