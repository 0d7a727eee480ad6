/*
 * Each collection builds a cold flow from the owner's state. If that state holds no data, it
 * queues a read, then skips leading values while InitialStatePredicate holds.
 */
package app.coroutines

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.flow

class SubscriptionStateCollector(private val owner: DataWriter) {
    fun calls(): Flow<Any?> = flow {
        val cache = owner.stateFlow
        val current = cache.value as StoreState
        // A state without data triggers a read request
        if (current !is DataState) {
            owner.readQueue.offer(ReadRequest(current))
        }
        @Suppress("UNCHECKED_CAST")
        val skipInitial = InitialStatePredicate(current, null) as suspend (Any?) -> Boolean
        // Kind 0 rethrows error states and forwards only the values held by DataState.
        cache.dropWhile(skipInitial).collect(SubscriptionFilterCollector(this, 0))
    }
}
