/*
 * Adapts many posted tasks to one `Runnable`, with `kind` choosing among 30 branches: 0 to 28 plus
 * a fallback. Only kinds 0 and 1 hold app logic. Kind 1 is a side-sheet settling step that asks to
 * settle again while the drag helper is still moving. Every other branch casts `target` and passes
 * it to a single library method. The cast type is fixed per kind, so a caller must pair each kind
 * with the matching object, or `run` throws `ClassCastException`.
 */
package com.example.magictranslator.service

import android.net.Network
import android.webkit.WebView
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.firebase.installations.FirebaseInstallations
import com.inmobi.media.C1_2
import com.inmobi.media.E1_2
import com.inmobi.media.F_2
import com.inmobi.media.I2_2
import com.inmobi.media.I_2
import com.inmobi.media.P4_2
import com.inmobi.media.Q3_2
import com.inmobi.media.W1_2
import com.inmobi.media.Z2_2
import com.inmobi.media.a1
import com.inmobi.media.a7
import com.inmobi.media.aa
import com.inmobi.media.c0_2
import com.inmobi.media.cb
import com.inmobi.media.dd
import com.inmobi.media.m3
import com.my.tracker.obfuscated.n2_2
import com.my.tracker.obfuscated.w0_2
import com.unity3d.ads.IUnityAdsTokenListener
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.view.ScarBannerContainer
import com.vungle.ads.internal.load.b
import com.vungle.ads.internal.m_2
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import sheet.SettlingTracker

/** Runnable that runs the task selected by [kind] on [target]. */
class DispatchingRunnable(val target: Any, val kind: Int) : Runnable {
    /**
     * Any kind outside 0 to 28, including negatives, falls to the last branch and treats `target`
     * as a `WebView`.
     */
    override fun run() {
        when (kind) {
            // Kind 0 receives the shared text holder rather than the service.
            0 -> GalriRexService.clearTranslatedText(target as Ref.ObjectRef<String?>)
            1 -> {
                val tracker = target as SettlingTracker
                // The pending flag is reset at the start of each run, before this run decides
                // whether to settle again.
                tracker.isPosted = false
                val sideSheetBehavior = tracker.behavior as SideSheetBehavior<*>
                val dragHelper = sideSheetBehavior.i

                // Keep settling while the drag helper is still moving, otherwise finish in the target state
                if (dragHelper != null && dragHelper.continueSettling()) {
                    // Each run advances the settle by one step and then calls `settleTo` again, so
                    // settling continues over several runs until `continueSettling` returns false.
                    tracker.settleTo(tracker.targetState)
                } else if (sideSheetBehavior.h == 2) {
                    // This call is reached only when the helper is null or has stopped and the
                    // behavior's `h` equals 2; otherwise the run ends without further calls.
                    sideSheetBehavior.s(tracker.targetState)
                }
            }
            // From here on each kind only casts `target` and calls one method.
            2 -> (target as com.google.android.material.timepicker.d_2).j()
            3 -> {
                FirebaseInstallations.d(target as FirebaseInstallations)
            }
            4 -> {
                com.my.tracker.obfuscated.e_2.a(target as com.my.tracker.obfuscated.e_2)
            }
            5 -> {
                (target as n2_2).a()
            }
            6 -> {
                (target as w0_2).a()
            }
            7 -> {
                // Kind 7 expects the token-listener interface, not the implementation class.
                UnityAdsImplementation.b(target as IUnityAdsTokenListener)
            }
            8 -> {
                BiddingBaseManager.c(target as BiddingBaseManager)
            }
            9 -> {
                ShowOperationState.a(target as ShowOperationState)
            }
            10 -> {
                BannerView.a(target as BannerView)
            }
            11 -> {
                ScarBannerContainer.a(target as ScarBannerContainer)
            }
            12 -> {
                m_2.b(target as m_2)
            }
            13 -> {
                b.a(target as b)
            }
            14 -> {
                C1_2.a(target as C1_2)
            }
            15 -> {
                E1_2.a(target as E1_2)
            }
            16 -> {
                // For kinds 16, 17, 18, 23 and 28, the expected `target` type differs from the
                // class whose method is called, so the object must match the cast, not the
                // method's owner.
                F_2.a(target as I_2)
            }
            17 -> {
                I2_2.a(target as ArrayList<*>)
            }
            18 -> {
                P4_2.a(target as Q3_2)
            }
            19 -> {
                W1_2.a(target as W1_2)
            }
            20 -> {
                Z2_2.a(target as Z2_2)
            }
            21 -> {
                a1.a(target as a1)
            }
            22 -> {
                a7.a(target as a7)
            }
            23 -> {
                aa.b(target as JSONObject)
            }
            24 -> {
                com.inmobi.media.b.b(target as com.inmobi.media.b)
            }
            25 -> {
                c0_2.a(target as c0_2)
            }
            26 -> {
                cb.a(target as cb)
            }
            27 -> {
                dd.a(target as dd)
            }
            28 -> {
                m3.b(target as Network)
            }
            else -> com.inmobi.media.n2_2.a(target as WebView)
        }
    }
}
