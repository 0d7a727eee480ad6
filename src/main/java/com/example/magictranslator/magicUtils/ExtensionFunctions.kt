/*
 * Builds a permission prompt whose Ok button opens the system overlay-permission screen and then
 * the accessibility settings, while Cancel dismisses the dialog; a shared rewarded-ad flag also
 * lives here.
 */
package com.example.magictranslator.magicUtils

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import androidx.appcompat.app.AlertDialog

var showRewardedAD = false

/**
 * Any exception thrown while dismissing is caught and ignored.
 */
private fun dismissDialog(di: DialogInterface, i: Int) {
    try {
        di.dismiss()
    } catch (e: Exception) {
    }
}

fun openPermissionSettings(activity: Activity, di: DialogInterface, i: Int) {
    // The two settings screens are started one right after the other, so the accessibility
    // settings open on top of the overlay-permission screen.
    activity.startActivity(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION))
    val intent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).apply {
        addFlags(Intent.FLAG_FROM_BACKGROUND)
    }
    activity.startActivity(intent)
}

/**
 * Only builds and returns the dialog builder; nothing is displayed here.
 */
fun Activity.showPermissionDialog(title: String, message: String): AlertDialog.Builder {
    val dialogBuilder = AlertDialog.Builder(this).apply {
        setTitle(title)
        setMessage(message)
        setPositiveButton("Ok") { di, i -> openPermissionSettings(this@showPermissionDialog, di, i) }
        setNegativeButton("Cancel") { di, i -> dismissDialog(di, i) }
    }
    return dialogBuilder
}
