package com.unity3d.ads.adplayer

import com.unity3d.ads.core.domain.offerwall.OfferwallEventData
import com.unity3d.services.ads.offerwall.OfferwallEvent
import kotlinx.coroutines.flow.FlowCollector

// Passes on the offerwall event of each event data item, skipping those without one.
class AndroidFullscreenWebViewAdPlayerShow10MapCollector<T>(
    internal val collector: FlowCollector<OfferwallEvent>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast throws if an item is not OfferwallEventData.
        val offerwallEvent = (value as OfferwallEventData).offerwallEvent
        // Items without an event are dropped, so downstream never receives null.
        if (offerwallEvent != null) {
            collector.emit(offerwallEvent)
        }
    }
}
