/*
 * The serializer field is final and is assigned only in the constructor, which stores whatever
 * value it is given.
 */
package app.support;

import kotlinx.serialization.KSerializer;

/** A wrapper around [KSerializer]. */
public final class SerializerHolder {
    public final KSerializer serializer;

    public SerializerHolder(KSerializer kSerializer) {
        this.serializer = kSerializer;
    }
}
