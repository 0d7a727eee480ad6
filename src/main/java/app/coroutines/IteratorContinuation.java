/*
 * Resumes ViewFinder.processAll after a suspension. The iterator and source survive in fields,
 * because processAll is re-entered with null for both arguments.
 */
package app.coroutines;

import app.continuations.BaseContinuation;

import java.io.Serializable;
import java.util.Iterator;

import androidx.viewbinding.ViewBindings;

import kotlin.coroutines.Continuation;

public final class IteratorContinuation extends BaseContinuation
{
    public Iterator iterator;
    public Serializable source;
    public Object result;
    public int label;

    public IteratorContinuation(Continuation continuation)
    {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object data)
    {
        result = data;
        // The top bit is added and the low bits are kept, so the saved step number is still
        // readable when processAll resumes.
        label |= 0x80000000;
        return ViewFinder.processAll(null, null, this);
    }
}
