/*
 * Wraps one untyped handler that serves two roles: as a Mintegral splash wrapper it hands load and
 * show listeners to an MBSplashHandler, and as an IronSource init listener it passes init results
 * to an AdMob InitializationCompleteCallback. Which role works depends on what the constructor
 * received.
 */
package app.adapter.splash

import com.google.ads.mediation.ironsource.IronSourceMediationAdapter
import com.google.ads.mediation.mintegral.MintegralSplashAdWrapper
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.ironsource.mediationsdk.logger.IronSourceError
import com.mbridge.msdk.out.MBSplashHandler
import com.unity3d.ironsourceads.InitListener
import splash.SplashAdListener

class SplashAdAdapter : InitListener, MintegralSplashAdWrapper {
    @JvmField
    var handler: Any? = null

    constructor()

    constructor(handler: Any?){
        this.handler = handler
    }

    /**
     * A null handler makes this and b do nothing; a non-null handler of another type makes the
     * cast throw.
     */
    override fun a(listener: SplashAdListener) {
        (handler as MBSplashHandler?)?.setSplashLoadListener(listener)
    }

    override fun b(listener: SplashAdListener) {
        (handler as MBSplashHandler?)?.setSplashShowListener(listener)
    }

    /**
     * Requires a non-null InitializationCompleteCallback handler; otherwise the cast or the !!
     * throws.
     */
    override fun onInitFailed(e: IronSourceError) {
        (handler as InitializationCompleteCallback?)!!.onInitializationFailed(
            e.errorMessage
        )
    }

    override fun onInitSuccess() {
        IronSourceMediationAdapter.a.set(true)
        (handler as InitializationCompleteCallback?)!!.onInitializationSucceeded()
    }
}
