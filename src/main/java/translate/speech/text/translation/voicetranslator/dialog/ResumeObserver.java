/*
 * Watches a lifecycle and reacts to its ON_RESUME event. It reports a back press to the fragment's
 * listener with an empty string and true, and then dismisses the fragment. Any exception from
 * either step is logged under the CHECK_EXCEPTION tag rather than thrown.
 */
package translate.speech.text.translation.voicetranslator.dialog;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public final class ResumeObserver implements LifecycleObserver {
    public final TextEnterFragment fragment;

    public ResumeObserver(TextEnterFragment fragment) {
        this.fragment = fragment;
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        TextEnterFragment thisFrag = this.fragment;
        try {
            TextEnterFragment.TextEnterFragmentListner textEnterFragment = thisFrag.getCallbackListener();
            if (textEnterFragment != null) {
                textEnterFragment.backPressListener("", true);
            }
            thisFrag.dismiss();
        } catch (Exception e) {
            android.util.Log.e("CHECK_EXCEPTION", "onAdDismissedFullScreenContent fails - " + e.getMessage());
        }
    }
}
