/*
 * Implements one two-argument function whose behaviour is chosen by key, so a single class serves
 * many callbacks. Several keys act as fold steps over coroutine context elements, taking an
 * accumulator and one element. Others take a density scope and a value and flatten that value into
 * a list of parts. Key 8 computes a capped retry delay, and the secondary constructor ignores its
 * argument and fixes the key to 8. Any key without its own branch, including 11 and 12, reaches
 * the final branch.
 */
package layout

import cb.r1_2

import kotlin.Unit
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.min
import kotlin.math.pow

import q0.f1_2

// Two-argument callbacks, selected by key
class ComposeFunction(val key: Int) : Function2<Any?, Any?, Any?> {
    constructor(config: e9.q0_2) : this(8)

    override fun invoke(x: Any?, y: Any?): Any? {
        return when (key) {
            0 -> {
                val density: Int = x as Int
                val y = y as y2.l_2
                // The sign term is zero for every direction, so the result is density halved and
                // rounded: 101 gives 50.5, which rounds to 51.
                Math.round((1 + (if (y != y2.l_2.Ltr) 0.0F * -1 else 0.0F)) * ((density + 0) / 2.0F))
            }
            1 -> {
                 val density: Int = x as Int
                 val direction = y as y2.l_2
                 // The factor is 0 for Ltr and 2 otherwise, so Ltr yields 0 and any other
                 // direction yields density itself, e.g. 100 gives 100.
                 Math.round((1 + (if (direction != y2.l_2.Ltr) -1.0F * -1 else -1.0F)) * (density / 2.0F))
            }
            2 -> {
                val density = x as z0.b_2
                val state = y as c0.z_2
                kotlin.collections.d0_2.i(arrayOf((state.e.b as f1_2).g(), (state.e.c as f1_2).g()))
            }
            3 -> {
                val m = x as CoroutineContext
                val mr = y as CoroutineContext.Element
                m.plus(mr)
            }
            4 -> {
                val a = x as CoroutineContext
                val b = y as CoroutineContext.Element
                a.plus(b)
            }
            5 -> {
                val a = x as Boolean
                val y = y as CoroutineContext.Element
                a
            }
            6 -> {
                val ps = x as z0.b_2
                val b = y as d0.r0_2
                b.d().takeIf { it.isNotEmpty() }
            }
            7 -> {
                val ps = x as z0.b_2
                val b = y as e0.x_2
                kotlin.collections.d0_2.i(arrayOf(b.c.b,b.c.d))
            }
            8 -> {
                val p1 = x as e9.x0_2
                val p2 = y as Int
                val baseDelay = 1_000L
                val maxDelay = 60_000L
                // The delay doubles from 1000 ms per attempt and is capped at 60000: attempt 1
                // gives 1000 and attempt 3 gives 4000. Attempt 7 would give 64000 and is cut to
                // 60000, while attempt 0 gives 500. The va.d_2.e.e() value is added after the cap.
                val delayMs = min((2.0.pow(p2 - 1) * baseDelay).toLong(), maxDelay)
                delayMs + va.d_2.e.e()
            }
            9 -> Unit
            10 -> {
                val a = x as Int
                val m0 = y as CoroutineContext.Element
                // Counts elements: each step adds one to the running total.
                a + 1
            }
            13 -> {
                val x = x as String
                val y = y as CoroutineContext.Element
                // Joins element strings with a comma: "" then A gives "A", and that then B gives
                // "A, B".
                if (x.isEmpty()) y.toString() else "$x, $y"
            }
            14 -> {
                val a = x as CoroutineContext
                val b = y as CoroutineContext.Element
                // Any existing element with the same key is dropped before the new one is added,
                // so each key appears once in the result.
                val removed = a.minusKey(b.key)
                val empty = EmptyCoroutineContext
                val m: CoroutineContext = if (removed !== empty) {
                    val interceptorKey = ContinuationInterceptor.Key
                    val c = removed.get(interceptorKey)
                    if (c == null) {
                        kotlin.coroutines.c_2(b, removed)
                    } else {
                        val left = removed.minusKey(interceptorKey)
                        // When an interceptor is present it is taken out and passed as the first
                        // c_2 argument around the rest. If nothing else remains, only the
                        // interceptor and b are combined.
                        if (left === empty) {
                            kotlin.coroutines.c_2(c, b)
                        } else {
                            val combined = kotlin.coroutines.c_2(b, left)
                            kotlin.coroutines.c_2(c, combined)
                        }
                    }
                } else {
                    b
                }
                m
            }
            15 -> {
                val b = y as CoroutineContext.Element
                if (b is r1_2) {
                    val a = x as? Int
                    // A non-Int accumulator counts as 1. For r1_2 elements a zero count returns
                    // the element itself and any other count grows by one; other elements leave
                    // the accumulator unchanged.
                    val size: Int = a ?: 1
                    if (size == 0) b
                    else {
                        size + 1
                    }
                } else x
            }
            16 -> {
                val a = x as r1_2?
                val b = y as CoroutineContext.Element
                // Keeps the first r1_2 seen: a non-null accumulator wins, otherwise the element is
                // taken if it is an r1_2.
                a ?: b as? r1_2
            }
            17 -> {
                val a = x as hb.x_2
                val b = y as CoroutineContext.Element
                a
            }
            18 -> {
                val ps = x as z0.b_2
                val b = y as m2.e_2
                kotlin.collections.d0_2.d(arrayOf<Any?>(b.e, m2.z_2.a(b.d, m2.z_2.a, ps)))
            }
            19 -> {
                val a = x as z0.b_2
                val b = y as w2.l_2
                b.a
            }
            20 -> {
                val ps = x as z0.b_2
                val b = y as w2.p_2
                kotlin.collections.d0_2.d(arrayOf(b.a,b.b))
            }
            21 -> {
                val density = x as z0.b_2
                val b = y as w2.q_2
               kotlin.collections.d0_2.d(arrayOf<Any?>(m2.z_2.a(y2.n_2(b.a), m2.z_2.q, density), m2.z_2.a(y2.n_2(b.b), m2.z_2.q, density)))
            }
            22 -> {
                val density = x as z0.b_2
                val b = y as p2.k
                b.d
            }
            23 -> {
                val densitys = x as z0.b_2
                val b = y as m2.j
                kotlin.collections.d0_2.d(arrayOf<Any?>(b.a, m2.z_2.a(b.b, m2.z_2.i, densitys)))
            }
            24 -> {
                val densitys = x as z0.b_2
                val b = y as w2.a_2
                b.a
            }
            25 -> {
                val densitys = x as z0.b_2
                val b = y as List<m2.c_2>
                // Converts each list entry separately with the same density scope, keeping list
                // order.
                b.map {
                    m2.z_2.a(it, m2.z_2.b, densitys)
                }as List<*>
            }
            26 -> {
                val densitys = x as z0.b_2
                val b = y as m2.h0_2
                val long = b.a
                // Splits the packed Long into its high and low 32-bit halves: 0x0000000500000003
                // gives [5, 3].
                kotlin.collections.d0_2.d(arrayOf((long shr 32).toInt(), (long and 0xFFFFFFFFL).toInt()))
            }
            27 -> {
                val density = x as z0.b_2
                val b = y as k1.g0_2
                val long = b.a
                kotlin.collections.d0_2.d(arrayOf<Any?>(m2.z_2.a(k1.s_2(long), m2.z_2.p, density),m2.z_2.a(j1.b_2(b.b), m2.z_2.r, density),b.c))
            }
            28 -> {
                val density = x as z0.b_2
                val b = y as y2.n_2?
                if (b == null || !y2.n_2.a(b.a, y2.n_2.c)) {
                    kotlin.collections.d0_2.d(arrayOf<Any?>(y2.n_2.c(b!!.a),y2.o_2(y2.n_2.b(b.a))))
                } else {
                    java.lang.Boolean.FALSE
                }
            }
            else -> {
                val density = x as z0.b_2
                val b = y as j1.b_2?
                if (b == null || !j1.b_2.b(b.a, 9205357640488583168L)) {
                    // Reinterprets the high and low 32 bits as floats: bits 0x3F800000 and
                    // 0x40000000 give 1.0 and 2.0. A value equal to the compared constant yields
                    // FALSE instead.
                    kotlin.collections.d0_2.d(arrayOf(java.lang.Float.intBitsToFloat((b!!.a shr 32).toInt()),java.lang.Float.intBitsToFloat((b.a and 4294967295L).toInt())))
                } else {
                    java.lang.Boolean.FALSE
                }
            }
        }
    }
}
