/*
 * Folds a context: starting from 0, one thread-context element yields that element, two yield 2,
 * three yield 3; other elements pass through unchanged.
 */
package app.coroutines2

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

object ThreadContextFolder : (Any?, CoroutineContext.Element) -> Any? {
    override fun invoke(countOrContext: Any?, contextElement: CoroutineContext.Element): Any? {
        if (contextElement is ThreadContextElement<*>) {
            val count: Int = (countOrContext as? Int) ?: 1
            return if (count == 0) contextElement else count + 1
        }
        return countOrContext
    }
}
