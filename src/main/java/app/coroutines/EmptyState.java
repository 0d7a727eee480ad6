/*
 * Stateless SubscriptionState shared through INSTANCE. StateComparisonFunction compares states
 * with ==, so only INSTANCE matches itself.
 */
package app.coroutines;

public final class EmptyState extends SubscriptionState
{
    public static final EmptyState INSTANCE = new EmptyState();
}
