/*
 * Models a titled item with a duration, an optional parent and a timestamp, printed as its title.
 */
package app.timing

abstract class TimedItem(val title: String, val expandable: Boolean) {
    var parent: TimedParent? = null
    var timestamp: Long = -1

    abstract fun getDuration(): Long

    final override fun toString(): String {
        return title
    }
}
