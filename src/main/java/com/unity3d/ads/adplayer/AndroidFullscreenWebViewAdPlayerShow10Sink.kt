package com.unity3d.ads.adplayer

import com.unity3d.services.ads.offerwall.OfferwallEvent
import kotlinx.coroutines.flow.FlowCollector

// Forwards each offerwall event to the web view ad player.
internal class AndroidFullscreenWebViewAdPlayerShow10Sink(
    internal val webViewAdPlayer: WebViewAdPlayer
) : FlowCollector<OfferwallEvent> {

    override suspend fun emit(value: OfferwallEvent) {
        // Called once per upstream item, in order; nothing is filtered or buffered here.
        webViewAdPlayer.sendOfferwallEvent(value)
    }
}
