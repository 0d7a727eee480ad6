/*
 * Base descriptor whose toString returns describe, so subclasses implement only that.
 */
package app.model;

public abstract class ValueDescriptor extends ActivityCheckedListener {
    public abstract String describe();

    @Override
    public String toString() {
        return describe();
    }
}
