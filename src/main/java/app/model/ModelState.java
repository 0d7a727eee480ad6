/*
 * Plain mutable record of title and body text, several boolean flags and a DependencyContainer,
 * with no logic.
 */
package app.model;

import app.modules.DependencyContainer;

public final class ModelState {
    public String titleText;
    public String bodyText;
    public boolean flagA;
    public boolean flagB;
    public boolean flagC;
    public boolean flagD;
    public DependencyContainer sourceConfig;
    public boolean flagG;
}
