/*
 * Serves two roles chosen by constructor. In the first it drives one HTTP exchange: request-body
 * creation, header reads and completion feed every I/O failure into route and connection
 * bookkeeping. In the second it is a job in a RunnableRegistry, whose onComplete advances the
 * queue, runs its Callable and hands the resulting Task to a MultiCallbackHandler. The untyped
 * fields hold different objects per role, so each cast assumes the matching constructor, and
 * mixing roles throws ClassCastException.
 */
package app.network.http

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.otaliastudios.cameraview.internal.i

import java.io.IOException
import java.util.Locale
import java.util.concurrent.Callable

import okhttp3.internal.http.ExchangeCodec

import okio.Sink

import httpclient.HttpEventListener
import httpclient.HttpRequest
import httpclient.HttpResponseBuilder

import httpconnection.ExchangeRouteFinder
import httpconnection.HttpCall
import httpconnection.HttpConnection
import httpconnection.RequestBodyStream

import http2.ConnectionShutdownFailure
import http2.Http2ErrorCode
import http2.StreamResetFailure

import app.bridge.MultiCallbackHandler
import androidx.camera.core.impl.utils.futures.c_2

class HttpExchange : OnCompleteListener<Any?> {
    /**
     * In the order tag, listener, executor, codec, taskQueue, the exchange role holds the call,
     * event listener, route finder, codec and the codec's connection; the job role holds the job
     * name, Callable, handler object, TaskCompletionSource and registry.
     */
    val tag:Any?
    val listener:Any?
    val executor:Any?
    val codec:Any?
    val taskQueue:Any?
    // Duplex flag for an exchange; error-reporting flag for a queued job.
    var isDuplex = false

    constructor(call: HttpCall, eventListener: HttpEventListener, finder: ExchangeRouteFinder, codec: ExchangeCodec) {
        this.tag = call
        this.listener = eventListener
        this.executor = finder
        this.codec = codec
        this.taskQueue = codec.c()
    }
    constructor(
        task: RunnableRegistry?,
        tag: String?,
        work: Callable<*>?,
        listener: i?,
        reportErrors: Boolean,
        result: TaskCompletionSource<*>?
    ) {
        this.taskQueue = task
        this.tag = tag
        this.listener = work
        this.executor = listener
        this.isDuplex = reportErrors
        this.codec = result
    }

    /**
     * Records the failure, if any, and reports the finished request and/or response to the call.
     */
    fun finishExchange(responseDone:Boolean, requestDone:Boolean, e:IOException?):IOException? {
        val call = tag as HttpCall
        if (e != null) {
            trackFailure(e)
        }
        // The call takes requestDone before responseDone, the reverse of this method's parameters;
        // failure bookkeeping has already run, and the call's return value is passed back.
        return call.exchangeMessageDone(this, requestDone, responseDone, e)
    }
    /**
     * Prepare to create a stream to carry the request.
     */
    fun createRequestBody(request: HttpRequest, duplex: Boolean): RequestBodyStream {
        // Prepare to create a stream to carry the request.
        isDuplex = duplex
        // body!! throws for a request without a body; the same length goes to the codec and to the
        // returned stream.
        val contentLength = request.body!!.contentLength()
        val rawRequestBody: Sink = (codec as ExchangeCodec).e(request, contentLength)
        return RequestBodyStream(this, rawRequestBody, contentLength)
    }

    fun readResponseHeaders(expectContinue: Boolean): HttpResponseBuilder? {
        try {
            val result: HttpResponseBuilder? = (codec as ExchangeCodec).f(expectContinue)
            if (result != null) {
                // A non-null builder gets a back-reference to this exchange; null passes through
                // unchanged.
                result.exchange = this
            }
            return result
        } catch (e: IOException) {
            // Recorded, then rethrown so the caller still sees it.
            trackFailure(e)
            throw e
        }
    }
    fun trackFailure(e: IOException) {
        (executor as ExchangeRouteFinder).trackFailure(e)
        val connection: HttpConnection = (codec as ExchangeCodec).c()
        val call = tag as HttpCall
        // Counters change only under the connection's lock, so concurrent exchanges on it don't
        // lose updates.
        synchronized(connection) {
            if (e is StreamResetFailure) {
                if (e.errorCode === Http2ErrorCode.REFUSED_STREAM) {
                    // Example: the first refused stream sets the count to 1 and the connection
                    // stays open to exchanges; the second makes it 2, which closes it to new ones
                    // and adds a route failure.
                    connection.refusedStreamCount = connection.refusedStreamCount + 1
                    // Retry REFUSED_STREAM errors once on the same connection.
                    if (connection.refusedStreamCount > 1) {
                        connection.noNewExchanges = true
                        connection.routeFailureCount = connection.routeFailureCount + 1
                    }
                } else if (e.errorCode === Http2ErrorCode.CANCEL && call.canceled) {
                    // Cancellation of a canceled call doesn't count against the connection.
                } else {
                    // Everything else wants a fresh connection.
                    connection.noNewExchanges = true
                    connection.routeFailureCount = connection.routeFailureCount + 1
                }
            } else if (connection.http2Connection == null || e is ConnectionShutdownFailure) {
                connection.noNewExchanges = true

                // Record the route failure if this connection never completed a call.
                if (connection.successCount == 0) {
                    HttpConnection.recordConnectFailure(
                       call.client,
                        connection.route,
                        e
                    )
                    connection.routeFailureCount = connection.routeFailureCount + 1
                }
            }
        }
    }

    /**
     * The finished task's result is not inspected. Under the registry lock the head job is removed
     * and runNext is called, and only after the lock is released is this job's Callable run.
     */
    override fun onComplete(task: Task<Any?>) {
        synchronized((taskQueue as RunnableRegistry).lock) {
            (taskQueue as RunnableRegistry).jobs.removeFirst()
            (taskQueue as RunnableRegistry).runNext()
        }

        try {
            RunnableRegistry.LOG.log(1, (tag as String).uppercase(Locale.getDefault()), "- Executing.")
            @Suppress("UNCHECKED_CAST")
            val newTask = (listener as Callable<*>).call() as Task<Any?>
            val handler = executor as i
            val completionListener = MultiCallbackHandler<Any?>(this, 1)
            if (newTask.isComplete) {
                val runnable = c_2(1, completionListener, newTask)
                // Run inline when already on the handler's thread, otherwise post to it.
                if (Thread.currentThread() === handler.b) {
                    runnable.run()
                    return
                }
                handler.c.post(runnable)
                return
            }
            newTask.addOnCompleteListener(handler.d, completionListener)

        } catch (e: Exception) {
            // trySetException leaves an already-set result alone instead of throwing.
            RunnableRegistry.LOG.log(1, (tag as String).uppercase(Locale.getDefault()), "- Finished.", e)
            if (isDuplex) {
                (taskQueue as RunnableRegistry).callback.onJobError(e)
            }
            (codec as TaskCompletionSource<*>).trySetException(e)
        }
    }
}
