/*
 * Narrows a ShowEvent flow to its Completed and Error events by sending each collection through a
 * new filter collector.
 */
package com.unity3d.ads.adplayer

import com.unity3d.ads.core.data.model.ShowEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AndroidFullscreenWebViewAdPlayerShowFilter2Flow(
    internal val flow: Flow<ShowEvent>
) : Flow<ShowEvent> {

    override suspend fun collect(collector: FlowCollector<ShowEvent>) {
        flow.collect(AndroidFullscreenWebViewAdPlayerShowFilter2Collector(collector))
    }
}
