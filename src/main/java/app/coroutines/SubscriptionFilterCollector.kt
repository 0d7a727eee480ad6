/*
 * Passes each value on to delegate in one of three ways, chosen by kind: it unwraps a StoreState,
 * drops nulls, or checks for or reads a single key of a map. A value of the wrong type makes its
 * cast throw back to whoever emitted it.
 */
package app.coroutines

import kotlinx.coroutines.flow.FlowCollector

// kind selects which check or mapping is applied to each value before it reaches delegate
class SubscriptionFilterCollector(val delegate: FlowCollector<Any?>, val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // ErrorState and FailedState rethrow their stored error into the collector.
                // DataState passes on only its inner value, and EmptyState throws
                // IllegalStateException through error().
                when (val state = value as StoreState) {
                    is ErrorState -> throw state.error
                    is FailedState -> throw state.error
                    is DataState -> delegate.emit(state.value)
                    is EmptyState -> error("This is a bug in DataStore. " + "Please file a bug at: https://issuetracker.google.com/issues/new?" + "component=907884&template=1466542")
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            // Nulls are dropped and all other values pass through unchanged.
            1 -> if (value != null) {
                delegate.emit(value)
            }

            2 -> {
                // The filter branches forward the whole map only if the key is present, even when
                // that key maps to null.
                if ((value as Map<*, *>).containsKey("month_sub")) {
                    delegate.emit(value)
                }
            }

            3 -> if ((value as Map<*, *>).containsKey("annual_sub")) {
                delegate.emit(value)
            }

            4 -> if ((value as Map<*, *>).containsKey("annual_exp")) {
                delegate.emit(value)
            }

            5 -> if ((value as Map<*, *>).containsKey("month_sub")) {
                delegate.emit(value)
            }

            6 -> if ((value as Map<*, *>).containsKey("annual_off_sub")) {
                delegate.emit(value)
            }

            7 -> if ((value as Map<*, *>).containsKey("annual_offer")) {
                delegate.emit(value)
            }

            8 -> if ((value as Map<*, *>).containsKey("annual_off")) {
                delegate.emit(value)
            }

            9 -> {
                if ((value as Map<*, *>).containsKey("annual_off_pro")) {
                    delegate.emit(value)
                }
            }

            // The mapping branches always emit, so a map without annual_off_sub emits null here
            // rather than skipping.
            10 -> delegate.emit((value as Map<*, *>)["annual_off_sub"])

            11 -> delegate.emit((value as Map<*, *>)["annual_offer"])

            12 -> delegate.emit((value as Map<*, *>)["annual_off"])

            13 -> delegate.emit((value as Map<*, *>)["annual_off_pro"])

            14 -> delegate.emit((value as Map<*, *>)["month_sub"])

            15 -> delegate.emit((value as Map<*, *>)["annual_sub"])

            // Any kind outside 0 to 16 reads month_sub, the same as kind 14.
            16 -> delegate.emit((value as Map<*, *>)["annual_exp"])

            else -> delegate.emit((value as Map<*, *>)["month_sub"])
        }
    }
}
