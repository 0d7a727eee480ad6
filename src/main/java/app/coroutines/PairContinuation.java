/*
 * Keeps DataWriter.update's progress across a suspension. update is re-entered with two null
 * arguments, so the first, second and machine fields carry what it needs on resume.
 */
package app.coroutines;

import app.continuations.BaseContinuation;

public final class PairContinuation extends BaseContinuation
{
    public Object first;
    public Object second;
    public DataWriter machine;
    public int label;
    public Object result;
    public final DataWriter writer;

    public PairContinuation(DataWriter writer, BaseContinuation continuation)
    {
        super(continuation);
        this.writer = writer;
    }

    @Override
    public final Object invokeSuspend(Object data)
    {
        result = data;
        label |= 0x80000000;
        return writer.update(null, null, this);
    }
}
