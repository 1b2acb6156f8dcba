/*
 * Implements a one-argument function whose body is chosen by the integer d fixed at construction,
 * with invoke dispatching on d to one of many unrelated branches. Many branches cast the argument
 * to f9.b_2, read settings from its b field and register handlers by calling its a method with a
 * key and a freshly built object. Other branches build a value from a list argument, reading fixed
 * positions and treating false or null slots as absent. Any d without its own branch, such as 15
 * or 16, falls into the final else branch.
 */
package e9

import java.nio.charset.Charset
import sb.s1_2

/**
 * Several lambda bodies in one class; [d] picks the body that [invoke] runs.
 */
class d_2(@JvmField val d: Int) : Function1<Any?, Any?> {
    /**
     * The config argument is ignored and d is always 1, so invoke expects an r_2 and runs branch
     * 1.
     */
    constructor(config: y8.c_2) : this(1)

    /**
     * Each branch casts p1 to the type it needs, so an argument of another type throws
     * ClassCastException; branches that only register handlers return Unit.
     */
    override fun invoke(p1: Any?): Any? = when (d) {
        0 -> {
            val b = p1 as f9.b_2<*>
            b.a(b_2.h, e_2(3, null))
            b.a(b_2.e, f_2(2, null, 0))
            Unit
        }
        1 -> {
            val r = p1 as r_2
            // Clears flag c and appends a new i_2 to list a; branch 4 later reads the same c as
            // its default value.
            r.c = false
            val i = i_2(2, null)
            r.a.add(i)
            Unit
        }
        2 -> {
            val b = p1 as f9.b_2<*>
            b.a.m.f(k9.b_2.f, a_2(3, null))
            Unit
        }
        3 -> {
            q_2.a().d("The SaveBodyPlugin plugin is deprecated and can be safely removed. Request bodies are now saved in memory by default for all non-streaming responses.")
            Unit
        }
        4 -> {
            val b = p1 as f9.b_2<*>
            val plugin = b.b as r_2
            // The same paramNames value goes to two w_2 handlers that differ only in their last
            // argument, 0 and 1.
            val headerNames = plugin.a.J()
            val paramNames = plugin.b.J()
            val defaultValue = plugin.c
            b.a(f9.g_2.i, u_2(defaultValue, null))
            b.a(f9.g_2.h, v_2(headerNames, null, 0))
            b.a(b_2.k, w_2(paramNames, null, 0))
            b.a(b_2.i, w_2(paramNames, null, 1))
            Unit
        }
        5 -> {
            val b = p1 as f9.b_2<*>
            val plugin = b.b as d0_2
            val charsetQValues = plugin.b
            // Copies the q-value map into a list of charset/q-value pairs.
            val qValuePairs: List<Pair<Charset, Float>> = if (charsetQValues.size == 0) {
                emptyList()
            } else {
                val iterator = charsetQValues.entries.iterator()
                if (!iterator.hasNext()) {
                    emptyList()
                } else {
                    val first = iterator.next()
                    if (!iterator.hasNext()) {
                        listOf(Pair(first.key, first.value))
                    } else {
                        val pairs = ArrayList<Pair<Charset, Float>>(charsetQValues.size)
                        pairs.add(Pair(first.key, first.value))
                        do {
                            val entry = iterator.next()
                            pairs.add(Pair(entry.key, entry.value))
                        } while (iterator.hasNext())
                        pairs
                    }
                }
            }
            val qValues = qValuePairs.sortedWith(h0_2(1))
            val defaultCharset = plugin.c
            val noQCharsets = plugin.a
            // Charsets without an explicit q-value are those in plugin.a that are not keys of
            // plugin.b; they are ordered with h0_2(0), while the q-valued pairs use h0_2(1).
            val charsets = noQCharsets.filterNot { plugin.b.containsKey(it) }.sortedWith(h0_2(0))
            val charsetsHeaderBuilder = StringBuilder()
            // The header lists charsets without a q-value first, then the q-valued ones, and a
            // comma is added only once the builder already holds text.
            for (c in charsets) {
                if (charsetsHeaderBuilder.isNotEmpty()) {
                    charsetsHeaderBuilder.append(",")
                }
                charsetsHeaderBuilder.append(hc.g_2.B(c))
            }
            for ((charset, qValue) in qValues) {
                if (charsetsHeaderBuilder.isNotEmpty()) {
                    charsetsHeaderBuilder.append(",")
                }
                // A q-value outside 0.0 to 1.0 makes check throw IllegalStateException and stops
                // the whole branch.
                check(qValue.toDouble() in 0.0..1.0)
                // The q-value is scaled by 100, passed to ta.c_2.b and divided by 100.0 before
                // being written after ";q=".
                val roundedQValue: Double = ta.c_2.b(100 * qValue) / 100.0
                charsetsHeaderBuilder.append("${hc.g_2.B(charset)};q=$roundedQValue")
            }
            // When both lists are empty the header holds only the default charset.
            if (charsetsHeaderBuilder.isEmpty()) {
                charsetsHeaderBuilder.append(hc.g_2.B(defaultCharset))
            }
            val charsetsHeader = charsetsHeaderBuilder.toString()
            // Takes the first charset without a q-value, else the first q-valued charset, else
            // UTF-8; defaultCharset is not used here and goes only to the receive handler.
            val actualCharset = charsets.firstOrNull() ?: qValues.firstOrNull()?.first ?: Charsets.UTF_8
            b.a(b_2.j, f0_2(charsetsHeader, actualCharset, null))
            val receiveHandler = g0_2(defaultCharset, null)
            b.a(f9.g_2.k, receiveHandler)
            Unit
        }
        6 -> {
            val b = p1 as f9.b_2<*>
            b.a(f9.g_2.h, a_2(b, null, 2))
            Unit
        }
        7 -> {
            val b = p1 as f9.b_2<*>
            b.a(b_2.l, v_2(b, null, 1))
            Unit
        }
        8 -> {
            val b = p1 as f9.b_2<*>
            val plugin = b.b as q0_2
            val shouldRetry = plugin.a
            val shouldRetryOnException = plugin.b
            val delayMillis = plugin.c
            val delay = plugin.d
            val maxRetries = plugin.f
            val requestModifier = plugin.e
            // Only maxRetries goes to the s0_2 handler, while the t0_2 handler takes every retry
            // setting plus b itself.
            val s0_2 = s0_2(maxRetries, null)
            b.a(f9.g_2.e, s0_2)
            b.a(f9.g_2.h, t0_2(shouldRetry, shouldRetryOnException, maxRetries, delayMillis, requestModifier, b, delay, null))
            Unit
        }
        9 -> {
            val b = p1 as f9.b_2<*>
            val plugin = b.b as g1_2
            b.a(f9.g_2.h, b9.d_2(plugin.a, plugin.b, plugin.c, null))
            Unit
        }
        // Branch 10 does nothing and returns Unit.
        10 -> Unit
        11 -> {
            val b = p1 as f9.b_2<*>
            val plugin = b.b as g9.b_2
            val proxy = plugin.b
            val auth = plugin.a
            b.a(f9.g_2.j, g9.d_2(b, null, proxy, auth))
            b.a(f9.g_2.k, g9.e_2(b, null, proxy, auth))
            Unit
        }
        12 -> {
            val e = p1 as g9.a_2
            e.a.toString()
        }
        13 -> {
            // The cast only checks the argument's type; the value is not used.
            p1 as a2.t0_2
            Unit
        }
        14 -> {
            val b = p1 as qb.a_2
            // Adds two elements named "type" and "value" to the builder.
            qb.a_2.a(b, "type", s1_2.b)
            qb.a_2.a(b, "value", o9.i_2.O("Any", emptyArray<qb.g_2>(), m2.u_2(28)))
            Unit
        }
        17 -> {
            val provider = p1 as i5.c_2<*>
            // Returns the provider's runtime class paired with its key.
            Pair(
                provider::class,
                provider.getKey(),
            )
        }
        18 -> {
            val g = p1 as m2.n_2
            a0.a_2.o(StringBuilder("[").append(g.b).append(", "), g.c, ')')
        }
        19 -> {
            val list = p1 as List<Any?>
            // The list needs at least four entries; each false or null slot becomes null and any
            // other value goes through mapper, so [x, false, null, y] gives mapper(x), null, null,
            // mapper(y).
            val plugin = list[0]
            val mapper = m2.z_2.h.h as Function1<Any?, m2.b0_2>
            val dName = (if (plugin == false || plugin == null) null else mapper(plugin))
            val plugin1 = list[1]
            val rDName = (if (plugin1 == false || plugin1 == null) null else mapper(plugin1))
            val plugin2 = list[2]
            val mDName = (if (plugin2 == false || plugin2 == null) null else mapper(plugin2))
            val plugin3 = list[3]
            val wDName = (if (plugin3 != false && plugin3 != null) mapper(plugin3) else null)
            m2.g0_2(dName, rDName, mDName, wDName)
        }
        20 -> {
            val list = p1 as List<Any?>
            val plugin = list[1]
            val weekDaysNames = (if (plugin == false || plugin == null) null
                else (m2.z_2.a.h as Function1<Any?, List<Nothing>>)(plugin))
            val plugin1 = list[0]
            // list[0] must be a non-null String, or the !! throws NullPointerException.
            m2.e_2(weekDaysNames, (plugin1 as String?)!!)
        }
        21 -> {
            val hour = p1 as Int
            w2.l_2(hour)
        }
        22 -> {
            val list = p1 as List<Float>
            val latitude = list[0]
            val longitude = list[1]
            w2.p_2(latitude, longitude)
        }
        23 -> {
            val list = p1 as List<Any>
            val plugin = list[0]
            val mapper = m2.z_2.q.e as Function1<Any, y2.n_2>
            // A null entry makes the !! throw NullPointerException; otherwise the mapped value's a
            // field is used.
            val firstPoint = (if (plugin != null) mapper(plugin) else null)!!.a
            val plugin1 = list[1]
            val lastPoint = (if (plugin1 != null) mapper(plugin1) else null)!!.a
            w2.q_2(firstPoint, lastPoint)
        }
        24 -> {
            val bitmap = p1 as Int
            p2.k(bitmap)
        }
        25 -> {
            val logoType = p1 as Float
            w2.a_2(logoType)
        }
        26 -> {
            val list = p1 as List<Any>
            val plugin = list[0]
            val integer = (plugin as Int?)!!
            val plugin1 = list[1]
            // Both entries must be non-null Ints for the two !! checks to pass.
            val phoneParts = m2.a0_2.b(integer, (plugin1 as Int?)!!)
            m2.h0_2(phoneParts)
        }
        27 -> {
            val list = p1 as List<Any>
            val plugin = list[0]
            // false maps to k1.s_2 built from k1.s_2.h, an Int is passed through k1.e0_2.b first,
            // and null throws at the !!.
            val firstValue = (if (plugin != null) {
                if (plugin == false) k1.s_2(k1.s_2.h) else k1.s_2(k1.e0_2.b(plugin as Int))
            } else {
                null
            })!!.a
            val plugin1 = list[1]
            val secondValue = (if (plugin1 != null) m2.z_2.r.e.invoke(plugin1) as j1.b_2 else null)!!.a
            val plugin2 = list[2]
            val thirdValue = (plugin2 as Float?)!!
            k1.g0_2(firstValue, secondValue, thirdValue)
        }
        // A bare false yields an n_2 built from the constant y2.n_2.c; otherwise p1 must be a list
        // holding a Float and a y2.o_2.
        28 -> if (p1 == false) {
            y2.n_2(y2.n_2.c)
        } else {
            val list = p1 as List<Any>
            val plugin = list[0]
            val value = (plugin as Float?)!!
            val plugin1 = list[1]
            val type = (plugin1 as y2.o_2?)!!
            y2.n_2(ob.e_2.h0(type.a, value))
        }
        else -> {
            // Handles every d without its own branch, including negatives and values above 28; the
            // text is required, while the style is null when the slot is false or null.
            val list = p1 as List<Any?>
            val plugin = list[0]
            val text = (plugin as String?)!!
            val plugin1 = list[1]
            val style = if (plugin1 != false && plugin1 != null)
                (m2.z_2.i.h as Function1<Any?, m2.g0_2>)(plugin1) else null
            m2.j(text, style)
        }
    }
}
