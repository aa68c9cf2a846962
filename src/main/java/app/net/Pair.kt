/*
 * A serializable, immutable holder of two values, either of which may be null. Equality and hash
 * use both values, so (null, 3) hashes to 0*31+3 = 3 and prints as "(null, 3)".
 */
package app.net

import java.io.Serializable

class Pair<out A, out B>(
    @JvmField public val first: A,
    @JvmField public val second: B
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Pair<*, *>) {
            return false
        }
        if (first != other.first) {
            return false
        }
        if (second != other.second) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val i = (first?.hashCode() ?: 0) * 31
        return i + (second?.hashCode() ?: 0)
    }

    override fun toString(): String = "($first, $second)"
}
