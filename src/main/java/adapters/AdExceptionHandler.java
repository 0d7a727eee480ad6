/*
 * Logs the full stack trace of any exception that reaches this coroutine context element at error
 * level under the "AdUtil" tag, and does nothing else.
 */
package adapters;

import android.util.Log;


import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class AdExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public AdExceptionHandler(CoroutineContext.Key key) {
        super(key);
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        Log.e("AdUtil", Log.getStackTraceString(exception));
    }
}
