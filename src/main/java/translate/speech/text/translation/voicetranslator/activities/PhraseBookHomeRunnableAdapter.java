/*
 * Runnable that calls the phrase book home activity's posted-load handler for selector 0 and its
 * posted-refresh handler for any other value, so either action can be queued wherever a Runnable
 * is accepted.
 */
package translate.speech.text.translation.voicetranslator.activities;

public final class PhraseBookHomeRunnableAdapter implements Runnable {
    public final int selector;
    public final PhraseBookHomeActivity activity;

    public PhraseBookHomeRunnableAdapter(PhraseBookHomeActivity phraseBookHomeActivity, int i) {
        this.selector = i;
        this.activity = phraseBookHomeActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.selector) {
            case 0:
                PhraseBookHomeActivity.onPostedLoad(this.activity);
                return;
            default:
                PhraseBookHomeActivity.onPostedRefresh(this.activity);
                return;
        }
    }
}
