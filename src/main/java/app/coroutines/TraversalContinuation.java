/*
 * Keeps DataWriter.runInitializers' loop across suspensions. iterator, cursor, collection, current
 * and item hold the traversal position, so the loop can go on from the same element after each
 * resume.
 */
package app.coroutines;

import app.continuations.BaseContinuation;

import java.io.Serializable;
import java.util.Iterator;

/**
 * Continuation for DataWriter.runInitializers.
 */
public final class TraversalContinuation extends BaseContinuation
{
    public Object current;
    public Object item;
    public DataWriter machine;
    public Iterator iterator;
    public DataStoreUpdater cursor;
    public Serializable collection;
    public Object result;
    public int label;
    public final DataWriter owner;

    public TraversalContinuation(DataWriter owner, BaseContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object data)
    {
        result = data;
        // Only the top bit changes, so the loop's step number in the low bits of label is kept.
        label |= 0x80000000;
        return owner.runInitializers(this);
    }
}
