/*
 * Holds state for three unrelated jobs, chosen by constructor: passing audio capabilities to a
 * player, selecting and reading profile data, and configuring a translation client from a root
 * URL. Every field is typed Object, so each constructor stores different kinds of values in the
 * same slots and callers must cast to match. applyAudioCapabilities needs the audio form, and
 * dispatchMessage needs the Executor that the profile form stores in host.
 */
package app.media.util;

import callbacks.TargetHolder;
import http.RequestInitializer;
import profile.ProfileVersions;
import app.ui.util.AppBroadcastReceiver;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.media3.common.util.t_2;
import androidx.media3.exoplayer.RendererCapabilities;
import androidx.media3.exoplayer.audio.J_2;
import androidx.media3.exoplayer.audio.L_2;
import androidx.media3.exoplayer.audio.e_2;
import androidx.media3.exoplayer.audio.f_2;
import androidx.profileinstaller.ProfileInstaller;
import androidx.webkit.internal.q_2;

import com.google.api.client.http.j_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Listener for changes in the audio devices available on the host device. */
public final class AudioDeviceMonitor {

  public final Object host;
  public final Object listener;
  public final Object handler;
  public Object target;
  public final Object sink;
  public Object contentObserver;
  /**
   * applyAudioCapabilities does nothing while this is false; the URL constructor instead sets it
   * when the URL does not match the googleapis pattern.
   */
  public boolean enabled;
  public Object capabilities;

  /**
   * Creates a new audio device monitor.
   *
   * @param context A context.
   * @param listener The listener to notify when audio device changes occur.
   */
  public AudioDeviceMonitor(Context context, TargetHolder listener) {
    this.host = context.getApplicationContext();
    this.listener = listener;
    Looper looper = Looper.myLooper();
    // Uses the constructing thread's looper, falling back to the main looper when that thread has
    // none.
    handler = new Handler(looper == null ? Looper.getMainLooper() : looper, null);
    target = t_2.a >= 23 ? new e_2(this) : null;
    sink = t_2.a >= 21 ? new AppBroadcastReceiver(this, 3) : null;


    // A settings URI is looked up only when t_2.a is at least 17 and t_2.c is exactly "Amazon" or
    // "Xiaomi"; otherwise contentObserver stays null.
    Uri settingUri
            = t_2.a >= 17 && ("Amazon".equals(t_2.c)
            || "Xiaomi".equals(t_2.c))
            ? Settings.Global.getUriFor("external_surround_sound_enabled")
            : null;
    this.contentObserver = settingUri != null
            ? new f_2(this, (Handler) handler, ((Context) host).getContentResolver(), settingUri)
            : null;
  }

  public static void applyAudioCapabilities(
          AudioDeviceMonitor monitor,
          androidx.media3.exoplayer.audio.c_2 capabilities) {
    // Skips repeated identical updates: a value equal to the last applied one, or any value while
    // disabled, returns before the player is touched.
    if (!monitor.enabled || capabilities.equals(monitor.capabilities)) {
      return;
    }
    monitor.capabilities = capabilities;

    // The listener given to the audio constructor must hold a J_2 in its target, or this cast
    // throws ClassCastException.
    J_2 player
            = (J_2)((TargetHolder)  monitor.listener).target;
    androidx.media3.common.util.b.i(player.g0 == Looper.myLooper());
    if (capabilities.equals(player.e())) {
      return;
    }

    player.x = capabilities;
    L_2 listener = player.s;
    if (listener != null) {
      androidx.media3.exoplayer.e_2 renderer = listener.a;
      RendererCapabilities.Listener rendererListener;
      // renderer.q is read under renderer.a's lock but invoked after the lock is released, so the
      // callback never runs while that lock is held.
      synchronized (renderer.a) {
        rendererListener = renderer.q;
      }
      if (rendererListener != null) {
        rendererListener.a(renderer);
      }
    }
  }
  /**
   * openFd cannot open assets stored compressed in the APK and throws FileNotFoundException; that
   * case returns null, so callers must handle null, while other IOExceptions propagate.
   */
  public FileInputStream openAssetStream(AssetManager assetManager, String assetPath) throws IOException {
    try {
      AssetFileDescriptor fileDescriptor = assetManager.openFd(assetPath);
      return fileDescriptor.createInputStream();
    } catch (FileNotFoundException e) {
      // A compressed asset is reported to the diagnostics callback; null is returned either way.
      if (e.getMessage() != null
              && e.getMessage().contains("compressed")
              && listener instanceof ProfileInstaller.DiagnosticsCallback) {
        ((ProfileInstaller.DiagnosticsCallback) listener).onDiagnosticReceived(
                ProfileInstaller.DIAGNOSTIC_PROFILE_IS_COMPRESSED, null);
      }
      return null;
    }
  }

  public AudioDeviceMonitor(AssetManager assetManager,
                            Executor host,
                            ProfileInstaller.DiagnosticsCallback diagnosticsCallback,
                            String packageName,
                            File filesDir) {
    this.enabled = false;
    this.host = host;
    this.listener = (ProfileInstaller.DiagnosticsCallback) diagnosticsCallback;
    this.target = packageName;
    this.sink = filesDir;

    // Picks the profile data that matches the running platform version.
    byte[] desiredVersion = null;
    // SDK levels 24 to 34 select a version array, with several levels sharing one; SDK 29, for
    // example, falls through to case 30 and gets FOR_API_28. Below 24 or above 34, handler stays
    // null.
    if (Build.VERSION.SDK_INT <= 34) {

      switch (Build.VERSION.SDK_INT) {
        case 24:
        case 25:
          desiredVersion = ProfileVersions.FOR_API_24;
          break;
        case 26:
          desiredVersion = ProfileVersions.FOR_API_26;
          break;
        case 27:
          desiredVersion = ProfileVersions.FOR_API_27;
          break;
        case 28:
        case 29:
        case 30:
          desiredVersion = ProfileVersions.FOR_API_28;
          break;
        case 31:
        case 32:
        case 33:
        case 34:
          desiredVersion = ProfileVersions.FOR_API_31;
          break;

        default:
            break;
      }
    }
    this.handler = desiredVersion;
  }

  public AudioDeviceMonitor(j_2 host,
                            String string,
                            q_2 factory,
                            RequestInitializer requestInitializer) {
    Pattern pattern = Pattern.compile("https://([a-zA-Z]*)(\\.mtls)?\\.googleapis.com/?");
    if (host == null) {
      throw new NullPointerException();
    }

    this.host = host;
    this.handler = factory;
    this.target = com.google.api.client.googleapis.services.a_2.a(string);
    this.sink = com.google.api.client.googleapis.services.a_2.b(
            new StringBuilder("language/translate/").toString());
    this.listener = requestInitializer;
    Matcher matcher = pattern.matcher(string);
    // enabled is true only for URLs that do not match; on a match, capabilities gets group 1, such
    // as "translation", and otherwise null.
    this.enabled = !matcher.matches();
    this.capabilities = !enabled ? matcher.group(1) : null;
  }

  /**
   * Works only on instances built with the Executor constructor; code and obj are wrapped in an
   * androidx.activity.m_2 task with the constant 9.
   */
  public void dispatchMessage(final int code, final Serializable obj) {
    ((Executor) host).execute(
            new androidx.activity.m_2(
                    this,
                    code,
                    obj,
                    9));
  }
}
