/*
 * Runs startup components declared in a Bundle in dependency order, once per process. getInstance
 * gives one shared instance holding the application context. discoverAndInitialize keeps each
 * bundle key whose value equals the androidx_startup string and names an Initializer class, then
 * initializes each one. doInitialize builds an initializer, first initializes its declared
 * dependencies recursively, then caches what create returns in mInitialized, so later requests
 * reuse it.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.Initializer;

import app.errors.StartupException;
import app.util.LanguageUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import translate.speech.text.translation.voicetranslator.R;

public final class AppInitializer {
    /**
     * Declared volatile so the unlocked null check in getInstance sees a fully built instance.
     */
    public static volatile AppInitializer sInstance;
    public static final Object sLock;
    public final Context mContext;
    public final HashSet mDiscovered;
    public final HashMap mInitialized;

    static {
        sLock = new Object();
    }

    public AppInitializer(final Context context) {
        super();
        // The long-lived singleton keeps the application-wide context, not whichever context was
        // passed in.
        this.mContext = context.getApplicationContext();
        this.mDiscovered = new HashSet();
        this.mInitialized = new HashMap();
    }

    public static AppInitializer getInstance(final Context context) {
        if (AppInitializer.sInstance == null) {
            synchronized (AppInitializer.sLock) {
                if (AppInitializer.sInstance == null) {
                    AppInitializer.sInstance = new AppInitializer(context);
                }
            }
        }
        return AppInitializer.sInstance;
    }

    public void discoverAndInitialize(final Bundle bundle) {
        final String string = this.mContext.getString(R.string.androidx_startup);
        // A null bundle discovers nothing. Keys with other values and classes not implementing
        // Initializer are skipped; a key naming no loadable class throws StartupException.
        if (bundle != null) {
            try {
                final HashSet<Class<?>> set = new HashSet<Class<?>>();
                for (final String next : bundle.keySet()) {
                    if (string.equals(bundle.getString(next, (String)null))) {
                        final Class<?> forName = Class.forName(next);
                        if (!Initializer.class.isAssignableFrom(forName)) {
                            continue;
                        }
                        this.mDiscovered.add(forName);
                    }
                }
                final Iterator<Class<?>> iterator2 = this.mDiscovered.iterator();
                while (iterator2.hasNext()) {
                    this.doInitialize(iterator2.next(), set);
                }
            }
            catch (ClassNotFoundException cause) {
                throw new StartupException(cause);
            }
        }
    }

    /**
     * The set holds the classes currently being built along the recursion, so meeting one again
     * means a cycle. E.g. A depends on B and B on A: A enters the set, then B, then B's dependency
     * A is found there and IllegalStateException is thrown, which B's catch and then A's catch
     * wrap in StartupException.
     */
    public Object doInitialize(final Class<?> clazz, final HashSet<Class<?>> set) {
        final boolean t = LanguageUtils.isTracingEnabled();
        try {
            if (t) {
                Trace.beginSection(clazz.getSimpleName());
            }
            if (set.contains(clazz)) {
                throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", clazz.getName()));
            }
            Object instance;
            // A class already created returns its cached instance without running create again.
            if (!this.mInitialized.containsKey(clazz)) {
                set.add((Class<Object>)clazz);
                try {
                    final Initializer initializer = (Initializer) clazz.getDeclaredConstructor(null).newInstance(null);
                    final List<Class<?>> dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        final Iterator<Class<?>> iterator = dependencies.iterator();
                        while (iterator.hasNext()) {
                            final Class<?> clazz2 = iterator.next();
                            if (!this.mInitialized.containsKey(clazz2)) {
                                this.doInitialize(clazz2, set);
                            }
                        }
                    }
                    instance = initializer.create(this.mContext);
                    // Leaves the set only after create succeeds, and is cached so later dependents
                    // skip it.
                    set.remove(clazz);
                    this.mInitialized.put(clazz, instance);
                }
                catch (Throwable cause) {
                    throw new StartupException(cause);
                }
            } else {
                instance = this.mInitialized.get(clazz);
            }
            return instance;
        }
        finally {
            Trace.endSection();
        }
    }
}
