/*
 * Declares app operations: a foreground check, status toggling and starting a service.
 */
package com.example.magictranslator.interfaces

interface ProvideFunctionalities {
    fun isAppRunningInForground():Boolean
    fun changeMagicStatus()

    fun runMagicServcice()
}
