package com.unity3d.ads.adplayer

import kotlinx.coroutines.flow.FlowCollector

// Passes on only the display messages meant for this player's opportunity.
class AndroidFullscreenWebViewAdPlayerShowFilter1Collector<T>(
    internal val collector: FlowCollector<T>,
    internal val adPlayer: AndroidFullscreenWebViewAdPlayer
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast throws if a value is not a DisplayMessage; other opportunities' messages are
        // dropped.
        if ((value as DisplayMessage).opportunityId == adPlayer.opportunityId) {
            collector.emit(value)
        }
    }
}
