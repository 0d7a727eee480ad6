/*
 * Defines a Koin qualifier keyed by a Kotlin class; equality and hashing use only the class, while
 * the derived name is used for display.
 */
package app.qualifiers

import app.reflect.nameOf
import kotlin.reflect.KClass
import org.koin.core.qualifier.Qualifier

class TypeQualifier(val kotlinType: KClass<*>) : Qualifier {
    override val value = kotlinType.nameOf()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypeQualifier) return false
        if (kotlinType != other.kotlinType) return false

        return true
    }

    override fun hashCode(): Int {
        return kotlinType.hashCode()
    }

    override fun toString(): String = "q:'$value'"
}
