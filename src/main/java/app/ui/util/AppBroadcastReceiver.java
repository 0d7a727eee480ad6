/*
 * Dispatches each broadcast to one of six behaviours chosen by the kind given at construction,
 * casting target to whatever that branch needs. Kind 0 hands work to a ModelDownloader through a
 * handler, kind 1 forwards to a callback, and kind 2 classifies the active network and reports it
 * to a listener. Kind 3 refreshes audio capabilities, kind 4 passes the intent to a tracker, and
 * any other kind relays install-status broadcasts to registered listeners. Each instance holds
 * only its kind and target.
 */
package app.ui.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.telephony.TelephonyManager;

import app.media.util.AudioDeviceMonitor;

import com.google.android.play.core.listener.StateUpdatedListener;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

import appupdate.InstallStatusUpdate;
import listeners.ListenerRegistry;
import mlcommon.MainThreadExecutor;
import receivers.ReceiverCallback;

public final class AppBroadcastReceiver extends BroadcastReceiver {
    /**
     * Selects the branch in onReceive: values 0 to 4 have their own case, and every other value
     * takes the default install-status path.
     */
    public final int kind;
    /**
     * Each branch casts this to the type it expects, so pairing a kind with the wrong target type
     * fails with ClassCastException on the first broadcast.
     */
    public final Object target;

    public AppBroadcastReceiver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 0: {
                // Posting a CallRunnable of kind 1 makes handleDownloadEvent run later on the
                // handler's thread instead of inside onReceive.
                Handler handler = MainThreadExecutor.getInstance().handler;
                ModelDownloader manager = (ModelDownloader) target;
                handler.post(new CallRunnable(manager, 1));
                break;
            }
            case 1:
                ((ReceiverCallback) target).onBroadcast();
                break;
            case 2: {
                androidx.media3.common.util.l_2 listener = (androidx.media3.common.util.l_2) target;
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // The labelled block lets the SecurityException path leave early, while every
                // other path assigns exactly once. A missing or disconnected network gives 1;
                // otherwise the type decides, for example type 1 gives 2, type 9 gives 7 and an
                // unlisted type gives 8.
                int networkType;
                // Map the active network to a network type; 0 when it cannot be determined
                detect:
                {
                    if (connectivityManager == null) {
                        networkType = 0;
                    } else {
                        NetworkInfo active;
                        try {
                            active = connectivityManager.getActiveNetworkInfo();
                        } catch (SecurityException e) {
                            networkType = 0;
                            break detect;
                        }
                        if (active == null || !active.isConnected()) {
                            networkType = 1;
                        } else {
                            switch (active.getType()) {
                                case 0:
                                case 4:
                                case 5:
                                    // For types 0, 4 and 5 the subtype decides. For example,
                                    // subtype 13 gives 5, subtype 1 or 2 gives 3, subtype 18 gives
                                    // 2, and an unlisted subtype such as 16 or 19 gives 6.
                                    switch (active.getSubtype()) {
                                        case 1:
                                        case 2:
                                            networkType = 3;
                                            break;
                                        case 3:
                                        case 4:
                                        case 5:
                                        case 6:
                                        case 7:
                                        case 8:
                                        case 9:
                                        case 10:
                                        case 11:
                                        case 12:
                                        case 14:
                                        case 15:
                                        case 17:
                                            networkType = 4;
                                            break;
                                        case 13:
                                            networkType = 5;
                                            break;
                                        case 18:
                                            networkType = 2;
                                            break;
                                        case 20:
                                            // Subtype 20 maps to 9 only when t_2.a is at least 29;
                                            // below that it falls back to 0.
                                            if (androidx.media3.common.util.t_2.a >= 29) networkType = 9;
                                            else networkType = 0;
                                            break;
                                        default:
                                            networkType = 6;
                                            break;
                                    }
                                    break;
                                case 1:
                                    networkType = 2;
                                    break;
                                case 6:
                                    networkType = 5;
                                    break;
                                case 9:
                                    networkType = 7;
                                    break;
                                default:
                                    networkType = 8;
                                    break;
                            }
                        }
                    }
                }
                // Type 5 is refined only when t_2.a is at least 31. A k_2 callback built from the
                // listener is registered on the main executor and then unregistered straight away,
                // and the method returns without calling l_2.a itself.
                if (androidx.media3.common.util.t_2.a >= 31 && networkType == 5) {
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                        // A null TelephonyManager throws here and, like any RuntimeException from
                        // registration, lands in the catch, which lets the normal path below
                        // report 5.
                        Objects.requireNonNull(telephonyManager);
                        androidx.media3.common.util.k_2 callback = new androidx.media3.common.util.k_2(listener);
                        telephonyManager.registerTelephonyCallback(context.getMainExecutor(), callback);
                        telephonyManager.unregisterTelephonyCallback(callback);
                        return;
                    } catch (RuntimeException e) {
                        networkType = 5;
                    }
                }
                // Every path that reaches this line reports exactly one value; the early return
                // above is the only way to skip it.
                androidx.media3.common.util.l_2.a(listener, networkType);
                break;
            }
            case 3:
                // Skips the replay of the current sticky value delivered at registration and
                // reacts only to broadcasts sent afterwards.
                if (!isInitialStickyBroadcast()) {
                    AudioDeviceMonitor.applyAudioCapabilities((AudioDeviceMonitor) target,
                            androidx.media3.exoplayer.audio.c_2.b(context, intent));
                    break;
                }
                break;
            case 4:
                // A null intent is ignored rather than handed to the tracker.
                if (intent != null) {
                    ((androidx.work.impl.constraints.trackers.c_2) target).g(intent);
                    break;
                }
                break;
            default: {
                ListenerRegistry registry = (ListenerRegistry) target;
                // Broadcasts naming another package, or carrying no package.name extra, are logged
                // and dropped; only this app's own package continues.
                if (!context.getPackageName().equals(intent.getStringExtra("package.name"))) {
                    registry.logger.a("ListenerRegistryBroadcastReceiver received broadcast for third party app: %s", new Object[]{intent.getStringExtra("package.name")});
                    break;
                } else {
                    registry.logger.a("List of extras in received intent:", new Object[0]);
                    for (String key : intent.getExtras().keySet()) {
                        registry.logger.a("Key: %s; value: %s", new Object[]{key, intent.getExtras().get(key)});
                    }
                    androidx.camera.camera2.internal.compat.workaround.b logger = registry.logger;
                    logger.a("List of extras in received intent needed by fromUpdateIntent:", new Object[0]);
                    logger.a("Key: %s; value: %s", new Object[]{"install.status", intent.getIntExtra("install.status", 0)});
                    logger.a("Key: %s; value: %s", new Object[]{"error.code", intent.getIntExtra("error.code", 0)});
                    // Missing extras default to 0. An intent carrying only install.status and
                    // package.name therefore yields an update with zero bytes downloaded, zero
                    // total and error code 0.
                    InstallStatusUpdate update = new InstallStatusUpdate(intent.getIntExtra("install.status", 0), intent.getLongExtra("bytes.downloaded", 0L), intent.getLongExtra("total.bytes.to.download", 0L), intent.getIntExtra("error.code", 0), intent.getStringExtra("package.name"));
                    registry.logger.a("ListenerRegistryBroadcastReceiver.onReceive: %s", new Object[]{update});
                    // The loop iterates over a HashSet copy taken under the registry lock, so
                    // changes to the original collection during a callback do not disturb it, and
                    // equal entries are notified once.
                    synchronized (registry) {
                        Iterator it = new HashSet(registry.listeners).iterator();
                        while (it.hasNext()) {
                            StateUpdatedListener listener = (StateUpdatedListener) it.next();
                            listener.a(update);
                        }
                    }
                    break;
                }
            }
        }
    }
}
