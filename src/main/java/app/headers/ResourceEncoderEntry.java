/*
 * Pairs a Glide ResourceEncoder with the resource class it encodes; the constructor's dataClass
 * parameter is stored as resourceClass.
 */
package app.headers;

import com.bumptech.glide.load.ResourceEncoder;

public final class ResourceEncoderEntry {
    public final Class resourceClass;
    public final ResourceEncoder encoder;

    public ResourceEncoderEntry(Class dataClass, ResourceEncoder encoder) {
        this.resourceClass = dataClass;
        this.encoder = encoder;
    }
}
