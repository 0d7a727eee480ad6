/*
 * FavListChangeHandler subclass that forwards its owner and container unchanged and adds nothing.
 */
package app.model;

import app.modules.DependencyContainer;

public final class ModelRequest extends FavListChangeHandler {
    public ModelRequest(ModelContext owner, DependencyContainer dependencyContainer) {
        super(owner, dependencyContainer);
    }
}
