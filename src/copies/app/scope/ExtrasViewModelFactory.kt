/*
 * Answers a lookup for h0_2 with k0_2.c applied to the held extras, else defers upward.
 */
package app.scope

import androidx.lifecycle.h0_2
import androidx.lifecycle.k0_2
import b5.c_2

class ExtrasViewModelFactory(val extras: c_2) :
    yc.a_2(2, ArrayList<Any?>()) {
    override fun a(clazz: ya.c_2<*>): Any? = when (clazz) {
        h0_2::class -> k0_2.c(extras)
        else -> super.a(clazz)
    }
}
