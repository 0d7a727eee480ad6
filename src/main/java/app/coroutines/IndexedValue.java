package app.coroutines;

/**
 * State holding a value and an index.
 */
public final class IndexedValue extends SubscriptionState
{
    public final Object value;
    public final int index;

    /**
     * An IndexedValue never matches in StateComparisonFunction, which rejects it as the expected
     * state.
     */
    public IndexedValue(Object value, int index)
    {
        this.value = value;
        this.index = index;
    }
}
