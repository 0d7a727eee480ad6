/*
 * Base for row items, each of which reports an integer view type.
 */
package adapters;

public abstract class RowItemBase {
    public abstract int getViewType();
}
