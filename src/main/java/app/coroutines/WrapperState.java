/*
 * SubscriptionEvent that carries one SubscriptionState, so a state can be sent as an event.
 */
package app.coroutines;

public final class WrapperState extends SubscriptionEvent
{
    public final SubscriptionState state;

    public WrapperState(SubscriptionState state)
    {
        this.state = state;
    }
}
