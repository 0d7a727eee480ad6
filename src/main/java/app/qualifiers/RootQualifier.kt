/*
 * Defines a Koin qualifier with a fixed value, so every instance equals every other and all share
 * one hash code.
 */
package app.qualifiers

import org.koin.core.qualifier.Qualifier

class RootQualifier : Qualifier {
    override val value: String = "-Root-"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RootQualifier) return false
        return value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String = value.toString()
}
