/*
 * Holds nothing: both constructors do no work, and the int argument is ignored.
 */
package app.config;

public class DefaultHolder {

    public DefaultHolder(){}

    public DefaultHolder(int value){}
}
