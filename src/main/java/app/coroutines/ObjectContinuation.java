/*
 * Keeps DataWriter.readValue's progress across a suspension. first and second hold intermediate
 * values, and invokeSuspend stores the result, sets label's top bit and re-enters readValue.
 */
package app.coroutines;

import app.continuations.BaseContinuation;

public final class ObjectContinuation extends BaseContinuation
{
    public Object first;
    public Object second;
    public int label;
    public Object result;
    public final DataWriter writer;

    public ObjectContinuation(DataWriter writer, BaseContinuation continuation)
    {
        super(continuation);
        this.writer = writer;
    }

    @Override
    public final Object invokeSuspend(Object o)
    {
        result = o;
        label |= 0x80000000;
        return this.writer.readValue(this);
    }
}
