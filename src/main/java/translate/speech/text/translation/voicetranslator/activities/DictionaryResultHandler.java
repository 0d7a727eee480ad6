/*
 * Serves DictionaryActivity as both an activity-result callback and a task failure listener. A
 * returned activity result is cast to ActivityResult and passed to onSpeechResult, and a failed
 * task's exception goes to onTaskFailed.
 */
package translate.speech.text.translation.voicetranslator.activities;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.tasks.OnFailureListener;

public final class DictionaryResultHandler
implements OnFailureListener,
ActivityResultCallback {
    public final DictionaryActivity activity;

    public DictionaryResultHandler(DictionaryActivity dictionaryActivity) {
        this.activity = dictionaryActivity;
    }

    @Override
    public void onActivityResult(Object object) {
        // The cast assumes the launcher's contract produces ActivityResult; any other result type
        // throws ClassCastException.
        DictionaryActivity.onSpeechResult(this.activity, (ActivityResult)object);
    }

    @Override
    public void onFailure(Exception exception) {
        DictionaryActivity.onTaskFailed(this.activity, exception);
    }
}
