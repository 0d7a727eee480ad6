/*
 * Records that a transcoder converts data of dataClass into resultClass.
 * TranscoderRegistry.findTranscoders matches entries by assignability on both classes.
 */
package app.transcode;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public final class TranscoderEntry {
    public final Class dataClass;
    public final Class resultClass;
    public final ResourceTranscoder transcoder;

    public TranscoderEntry(Class dataClass, Class resultClass, ResourceTranscoder transcoder) {
        this.dataClass = dataClass;
        this.resultClass = resultClass;
        this.transcoder = transcoder;
    }
}
