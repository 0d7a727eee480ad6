/*
 * Emits a DisplayReady message onto the displayMessages flow, which is reached through the class
 * rather than an instance. It carries this player's opportunityId and the caller's show options.
 */
package com.unity3d.ads.adplayer

import com.unity3d.ads.core.data.model.OfferwallShowEvent
import kotlinx.coroutines.flow.FlowCollector

internal class AndroidFullscreenWebViewAdPlayerShow10Collector(
    internal val adPlayer: AndroidFullscreenWebViewAdPlayer,
    internal val showOptions: ShowOptions
) : suspend (FlowCollector<OfferwallShowEvent>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<OfferwallShowEvent>) {
        // The cast throws ClassCastException when showOptions is not AndroidShowOptions.
        AndroidFullscreenWebViewAdPlayer.displayMessages.emit(
            DisplayMessage.DisplayReady(adPlayer.opportunityId, (showOptions as AndroidShowOptions).unityAdsShowOptions)
        )
    }
}
