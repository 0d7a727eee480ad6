/*
 * Lists two instance scopes, Single and Factory.
 */
package config;

public enum InstanceScope {

  Single ,

  Factory ;

  InstanceScope() {
  }
}
