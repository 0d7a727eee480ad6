/*
 * Covers thirty different deferred calls with one Runnable type. The constructor stores an int
 * kind and two untyped Object arguments, and run() casts them to the types the chosen static
 * method expects. The caller must pair each kind with arguments of matching runtime types, because
 * the casts are checked only when run() executes. A mismatch surfaces as a ClassCastException on
 * whichever thread runs the task, not at construction. Argument order differs between cases, so
 * first is not always the receiver.
 */
package app.ads.task;

import android.app.ApplicationExitInfo;
import android.content.Context;
import android.content.Intent;
import android.view.WindowInsets;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.B1_2;
import com.inmobi.media.C7;
import com.inmobi.media.C8;
import com.inmobi.media.E0_2;
import com.inmobi.media.G6;
import com.inmobi.media.I0_2;
import com.inmobi.media.Ic;
import com.inmobi.media.Mc;
import com.inmobi.media.N3_2;
import com.inmobi.media.P7;
import com.inmobi.media.Q0_2;
import com.inmobi.media.Q5_2;
import com.inmobi.media.Q7;
import com.inmobi.media.Ya;
import com.inmobi.media.a1;
import com.inmobi.media.ac;
import com.inmobi.media.b2_2;
import com.inmobi.media.b6_2;
import com.inmobi.media.d2_2;
import com.inmobi.media.d9;
import com.inmobi.media.f5_2;
import com.inmobi.media.g6_2;
import com.inmobi.media.h1_2;
import com.inmobi.media.h6_2;
import com.inmobi.media.h7;
import com.inmobi.media.i2;
import com.inmobi.media.k_2;
import com.inmobi.media.l6_2;
import com.inmobi.media.md;
import com.inmobi.media.pa;
import com.inmobi.media.pb;
import com.inmobi.media.q8;
import com.inmobi.media.qa;
import com.inmobi.media.qb;
import com.inmobi.media.r1;
import com.inmobi.media.rc;
import com.inmobi.media.t8;
import com.inmobi.media.u2_2;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class MultiActionRunnable implements Runnable {
    // Selects which action run() performs and how first and second are cast.
    public final int kind;
    /**
     * Kept untyped so one class can carry the arguments of every case. Its real type depends on
     * kind.
     */
    public final Object first;
    public final Object second;

    public MultiActionRunnable(final int kind, final Object first, final Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Any kind above 28 or below 0 falls through to the default u2_2 call, so an out-of-range
        // value still runs a call rather than doing nothing.
        switch (kind) {
            case 0:
                C7.a((C7) first, (md) second);
                break;
            case 1:
                G6.a((G6) first, (Context) second);
                break;
            case 2:
                // The static method here is on I0_2, while the arguments are a P7 and a Q0_2.
                I0_2.a((P7) first, (Q0_2) second);
                break;
            case 3:
                // second is passed uncast, so this case accepts any object for it.
                Ic.a((Ic) first, second);
                break;
            case 4:
                // Kinds 4 to 8 all call an overloaded Mc.a. Only the cast on second picks the
                // overload at compile time; for example, kind 6 reaches the byte[] version.
                Mc.a((Mc) first, (String) second);
                break;
            case 5:
                Mc.a((Mc) first, (B1_2) second);
                break;
            case 6:
                Mc.a((Mc) first, (byte[]) second);
                break;
            case 7:
                Mc.a((Mc) first, (AdMetaInfo) second);
                break;
            case 8:
                Mc.a((Mc) first, (rc) second);
                break;
            case 9:
                // Kinds 9 to 11 always take a Context in second, while first is a Map, a
                // WindowInsets or an Integer.
                N3_2.a((Map) first, (Context) second);
                break;
            case 10:
                N3_2.b((WindowInsets) first, (Context) second);
                break;
            case 11:
                N3_2.a((Integer) first, (Context) second);
                break;
            case 12:
                Q0_2.a((Q0_2) first, (rc) second);
                break;
            case 13:
                Q0_2.a((Q0_2) first, (JSONObject) second);
                break;
            case 14:
                // The order is reversed here: Context is first and Q0_2 second, unlike kinds 12
                // and 13.
                Q0_2.a((Context) first, (Q0_2) second);
                break;
            case 15:
                Q5_2.a((Q5_2) first, (E0_2) second);
                break;
            case 16:
                // first stays uncast, and the Q7 receiver sits in second.
                Q7.a(first, (Q7) second);
                break;
            case 17:
                Ya.a((Ya) first, (String) second);
                break;
            case 18:
                a1.a((a1) first, (ApplicationExitInfo) second);
                break;
            case 19:
                ac.a((Intent) first, (Context) second);
                break;
            case 20:
                b6_2.a((b6_2) first, (C8) second);
                break;
            case 21:
                // The method is on d9, while the arguments are a q8 and a t8.
                d9.a((q8) first, (t8) second);
                break;
            case 22:
                g6_2.a((g6_2) first, (d2_2) second);
                break;
            case 23:
                // As in kind 14, Context comes first and the h1_2 comes second.
                h1_2.a((Context) first, (h1_2) second);
                break;
            case 24:
                h7.a((b2_2) first, (h7) second);
                break;
            case 25:
                // first must be a LinkedHashMap here, not just any Map as in kind 9.
                l6_2.a((LinkedHashMap) first, (h6_2) second);
                break;
            case 26:
                pb.a((pb) first, (qb) second);
                break;
            case 27:
                qa.a((Function1) first, (pa) second);
                break;
            case 28:
                // This calls r1.b, a class that is neither argument's type.
                r1.b((k_2) first, (String) second);
                break;
            default:
                // Reached for kind 29 and for every value not listed above.
                u2_2.a((i2) first, (f5_2) second);
                break;
        }
    }
}
