/*
 * Adapts one Kotlin Function1 to four Play services and UMP listener interfaces, so the same
 * callback can be attached to a Task or to a consent-info update. Completion and failure go to
 * static TranslatorRepository methods and success goes to e1_2.a. A consent update failure invokes
 * the callback directly.
 */
package app.ads.task;

import com.example.magictranslator.repository.TranslatorRepository;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.inmobi.media.e1_2;

import kotlin.jvm.functions.Function1;

public final class ConsentCallback implements OnCompleteListener, OnSuccessListener, OnFailureListener, ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final Function1 callback;

    public ConsentCallback(final Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(final Task task) {
        TranslatorRepository.d(callback, task);
    }

    @Override
    public void onConsentInfoUpdateFailure(final FormError formError) {
        // The message is read and discarded. The null check only keeps a null FormError from
        // throwing.
        if (formError != null) {
            formError.getMessage();
        }
        // A consent update failure reports TRUE to the callback whatever the error holds.
        Boolean value = Boolean.TRUE;
        callback.invoke(value);
    }

    @Override
    public void onFailure(final Exception exception) {
        TranslatorRepository.a(callback, exception);
    }

    @Override
    public void onSuccess(final Object obj) {
        e1_2.a(callback, obj);
    }
}
