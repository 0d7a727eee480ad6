/*
 * Matches an offerwall show event only when it equals OfferwallShowEvent.Show, and yields false
 * for any other event.
 */
package com.unity3d.ads.adplayer

import com.unity3d.ads.core.data.model.OfferwallShowEvent

internal class AndroidFullscreenWebViewAdPlayerShow10Predicate : suspend (OfferwallShowEvent) -> Boolean {

    override suspend fun invoke(event: OfferwallShowEvent): Boolean {
        return event == OfferwallShowEvent.Show
    }
}
