/*
 * Holds a Glide ResourceDecoder together with the data class it reads and the resource class it
 * yields, all fixed once built.
 */
package app.headers;

import com.bumptech.glide.load.ResourceDecoder;

public final class DecoderEntry<T, R> {
    public final Class<T> dataClass;
    public final ResourceDecoder<T, R> decoder;
    public final Class<R> resourceClass;

    /**
     * Takes resourceClass before decoder, unlike the field order.
     */
    public DecoderEntry(Class<T> dataClass, Class<R> resourceClass, ResourceDecoder<T, R> decoder) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.decoder = decoder;
    }
}
