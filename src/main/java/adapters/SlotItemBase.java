/*
 * Base for slot items, each of which reports an integer view type.
 */
package adapters;

public abstract class SlotItemBase {
    public abstract int getViewType();
}
