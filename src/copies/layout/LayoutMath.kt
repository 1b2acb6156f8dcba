/*
 * Collects stateless helpers for the layout code: string concatenation shortcuts and hash steps of
 * the form (hash + value.hashCode()) * prime. It also holds a composer store-and-apply step and
 * builders that return a ClassCastException for the caller to throw. The rest are a reflection
 * property lookup, resource release and names for anchor codes.
 */
package layout

import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever

import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection

object LayoutMath {

    inline fun checkAlignments(
        self: Int,
        left: Int,
        right: Int,
        top: Int,
        bottom: Int
    ) {
        ob.l_2.e(self)
        ob.l_2.e(left)
        ob.l_2.e(right)
        ob.l_2.e(top)
        ob.l_2.e(bottom)
    }

    /**
     * The k1.s_2.i form of value is appended first and then the suffix; a null suffix appends the
     * text null.
     */
    inline fun appendValue(value: Long, builder: StringBuilder, suffix: String?) {
        builder.append(k1.s_2.i(value) as Any?)
        builder.append(suffix)
    }

    // 🔧 String builder helpers
    inline fun StringBuilder.appendString(str: String?, suffix: Char): String {
        return append(str).append(suffix).toString()
    }

    inline fun StringBuilder.appendStrings(str: String?, suffix: String?): String {
        return append(str).append(suffix).toString()
    }

    inline fun StringBuilder.appendInt(str: Int, suffix: Char): String {
        return append(str).append(suffix).toString()
    }

    inline fun StringBuilder.appendFloat(str: Float, suffix: Char): String {
        return append(str).append(suffix).toString()
    }

    inline fun concatLong(prefix: String, value: Long): String = StringBuilder(prefix).append(value).toString()

    inline fun concatString(prefix: String, other: String?): String = StringBuilder(prefix).append(other).toString()

    inline fun concatInt(value: Int, prefix: String): String = StringBuilder(prefix).append(value).toString()

    inline fun concatIntWithSuffix(value: Int, prefix: String, suffix: String?): String =
        StringBuilder(prefix).append(value).append(suffix).toString()

    // 🔧 Compose builder helpers
    inline fun recompose(
        value: Int,
        composer: q0.r_2,
        key: Int,
        block: c2.h_2
    ){
        // The value is stored with j0 before b is called; emptyBox passes its hash as both value
        // and key.
        composer.j0(value)
        composer.b(key, block)
    }

    inline fun Int.startBuilder(prefix: String, suffix: String?): StringBuilder {
        return StringBuilder(prefix).append(this).append(suffix)
    }

    inline fun String.startTextBuilder(middle: String?, suffix: String?): StringBuilder {
        return StringBuilder(this).append(middle).append(suffix)
    }

    fun fail(message: String): ea.h_2 {
        z1.a_2.c(message)
        return ea.h_2(0)
    }

    // 🔧 Lerp
    fun lerp(a: Float, b: Float, progress: Float, offset: Float): Float {
        // Computes (a - b) * progress + offset: a 10, b 4, progress 0.5 and offset 1 give 4.
        return (a - b) * progress + offset
    }

    inline fun hashInt(value: Int, hash: Int, prime: Int): Int {
        // Chained calls build a hash step by step: value 5, hash 0 and prime 31 give 155.
        return (hash + value.hashCode()) * prime
    }

    inline fun hashLong(init: Int, prime: Int, value: Long): Int {
        return (init + value.hashCode()) * prime
    }

    inline fun hashFloat(value: Float, existingHash: Int, prime: Int): Int {
        return (existingHash + java.lang.Float.hashCode(value)) * prime
    }

    inline fun hashBoolean(hashIni: Int, prime: Int, key: Boolean): Int {
        return (hashIni + key.hashCode()) * prime
    }

    inline fun hashObject(value: m2.i0_2, hash: Int, prime: Int): Int {
        return (hash + value.hashCode()) * prime
    }

    inline fun invokeAPI(s: Any): ClassCastException {
        s.javaClass
        // The exception is returned, not thrown.
        return ClassCastException()
    }

    fun nextCastFailure(iterator: Iterator<*>): ClassCastException {
        // Consumes one element; an empty iterator throws NoSuchElementException and a null element
        // throws NullPointerException.
        iterator.next()!!.javaClass
        return ClassCastException()
    }

    fun mutableProperty(owner: Class<*>, name: String, signature: String, flags: Int): ya.k {
        // The reference is registered through Reflection.mutableProperty1, and its result is
        // returned as ya.k.
        return Reflection.mutableProperty1(MutablePropertyReference1Impl(owner, name, signature, flags))
    }

    // 🔧 Releases a resource according to its kind
    fun closeResource(closeable: AutoCloseable?) {
        // Any non-null value is closed through AutoCloseable here; a null argument passes every
        // check and ends in IllegalArgumentException.
        if (closeable is AutoCloseable) {
            closeable.close()
        } else if (closeable is ExecutorService) {
            if (closeable === ForkJoinPool.commonPool()) return
            var terminated = closeable.isTerminated
            if (!terminated) {
                closeable.shutdown()
                var interrupted = false
                while (!terminated) {
                    try {
                        terminated = closeable.awaitTermination(1, TimeUnit.DAYS)
                    } catch (e: InterruptedException) {
                        if (!interrupted) {
                            closeable.shutdownNow()
                            interrupted = true
                        }
                    }
                }
                if (interrupted) Thread.currentThread().interrupt()
            }
        } else if (closeable is TypedArray) {
            closeable.recycle()
        } else if (closeable is MediaMetadataRetriever) {
            closeable.release()
        } else if (closeable is MediaDrm) {
            closeable.release()
        } else {
            throw IllegalArgumentException()
        }
    }

    fun requireNull(value: Any?) {
        // Throws ClassCastException for any non-null value and simply returns for null.
        if (value != null) {
            throw ClassCastException()
        }
    }

    // Maps an anchor type code to its name
    fun anchorTypeName(type: Int): String {
        // Codes 1 to 9 map to names; any other code, such as 0, throws NullPointerException.
        return when (type) {
            1 -> "NONE"
            2 -> "LEFT"
            3 -> "TOP"
            4 -> "RIGHT"
            5 -> "BOTTOM"
            6 -> "BASELINE"
            7 -> "CENTER"
            8 -> "CENTER_X"
            9 -> "CENTER_Y"
            else -> throw NullPointerException()
        }
    }
}
