/*
 * Failure wraps a throwable, and exceptionOrNull and unwrap tell it apart from any other value
 * only by a type check. Result itself holds no data.
 */
package app.net

import java.io.Serializable

class Result<out T> : Serializable {

    companion object {
        @JvmStatic
        fun exceptionOrNull(value: Any?): Throwable? {
            if (value is Failure) {
                return value.exception
            }
            return null
        }
    }

    class Failure(
        @JvmField val exception: Throwable
    ) : Serializable {
        /**
         * Two failures are equal when their exceptions are equal, which for most throwables means
         * the same instance.
         */
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure($exception)"
    }
}

/** The exception of a failure result, or the value itself. */
fun Any?.unwrap(): Any? = if (this is Result.Failure) this.exception else this
