/*
 * Continuation state for AdUtils.iterateAll, holding the iterator, index, label and last result
 * between its suspensions.
 */
package app.ads5;

import java.util.Iterator;

import kotlin.coroutines.Continuation;

import app.ads3.AdUtils;

public final class SuspendIterationState extends I4.c_2 {
    public Iterator iterator;
    public int index;
    public int label;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored before re-entry so that iterateAll can read the resumed value.
        result = obj;
        // Flag the continuation as resumed before re-entering the suspend function
        label |= Integer.MIN_VALUE;
        return AdUtils.iterateAll(this);
    }

    public SuspendIterationState(Continuation continuation) {
        super(continuation);
    }
}
