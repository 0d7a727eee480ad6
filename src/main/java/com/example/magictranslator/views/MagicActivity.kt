/*
 * Tries to start GalriRexService on create and again on every resume, but only once overlay
 * permission is present, and shows a permission dialog on create when it is missing. A media
 * projection result returned with RESULT_OK is forwarded to the service through
 * GalriRexService.newIntent.
 */
package com.example.magictranslator.views

import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import android.provider.Settings

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.example.magictranslator.R
import com.example.magictranslator.magicUtils.showPermissionDialog
import com.example.magictranslator.service.GalriRexService

/**
 * Starts GalriRexService once overlay permission is granted and asks for it when it is not.
 */
class MagicActivity : AppCompatActivity() {

    private var mediaProjectionManager: MediaProjectionManager? =null

    private fun checkOverlayPermission() {
        // Checked only on create, while onResume retries the start, so permission granted from
        // settings takes effect on return.
        if (!Settings.canDrawOverlays(this)) {
            showPermissionDialog("Permissions","Give permisision to display over other apps and Turn on Accessibility Service").show()
        }
    }

    /**
     * Without overlay permission this does nothing; with it, repeated calls deliver a new intent
     * to the already running service.
     */
    private fun startService() {
        if (Settings.canDrawOverlays(this)) {
            val intent = Intent(this, GalriRexService::class.java)
            try {
                startService(intent)
            } catch (e: Exception) {
                ContextCompat.startForegroundService(this, intent)
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // Any request code is accepted, and data is assumed non-null whenever the result is
            // OK.
            val intent = GalriRexService.newIntent(this, resultCode, data!!)
            try {
                startService(intent)
            } catch (e: Exception) {
                ContextCompat.startForegroundService(this, intent)
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_magic)
        mediaProjectionManager = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        checkOverlayPermission()
        startService()
    }

    /**
     * Runs on every return to the screen, for example after the user grants overlay permission in
     * settings.
     */
    override fun onResume() {
        super.onResume()

        startService()
    }

}
