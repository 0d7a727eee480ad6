/*
 * Watches accessibility events and shows a translation of the text found in the active window in
 * overlay views held by GalriRexService. onAccessibilityEvent copies the event and, unless one is
 * already being handled, launches processEvent on a background scope. processEvent clears the
 * overlays when a system navigation button is hit. Otherwise it takes the active window's root
 * and, when that root differs from the stored one, searches it for text and sends it to
 * TranslatorRepository. The isProcessing flag and the stored root node are shared through the
 * companion object.
 */
package com.example.magictranslator.service

import android.accessibilityservice.AccessibilityService
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.util.Log
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import com.example.magictranslator.repository.TranslatorRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyAccessibilityService : AccessibilityService() {
    /**
     * A SupervisorJob keeps one failing coroutine from cancelling the others, and cancelling it in
     * onDestroy stops all work launched from scope.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(
        Dispatchers.IO + job,
    )

    /**
     * The isAttachedToWindow checks keep removeView from being called on a view that is not in the
     * window, which WindowManager rejects with an exception.
     */
    private fun clearTranslationViews() {
        // Clear extracted text
        GalriRexService.extractedText = ""

        // Clear translation views
        GalriRexService.translatedBinding?.let { translatedBinding ->
            translatedBinding.txtTranslatedText?.text = ""
            if (translatedBinding.root.isAttachedToWindow) {
                GalriRexService.windowManager?.removeView(translatedBinding.root)
            }
        }

        GalriRexService.translatedDetailsBinding?.root?.let { root ->
            if (root.isAttachedToWindow) {
                GalriRexService.windowManager?.removeView(root)
            }
        }
    }

    /**
     * Empty text returns early and leaves the overlay unchanged. The views are only touched on
     * Main, while the repository call runs on IO. Any exception it throws is shown as "Error: "
     * plus its message.
     */
    internal suspend fun extractAndTranslateText(node: AccessibilityNodeInfo) {
        val extractedText = extractTextFromNode(node)
        if (extractedText.isNotEmpty()) {
            withContext(Dispatchers.Main) {
                try {
                    GalriRexService.translatedBinding?.txtTranslatedText?.text = "Translating..."

                    val translatedText =
                        withContext(Dispatchers.IO) {
                            TranslatorRepository.getTranlation(
                                extractedText, GalriRexService.magicFromLangCode.toString(), GalriRexService.magicToLangCode.toString()
                            )
                        }

                    GalriRexService.translatedBinding?.txtTranslatedText?.text = translatedText
                } catch (e: Exception) {
                    GalriRexService.translatedBinding?.txtTranslatedText?.text = "Error: ${e.message}"
                }
            }
        }
    }

    // Depth-first search for the first non-empty text in the node tree
    internal suspend fun extractTextFromNode(node: AccessibilityNodeInfo): String =
        withContext(Dispatchers.Default) {
            // The node's own text wins. Otherwise each child subtree is searched fully before the
            // next one, and null children are skipped. For example, a root with no text and
            // children A (empty, with a child "Hi") and B ("Yo") yields "Hi". If no text is found,
            // the result is empty.
            var extractedText = node.text?.toString() ?: ""

            if (extractedText.isNotEmpty()) return@withContext extractedText

            for (i in 0 until node.childCount) {
                node.getChild(i)?.let { child ->
                    extractedText = extractTextFromNode(child)
                    if (extractedText.isNotEmpty()) return@withContext extractedText
                }
            }

            return@withContext extractedText
        }

    /**
     * Returning true makes processEvent stop after the overlays are cleared.
     */
    private fun handleSystemButtons(node: AccessibilityNodeInfo): Boolean =
        when (node.viewIdResourceName) {
            "com.android.systemui:id/home_button",
            "com.android.systemui:id/recent_apps",
            "com.android.systemui:id/back",
            -> {
                clearTranslationViews()
                true
            }
            else -> false
        }


    internal suspend fun processEvent(event: AccessibilityEvent) {
        val source = event.source ?: return

        try {
            if (handleSystemButtons(source)) return

            // Other system UI events are ignored.
            if (event.packageName != "com.android.systemui") {
                withContext(Dispatchers.Default) {
                    if (source.childCount < 1) return@withContext

                    val rootNode = rootInActiveWindow ?: return@withContext
                    // A copy is stored because rootNode is recycled below. Comparing against it
                    // keeps a root equal to the last one from being translated again.
                    if (accessibilityNodeInfo != rootNode) {

                        source.childCount
                        accessibilityNodeInfo = AccessibilityNodeInfo.obtain(rootNode)

                        accessibilityNodeInfo.toString()

                        extractAndTranslateText(rootNode)
                    }
                    rootNode.recycle()
                }
            }
        } finally {
            // The finally block recycles the source even on the early return after a system
            // button.
            source.recycle()
        }
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        event?.let { originalEvent ->
            if (!isProcessing) {
                isProcessing = true
                // The copy outlives this call and is recycled in finally once processing ends.
                val sealedEvent = AccessibilityEvent.obtain(originalEvent)

                scope.launch {
                    try {
                        withContext(Dispatchers.IO) {
                            processEvent(sealedEvent!!)
                        }
                    } catch (e: Exception) {
                        Log.e("accessibilityService", "Processing error: ${e.message}", e)
                    } finally {
                        isProcessing = false
                        sealedEvent.recycle()
                    }
                }
            }
        }
    }

    override fun onInterrupt() {}

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Log.e("magicTranslation", "onConfigurationChanged")
    }

    companion object {
        /**
         * These fields are marked volatile because they are written from the main thread and from
         * coroutine threads.
         */
        @Volatile
        var accessibilityNodeInfo: AccessibilityNodeInfo? = null

        @Volatile
        var isProcessing = false
        private val pointNodeBound = Rect()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        // The job is cancelled before super so that running translations stop with the service.
        job.cancel()
        super.onDestroy()
    }

    override fun onServiceConnected() {
        super.onServiceConnected()
    }
}
