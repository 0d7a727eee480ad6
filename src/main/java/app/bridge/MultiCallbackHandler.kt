/*
 * Routes callbacks from several libraries through one class. The integer kind picks which behavior
 * a method runs, and target holds the object that behavior acts on, cast to the type it expects.
 * Callers must pair each kind with a target of the matching type, or the casts throw
 * ClassCastException. Several roles have one fixed behavior whatever the kind, such as the range
 * download handlers, the Pangle reward listeners and the window insets listener. The range
 * download path streams a response body into a random access file in 8192-byte chunks, then
 * reports either completion or a numbered failure.
 */
package app.bridge

import ads2.ScarAdHolder
import adconfig.ScarAdRequestConfig
import ads2.ScarFullScreenAd
import android.content.ContentResolver
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.hardware.camera2.CaptureRequest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.SparseArray
import android.view.View
import androidx.camera.core.ExtendableBuilder
import androidx.camera.core.ImageSaver
import androidx.camera.core.impl.MutableConfig
import androidx.camera.core.impl.utils.futures.FutureCallback
import androidx.camera.core.impl.w_2
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.webkit.internal.p_2
import app.ads.TaskRunnable
import app.ui.util.RemoteModelManagerImpl
import camera.CameraStateController
import clock.ClockSource
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.UriLoader
import com.bytedance.sdk.component.fFV.rk.AXL
import com.bytedance.sdk.component.fFV.rk.Pa
import com.bytedance.sdk.component.fFV.rk.aAs
import com.bytedance.sdk.component.fFV.rk.fFV_2
import com.bytedance.sdk.openadsdk.api.init.BiddingTokenCallback
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.facebook.ads.AdView
import com.facebook.ads.internal.api.AdViewParentApi
import com.google.android.datatransport.runtime.dagger.internal.Factory
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.google.android.gms.internal.mlkit_translate.zznh
import com.google.android.gms.internal.mlkit_translate.zzoq
import com.google.android.gms.internal.mlkit_translate.zzor
import com.google.android.gms.internal.mlkit_translate.zzoz
import com.google.android.gms.internal.mlkit_translate.zzvd
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.shadow.ShadowViewDelegate
import com.google.android.play.integrity.internal.ak
import com.unity3d.scar.adapter.common.scarads.IScarLoadListener
import connection.ConnectionPoolDelegate
import continuation.PendingContinuation
import entries.LanguageEntry
import httperrors.ResponseException
import loadedads.ScarLoadedAd
import loaders.ActivityFailureListener
import loaders.DialogActionListener
import loaders.ResourceDescriptorLoader
import modelcache.ModelCacheKey
import net.proxymap.LiveCameraClickListener
import orchestrator.OrchestratorJob
import orchestrator.TaskOrchestrator
import org.conscrypt.i
import org.greenrobot.eventbus.g_2
import pangle.PangleRewardedAd
import pangleerrors.PangleErrorFactory
import responses.MissingBodyException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Invocation
import retrofit2.Response
import states.AdStates
import states.AdStatesProviderApi26
import states.AdStatesProviderLegacy
import videocache.RangeDownloader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.ArrayDeque
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import java.util.Objects
import java.util.concurrent.CancellationException

/**
 * Shared implementation of many callbacks; [kind] selects which role an instance plays
 * and [target] holds the object that role works on.
 */
class MultiCallbackHandler :
    OnCompleteListener<Any?>,
    BiddingTokenCallback,
    PAGRewardedAdInteractionListener,
    ModelLoaderFactory<Any, Any>,
    UriLoader.LocalUriFetcherFactory<Any>,
    Factory<Any>,
    OnApplyWindowInsetsListener,
    ExtendableBuilder<Any>,
    ImageSaver.OnImageSavedCallback,
    FutureCallback<Any?>,
    IScarLoadListener,
    AdViewParentApi,
    ShadowViewDelegate,
    ak,
    aAs,
    Callback<Any?>,
    OnSuccessListener<Any?> {

    /**
     * Selects the branch in methods that switch on it: onComplete (1), build (5), onSuccess (12),
     * onAdLoaded (17), onFailure and onResponse (27); any other value takes each method's else
     * branch.
     */
    val kind: Int
    /**
     * Object the current role acts on; its runtime type must match the casts of whichever methods
     * are called for this kind, and it stays null after the Int-Boolean constructor.
     */
    var target: Any? = null

    /**
     * Kinds 10, 14, 19 and 26 get a fresh target of their own type; every other kind gets an
     * AdStates provider chosen by SDK level and built with this instance.
     */
    constructor(initialState: Int) {
        this.kind = initialState
        when (initialState) {
            10 -> {
                this.target = w_2.g()
            }
            14 -> {
                this.target = SparseArray<Any>()
            }
            19 -> {
                this.target = ArrayDeque<ModelCacheKey>(0)
            }
            26 -> {
                this.target = ConnectionPoolDelegate(LiveCameraClickListener.shared)
            }
            else -> {
                // API 26 and above use the Api26 provider; older levels fall back to the legacy
                // one.
                this.target = if (Build.VERSION.SDK_INT >= 26) {
                    AdStatesProviderApi26(this)
                } else {
                    AdStatesProviderLegacy(this)
                }
            }
        }
    }

    /**
     * Stores the given object as target unchanged, so the caller decides through tag which role
     * the instance plays.
     */
    constructor(settings: Any?, tag: Int) {
        this.kind = tag
        this.target = settings
    }

    /**
     * Leaves target null; the Boolean only distinguishes this overload and is not read.
     */
    constructor(initialState: Int, otherwise: Boolean) {
        this.kind = initialState
    }

    /**
     * Fixes kind at 18 and keeps a read-only copy of source.a, so later changes to that map are
     * not seen here.
     */
    constructor(source: com.bumptech.glide.h_2) {
        this.kind = 18
        this.target = Collections.unmodifiableMap(HashMap(source.a))
    }

    // --- Glide ModelLoaderFactory ---

    @Suppress("UNCHECKED_CAST")
    override fun build(v: ActivityFailureListener): ModelLoader<Any, Any> {
        // Kind 5 builds a resource descriptor loader from target as Resources and a
        // Uri-to-ParcelFileDescriptor loader from the factory; any other kind wraps this instance
        // in DialogActionListener.
        return when (kind) {
            5 -> {
                val factory = v.buildLoader(Uri::class.java, ParcelFileDescriptor::class.java)
                ResourceDescriptorLoader(target as Resources, factory) as ModelLoader<Any, Any>
            }
            else -> {
                DialogActionListener(this) as ModelLoader<Any, Any>
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun createFetcher(uri: Uri): DataFetcher<Any> {
        // Requires target to be a ContentResolver, which is passed with the uri to the fetcher.
        val resolver = target as ContentResolver
        return com.bumptech.glide.load.data.a_2(resolver, uri, 0) as DataFetcher<Any>
    }

    // --- Lottie network cache ---

    @Throws(IOException::class)
    fun writeCacheFile(url: String, inputStream: InputStream, fileName: FavListChangeHandler): File {
        // Writes under the temporary name; for example, url "a/b.json" with an extension of
        // ".json" gives "lottie_cache_abjson.temp.json".
        val tempFileName = buildCacheDirectoryName(url, fileName, true)
        val tempFile = File(getNetworkCacheDir(), tempFileName)
        // use closes both streams even if a read or write throws; the IOException still reaches
        // the caller and the partial file is left in place.
        inputStream.use { input ->
            FileOutputStream(tempFile).use { output ->
                val bufferSize = 1024
                val buffer = ByteArray(bufferSize)
                // Copies in 1024-byte chunks until read returns -1 at end of stream; a read of 0
                // bytes just loops again.
                while (true) {
                    val bytes = input.read(buffer)
                    if (bytes == -1) break
                    output.write(buffer, 0, bytes)
                }
                output.flush()
            }
        }
        return tempFile
    }

    /**
     * Requires target to hold a Context in its b field; the directory lives under that context's
     * cache directory.
     */
    fun getNetworkCacheDir(): File {
        val holder = target as g_2
        val cacheRoot = File((holder.b as Context).cacheDir, "lottie_network_cache")
        // A plain file with the directory's name would block mkdirs, so it is deleted first; the
        // results of delete and mkdirs are not checked.
        if (cacheRoot.isFile) {
            cacheRoot.delete()
        }
        if (!cacheRoot.exists()) {
            cacheRoot.mkdirs()
        }
        return cacheRoot
    }

    companion object {
        @JvmStatic
        fun buildCacheDirectoryName(url: String, fileName: FavListChangeHandler, useTempFile: Boolean): String {
            val pa = fileName.extension
            val sb = StringBuilder()
            sb.append("lottie_cache_")
            sb.append(url.replace(Regex("\\W+"), ""))
            sb.append(if (useTempFile) ".temp" + pa else pa)
            return sb.toString()
        }
    }

    fun findLoader(i1: Int): AdStates? { return null }

    fun getLoaderAt(i1: Int): AdStates? { return null }

    fun handleTransaction(i1: Int, i2: Int, bundle: Bundle?): Boolean { return false }

    // --- Misc / other ---

    override fun get(): Any {
        // Requires target's b_4 to be a Context; each call builds a new LanguageEntry with two new
        // clock sources.
        val context = (target as p_2).b_4 as Context
        val primarySource = ClockSource(16)
        val secondarySource = ClockSource(15)
        return LanguageEntry(context, primarySource, secondarySource)
    }

    /**
     * Synchronized so concurrent releases do not interleave offers on the shared deque; model and
     * extra are cleared first so the queued key does not keep them reachable.
     */
    @Synchronized
    fun release(key: ModelCacheKey) {
        key.model = null
        key.extra = null
        @Suppress("UNCHECKED_CAST")
        (target as ArrayDeque<ModelCacheKey>).offer(key)
    }

    /**
     * A null drawable is ignored; otherwise target must be a FloatingActionButton.
     */
    fun applyBackgroundDrawable(drawable: Drawable?) {
        if (drawable != null) {
            FloatingActionButton.c(target as FloatingActionButton, drawable)
        }
    }

    /**
     * Kind 1 forwards the finished task to its job's completion source; every other kind logs a
     * deletion event carrying the task's success flag.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            1 -> {
                val job = target as OrchestratorJob
                val exception = task.exception
                @Suppress("UNCHECKED_CAST")
                val source = job.source as TaskCompletionSource<Any?>
                val taskTag = job.tag as String
                // An exception is checked first, then cancellation, which becomes a
                // CancellationException, and only otherwise is the result passed on; the trySet
                // calls leave an already completed source unchanged.
                if (exception != null) {
                    TaskOrchestrator.LOG.log(
                        2,
                        taskTag.uppercase(Locale.getDefault()),
                        "- Finished with ERROR.",
                        exception
                    )
                    val reportErrors = job.reportErrors
                    // Only jobs flagged reportErrors pass the exception to the orchestrator's
                    // callback; the source is failed either way.
                    if (reportErrors) {
                        val orchestrator = job.taskQueue
                        (orchestrator as TaskOrchestrator).callback.handleJobException(exception)
                    }
                    source.trySetException(exception)
                } else if (task.isCanceled) {
                    TaskOrchestrator.LOG.log(
                        1,
                        taskTag.uppercase(Locale.getDefault()),
                        "- Finished because ABORTED."
                    )
                    source.trySetException(CancellationException())
                } else {
                    TaskOrchestrator.LOG.log(1, taskTag.uppercase(Locale.getDefault()), "- Finished.")
                    source.trySetResult(task.result)
                }
            }
            else -> {
                // Requires target to be RemoteModelManagerImpl; the details are tagged with
                // BASE_TRANSLATE and the success flag, then logged under
                // REMOTE_MODEL_DELETE_ON_DEVICE.
                val manager = target as RemoteModelManagerImpl
                val isSuccessful = task.isSuccessful
                val event = zzor()
                val zznhVar = zznh()
                zznhVar.zzb(zzoz.BASE_TRANSLATE)
                zznhVar.zza(isSuccessful)
                val details = zznhVar.zzc()
                event.zzf(details)
                val wrapped = zzvd.zzf(event)
                manager.logger.zzd(wrapped, zzoq.REMOTE_MODEL_DELETE_ON_DEVICE)
            }
        }
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        AdView.`access$001`(target as AdView, configuration)
    }

    /**
     * Transport failures are reported with code 30000 and the exception message.
     */
    override fun rk(call: fFV_2, exception: IOException) {
        RangeDownloader.notifyFailure(target as RangeDownloader, 30000, exception.message)
    }

    /**
     * Failure codes used here: 30001 for any throwable while streaming or writing, 30002 for a
     * null response, 30003 for a missing body stream; a non-ok response reports its own code and
     * message.
     */
    override fun rk(call: fFV_2, response: Pa?) {
        if (response != null) {
            var axl: AXL? = null
            var inputStream: InputStream? = null
            try {
                (target as RangeDownloader).responseOk = response.DK()
                // A non-ok status stops here; the finally block still closes the response, and
                // completion cannot fire because responseOk is false.
                if (!(target as RangeDownloader).responseOk) {
                    RangeDownloader.notifyFailure(target as RangeDownloader, response.aAs(), response.rQf())
                    return
                }

                axl = response.lG()
                if ((target as RangeDownloader).responseOk && axl != null) {
                    (target as RangeDownloader).contentLength = axl.rk() + (target as RangeDownloader).startOffset
                    inputStream = axl.aAs()
                }
                if (inputStream != null) {

                    val byteBuffer = ByteArray(8192)
                    var fileOffset = (target as RangeDownloader).startOffset
                    var totalBytesRead = 0L
                    // Bytes collected in the buffer since the last write to the file
                    var bufferedBytes = 0
                    while (true) {
                        // Reads only into the unused tail of the buffer, so bufferedBytes never
                        // exceeds 8192.
                        val bytesRead = inputStream.read(byteBuffer, bufferedBytes, 8192 - bufferedBytes)
                        if (bytesRead == -1) break
                        bufferedBytes += bytesRead
                        totalBytesRead += bytesRead.toLong()
                        // Writes when the buffer is exactly full or the last expected byte has
                        // arrived; with 20000 bytes remaining it writes 8192, 8192 and 3616 bytes
                        // at totals 8192, 16384 and 20000. Because each save resets bufferedBytes,
                        // the buffer fills exactly when totalBytesRead is a multiple of 8192.
                        val shouldSave = totalBytesRead % 8192L == 0L || totalBytesRead == (target as RangeDownloader).contentLength - (target as RangeDownloader).startOffset
                        (target as RangeDownloader).tracker.lgt()
                        (target as RangeDownloader).tracker.kEa()
                        if (shouldSave) {
                            // Holds the downloader's lock so the seek and write happen as one step
                            // with respect to other code holding the same lock.
                            synchronized((target as RangeDownloader).lock) {
                                val randomAccessFile = (target as RangeDownloader).randomAccessFile
                                val offset = fileOffset.toInt()
                                (target as RangeDownloader).tracker.lgt()
                                // A failed write ends the download as a failure, and completion is
                                // not reported afterwards.
                                try {
                                    randomAccessFile.seek(offset.toLong())
                                    randomAccessFile.write(byteBuffer, 0, bufferedBytes)
                                } catch (writeError: Throwable) {
                                    (target as RangeDownloader).responseOk = false
                                    throw writeError
                                }
                                // fileOffset advances only after a successful write, so the next
                                // chunk lands right after this one.
                                fileOffset += bufferedBytes.toLong()
                            }
                            bufferedBytes = 0
                        }
                    }
                    (target as RangeDownloader).tracker.kEa()
                } else {
                    RangeDownloader.notifyFailure(target as RangeDownloader, 30003, "input_stream is empty")
                }
            } catch (exception: Throwable) {
                // Every throwable lands here, including a rethrown write error, and is reported as
                // 30001.
                RangeDownloader.notifyFailure(target as RangeDownloader, 30001, exception.message)
            } finally {
                // Runs on every path, including the early return; it closes the stream, then the
                // body, then the response, and swallows any error while closing or checking.
                try {
                    inputStream?.close()
                    axl?.close()
                    response.close()
                    // Completion needs both an ok response and a file whose length equals
                    // contentLength, so a short body or a failed write does not report complete.
                    if ((target as RangeDownloader).responseOk && (target as RangeDownloader).file.length() == (target as RangeDownloader).contentLength) {
                        RangeDownloader.notifyComplete(target as RangeDownloader)
                    }
                } catch (ignored: Throwable) {
                }
            }

        } else {
            RangeDownloader.notifyFailure(target as RangeDownloader, 30002, "response is empty")
        }
    }

    /**
     * Each Pangle listener reads adCallback on every call and does nothing when it is null.
     */
    override fun onUserEarnedReward(v: PAGRewardItem) {
        val callback = (target as PangleRewardedAd).adCallback
        callback?.onUserEarnedReward()
    }

    override fun onUserEarnedRewardFail(i: Int, s: String?) {
        PangleErrorFactory.createError(i, "Failed to reward user: " + s).toString()
    }

    override fun onAdClicked() {
        val callback = (target as PangleRewardedAd).adCallback
        callback?.reportAdClicked()
    }

    override fun onAdDismissed() {
        val callback = (target as PangleRewardedAd).adCallback
        callback?.onAdClosed()
    }

    override fun onAdShowed() {
        val anotherTarget = target as PangleRewardedAd
        // Returns before either report when no callback is set; otherwise the opened event is
        // reported before the impression.
        val callback = anotherTarget.adCallback ?: return
        callback.onAdOpened()
        anotherTarget.adCallback!!.reportAdImpression()
    }

    /**
     * Requires target to be SignalCallbacks; the token is passed on as is, including null.
     */
    override fun onBiddingTokenCollected(token: String?) {
        val callback = target as SignalCallbacks
        callback.onSuccess(token)
    }

    /**
     * Both branches store the ad in the holder's loadedAds under the request's placement id; kind
     * 17 requires the ad to be a ScarFullScreenAd, other kinds a ScarLoadedAd.
     */
    override fun onAdLoaded() {
        when (kind) {
            17 -> {
                val anotherTarget = target as TaskRunnable
                val config = anotherTarget.request as ScarAdRequestConfig
                val `fun` = anotherTarget.registry as ScarAdHolder
                `fun`.loadedAds.put(config.placementId, anotherTarget.ad as ScarFullScreenAd)
            }
            else -> {
                val anotherTarget = target as TaskRunnable
                val config = anotherTarget.request as ScarAdRequestConfig
                val `fun` = anotherTarget.registry as ScarAdHolder
                `fun`.loadedAds.put(config.placementId, anotherTarget.ad as ScarLoadedAd)
            }
        }
    }

    /**
     * Kind 12 completes target with the value, and fails it instead if that completion throws;
     * other kinds notify the camera controller's listener and ignore the value.
     */
    override fun onSuccess(any: Any?) {
        when (kind) {
            12 -> {
                val completer = target as androidx.concurrent.futures.j_2
                try {
                    completer.a(any)
                } catch (e: Throwable) {
                    completer.b(e)
                }
            }
            else -> {
                val anotherTarget = target as CameraStateController
                anotherTarget.listener.notifySuccess()
            }
        }
    }

    override fun a(): Any {
        // Returns a new instance on each call.
        return com.google.android.play.core.integrity.c_2()
    }

    override fun b(): MutableConfig {
        throw NullPointerException()
    }

    /**
     * The option id is "camera2.captureRequest.option." followed by the key's name, so options for
     * the same CaptureRequest key share one id; target must be w_2.
     */
    fun setCaptureOption(key: CaptureRequest.Key<*>, o: Any?) {
        val option = androidx.camera.core.impl.b(
            String.format("camera2.captureRequest.option.%s", key.name),
            Any::class.java,
            key
        )
        (target as w_2).k0(option, o)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val appBarLayout = target as AppBarLayout
        // Keeps the insets only when the layout fits system windows, else null; the update below
        // runs only when that kept value changes.
        val newInsets = if (appBarLayout.fitsSystemWindows) insets else null
        if (!Objects.equals(appBarLayout.g, newInsets)) {
            appBarLayout.g = newInsets
            // Drawing is enabled only when u is non-null and topInset is positive; the original
            // insets are always returned unchanged.
            val shouldDraw = appBarLayout.u != null && appBarLayout.topInset > 0
            appBarLayout.setWillNotDraw(!shouldDraw)
            appBarLayout.requestLayout()
        }
        return insets
    }

    /**
     * Kind 27 fails the target future with the throwable; other kinds resume the continuation with
     * i.e(t).
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        when (kind) {
            27 -> {
                val future = target as retrofit2.d_2
                future.completeExceptionally(t)
            }
            else -> {
                val continuation = target as PendingContinuation
                continuation.resumeWith(i.e(t))
            }
        }
    }

    /**
     * Both branches turn a non-success status into a ResponseException; kind 27 passes a
     * successful body through even when null, while the continuation branch rejects a null body.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val errorBody: Throwable
        when (kind) {
            27 -> {
                val future = target as retrofit2.d_2
                if (response.a.isSuccessful()) {
                    future.complete(response.b)
                } else {
                    errorBody = ResponseException(response)
                    future.completeExceptionally(errorBody)
                }
            }
            else -> {
                val continuation = target as PendingContinuation
                if (response.a.isSuccessful()) {
                    val body = response.b
                    if (body == null) {
                        // Reads the Invocation tag from the request to name the declaring class
                        // and method in the error; the !! throws if the request carries no such
                        // tag.
                        val request = call.D()
                        val invocation = Invocation::class.java.cast(
                            request.tags.get(
                                Invocation::class.java
                            )
                        )!!
                        val method = invocation.a
                        val className = method.declaringClass.name
                        val failure = MissingBodyException("Response from $className.${method.name} was null but response body type was declared as non-null")
                        continuation.resumeWith(i.e(failure))
                    } else {
                        continuation.resumeWith(body)
                    }
                } else {
                    errorBody = ResponseException(response)
                    continuation.resumeWith(i.e(errorBody))
                }
            }
        }
    }

    override fun onFailure(t: Throwable?) {
        // Fails target with the throwable, which may be null.
        val completer = target as androidx.concurrent.futures.j_2
        completer.b(t)
    }
}
