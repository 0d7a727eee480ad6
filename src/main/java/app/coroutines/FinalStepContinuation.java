/*
 * Resumes DataWriter.reloadState after a suspension. It stores the result, sets the top bit of
 * label and re-enters reloadState with this continuation.
 */
package app.coroutines;

import app.continuations.BaseContinuation;

public final class FinalStepContinuation extends BaseContinuation
{

    public DataWriter machine;
    public final DataWriter owner;
    public Object result;
    public int label;

    public FinalStepContinuation(DataWriter owner, BaseContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) { this.result = result; label |= 0x80000000; return owner.reloadState(this); }
}
