/*
 * Casts each value to ShowEvent and forwards it only when it is Completed or Error. Every other
 * subtype is dropped without any signal.
 */
package com.unity3d.ads.adplayer

import com.unity3d.ads.core.data.model.ShowEvent
import kotlinx.coroutines.flow.FlowCollector

// Passes on only the events that end a show.
class AndroidFullscreenWebViewAdPlayerShowFilter2Collector<T>(
    internal val collector: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val event = value as ShowEvent
        if (event is ShowEvent.Completed || event is ShowEvent.Error) {
            collector.emit(value)
        }
    }
}
