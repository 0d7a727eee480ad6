/*
 * Presents an OfferwallEventData flow as an OfferwallEvent flow and drops items whose
 * offerwallEvent is null.
 */
package com.unity3d.ads.adplayer

import com.unity3d.ads.core.domain.offerwall.OfferwallEventData
import com.unity3d.services.ads.offerwall.OfferwallEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AndroidFullscreenWebViewAdPlayerShow10MapFlow(
    internal val flow: Flow<OfferwallEventData>
) : Flow<OfferwallEvent> {

    override suspend fun collect(collector: FlowCollector<OfferwallEvent>) {
        // Each collect call gets a new map collector, so separate collections stay independent.
        flow.collect(AndroidFullscreenWebViewAdPlayerShow10MapCollector(collector))
    }
}
