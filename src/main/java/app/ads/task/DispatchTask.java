/*
 * Holds a kind and three untyped arguments. When run, it casts the arguments to the types that
 * kind requires and makes exactly one call. Kinds 0 to 10 call into ad SDK classes, 11 starts a
 * campaign service request, and 12 and 13 deliver a Retrofit result to a Callback. Any other kind,
 * such as the 14 set by the adapter constructor, starts Mintegral initialization. Casts happen
 * only in run, so wrong argument order or types surface there and not at construction.
 */
package app.ads.task;

import android.content.Context;
import android.view.ViewGroup;

import androidx.webkit.internal.q_2;

import com.airbnb.lottie.parser.moshi.a_2;
import com.google.ads.mediation.mintegral.MintegralMediationAdapter;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.inmobi.media.Nd;
import com.inmobi.media.x2_2;
import com.my.target.ab;
import com.my.target.c3_2;
import com.my.target.common.MyTargetConfig;
import com.my.target.g6_2;
import com.my.target.h8;
import com.my.target.i7;
import com.my.target.ib;
import com.my.target.l3;
import com.my.target.l_2;
import com.my.target.m_2;
import com.my.target.nativeads.banners.NativeBanner;
import com.my.target.nativeads.banners.NativePromoBanner;
import com.my.target.r7;
import com.my.target.y1_2;
import com.my.tracker.campaign.CampaignService;

import java.io.IOException;
import java.util.Map;

import retrofit2.Callback;
import retrofit2.g_2;

// Runs one of several deferred calls, chosen by kind.
public final class DispatchTask implements Runnable {

    /**
     * Fixes kind to 14, which no case matches, so run takes the default branch with configuration,
     * context and callback in first, second and third.
     */
    public DispatchTask(final MintegralMediationAdapter adapter, final Map configuration, final Context context, final InitializationCompleteCallback callback) {
        this.kind = 14;
        this.first = configuration;
        this.second = context;
        this.third = callback;
    }

    /**
     * What first, second and third mean depends entirely on kind; the matching case in run defines
     * their order and types.
     */
    public DispatchTask(final Object first, final Object second, final Object third, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                // The only case that calls a static x2_2 method, with the x2_2 instance passed as
                // its first argument.
                x2_2.a((x2_2)first, (ViewGroup)second, (Nd)third);
                return;
            case 1:
                ((ab) first).a((String) second, (Context) third);
                return;
            case 2:
                ((c3_2)first).c((g6_2)second, (Context)third);
                return;
            case 3:
                ((h8)first).a((r7)second, (Context)third);
                return;
            case 4:
                // Cases 4 and 5 differ only in the cast of second, which selects the
                // NativePromoBanner or NativeBanner overload of i7.a.
                i7.a(((String)first), (NativePromoBanner)second, (Context)third);
                return;
            case 5:
                i7.a(((String) first), (NativeBanner) second, (Context) third);
                return;
            case 6:
                ((ib)first).a((Context) second, (com.my.target.h0_2) third);
                return;
            case 7:
                ((l_2)first).a((com.my.target.t_2)second, (m_2)third);
                return;
            case 8:
                ((l_2)first).b((g6_2)second, (Context)third);
                return;
            case 9:
                l3.c((l3)first, (g6_2)second, (Context)third);
                return;
            case 10:
                ((y1_2)first).c((MyTargetConfig)second, (Context)third);
                return;
            case 11:
                // third must implement the CampaignListener type seen here, or the cast throws.
                CampaignService.a((CampaignService)first, (String)second, (CampaignListener)third);
                return;
            case 12: {
                final a_2 holder = (a_2) first;
                final Callback callback = (Callback) second;
                final retrofit2.L_2 response = (retrofit2.L_2) third;
                // The call object comes from holder.c, and cancellation is checked when this runs.
                // A call cancelled after its response arrived is therefore reported through
                // onFailure with an IOException whose message is "Canceled", not through
                // onResponse.
                final g_2 call = (g_2) holder.c;
                if (call.b.isCanceled()) {
                    callback.onFailure(call, new IOException("Canceled"));
                } else {
                    callback.onResponse(call, response);
                }
                return;
            }
            case 13: {
                final a_2 holder = (a_2) first;
                final Callback callback = (Callback) second;
                final Throwable error = (Throwable) third;
                // The failure path forwards the throwable unchanged, with the same call taken from
                // holder.c.
                callback.onFailure((g_2) holder.c, error);
                return;
            }
            default: {
                final Map configuration = (Map) first;
                final Context context = (Context) second;
                final InitializationCompleteCallback callback = (InitializationCompleteCallback) third;
                // The q_2 object built from the context and callback serves as the completion
                // listener handed to init.
                MintegralMediationAdapter.b_4.init(configuration, context, new q_2(22, context, callback));
                return;
            }
        }
    }

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
}
