/*
 * Base for list items, each of which reports an integer view type.
 */
package adapters;

public abstract class ItemBase {
    public abstract int getViewType();
}
