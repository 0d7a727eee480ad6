/*
 * Lets many unrelated deferred calls go to an executor through one class instead of one class per
 * call. These range from transport scheduling to camera cleanup and ad SDK callbacks. run() picks
 * a branch by kind, casts the four slots to that branch's types and forwards them, sometimes
 * reordered, to a single call. Kinds 0 to 28 each have a case; every other value, negatives
 * included, reaches the default. Whoever builds an instance must put values of the expected types
 * in the expected slots, because a mismatch shows up only as a ClassCastException when run()
 * executes. Case 0, built by EventScheduler, is the only branch with its own control flow.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.camera.camera2.internal.L_2;
import androidx.camera.camera2.internal.s_2;
import androidx.camera.core.W_2;
import androidx.camera.core.e_2;
import androidx.camera.core.impl.q_2;
import androidx.camera.core.impl.utils.futures.d_2;
import androidx.camera.core.impl.utils.futures.g_2;
import androidx.camera.core.r0;
import androidx.camera.core.t0_2;
import androidx.camera.view.f_2;
import androidx.camera.view.r_2;
import androidx.concurrent.futures.l_2;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.source.o_2;
import androidx.webkit.internal.p_2;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.adview.AppLovinFullscreenAdViewObserver;
import com.applovin.impl.a1;
import com.applovin.impl.g0_2;
import com.applovin.impl.h2_2;
import com.applovin.impl.h_2;
import com.applovin.impl.i;
import com.applovin.impl.l2_2;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.sdk.EventServiceImpl;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.impl.y1_2;
import com.applovin.impl.z1_2;
import com.applovin.sdk.AppLovinAd;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.j_2;
import com.google.android.datatransport.runtime.k_2;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.ump.FormError;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.inmobi.commons.core.configs.AdConfig;
import com.inmobi.media.G6;
import com.inmobi.media.S7;
import com.inmobi.media.f5_2;
import com.inmobi.media.hd;
import com.inmobi.media.id;
import com.inmobi.media.z6_2;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.ironsource.bt;
import com.ironsource.ts;
import com.ironsource.vs;
import com.my.tracker.obfuscated.f0_2;
import com.my.tracker.obfuscated.n0_2;
import com.my.tracker.obfuscated.x0_2;
import com.my.tracker.obfuscated.x1_2;
import com.my.tracker.obfuscated.z2_2;
import com.my.tracker.personalize.PersonalizeApiClient;
import com.my.tracker.personalize.PersonalizeRequest;
import com.my.tracker.personalize.PersonalizeResponse;
import com.vungle.ads.internal.downloader.AssetDownloadListener;
import com.vungle.ads.internal.load.MraidJsLoader$a;
import com.vungle.ads.internal.load.b$b;
import com.vungle.ads.internal.m_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

import kotlin.Lazy;

import org.json.JSONObject;

import translate.speech.text.translation.voicetranslator.activities.CamraTranslationActivity$onCaptureImageClicked$1;

/**
 * Runs one of several deferred calls; {@code kind} selects the call and the four
 * objects are its arguments.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Fixed at construction, so a given instance always performs the same call each time it runs.
     */
    public final int kind;

    /**
     * Read only by run(); what each slot holds depends on kind. For kind 0, first is the
     * EventScheduler and fourth the event.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Stores the arguments without checks; a wrong type or a null is not noticed until run() casts
     * or dereferences it.
     */
    public TaskRunnable(int n, Object o, Object o2, Object o3, Object o4) {
        this.kind = n;
        this.first = o;
        this.second = o2;
        this.third = o3;
        this.fourth = o4;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                EventScheduler scheduler = (EventScheduler)this.first;
                k_2 transportContext = (k_2)this.second;
                // The context's a field is the lookup key, so a name absent from the
                // BackendRegistry takes the warning branch below.
                String backendName = transportContext.a;
                TransportScheduleCallback callback = (TransportScheduleCallback)this.third;
                j_2 event = (j_2)this.fourth;
                Logger logger = EventScheduler.LOG;
                // Outcomes are reported through callback.a: an IllegalArgumentException for an
                // unknown backend, null on success, or the caught exception.
                try {
                    BackendRegistry registry = scheduler.backendRegistry;
                    TransportBackend backend = registry.get(backendName);
                    if (backend == null) {
                        String string = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(string);
                        // The unknown-backend error is handed to the callback rather than thrown,
                        // and the guard is never called for this event.
                        callback.a(new IllegalArgumentException(string));
                    } else {
                        // The guard receives the event returned by backend.a, not the original
                        // event from the fourth slot.
                        j_2 decoratedEvent = backend.a(event);
                        SynchronizationGuard guard = scheduler.synchronizationGuard;
                        // A kind-0 CallbackDispatcher carrying the scheduler, context and returned
                        // event goes to guard.a. If that call throws, the catch below reports the
                        // exception instead of success.
                        guard.a(new CallbackDispatcher(scheduler, transportContext, decoratedEvent, 0));
                        // Success is signalled only after guard.a returned normally; the null
                        // argument means no error.
                        callback.a(null);
                    }
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    callback.a(e);
                }
                return;
            }
            case 1: {
                // The slots hold the camera, the capture session being let go, a surface cast
                // through r0 to q_2, and a task registered as a listener at the end.
                final s_2 camera = (s_2)this.first;
                final L_2 captureSession = (L_2)this.second;
                final q_2 surface = (r0)this.third;
                final androidx.camera.camera2.internal.c_2 cleanupTask = (androidx.camera.camera2.internal.c_2)this.fourth;
                // The session is removed from camera.s before camera.u(captureSession) produces
                // the first future.
                camera.s.remove(captureSession);
                final ListenableFuture releaseFuture = camera.u(captureSession);
                // surface.a() is called before surface.e is passed to d_2.d for the second future.
                surface.a();
                ListenableFuture terminationFuture = d_2.d(surface.e);
                // The future from camera.u and the one derived from surface.e go into one list, in
                // that order, for g_2.
                ArrayList futures = new ArrayList(Arrays.asList(releaseFuture, terminationFuture));
                final g_2 allDone = new g_2(futures, false, y5.AdState.M());
                // cleanupTask is registered as a listener on the combined object. It runs on the
                // executor from y5.AdState.M(), the same executor given to g_2.
                allDone.addListener(cleanupTask, y5.AdState.M());
                return;
            }
            case 2: {
                W_2 imageCapture = (W_2)this.first;
                p_2 outputOptions = (p_2)this.second;
                Executor executor = (Executor)this.third;
                CamraTranslationActivity$onCaptureImageClicked$1 callback = (CamraTranslationActivity$onCaptureImageClicked$1)this.fourth;
                // Forwards the output options, the executor from the third slot and the callback
                // unchanged.
                imageCapture.y(outputOptions, executor, callback);
                return;
            }
            case 3: {
                r_2 textureViewImpl = (r_2)this.first;
                Surface surface = (Surface)this.second;
                l_2 releaseFuture = (l_2)this.third;
                t0_2 surfaceRequest = (t0_2)this.fourth;
                e_2.y("TextureViewImpl");
                // The listener is invoked through b() and then set to null, so a later release
                // finds nothing left to invoke.
                f_2 listener = textureViewImpl.l;
                if (listener != null) {
                    listener.b();
                    textureViewImpl.l = null;
                }
                surface.release();
                // These identity checks clear g and h only if they still hold the future and
                // request captured in this task's slots. For example, if h was replaced by a newer
                // request after this task was created, h keeps the newer one.
                if (textureViewImpl.g == releaseFuture) {
                    textureViewImpl.g = null;
                }
                if (textureViewImpl.h == surfaceRequest) {
                    textureViewImpl.h = null;
                }
                return;
            }
            case 4: {
                final onSettingNativeFailed.DownloadLanguage dispatcher = (onSettingNativeFailed.DownloadLanguage)this.first;
                final androidx.media3.exoplayer.source.p_2 eventInfo = (androidx.media3.exoplayer.source.p_2)this.third;
                final o_2 eventData = (o_2)this.fourth;
                ((MediaSourceEventListener)this.second).s(dispatcher.windowIndex, eventInfo, eventData);
                return;
            }
            case 5: {
                a1 region = (a1)this.first;
                com.applovin.impl.adview.a_2 adViewController = (com.applovin.impl.adview.a_2)this.second;
                Activity activity = (Activity)this.third;
                String adZone = (String)this.fourth;
                // Static call that takes the region object first, then the controller, activity
                // and zone string in slot order.
                a1.b(region, adViewController, activity, adZone);
                return;
            }
            case 6: {
                h2_2 fullscreenAd = (h2_2)this.first;
                ViewGroup viewGroup = (ViewGroup)this.second;
                Activity activity = (Activity)this.third;
                AppLovinFullscreenAdViewObserver appLovinFullscreenAdViewObserver = (AppLovinFullscreenAdViewObserver)this.fourth;
                // Call order differs from slot order here: the view group, stored second, is
                // passed last, after the activity and the observer.
                h2_2.e(fullscreenAd, activity, appLovinFullscreenAdViewObserver, viewGroup);
                return;
            }
            case 7: {
                i target = (i)this.first;
                i.b callback = (i.b)this.second;
                String errorMessage = (String)this.third;
                String str = (String)this.fourth;
                i.a(target, callback, errorMessage, str);
                return;
            }
            case 8: {
                AppLovinAdViewEventListener appLovinAdViewEventListener = (AppLovinAdViewEventListener)this.first;
                AppLovinAd appLovinAd = (AppLovinAd)this.second;
                AppLovinAdView appLovinAdView = (AppLovinAdView)this.third;
                AppLovinAdViewDisplayErrorCode appLovinAdViewDisplayErrorCode = (AppLovinAdViewDisplayErrorCode)this.fourth;
                // Passes the listener, ad, view and error code to l2_2.r in the order they were
                // stored.
                l2_2.r(appLovinAdViewEventListener, appLovinAd, appLovinAdView, appLovinAdViewDisplayErrorCode);
                return;
            }
            case 9: {
                // Cases 9 and 10 both call static MaxFullscreenAdImpl methods with the instance
                // first. Case 9 uses g with an Activity, Context and h_2; case 10 uses d with two
                // strings and an Activity.
                MaxFullscreenAdImpl maxFullscreenAdImpl = (MaxFullscreenAdImpl)this.first;
                Activity activity = (Activity)this.second;
                Context context = (Context)this.third;
                h_2 adData = (h_2)this.fourth;
                MaxFullscreenAdImpl.g(maxFullscreenAdImpl, activity, context, adData);
                return;
            }
            case 10: {
                MaxFullscreenAdImpl maxFullscreenAdImpl = (MaxFullscreenAdImpl)this.first;
                String str = (String)this.second;
                String errorMessage = (String)this.third;
                Activity activity = (Activity)this.fourth;
                MaxFullscreenAdImpl.d(maxFullscreenAdImpl, str, errorMessage, activity);
                return;
            }
            case 11: {
                com.applovin.impl.privacy.cmp.a_2 cmpImpl = (com.applovin.impl.privacy.cmp.a_2)this.first;
                FormError formError = (FormError)this.second;
                g0_2 config = (g0_2)this.third;
                com.applovin.impl.privacy.cmp.a_2.a_3 completionCallback = (com.applovin.impl.privacy.cmp.a_2.a_3)this.fourth;
                // Call order differs from slot order: config and completionCallback, stored third
                // and fourth, come before cmpImpl and formError.
                com.applovin.impl.privacy.cmp.a_2.g(config, completionCallback, cmpImpl, formError);
                return;
            }
            case 12: {
                EventServiceImpl eventServiceImpl = (EventServiceImpl)this.first;
                String str = (String)this.second;
                Map map = (Map)this.third;
                Map map2 = (Map)this.fourth;
                // The string and both maps go to EventServiceImpl.b in slot order.
                EventServiceImpl.b(eventServiceImpl, str, map, map2);
                return;
            }
            case 13: {
                com.applovin.impl.sdk.c_2 cacheManager = (com.applovin.impl.sdk.c_2)this.first;
                File file = (File)this.second;
                com.applovin.impl.sdk.c_2.c_3 cacheEntry = (com.applovin.impl.sdk.c_2.c_3)this.third;
                com.applovin.impl.sdk.c_2.a_2 callback = (com.applovin.impl.sdk.c_2.a_2)this.fourth;
                // Forwards cache manager, file, entry and callback to the static c_2.b in slot
                // order.
                com.applovin.impl.sdk.c_2.b(cacheManager, file, cacheEntry, callback);
                return;
            }
            case 14: {
                String str = (String)this.first;
                com.applovin.impl.sdk.k_2 sdk = (com.applovin.impl.sdk.k_2)this.second;
                ImageView imageView = (ImageView)this.third;
                Uri uri = (Uri)this.fourth;
                // The leading string, the sdk object, the target ImageView and the Uri are
                // forwarded unchanged to ImageViewUtils.e.
                ImageViewUtils.e(str, sdk, imageView, uri);
                return;
            }
            case 15: {
                z1_2 handler = (z1_2)this.first;
                String str = (String)this.second;
                y1_2 request = (y1_2)this.third;
                JSONObject jsonObject = (JSONObject)this.fourth;
                // Forwards handler, string, request and JSON object to the static z1_2.a.
                z1_2.a(handler, str, request, jsonObject);
                return;
            }
            case 16: {
                UserMetadata userMetadata = (UserMetadata)this.first;
                String numKeys = (String)this.second;
                Map value = (Map)this.third;
                List t = (List)this.fourth;
                // UserMetadata.c receives the instance, a string, a map and a list exactly as
                // stored.
                UserMetadata.c(userMetadata, numKeys, value, t);
                return;
            }
            case 17: {
                ts adUnit = (ts)this.first;
                Context context = (Context)this.second;
                vs url = (vs)this.third;
                // The second and fourth slots are both cast to Context and may be different
                // objects; each keeps its position in the bt.h call.
                Context activityHandler = (Context)this.fourth;
                bt.h(adUnit, context, url, activityHandler);
                return;
            }
            case 18: {
                ArrayList arrayList = (ArrayList)this.first;
                String id = (String)this.second;
                n0_2.b attributionListener = (n0_2.b)this.third;
                Context context = (Context)this.fourth;
                // The list from the first slot leads, followed by the id string, the listener and
                // the Context.
                n0_2.h(arrayList, id, attributionListener, context);
                return;
            }
            case 19: {
                Context context = (Context)this.first;
                z2_2 installHelper = (z2_2)this.second;
                f0_2 attributionListener = (f0_2)this.third;
                x1_2 config = (x1_2)this.fourth;
                // Unlike case 18, the Context comes first here, followed by the helper, listener
                // and config.
                x0_2.b(context, installHelper, attributionListener, config);
                return;
            }
            case 20: {
                // Cases 20 and 21 share the client, listener and request slots. The fourth slot is
                // a URL string for a and a PersonalizeResponse for c.
                PersonalizeApiClient personalizeApiClient = (PersonalizeApiClient)this.first;
                PersonalizeApiClient.OnCompleteListener listener = (PersonalizeApiClient.OnCompleteListener)this.second;
                PersonalizeRequest personalizeRequest = (PersonalizeRequest)this.third;
                String url = (String)this.fourth;
                PersonalizeApiClient.a(personalizeApiClient, listener, personalizeRequest, url);
                return;
            }
            case 21: {
                PersonalizeApiClient personalizeApiClient = (PersonalizeApiClient)this.first;
                PersonalizeApiClient.OnCompleteListener listener = (PersonalizeApiClient.OnCompleteListener)this.second;
                PersonalizeRequest personalizeRequest = (PersonalizeRequest)this.third;
                PersonalizeResponse personalizeResponse = (PersonalizeResponse)this.fourth;
                PersonalizeApiClient.c(personalizeApiClient, listener, personalizeRequest, personalizeResponse);
                return;
            }
            case 22: {
                Context context = (Context)this.first;
                String placementId = (String)this.second;
                m_2 listener = (m_2)this.third;
                Lazy pathProvider$delegate = (Lazy)this.fourth;
                // The Lazy is passed on as it is; run() never reads its value.
                m_2.a(context, placementId, listener, pathProvider$delegate);
                return;
            }
            case 23: {
                File downloadedFile = (File)this.first;
                b$b listener = (b$b)this.second;
                com.vungle.ads.internal.downloader.b downloadRequest = (com.vungle.ads.internal.downloader.b)this.third;
                com.vungle.ads.internal.load.b adLoader = (com.vungle.ads.internal.load.b)this.fourth;
                // Forwards the downloaded file, listener, request and loader to the static b$b.a
                // in slot order.
                b$b.a(downloadedFile, listener, downloadRequest, adLoader);
                return;
            }
            case 24: {
                // Cases 24 and 25 both reach MraidJsLoader$a and keep the n4.b value in the third
                // slot. Case 24 passes three Files through b; case 25 passes a download error,
                // request and directory through a.
                File mraid = (File)this.first;
                File advertisement = (File)this.second;
                n4.b validated$1 = (n4.b)this.third;
                File js = (File)this.fourth;
                MraidJsLoader$a.b(mraid, advertisement, validated$1, js);
                return;
            }
            case 25: {
                AssetDownloadListener.DownloadError downloadError = (AssetDownloadListener.DownloadError)this.first;
                com.vungle.ads.internal.downloader.b downloadRequest = (com.vungle.ads.internal.downloader.b)this.second;
                n4.b validated$1 = (n4.b)this.third;
                File destinationDir = (File)this.fourth;
                MraidJsLoader$a.a(downloadError, downloadRequest, validated$1, destinationDir);
                return;
            }
            case 26: {
                G6 loader = (G6)this.first;
                Context context = (Context)this.second;
                String str = (String)this.third;
                z6_2 callback = (z6_2)this.fourth;
                // Forwards the loader instance, Context, string and z6_2 callback to the static
                // G6.a.
                G6.a(loader, context, str, callback);
                return;
            }
            case 27: {
                String str = (String)this.first;
                S7 parser = (S7)this.second;
                JSONObject jsonObject = (JSONObject)this.third;
                String str2 = (String)this.fourth;
                // The string from the first slot precedes the parser; the JSON object and the
                // second string follow.
                S7.a(str, parser, jsonObject, str2);
                return;
            }
            case 28: {
                com.inmobi.media.h_2 adUnit = (com.inmobi.media.h_2)this.first;
                AdConfig adConfig = (AdConfig)this.second;
                id listener = (id)this.third;
                f5_2 client = (f5_2)this.fourth;
                // hd.b receives the ad unit, its AdConfig, the listener and the client in slot
                // order.
                hd.b(adUnit, adConfig, listener, client);
                return;
            }
            // Any kind outside 0 to 28 lands here, so an unexpected selector still casts its slots
            // for InMobiSdk.a. It throws ClassCastException if they hold other types.
            default: {
                Context context = (Context)this.first;
                SdkInitializationListener sdkInitializationListener = (SdkInitializationListener)this.second;
                String accountId = (String)this.third;
                JSONObject object = (JSONObject)this.fourth;
                InMobiSdk.a(context, sdkInitializationListener, accountId, object);
                break;
            }
        }
    }
}
