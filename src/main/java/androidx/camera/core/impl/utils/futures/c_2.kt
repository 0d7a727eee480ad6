/*
 * Runs one of 30 small jobs from a single Runnable; the job is chosen by the integer kind `a`,
 * fixed at construction. Each branch casts the two operand slots `b_4` and `c` to the types that
 * job expects, so a kind paired with the wrong operands throws ClassCastException out of run(). As
 * an event-bus Poster, a() puts a pending post on the queue held in `b_4` and submits this same
 * object to the bus executor. The run of kind 28 then takes one post back off that queue and
 * delivers it, so enqueue and submit must stay paired. Kind 25 is the only branch that overwrites
 * `b_4`.
 */
package androidx.camera.core.impl.utils.futures

import S2.o_2
import W4.b0_2
import W4.j_2
import W4.x_2
import W4.z_2
import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.net.Uri
import android.os.StrictMode
import android.util.Log
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.room.t_2
import androidx.work.impl.constraints.ConstraintListener
import app.dispatch.CallbackDispatcher
import app.camera.CameraCaptureFragment
import app.camera.CameraState
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.mlkit_common.zzrr
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.ListenableFuture
import com.otaliastudios.cameraview.filter.Filter
import com.otaliastudios.cameraview.preview.RendererFrameCallback
import com.unity3d.scar.adapter.common.signals.ISignalCollectionListener
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.selects.SelectInstance
import org.greenrobot.eventbus.Poster
import org.greenrobot.eventbus.h_2
import org.greenrobot.eventbus.l_2
import org.json.JSONObject
import translate.speech.text.translation.voicetranslator.R
import translate.speech.text.translation.voicetranslator.activities.CamraImageCaptureActivity
import translate.speech.text.translation.voicetranslator.appUntils.createImageFile

// Runs one of several unrelated tasks, selected by [a], on the objects in [b_4] and [c].
class c_2 : Runnable, Poster {
    /**
     * Each call enqueues one post and submits one run, which kind 28 matches by dequeuing one
     * post. The object must come from the event-bus constructor, because any other kind keeps
     * other types in b_4 and c and the casts would fail.
     */
    override fun a(
        subscription: l_2?,
        event: Any?,
    ) {
        // The value h_2.a builds from subscription and event is what kind 28 later gets back from
        // the queue's j().
        val pendingPost = h_2.a(subscription, event)
        val queue = b_4 as com.airbnb.lottie.parser.moshi.a_2
        queue.e(pendingPost)
        val eventbus = c as org.greenrobot.eventbus.d_2
        // The post is enqueued before execute, so the run, possibly on another thread, finds it
        // waiting; in the reverse order kind 28 could meet an empty queue and throw.
        eventbus.j.execute(this)
    }

    @JvmField
    val a: Int

    /**
     * Mutable because kind 25 replaces it with each next task it pulls, so after that branch it no
     * longer holds the task it was built with.
     */
    @JvmField
    var b_4: Any?

    @JvmField
    val c: Any?

    constructor(kind: Int, target: Any?, payload: Any?) {
        this.a = kind
        this.b_4 = target
        this.c = payload
    }

    /**
     * marker is never read; payload goes to c and target to b_4, so this constructor differs from
     * the primary one only in argument order.
     */
    constructor(payload: Any?, target: Any?, marker: Boolean, kind: Int) : this(kind, target, payload)

    /**
     * Builds the event-bus poster: kind 28, a fresh queue built with 13 and false in b_4, and the
     * bus in c, which a() and run() both read.
     */
    constructor(eventBus: org.greenrobot.eventbus.d_2) : this(28, com.airbnb.lottie.parser.moshi.a_2(13, false), eventBus)

    /**
     * Kinds 0 to 28 are matched explicitly; any other value falls through to the camera-capture
     * branch at the end.
     */
    override fun run() {
        when (a) {
            // An ExecutionException is unwrapped so onFailure gets its cause, while runtime
            // exceptions and errors thrown while reading go through as they are; onSuccess is
            // reached only when d_2.a returns normally.
            0 -> {
                val callback = c as FutureCallback<Any?>
                val result: Any?
                try {
                    result = d_2.a(b_4 as Future<Any?>)
                } catch (e: ExecutionException) {
                    callback.onFailure(e.cause)
                    return
                } catch (e: RuntimeException) {
                    callback.onFailure(e)
                    return
                } catch (e: Error) {
                    callback.onFailure(e)
                    return
                }
                callback.onSuccess(result)
            }

            1 -> {
                ((b_4 as OnCompleteListener<Any?>).onComplete(c as Task<Any?>))
            }

            // When the factory's flag d is set, the thread gets a policy that kills the process on
            // network access, installed before the task runs.
            2 -> {
                val factory = c as I0.b
                if (factory.d) {
                    StrictMode.setThreadPolicy(
                        StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build(),
                    )
                }
                // Any throwable from the task is caught and logged only if the tag allows level 6
                // (ERROR), so the worker thread survives a failing request.
                try {
                    (b_4 as Runnable).run()
                } catch (t: Throwable) {
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", t)
                    }
                }
            }

            3 -> {
                // Detach the view from its parent before completing the task.
                val view: View = (c as I3.a_2).h()
                val parent = view.parent
                if (parent is ViewGroup) {
                    // A view whose parent is not a ViewGroup is left in place, and the task still
                    // completes with null.
                    parent.removeView(view)
                }
                (b_4 as TaskCompletionSource<Any?>).setResult(null)
            }

            // The filter goes to viewport l only when l exists, but the frame callbacks are
            // notified in both cases.
            4 -> {
                val filter = b_4 as Filter
                val preview = c as I3.e_2
                val viewport = preview.l
                if (viewport != null) {
                    viewport.d = filter
                }

                // Iterating a CopyOnWriteArraySet walks a snapshot, so callbacks added or removed
                // during a() do not disturb the loop.
                val callbacks = preview.m as CopyOnWriteArraySet<RendererFrameCallback>
                val i = callbacks.iterator()
                while (i.hasNext()) {
                    val cb = i.next()
                    cb.a()
                }
            }

            5 -> {
                val queue = b_4 as ReferenceQueue<Any?>
                val hard = c as Set<*>
                // Blocks on the reference queue for as long as the set in c has entries; an
                // interrupt is swallowed and the loop checks the set and waits again.
                while (!hard.isEmpty()) {
                    try {
                        val ref = queue.remove() as o_2
                        // A reference already gone from its set a is skipped, so its listener b
                        // runs only for the call that removed it.
                        if (!ref.a.remove(ref)) {
                            continue
                        }
                        ref.clear()
                        val listener = ref.b
                        listener.run()
                    } catch (ignored: InterruptedException) {
                    }
                }
            }

            // An O2.a_2 reaches the source unchanged, any other Exception is wrapped in a new
            // O2.a_2 with the fixed message, and a normal return sets the result.
            6 -> {
                val task = b_4 as Callable<*>
                val source = c as TaskCompletionSource<Any?>
                val result: Any?
                try {
                    result = task.call()
                } catch (e: O2.a_2) {
                    source.setException(e)
                    return
                } catch (e: Exception) {
                    source.setException(
                        O2.a_2(
                            "Internal error has occurred when executing ML Kit tasks",
                            e,
                        ),
                    )
                    return
                }
                source.setResult(result)
            }

            7 -> {
                val resource = b_4 as H3.g_2
                val source = c as TaskCompletionSource<Any?>
                // checkState throws if the count drops below zero. Example: from 1 it reaches 0,
                // so h() runs and flag c is cleared; from 3 it reaches 2 and both are skipped. The
                // source is completed with null in either case.
                val remaining: Int = (resource.b as AtomicInteger).decrementAndGet()
                Preconditions.checkState(remaining >= 0)
                if (remaining == 0) {
                    resource.h()
                    (resource.c as AtomicBoolean).set(false)
                }
                zzrr.zza()
                source.setResult(null)
            }

            8 -> {
                val executor = b_4 as G0.c_2
                // getAndSet records this thread and fails if one was already recorded, so two of
                // these runs cannot overlap on one executor.
                Preconditions.checkState(
                    (executor.e as AtomicReference<Thread?>).getAndSet(
                        Thread.currentThread(),
                    ) == null,
                )
                val runnable = c as Runnable
                try {
                    runnable.run()
                } catch (th: Throwable) {
                    // On failure, e is cleared and j() is still called; a throwable from that
                    // cleanup is attached as suppressed, and the task's throwable is rethrown.
                    try {
                        (executor.e as AtomicReference<Thread?>).set(null)
                        executor.j()
                    } catch (th2: Throwable) {
                        th.addSuppressed(th2)
                    }
                    throw th
                }
                (executor.e as AtomicReference<Thread?>).set(null)
                executor.j()
            }

            // Kinds 9 and 10 both call B with Unit on a j_2, but keep it in opposite slots: c for
            // kind 9, b_4 for kind 10.
            9 -> {
                (c as j_2<Unit>).B(b_4 as b0_2, Unit)
            }

            10 -> {
                (b_4 as j_2<Unit>).B(c as X4.e_2, Unit)
            }

            // Kinds 11 to 13 share one pattern: ArD on the object in c, then, if pw returns
            // non-null, a message carrying b_4 with code 111, 110 or 107 for a SurfaceTexture, a
            // SurfaceHolder or an a_2. pw is called once for the check and again for the send.
            11 -> {
                val player = c as com.bykv.vk.openvk.rk.rk.fFV.aAs.b
                com.bykv.vk.openvk.rk.rk.fFV.aAs.b.ArD(player)
                if (com.bykv.vk.openvk.rk.rk.fFV.aAs.b.pw(player) != null) {
                    com.bykv.vk.openvk.rk.rk.fFV.aAs.b.pw(player).obtainMessage(111, b_4 as SurfaceTexture).sendToTarget()
                }
            }

            12 -> {
                val player = c as com.bykv.vk.openvk.rk.rk.fFV.aAs.b
                com.bykv.vk.openvk.rk.rk.fFV.aAs.b.ArD(player)
                if (com.bykv.vk.openvk.rk.rk.fFV.aAs.b.pw(player) != null) {
                    com.bykv.vk.openvk.rk.rk.fFV.aAs.b.pw(player).obtainMessage(110, b_4 as SurfaceHolder).sendToTarget()
                }
            }

            13 -> {
                val player = c as com.bykv.vk.openvk.rk.rk.fFV.aAs.b
                com.bykv.vk.openvk.rk.rk.fFV.aAs.b.ArD(player)
                if (com.bykv.vk.openvk.rk.rk.fFV.aAs.b.pw(player) != null) {
                    com.bykv.vk.openvk.rk.rk.fFV.aAs.b.pw(player)
                        .obtainMessage(107, b_4 as com.bykv.vk.openvk.rk.rk.rk.aAs.a_2).sendToTarget()
                }
            }

            14 -> {
                val listener = b_4 as ISignalCollectionListener
                val result = c as C0.d_2
                val signals = result.b_4 as HashMap<*, *>
                // A non-empty map is sent as JSON. With an empty map the error text decides: null
                // still counts as success, while non-null reports failure with that text.
                if (signals.size > 0) {
                    val signalsAsJson = JSONObject(signals)
                    listener.onSignalsCollected(signalsAsJson.toString())
                } else {
                    val error: String? = result.c as String?
                    if (error == null) {
                        listener.onSignalsCollected("")
                    } else {
                        listener.onSignalsCollectionFailed(error)
                    }
                }
            }

            // Copies the outcome of the future in b_4 to the completer b of the a_2 in c: a value
            // through a, an execution failure's cause through b, and cancellation cancels c
            // without interrupting. A null completer drops the outcome, and the finally clears g
            // on every path.
            15 -> {
                try {
                    val completerFuture = c as a_2<Any?>
                    val result: Any? = d_2.b(b_4 as ListenableFuture<Any?>)
                    val completer = completerFuture.b
                    if (completer != null) {
                        completer.a(result)
                    }
                } catch (e: CancellationException) {
                    (c as a_2<*>).cancel(false)
                } catch (e: ExecutionException) {
                    val completerFuture = c as a_2<Any?>
                    val cause = e.cause
                    val completer = completerFuture.b
                    if (completer != null) {
                        completer.b(cause)
                    }
                } finally {
                    (c as a_2<*>).g = null
                }
            }

            16 -> {
                (b_4 as androidx.core.app.g_2).a = c
            }

            17 -> {
                (b_4 as Application).unregisterActivityLifecycleCallbacks(
                    c as androidx.core.app.g_2,
                )
            }

            // Calls the method held in h_2.d, which also takes a reason string, when it is
            // present, and otherwise the one in h_2.e, passing b_4 and c.
            18 -> {
                val receiver = b_4
                val argument = c
                try {
                    val m = androidx.core.app.h_2.d
                    if (m != null) {
                        m.invoke(receiver, argument, false, "AppCompat recreation")
                    } else {
                        androidx.core.app.h_2.e.invoke(receiver, argument, false)
                    }
                } catch (e: RuntimeException) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown; the exact class test means a subclass never matches. Other
                    // RuntimeExceptions are dropped without logging, and every other throwable is
                    // logged.
                    if (e.javaClass == RuntimeException::class.java &&
                        e.message != null &&
                        e.message?.startsWith("Unable to stop") == true
                    ) {
                        throw e
                    }
                } catch (e: Throwable) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e)
                }
            }

            19 -> {
                val request = b_4 as androidx.work.impl.utils.f_2
                val typeface = c as Typeface
                // With no callback in the request's b_4, the typeface is dropped.
                val callback = request.b_4 as E.o_2?
                if (callback != null) {
                    callback.onFontRetrieved(typeface)
                }
            }

            20 -> {
                (b_4 as androidx.core.provider.d_2).accept(c)
            }

            21 -> {
                // The finally runs a() on t_2 whether or not the task throws; the task's exception
                // still propagates.
                val closeable = c as t_2
                try {
                    (b_4 as Runnable).run()
                } finally {
                    closeable.a()
                }
            }

            22 -> {
                val continuation = b_4 as j_2<Any?>
                try {
                    // get() blocks this thread until the future finishes.
                    val result: Any? = (c as ListenableFuture<Any?>).get()
                    continuation.resumeWith(Result.success(result))
                } catch (th: Throwable) {
                    // A wrapped failure is unwrapped to its cause when there is one. A
                    // CancellationException goes to m, and any other failure resumes the
                    // continuation with the exception.
                    val cause: Throwable? = th.cause
                    val exception: Throwable
                    if (cause != null) {
                        exception = cause
                    } else {
                        exception = th
                    }
                    if (th is CancellationException) {
                        continuation.m(exception)
                    } else {
                        continuation.resumeWith(Result.failure(exception))
                    }
                }
            }

            23 -> {
                val listeners = b_4 as ArrayList<*>
                val tracker = c as androidx.work.impl.constraints.trackers.d_2
                // Each element is cast to ConstraintListener, so an element of another type throws
                // ClassCastException partway through the list.
                for (listener in listeners) {
                    (listener as ConstraintListener<Any?>).a(tracker.e)
                }
            }

            24 -> {
                val executor = b_4 as androidx.work.impl.utils.i
                try {
                    val runnable = c as Runnable
                    runnable.run()
                } finally {
                    // The finally calls a() on the executor even when the task throws.
                    executor.a()
                }
            }

            25 -> {
                val dispatched = c as b5.j_2
                val dispatcher: x_2 = dispatched.a
                var repeated: Int
                repeated = 0
                // Run queued tasks in place, yielding to the dispatcher after 16 of them when it needs a dispatch.
                do {
                    try {
                        (b_4 as Runnable).run()
                    } catch (t: Throwable) {
                        // A throwing task is reported through z_2.a instead of escaping, so the
                        // loop goes on to the next task.
                        z_2.a(kotlin.coroutines.f_2.a, t)
                    }
                    // A null from b0() ends the run with nothing dispatched; otherwise the next
                    // task replaces b_4.
                    val next: Runnable? = dispatched.b0()
                    if (next == null) {
                        return
                    }
                    b_4 = next
                    repeated++
                } while (repeated < 16 || !dispatcher.isDispatchNeeded(dispatched))
                dispatcher.dispatch(dispatched, this)
            }

            26 -> {
                (c as b4.a_2).c.a(b_4 as Activity)
            }

            27 -> {
                val selectInstance = b_4 as SelectInstance<*>
                val clause = c as e5.b
                selectInstance.d(clause, Unit)
            }

            28 -> {
                val queue = b_4 as com.airbnb.lottie.parser.moshi.a_2
                val pendingPost = queue.j()
                // a() enqueues before each submit, so an empty queue here throws rather than
                // delivering nothing.
                if (pendingPost == null) {
                    throw IllegalStateException("No pending post available")
                }
                val eventbus = c as org.greenrobot.eventbus.d_2
                eventbus.c(pendingPost)
            }

            else -> {
                // With a bitmap, the payload's bytes c are written to a new image file and the
                // crop view is shown. Without one, or when saving fails, the camera is reopened
                // with an error toast.
                val callbackDispatcher: CallbackDispatcher = (c as r3.e_2).d
                val imageBitmap = b_4 as Bitmap?
                val fragment = callbackDispatcher.target as CameraCaptureFragment
                val result = callbackDispatcher.payload as E.d_2
                if (imageBitmap != null) {
                    try {
                        Runtime.getRuntime().gc()

                        val context = fragment.context as AppCompatActivity
                        val file = createImageFile(context)
                        val data = result.c as ByteArray
                        var fos: FileOutputStream? = null
                        try {
                            // fos is closed in the try and again in the finally; an IOException
                            // from the second close is ignored.
                            fos = F5.a_2.a(file)
                            fos.write(data)
                            fos.close()
                        } finally {
                            if (fos != null) {
                                try {
                                    fos.close()
                                } catch (e2: IOException) {
                                }
                            }
                        }
                        // If binding is null, this throws an exception that the catch below
                        // handles through the camera-reset path.
                        val binding = fragment.binding!!
                        binding.cropImageView.setImageUriAsync(Uri.fromFile(file))
                        binding.cropImageView.visibility = View.VISIBLE
                        fragment.mode = CameraState.CropViewOpen
                        binding.cameraView.visibility = View.GONE
                        binding.cameraControls.visibility = View.GONE
                        (fragment.activity as CamraImageCaptureActivity)
                            .bottomButtonVisabiltyGone()
                        binding.cropLayout.visibility = View.VISIBLE
                        binding.cropActions.visibility = View.VISIBLE
                        binding.cameraView.close()
                        binding.captureOverlay.visibility = View.GONE
                    } catch (e: Exception) {
                        // The whole reset is guarded, so any failure in it, including a null
                        // binding, is swallowed.
                        try {
                            val binding = fragment.binding!!
                            binding.cameraView.close()
                            fragment.mode = CameraState.CamraOpen
                            binding.cameraView.open()
                            binding.cameraView.visibility = View.VISIBLE
                            binding.cropImageView.visibility = View.GONE
                            binding.cameraControls.visibility = View.VISIBLE
                            binding.cropLayout.visibility = View.GONE
                            binding.cropActions.visibility = View.GONE
                            binding.resultLayout.visibility = View.GONE
                            (fragment.activity as CamraImageCaptureActivity)
                                .bottomButtonVisabiltyOn()
                            Toast.makeText(
                                fragment.activity,
                                fragment.getString(R.string.error),
                                Toast.LENGTH_SHORT,
                            ).show()
                        } catch (e3: Exception) {
                        }
                    }
                } else {
                    // Same reset as the catch path, but here only the toast is guarded, so a null
                    // binding throws out of run().
                    val binding = fragment.binding!!
                    binding.cameraView.close()
                    fragment.mode = CameraState.CamraOpen
                    binding.cameraView.open()
                    binding.cameraView.visibility = View.VISIBLE
                    binding.cropImageView.visibility = View.GONE
                    binding.cameraControls.visibility = View.VISIBLE
                    binding.cropLayout.visibility = View.GONE
                    binding.cropActions.visibility = View.GONE
                    binding.resultLayout.visibility = View.GONE
                    (fragment.activity as CamraImageCaptureActivity)
                        .bottomButtonVisabiltyOn()
                    try {
                        Toast.makeText(
                            fragment.activity,
                            fragment.getString(R.string.error),
                            Toast.LENGTH_SHORT,
                        ).show()
                    } catch (e2: Exception) {
                    }
                }
            }
        }
    }

    /**
     * Only kind 0 gets its own string, made of the class name and the callback; every other kind
     * uses the default Object form.
     */
    override fun toString(): String =
        when (a) {
            0 -> c_2::class.java.simpleName + "," + (c as FutureCallback<*>?)
            else -> super.toString()
        }
}
