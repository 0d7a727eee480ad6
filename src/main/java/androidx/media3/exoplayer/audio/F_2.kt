/*
 * Combines several unrelated roles in one class, chosen by the constructor and recorded in a, with
 * b_4 and c reused by each role. As an ExtractorInput and ExtractorOutput it forwards each call to
 * the object in c, shifting position, peek position and length back by b_4. With a of 4 it is a
 * growable bit set: each instance holds 64 bits in b_4 and chains higher bits to another instance
 * through c, created on demand. m batches exceptions over a 100 ms window, and the two rk
 * callbacks stream a download response into the task's data file starting at byte b_4.
 */
package androidx.media3.exoplayer.audio

import android.os.SystemClock
import androidx.media3.extractor.ExtractorInput
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.TrackOutput
import androidx.media3.extractor.jpeg.c_2
import com.bykv.vk.openvk.rk.rk.rk.rQf.rk
import com.bytedance.sdk.component.fFV.rk.AXL
import com.bytedance.sdk.component.fFV.rk.Pa
import com.bytedance.sdk.component.fFV.rk.aAs
import com.bytedance.sdk.component.fFV.rk.fFV_2
import okio.BufferedSource
import preload.DownloadTask
import preload.DownloadTasks
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile

class F_2 : ExtractorInput, ExtractorOutput, aAs {
    /**
     * Set once by the constructor: 2 for the input wrapper, 4 for bit-set blocks, 5 for the
     * download callback and 6 when built from a BufferedSource; of the shown methods only toString
     * reads it, the others just cast c to the type they need.
     */
    @JvmField
    val a: Int

    /**
     * Start offset for the input wrapper and the download, the 64 bits of this block in the bit
     * set, or the throw deadline used by m.
     */
    @JvmField
    var b_4: Long

    /**
     * Wrapped input or output, next bit-set block, pending exception, DownloadTask or
     * BufferedSource; a method called in a role whose c holds another type fails with a
     * ClassCastException.
     */
    @JvmField
    var c: Any?

    constructor(code: Int, value: Long, optional: Any?) {
        this.a = code
        this.b_4 = value
        this.c = optional
    }

    /**
     * Stores the source in c and the fixed value 262144 in b_4; no shown method reads either for
     * this role.
     */
    constructor(source: BufferedSource) {
        this.a = 6
        this.c = source
        this.b_4 = 262144L
    }

    /**
     * The check input.position >= startOffset is passed to b.d before the offset is kept; when it
     * holds, getPosition starts at zero or above.
     */
    constructor(input: ExtractorInput, startOffset: Long) {
        this.a = 2
        this.c = input
        androidx.media3.common.util.b.d(input.position >= startOffset)
        this.b_4 = startOffset
    }

    /**
     * b_4 is the number of bytes already in the data file; the response body is written from that
     * offset on.
     */
    constructor(task: DownloadTask, startOffset: Long) {
        this.a = 5
        this.c = task
        this.b_4 = startOffset
    }

    /**
     * Starts with b_4 zero and c null, the state g gives a new bit-set block and the state m
     * expects before its first error.
     */
    constructor(code: Int) {
        this.a = code
        this.b_4 = 0L
        this.c = null
    }

    override fun advancePeekPosition(length: Int) {
        (c as ExtractorInput).advancePeekPosition(length)
    }

    override fun b(offset: Int, length: Int, buffer: ByteArray): Int {
        return (c as ExtractorInput).b(offset, length, buffer)
    }

    override fun d(): Int {
        return (c as ExtractorInput).d()
    }

    @Throws(
        androidx.media3.datasource.B_2::class,
        androidx.media3.datasource.a_2::class,
        androidx.media3.datasource.d_2::class,
        androidx.media3.datasource.r_2::class,
        androidx.media3.datasource.u_2::class,
        androidx.media3.datasource.y_2::class
    )
    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        return (c as ExtractorInput).read(buffer, offset, length)
    }

    override fun peekFully(buffer: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean {
        return (c as ExtractorInput).peekFully(buffer, offset, length, allowEndOfInput)
    }

    override fun getLength(): Long {
        // Length relative to startOffset: an underlying length of 5000 with b_4 of 1000 gives
        // 4000.
        return (c as ExtractorInput).length - b_4
    }

    override fun readFully(buffer: ByteArray, offset: Int, length: Int, allowEndOfInput: Boolean): Boolean {
        return (c as ExtractorInput).readFully(buffer, offset, length, allowEndOfInput)
    }

    override fun getPosition(): Long {
        // Position relative to startOffset: an underlying position of 1500 with b_4 of 1000 gives
        // 500.
        return (c as ExtractorInput).position - b_4
    }

    override fun resetPeekPosition() {
        (c as ExtractorInput).resetPeekPosition()
    }

    override fun skipFully(length: Int) {
        (c as ExtractorInput).skipFully(length)
    }

    override fun getPeekPosition(): Long {
        // Uses the same shift by b_4 as getPosition so peek and read positions stay comparable.
        return (c as ExtractorInput).peekPosition - b_4
    }

    override fun track(id: Int, type: Int): TrackOutput {
        return (c as ExtractorOutput).track(id, type)
    }

    override fun endTracks() {
        (c as ExtractorOutput).endTracks()
    }

    /**
     * Hands the wrapped output a c_2 built from this instance and the map rather than the map
     * itself.
     */
    override fun o(map: SeekMap) {
        (c as ExtractorOutput).o(c_2(this, map, map))
    }

    override fun peekFully(buffer: ByteArray, offset: Int, length: Int) {
        (c as ExtractorInput).peekFully(buffer, offset, length)
    }

    override fun readFully(buffer: ByteArray, offset: Int, length: Int) {
        (c as ExtractorInput).readFully(buffer, offset, length)
    }

    override fun toString(): String {
        // Bit-set blocks print the chained, higher block first, joined by xx: a chained block with
        // b_4 1 behind a block with b_4 5 gives 1xx101; other roles use the default Object text.
        if (this.a == 4) {
            return if (this.c as F_2? == null) {
                java.lang.Long.toBinaryString(this.b_4)
            } else {
                (this.c as F_2).toString() + "xx" + java.lang.Long.toBinaryString(this.b_4)
            }
        }
        return super.toString()
    }

    // Bit set of 64 bits per level; higher indices are kept in the chained set in c.
    fun e(index: Int) {
        // Clearing an index of 64 or more only follows an existing chain and never creates a
        // block, unlike h, i, j and l.
        if (index >= 64) {
            (this.c as F_2?)?.e(index - 64)
            return
        }
        this.b_4 = this.b_4 and (1L shl index).inv()
    }

    /**
     * Counts set bits below index across blocks: b_4 0b1011 with f(2) masks with 0b11 and returns
     * 2; with a chain, f(70) adds the whole 64-bit count here to the bits below 6 in the next
     * block. Without a chain, any index of 64 or more counts the whole word.
     */
    fun f(index: Int): Int {
        val set = this.c as F_2? ?: return if (index >= 64) {
            java.lang.Long.bitCount(this.b_4)
        } else {
            java.lang.Long.bitCount(this.b_4 and ((1L shl index) - 1L))
        }
        return if (index < 64) {
            java.lang.Long.bitCount(this.b_4 and ((1L shl index) - 1L))
        } else {
            set.f(index - 64) + java.lang.Long.bitCount(this.b_4)
        }
    }

    /**
     * Adds the next block lazily; h, i, j and l call this before descending, so any index they
     * reach has a block.
     */
    fun g() {
        if (this.c as F_2? == null) {
            this.c = F_2(4)
        }
    }

    /**
     * Reading an index of 64 or more still allocates every chained block it walks through.
     */
    fun h(index: Int): Boolean {
        if (index >= 64) {
            this.g()
            val child = this.c as F_2
            return child.h(index - 64)
        }
        return (this.b_4 and (1L shl index)) != 0L
    }

    /**
     * Inserts a bit at index and shifts each higher bit up one: with b_4 0b101, i(1, true) moves
     * the part above index, 0b100, to 0b1000, keeps the low 0b1 for 0b1001, then sets bit 1 for
     * 0b1011.
     */
    fun i(index: Int, value: Boolean) {
        if (index >= 64) {
            this.g()
            val child = this.c as F_2
            child.i(index - 64, value)
            return
        }
        val overflow = (this.b_4 and Long.MIN_VALUE) != 0L
        val lowerMask = (1L shl index) - 1L
        this.b_4 = ((this.b_4 and lowerMask.inv()) shl 1) or (this.b_4 and lowerMask)
        if (value) {
            this.l(index)
        } else {
            this.e(index)
        }
        // The bit pushed out of position 63 becomes bit 0 of the next block; when a chain exists
        // the insert runs even for a false carry so that block shifts up too.
        if (overflow || this.c as F_2? != null) {
            this.g()
            val child = this.c as F_2
            child.i(0, overflow)
        }
    }

    /**
     * Removes the bit at index, shifts higher bits down and returns whether it was set: with b_4
     * 0b1011, j(1) clears bit 1 for 0b1001, rotates the part above, 0b1000, right to 0b100 and
     * keeps the low 0b1, giving 0b101 and true.
     */
    fun j(index: Int): Boolean {
        if (index >= 64) {
            this.g()
            val child = this.c as F_2
            return child.j(index - 64)
        }
        val mask = 1L shl index
        val removed = (this.b_4 and mask) != 0L
        this.b_4 = this.b_4 and mask.inv()
        val lowerMask = mask - 1L
        // The bit at index is already cleared, so the rotation never wraps a set bit into position
        // 63; that position is refilled below from the chain.
        this.b_4 = (this.b_4 and lowerMask) or java.lang.Long.rotateRight(lowerMask.inv() and this.b_4, 1)
        (this.c as F_2?)?.let { child ->
            if (child.h(0)) {
                // Bit 0 of the next block moves into bit 63 here and is then removed there, which
                // shifts that block down in turn.
                this.l(63)
            }
            (this.c as F_2).j(0)
        }
        return removed
    }

    /**
     * Clears every block but keeps the chain allocated.
     */
    fun k() {
        this.b_4 = 0L
        (this.c as F_2?)?.k()
    }

    fun l(index: Int) {
        if (index >= 64) {
            this.g()
            val child = this.c as F_2
            child.l(index - 64)
            return
        }
        this.b_4 = this.b_4 or (1L shl index)
    }

    // Keeps the first error and throws it, with later ones suppressed, once 100 ms have passed.
    fun m(error: Exception) {
        // Errors at 0, 40 and 120 ms: the first is stored with a deadline at 100 ms, the 40 ms one
        // is dropped, and the call at 120 ms throws the first with the 120 ms one suppressed.
        val now = SystemClock.elapsedRealtime()
        if (this.c as Exception? == null) {
            this.c = error
            this.b_4 = now + 100L
        }
        if (now >= this.b_4) {
            val ex = this.c as Exception
            if (ex !== error) {
                ex.addSuppressed(error)
            }
            val pending = this.c as Exception
            // Cleared before throwing so the next error opens a new window.
            this.c = null
            throw pending
        }
    }

    /**
     * Failure before any response: reports 601 with the exception message and finishes the task's
     * model.
     */
    override fun rk(call: fFV_2?, error: IOException) {
        val task = this.c as DownloadTask
        DownloadTask.notifyFailure(task, task.model, 601, error.message)
        DownloadTasks.finish(task.model)
    }

    override fun rk(call: fFV_2?, response: Pa?) {
        // Next write position in the data file, starting at b_4 so the body lands after bytes
        // already on disk.
        var downloadedBytes = this.b_4
        val retcode = 601
        var body: AXL? = null
        var stream: InputStream? = null
        var raf: RandomAccessFile? = null
        val task = this.c as DownloadTask
        try {
            if (response == null) {
                DownloadTask.notifyFailure(task, task.model, 601, "Network link failed.")
            } else {
                val success = response.DK()
                if (!success) {
                    DownloadTask.notifyFailure(task, task.model, response.aAs(), response.rQf())
                } else {
                    body = response.lG()
                    body = response.lG()
                    var totalLength = 0L
                    if (success && body != null) {
                        // totalLength is b_4 plus body.rk(): with b_4 1000 and a value of 3000 it
                        // is 4000, and the loop flushes once 3000 new bytes have been read.
                        totalLength = this.b_4 + body.rk()
                        stream = body.aAs()
                    }
                    if (stream == null) {
                        DownloadTask.notifyFailure(task, task.model, response.aAs(), response.rQf())
                    } else {
                        raf = RandomAccessFile(task.dataFile, "rw")
                        val buffer = ByteArray(8192)
                        var read = 0L
                        var offset = 0
                        while (true) {
                            // Reads into the free tail of the 8192-byte buffer, so bytes build up
                            // until a flush.
                            val count = stream.read(buffer, offset, 8192 - offset)
                            if (count == -1) {
                                if (offset > 0) {
                                    // End of stream: writes any partial buffer before deciding
                                    // completion.
                                    raf.seek(downloadedBytes)
                                    raf.write(buffer, 0, offset)
                                    downloadedBytes += offset.toLong()
                                    offset = 0
                                }
                                // Completion is marked only when woP() is true and the file length
                                // equals totalLength; notifySuccess runs either way.
                                if (task.model.woP() && totalLength == task.dataFile.length()) {
                                    DownloadTask.markComplete(task)
                                }
                                task.notifySuccess(task.model, response.aAs())
                                break
                            }
                            // On cancel each callback is notified under a lock on rk.rk_2's class,
                            // and bytes still in the buffer are not written.
                            if (task.cancelled) {
                                val request = task.model
                                val code = response.aAs()
                                synchronized(rk.rk_2::class.java) {
                                    val callbacks = task.callbacks
                                    val size = callbacks.size
                                    for (index in 0 until size) {
                                        (callbacks[index] as rk.rk_2?)?.fFV(request, code)
                                    }
                                }
                                break
                            }
                            offset += count
                            read += count.toLong()
                            // Flush whenever a full buffer or the whole body has been read.
                            if (offset < 8192 && read != totalLength - this.b_4) {
                                continue
                            }
                            val pos = downloadedBytes
                            task.model.lgt()
                            raf.seek(pos)
                            raf.write(buffer, 0, offset)
                            downloadedBytes += offset.toLong()
                            offset = 0
                        }
                    }
                }
            }
        } catch (error: Throwable) {
            try {
                // Any exception deletes both the temp and the data file, so no partial data stays
                // on disk.
                task.tempFile.delete()
                task.dataFile.delete()
            } catch (ignored: Throwable) {
            }
            // Reports the response's aAs() code when a response exists, otherwise 601.
            DownloadTask.notifyFailure(task, task.model, response?.aAs() ?: retcode, error.message)
        } finally {
            // Resources are closed and the model finished on every path, including cancel and
            // failure.
            DownloadTask.closeQuietly(task, raf)
            DownloadTask.closeQuietly(task, stream)
            DownloadTask.closeQuietly(task, body)
            DownloadTask.closeQuietly(task, response)
            task.model.kEa()
            task.model.lG()
            DownloadTasks.finish(task.model)
        }
    }
}
