package app.observable

import com.inmobi.media.I9
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Implements the Observable pattern as a property delegate.
 *
 * [ObservableValueProperty] stores the value of the property and can intercept
 * any value change: returning false from [beforeChange] cancels that change,
 * returning true completes the field update.
 */
abstract class ObservableValueProperty(value: I9?) : ReadWriteProperty<Any?, Any?> {

    /**
     * Starts as the constructor value, but later sets may store any value, null included.
     */
    private var value: Any? = value

    /**
     * The observer is called before the change of the property occurs.
     *
     * Returns true if the value change should be allowed or false to cancel that change.
     *
     * @param property The property being modified
     * @param oldValue Its current value before modification
     * @param newValue The new value being assigned
     */
    open fun beforeChange(property: KProperty<*>, oldValue: Any?, newValue: Any?): Boolean = true

    /**
     * The observer is called after the change of the property occurs.
     */
    abstract fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?)

    public override fun getValue(thisRef: Any?, property: KProperty<*>): Any? = value

    public override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        val oldValue = this.value
        // When beforeChange returns false, the stored value stays and afterChange is not called.
        if (beforeChange(property, oldValue, value)) {
            this.value = value
            // afterChange runs after the store, so reading the property inside it already yields
            // newValue.
            afterChange(property, oldValue, value)
        }
    }

    override fun toString(): String {
        return "ObservableProperty(value=$value)"
    }
}
