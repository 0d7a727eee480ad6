/*
 * Dims the service's floating search icon to half opacity unless a long press is in progress,
 * marks it as dimmed, and posts the service's visible runnable one second later; exceptions are
 * swallowed.
 */
package com.example.magictranslator.magicUtils

import com.example.magictranslator.service.GalriRexService

class BlurRunnable(private val galriRexService: GalriRexService) : Runnable {
    override fun run() {
        if (galriRexService.magicSearchBinding != null) {
            try {
                if (!galriRexService.searchLongPress) {
                    galriRexService.magicSearchBinding?.imgSearch!!.alpha = 0.5f
                    galriRexService.isAlphaSet = true
                    galriRexService.visibleHandler.postDelayed(galriRexService.visibleRunnable, 1000L)
                }
            } catch (e: Exception) {
            }
        }
    }
}
