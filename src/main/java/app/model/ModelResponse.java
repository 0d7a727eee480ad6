/*
 * Same shape: a FavListChangeHandler subclass passing owner and container straight through, with
 * no extra behaviour.
 */
package app.model;

import app.modules.DependencyContainer;

public final class ModelResponse extends FavListChangeHandler {
    public ModelResponse(ModelContext owner, DependencyContainer dependencyContainer) {
        super(owner, dependencyContainer);
    }
}
