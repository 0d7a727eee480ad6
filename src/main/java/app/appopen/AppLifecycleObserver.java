/*
 * Abstract base joining activity lifecycle callbacks, lifecycle observation and ad-close
 * listening. isAdShowing is one static flag shared by every subclass.
 */
package app.appopen;

import android.app.Application;

import androidx.lifecycle.LifecycleObserver;

import translate.speech.text.translation.voicetranslator.appUntils.CloseAdListener;

public abstract class AppLifecycleObserver
        implements Application.ActivityLifecycleCallbacks, LifecycleObserver, CloseAdListener {
    public static boolean isAdShowing;
}
