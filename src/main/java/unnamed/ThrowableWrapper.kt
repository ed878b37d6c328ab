package unnamed

import java.lang.reflect.Constructor
import kotlin.jvm.internal.Lambda

// Creates a new throwable through the given constructor with the original as cause; null if that fails
class ThrowableWrapper(
    private val variant: Int,
    private val ctor: Any
) : Lambda<Throwable?>(1), (Throwable) -> Throwable? {
    override fun invoke(e: Throwable): Throwable? {
        // Variants outside 0..3 throw before the constructor is used.
        if (variant !in 0..3) throw NullPointerException()
        val constructor = ctor as Constructor<*>
        // Any failure while constructing, including a mismatched constructor or a non-Throwable
        // result, gives null instead of throwing.
        return runCatching {
            when (variant) {
                0 -> constructor.newInstance(e.message, e) as Throwable
                1 -> constructor.newInstance(e) as Throwable
                2 -> (constructor.newInstance(e.message) as Throwable).apply { initCause(e) }
                else -> (constructor.newInstance() as Throwable).apply { initCause(e) }
            }
        }.getOrNull()
    }
}
