/*
 * Limits a DisplayMessage flow to messages whose opportunityId matches the ad player's.
 */
package com.unity3d.ads.adplayer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AndroidFullscreenWebViewAdPlayerShowFilter1Flow(
    internal val flow: Flow<DisplayMessage>,
    internal val adPlayer: AndroidFullscreenWebViewAdPlayer
) : Flow<DisplayMessage> {

    override suspend fun collect(collector: FlowCollector<DisplayMessage>) {
        // The collector reads adPlayer.opportunityId anew for each message instead of capturing it
        // here.
        flow.collect(AndroidFullscreenWebViewAdPlayerShowFilter1Collector(collector, adPlayer))
    }
}
