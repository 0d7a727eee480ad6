/*
 * Checks a SubscriptionState against a fixed expected state as a two-argument suspend function.
 * invoke() builds a fresh copy holding the state to test and runs its body at once, so each call
 * returns a Boolean and never suspends.
 */
package app.coroutines;

import app.continuations.SuspendLambda;

import app.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Returns true when the given state is the expected one and the expected state is neither an IndexedValue nor a FailedState.
 */
public final class StateComparisonFunction extends SuspendLambda implements Function2
{
    public final SubscriptionState expected;
    public Object value;

    public StateComparisonFunction(SubscriptionState expected, Continuation continuation)
    {
        super(2, continuation);
        this.expected = expected;
    }

    @Override
    public final Object invokeSuspend(Object error)
    {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value passed in carries a failure, before any comparison is made.
        kotlin.ResultKt.throwOnFailure(error);
        SubscriptionState emptyState = (SubscriptionState)value;

        // Comparison is by identity. For example, expected EmptyState.INSTANCE and value
        // EmptyState.INSTANCE give TRUE. An expected IndexedValue gives FALSE even when value is
        // the same object.
        if (!(expected instanceof IndexedValue) && !(expected instanceof FailedState) && emptyState == expected)
        {
            return Boolean.TRUE;
        } else
        {
            return Boolean.FALSE;
        }
    }

    @Override
    public final Continuation create(Object state, Continuation continuation)
    {
        // A new instance per call keeps value separate, so calls running at the same time do not
        // overwrite each other's state.
        StateComparisonFunction stateComparisonFunction = new StateComparisonFunction(expected, continuation);
        stateComparisonFunction.value = state;
        return stateComparisonFunction;
    }

    @Override
    public final Object invoke(Object state, Object continuation)
    {
        // Unit is passed as the resumed value, so throwOnFailure lets it through.
        return ((StateComparisonFunction)create((SubscriptionState)state, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
