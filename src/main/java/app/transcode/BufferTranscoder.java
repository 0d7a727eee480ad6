/*
 * A Glide ResourceTranscoder with two behaviours chosen by kind. Kind 0, shared as IDENTITY,
 * returns the resource unchanged. Any other kind pulls a ByteBuffer out of the resource's object
 * chain and returns its bytes wrapped in a ByteArrayResource.
 */
package app.transcode;

import app.bytes.ArraySlice;
import app.bytes.ByteBufferHolder;
import app.resource.ByteArrayResource;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.e_2;
import com.bumptech.glide.load.resource.gif.i;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class BufferTranscoder implements ResourceTranscoder {
    public static final BufferTranscoder IDENTITY = new BufferTranscoder(0);
    public final int kind;

    public BufferTranscoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final Resource transcode(Resource resource, Options options) {
        switch (this.kind) {
            case 0: {
                return resource;
            }
            default: {
                // asReadOnlyBuffer gives a view with its own position and limit, so later reads do
                // not move the source buffer.
                ByteBuffer byteBuffer = ((i)((e_2)resource.get()).a.b)
                    .a.d.asReadOnlyBuffer();
                AtomicReference atomicReference = ByteBufferHolder.bufferRef;
                ArraySlice b2 = (!byteBuffer.isReadOnly() && byteBuffer.hasArray())
                    ? new ArraySlice((byte[])byteBuffer.array(), byteBuffer.arrayOffset(), byteBuffer.limit())
                    : null;

                byte[] array;
                // The backing array is returned directly only when the buffer is writable, backed
                // by an array, and covers that whole array from offset 0. In every other case the
                // bytes are copied.
                if (b2 != null && b2.offset == 0 && b2.limit == ((byte[])b2.data).length) {
                    array = (byte[])byteBuffer.array();
                } else {
                    // Copy the buffer contents from the start into a new array
                    ByteBuffer copy = byteBuffer.asReadOnlyBuffer();
                    array = new byte[copy.limit()];
                    ((Buffer) copy).position(0);
                    copy.get(array);
                }

                return new ByteArrayResource(array);
            }
        }
    }
}
