/*
 * Keeps DataWriter.handleUpdate's progress across a suspension. machine, collector and value hold
 * what the function needs when it resumes.
 */
package app.coroutines;

import app.continuations.BaseContinuation;

import app.flow.Collector;

/**
 * Continuation for DataWriter.handleUpdate.
 */
public final class DelegatedContinuation extends BaseContinuation
{
    public Object result;
    public int label;
    public DataWriter machine;
    public Collector collector;
    public Object value;
    public final DataWriter owner;

    public DelegatedContinuation(DataWriter owner, BaseContinuation continuation)
    {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object data)
    {
        result = data;
        // Sets the top bit of label and keeps the low bits. handleUpdate is then re-entered with
        // null arguments, so it must rely on the fields stored here.
        label |= 0x80000000;
        return DataWriter.handleUpdate(owner, null, this);
    }
}
