package com.unity3d.services.core.network.core

import com.unity3d.services.core.log.DeviceLog
import com.unity3d.services.core.network.model.HttpRequest

import java.io.File
import java.io.IOException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import okio.Buffer
import okio.buffer
import okio.sink

/**
 * A class that implements the [Callback] interface to handle the response of a network request.
 *
 * @property continuation The [CancellableContinuation] to resume the coroutine when the response is received.
 * @property client The [OkHttp3Client] instance.
 * @property file The file to save the response body to.
 * @property request The [HttpRequest] object associated with this call.
 */
class ResponseCallback(
    private val continuation: CancellableContinuation<OkHttp3Client.RequestComplete>,
    private val client: OkHttp3Client,
    private val file: File,
    private val request: HttpRequest
) : Callback {

    /**
     * Called when the request fails.
     *
     * @param call The [Call] object.
     * @param e The [IOException] that was thrown.
     */
    override fun onFailure(call: Call, e: IOException) {
        continuation.resumeWithException(e)
    }

    /**
    * Called when the HTTP response is received.
    *
    * @param call The [Call] object.
    * @param response The [Response] object.
    */
    override fun onResponse(call: Call, response: Response) {
        // A non-2xx status fails the call with only the code; the body is never read.
        if (!response.isSuccessful) {
            response.close()
            continuation.resumeWithException(IOException("Network request failed with code ${response.code}"))
            return
        }

        try {
            val body = response.body
            if (body == null) {
                // With no body the result carries only the response and no data.
                continuation.resume(OkHttp3Client.RequestComplete(response))
                return
            }

            val contentLength = body.contentLength()
            val buffer = Buffer()
            // This block checks the "Cache-Control" header of the response to determine if the response should be cached.
            val cacheControl = response.header("Cache-Control")
            // A substring test, so any Cache-Control value containing "no-cache" skips the file. A
            // missing header also skips it, and the body then stays in memory.
            val bufferedSink = if (cacheControl != null && !cacheControl.contains("no-cache")) {
                // The "Cache-Control" header is present and does not contain "no-cache", so we proceed with caching.
                if (!file.exists()) {
                    file.createNewFile()
                }
                val fileSink = file.sink()
                fileSink.buffer()
            } else {
                // The "Cache-Control" header is missing or contains "no-cache", so we do not proceed with caching.
                null
            }

            // Downloaded byte count, only tracked while caching to the file
            val state = bufferedSink?.let { MutableStateFlow(0L) }
            val progressFlow = state?.let {
                // Logs only after the count has held steady for 1000 ms. Percent is bytes read
                // times 100 over the content length, e.g. 4096 of 16384 gives 25.
                it.debounce(1000)
                    .filter { size -> size > 0 }
                    .map { size -> (size * 100 / contentLength).toInt() }
                    .onEach { percent -> DeviceLog.debug("Downloaded $percent% of ${request.baseURL}") }
                    .launchIn(CoroutineScope(client.dispatchers.io))
            }
            var downloadedSize: Long = 0
            val source = body.source()
            // When caching, reads go straight into the file sink's own buffer, so nothing is
            // copied in between.
            val sink = bufferedSink?.buffer ?: buffer
            // Reads at most 8192 bytes per step; -1 marks the end of the body.
            try {
                generateSequence { source.read(sink, 8192L) }
                    .takeWhile { it != -1L }
                    .forEach {
                        downloadedSize += it
                        // Pushes finished segments to the file on each step, so the whole body is
                        // never held in memory.
                        bufferedSink?.emit()
                        state?.value = downloadedSize
                    }
            } catch (e: IOException) {
                progressFlow?.cancel()
                runCatching { source.close() }
                runCatching { body.close() }
                runCatching { bufferedSink?.close() }
                throw e
            }

            // Closing flushes the last bytes, so the file is complete before it is handed back.
            bufferedSink?.close()
            // Stops the progress job launched on the io scope; otherwise it would outlive the
            // download.
            progressFlow?.cancel()

            source.close()
            body.close()

            // Cached responses return the file, the others the bytes read into memory.
            val data = if (bufferedSink != null) file else buffer.readByteArray()
            continuation.resume(OkHttp3Client.RequestComplete(response, data))
        } catch (e: IOException) {
            continuation.resumeWithException(e)
        }
    }
}
