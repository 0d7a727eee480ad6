/*
 * Singleton descriptor whose describe, and so toString, yields "null"; it also holds a value built
 * by LazyFactory in PUBLICATION mode.
 */
package app.model;

import app.core.LazyFactory;
import app.core.LazyMode;

public final class NullValue extends ValueDescriptor {
    public static final NullValue INSTANCE = new NullValue();
    public static final Object lazyValue;

    static {
        lazyValue = LazyFactory.create(LazyMode.PUBLICATION, CallbackSuccessListener.NULL_INITIALIZER);
    }

    @Override
    public String describe() {
        return "null";
    }
}
