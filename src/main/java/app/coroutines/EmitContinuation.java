/*
 * Resumes SubscriptionFilterCollector.emit after a suspension: it stores the resumed result, sets
 * the top bit of label and re-enters emit with this continuation and a null value.
 */
package app.coroutines;

import app.continuations.BaseContinuation;

import kotlin.coroutines.Continuation;

public final class EmitContinuation extends BaseContinuation
{
    public Object result;
    public int label;
    public final SubscriptionFilterCollector owner;

    public EmitContinuation(SubscriptionFilterCollector owner, Continuation continuation)
    {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        label |= 0x80000000;
        return owner.emit(null, this);
    }
}
