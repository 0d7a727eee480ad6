/*
 * Resumes DataWriter.loadState after a suspension. It stores the result, sets the top bit of label
 * and re-enters loadState with this continuation.
 */
package app.coroutines;

import app.continuations.BaseContinuation;

public final class StepContinuation extends BaseContinuation
{

    public final DataWriter owner;
    public DataWriter machine;
    public Object result;
    public int label;

    public StepContinuation(DataWriter owner, BaseContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) { this.result = result; this.label |= 0x80000000; return this.owner.loadState(this); }
}
