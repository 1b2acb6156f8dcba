/*
 * Exposes kotlin.math.min as a two-Int function-reference object through one shared INSTANCE of
 * arity 2; invoke returns the smaller argument.
 */
package app.shop.ui

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

class MinFunction(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags), Function2<Int, Int, Int> {
    companion object {
        @JvmField
        val INSTANCE: MinFunction = MinFunction(2, ta.a_2::class.java, "min", "min(II)I", 1)
    }

    override fun invoke(p1: Int, p2: Int): Int {
        return kotlin.math.min(p1, p2)
    }
}
