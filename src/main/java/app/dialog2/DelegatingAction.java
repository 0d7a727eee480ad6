/*
 * Wraps a TextEnterTranslateAction as a no-argument callback that runs it and returns Unit. All
 * four switch branches, including default, make the same call, so kind never alters the result.
 */
package app.dialog2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelegatingAction implements Function0 {
    public final TextEnterTranslateAction action;
    public final int kind;

    public DelegatingAction(TextEnterTranslateAction textEnterTranslateAction, int kind) {
        this.kind = kind;
        this.action = textEnterTranslateAction;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        TextEnterTranslateAction textEnterTranslateAction = this.action;
        switch (i) {
            case 0:
                // Whatever the wrapped action returns is discarded; callers always get Unit.
                textEnterTranslateAction.invoke();
                break;
            case 1:
                textEnterTranslateAction.invoke();
                break;
            case 2:
                textEnterTranslateAction.invoke();
                break;
            default:
                textEnterTranslateAction.invoke();
                break;
        }
        return Unit.INSTANCE;
    }
}
