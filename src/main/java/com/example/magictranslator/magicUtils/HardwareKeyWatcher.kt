/*
 * Turns the system's close-dialogs broadcast into Home and Recent-apps callbacks. startWatch
 * registers the one receiver, which reads the broadcast's reason extra and calls whichever
 * listener is set at that moment. stopWatch unregisters that receiver, so it must follow a
 * startWatch.
 */
package com.example.magictranslator.magicUtils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

/**
 * Tells its listener when the Home or Recent-apps key closes the system dialogs, from the system's
 * close-dialogs broadcast and its reason.
 */
class HardwareKeyWatcher(private val context: Context) {

    interface OnHardwareKeysPressedListener {
        fun onHomePressed()
        fun onRecentAppsPressed()
    }

    /**
     * Null until set; a broadcast that arrives before then is dropped by the safe calls below.
     */
    private var listener: OnHardwareKeysPressedListener? = null

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Any other reason, or none, does nothing.
            when (intent.getStringExtra("reason")) {
                "homekey" -> listener?.onHomePressed()
                "recentapps" -> listener?.onRecentAppsPressed()
            }
        }
    }

    fun setOnHardwareKeysPressedListenerListener(listener: OnHardwareKeysPressedListener) {
        this.listener = listener
    }

    fun startWatch() {
        val filter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        // Only API 33 and above take the exported flag, so older versions use the two-argument
        // overload.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }
    }

    fun stopWatch() {
        // Android throws IllegalArgumentException if the receiver is not registered at this point.
        context.unregisterReceiver(receiver)
    }
}
