/*
 * Holds one shared load-path object, an AtomicReference for a pending key and a u.e_2 instance; no
 * methods here act on them.
 */
package app.headers;

import app.transcode.BufferTranscoder;

import com.bumptech.glide.load.engine.j_2;
import com.bumptech.glide.load.engine.v_2;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class LoadPathCache {
    /**
     * Every class argument is Object.class, and the single inner entry gets an empty list and a
     * BufferTranscoder built with 0.
     */
    public static final v_2 EMPTY_LOAD_PATH = new v_2(Object.class, Object.class, Object.class, Collections.singletonList(new j_2(Object.class, Object.class, Object.class, Collections.EMPTY_LIST, new BufferTranscoder(0), null)), null);
    public final AtomicReference pendingKey = new AtomicReference<>();
    public final u.e_2 loadPathCache = new u.e_2();
}
