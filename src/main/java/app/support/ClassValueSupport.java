/*
 * Decides once, at class initialization, whether java.lang.ClassValue loads on this runtime. If
 * Class.forName throws, the Throwable goes to i.e, and an OutcomeFailure result makes
 * hasClassValue false. Any other result sets it true.
 */
package app.support;

import org.conscrypt.i;

import outcome.Outcome;
import outcome.OutcomeCompanion;
import outcome.OutcomeFailure;

public abstract class ClassValueSupport {
    public static final boolean hasClassValue;

    static {
        Object objClassValue;
        try {
            OutcomeCompanion companion = Outcome.companion;
            // Checks whether [java.lang.ClassValue] is available.
            objClassValue = Class.forName("java.lang.ClassValue");
        } catch (Throwable me) {
            OutcomeCompanion companion = Outcome.companion;
            objClassValue = i.e(me);
        }

        if (!(objClassValue instanceof OutcomeFailure)) {
            objClassValue = Boolean.TRUE;
        }
        Boolean fallback = Boolean.FALSE;

        hasClassValue = (Boolean) (objClassValue instanceof OutcomeFailure ? fallback : objClassValue);
    }
}
