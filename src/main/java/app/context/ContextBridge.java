/*
 * Concrete ContextComponent that only passes the given Context to its superclass.
 */
package app.context;

import app.base.ContextComponent;

import android.content.Context;

public final class ContextBridge extends ContextComponent {
    public ContextBridge(Context context) {
        super(context);
    }
}
