/*
 * Runs one of many small actions chosen by caseId. Each action reads its two captured operands,
 * first and second, by casting them to the types that case needs, so a caseId paired with operands
 * of other types fails with ClassCastException at the first cast. The cases are unrelated to each
 * other except one pair: case 7 schedules a new ActionLambda with case 5 and hands it the
 * connection and the Ref.ObjectRef holding the merged object, so the later task reads the value
 * case 7 stored. Any caseId without its own branch, such as 13 or 18 to 22, runs the final else
 * branch.
 */
package app.channel

import android.content.Context
import java.io.File
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

class ActionLambda(
    @JvmField val caseId: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function0<Any?> {
    override operator fun invoke(): Any? {
        return when (caseId) {
            0 -> {
                // Returns a one-entry map from the first operand to the KClass in the second.
                val existing = first as f6.g_2
                val result = second as kotlin.reflect.KClass<*>

                mapOf(Pair(existing, result))
            }
            1 -> {
                (first as c.e_2).c = second as Function0<Unit>
                Unit
            }
            2 -> {
                val receiver = first as c1.f_2
                val node = second
                val composer = receiver.d
                val table = composer.c

                // When composer.C is false nothing is searched and the result is empty; the flag
                // is read again before children are collected below.
                if (!composer.C) {
                    emptyList<Any?>()
                } else {
                    var initialIndex: c1.k? = null
                    // The reader is closed in the finally block, so it is released whether the
                    // search ends by break, by reaching table.e, or by an exception.
                    val reader = table.d()
                    try {
                        var group = 0
                        // Looks for the group whose own data or slot data refers to the node.
                        search@ while (group < table.e) {
                            if (reader.l(group)) {
                                val anchor = reader.n(group)
                                // A match is either the node itself or a q0.d2_2 whose field a
                                // holds it; a group-level match records a null child index.
                                if (anchor === node || (anchor as? q0.d2_2)?.a === node) {
                                    initialIndex = c1.k(group, null)
                                    break
                                }
                            }
                            val groups = reader.b
                            val dataStart = q0.k2_2.c(groups, group)
                            val next = group + 1
                            // The slot count is the value at groups[next * 5 + 4], or reader.e for
                            // the last group, minus dataStart; e.g. a dataStart of 10 and a next
                            // value of 13 scan indices 0 to 2.
                            val slotCount = (if (next < reader.c) groups[next * 5 + 4] else reader.e) - dataStart
                            for (index in 0 until slotCount) {
                                val modifier = reader.h(group, index)
                                if (modifier === node || (modifier as? q0.d2_2)?.a === node) {
                                    initialIndex = c1.k(group, index)
                                    // The labelled break leaves both loops at the first slot
                                    // match, so lower group numbers win.
                                    break@search
                                }
                            }
                            group++
                        }
                    } finally {
                        reader.c()
                    }

                    val found = initialIndex
                    if (found != null) {
                        val parentIndex = found.a
                        val initialChildIndex = found.b
                        val collected: Collection<Any?> = if (!composer.C) {
                            emptyList()
                        } else {
                            val childReader = table.d()
                            try {
                                // Children are collected from the found group, starting at the
                                // matched slot index or at null, using a second reader that is
                                // also closed in finally; composer.E() is appended after them.
                                c1.b_2.c(childReader, parentIndex, initialChildIndex)
                            } finally {
                                childReader.c()
                            }
                        }
                        collected + composer.E()
                    } else {
                        emptyList<Any?>()
                    }
                }
            }
            3 -> {
                val p0 = first as CoroutineContext
                // Builds a t_2 from the second operand, passes it with the context to h0_2.c, and
                // returns field e of the result cast to m_2.
                io.ktor.utils.io.h0_2.c(
                    cb.v0_2.d,
                    p0,
                    t_2(second as q9.d_2, null, 2),
                    2,
                ).e as io.ktor.utils.io.m_2
            }
            4 -> {
                val p0 = first as z0.e_2
                d0.r0_2(p0, emptyMap(), second as z0.c_2)
            }
            5 -> {
                val connection = first as dc.q_2
                val merged = second as Ref.ObjectRef<*>
                // Runs as the task scheduled by case 7 and reads merged.element when it runs,
                // after case 7 has set it.
                connection.d.b(
                    connection,
                    merged.element as dc.c0_2,
                )
                Unit
            }
            6 -> {
                val receiver = first as dc.q_2
                val reader = second as dc.y_2
                try {
                    // An IOException from the listener is logged at level 4 with the connection
                    // name from receiver.h, then reader.d is called with PROTOCOL_ERROR; an
                    // IOException from that second call is swallowed, so nothing propagates.
                    receiver.d.c(reader)
                } catch (e: IOException) {
                    gc.e_2.a.j(
                        4,
                        "Http2Connection.Listener failure for ${receiver.h}",
                        e,
                    )
                    try {
                        reader.d(
                            dc.b_2.PROTOCOL_ERROR,
                            e,
                        )
                    } catch (ignored: IOException) {
                        // Do nothing
                    }
                }
                Unit
            }
            7 -> {
                val receiver = first as dc.p_2
                val callback = second as dc.c0_2
                val merged = Ref.ObjectRef<dc.c0_2>()
                val connection = receiver.e
                var delta = 0L
                var streamsToNotify: Array<dc.y_2>? = null
                // The lock on connection.B is taken before the lock on connection and is still
                // held when merged.element is passed to connection.B.b below.
                synchronized(connection.B) {
                    synchronized(connection) {
                        val oldSettings = connection.w
                        val newSettings = dc.c0_2()
                        // A fresh object gets oldSettings applied before callback, and that new
                        // instance is what connection.w ends up holding.
                        newSettings.b(oldSettings)
                        newSettings.b(callback)
                        merged.element = newSettings
                        // delta is the change in the a() value; e.g. old 100 and new 150 give 50,
                        // which is later added to each snapshotted stream's j. Streams are copied
                        // into an array only when delta is non-zero and connection.e has entries.
                        delta = newSettings.a().toLong() - oldSettings.a()
                        if (delta != 0L && !connection.e.isEmpty()) {
                            streamsToNotify = connection.e.values.toTypedArray()
                        }
                        connection.w = merged.element
                        // Schedules case 5 on connection.o with a delay of 0L, under the name of
                        // connection.h followed by onSettings; the task receives the same merged
                        // reference.
                        zb.b_2.c(
                            connection.o,
                            "${connection.h} onSettings",
                            0L,
                            ActionLambda(5, connection, merged),
                            6,
                        )
                    }
                    try {
                        connection.B.b(merged.element)
                    } catch (e: IOException) {
                        // A failure while passing the merged object to connection.B goes to
                        // connection.b with PROTOCOL_ERROR as both codes, plus the exception.
                        val code = dc.b_2.PROTOCOL_ERROR
                        connection.b(code, code, e)
                    }
                }
                // Streams are updated after both connection locks are released, each under its own
                // monitor; waiters are woken only for a positive delta, and a negative delta
                // lowers j without notifying.
                val streams = streamsToNotify
                if (streams != null) {
                    for (stream in streams) {
                        synchronized(stream) {
                            stream.j += delta
                            if (delta > 0L) {
                                (stream as java.lang.Object).notifyAll()
                            }
                        }
                    }
                }
                Unit
            }
            8 -> {
                val deferredId = first as q0.f0_2
                val focusRequester = second as e0.x_2
                val idx = deferredId.value as e0.d_2
                val range = focusRequester.c.h.value as IntRange
                val interval = b1.h0_2(range, idx)
                e0.e_2(
                    focusRequester,
                    idx,
                    interval,
                )
            }
            9 -> {
                val value = first as ArrayList<*>
                val receiver = second as n9.i0_2
                val loc = receiver.j
                // An empty list gives an empty string whatever loc holds.
                if (value.isEmpty()) {
                    ""
                } else {
                    val firstSlash = loc.indexOf(
                        '/', receiver.l.d.length + 3,
                    )
                    // Without a slash past that point the result is empty; without '?' or '#' the
                    // rest of loc from the slash is returned.
                    if (firstSlash == -1) {
                        ""
                    } else {
                        val nextSep = loc.indexOfAny(charArrayOf('?', '#'), firstSlash)
                        if (nextSep == -1) {
                            loc.substring(firstSlash)
                        } else {
                            loc.substring(firstSlash, nextSep)
                        }
                    }
                }
            }
            10 -> {
                val context = first as Context
                val finderTheme = second as o4.a_2
                val fileName =
                    "${finderTheme.a}.preferences_pb"

                // Resolves against the application context's files directory, so an a value of
                // "settings" gives filesDir/datastore/settings.preferences_pb.
                File(context.applicationContext.filesDir, "datastore/$fileName")
            }
            11 -> {
                val receiver = first as q0.r_2
                val section = second as q0.z0_2

                receiver.C(
                    section.a,
                    section.g,
                    section.b,
                    true,
                )
                Unit
            }
            12 -> {
                val receiver = first as q.t0_2
                val writer = second as q0.d0_2

                val k = receiver.b
                val metadata = receiver.a

                // The group at metadata.size - 2 is the last one scanned; with fewer than two
                // longs nothing is written.
                val last = metadata.size - 2
                if (last >= 0) {
                    for (i in 0..last) {
                        var slot = metadata[i]
                        // The mask has the high bit of every byte set, and (~slot shl 7) moves
                        // each byte's inverted lowest bit onto that byte's high bit, so a group is
                        // skipped only when every byte has its high bit set and its lowest bit
                        // clear.
                        if (slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                            // bound is 8 for every group before last and 7 for last: when i ==
                            // last, (i - last).inv() is -1 and its top bit gives 1; otherwise it
                            // is non-negative and gives 0.
                            val bound = 8 - (i - last).inv().ushr(31)
                            for (index in 0 until bound) {
                                // A byte below 128 sends k[i * 8 + index] to writer.B; the shift
                                // by 8 brings the next byte into the low position.
                                if ((slot and 0xffL) < 128L) {
                                    val name = k[(i shl 3) + index]
                                    (writer as q0.y_2).B(
                                        name,
                                    )
                                }
                                slot = slot shr 8
                            }
                            // Stops after the shortened last group; the i == last check below ends
                            // the loop when that group failed the test above.
                            if (bound != 8) {
                                break
                            }
                        }
                        if (i == last) {
                            break
                        }
                    }
                }
                Unit
            }
            14 -> {
                val a = first as c0.z_2
                val b = second as q0.w2_2

                Pair(
                    a.i.b(),
                    (b.value as Number).toInt(),
                )
            }
            15 -> {
                val serializer = first as h5.a_2
                val value = second as String
                val values = serializer.c as Array<Enum<*>>
                // Creates sb.a0_2 from the string and the number of constants in c, then calls k
                // with each constant's name and false, in array order.
                sb.a0_2(value, values.size).apply {
                    values.forEach {
                        k(it.name, false)
                    }
                }
            }
            16 -> {
                val value = first as String
                val ctx = second as sb.b1_2

                o9.i_2.P(
                    value,
                    qb.k.f,
                    arrayOf<qb.g_2>(),
                    p2.e_2(
                        7,
                        ctx,
                    ),
                )
            }
            17 -> {
                val animSpec = first as eb.g_2
                val value = second as Float
                animSpec.l(value)
                Unit
            }
            23 -> {
                val descriptor = first as qb.g_2
                val context = second as tb.d_2

                // Maps each alternative name to the element index that declared it, keeping
                // insertion order.
                val names: MutableMap<String, Int> = LinkedHashMap()
                val configuration = context.a
                ub.p_2.p(descriptor, context)
                val elementsCount = descriptor.d()
                for (i in 0 until elementsCount) {
                    val annotations = descriptor.h(i)
                    val nameHints: List<tb.v_2> =
                        annotations.filterIsInstance<tb.v_2>()
                    // Only an element with exactly one tb.v_2 annotation contributes names;
                    // elements with none or with several are skipped.
                    val nameHint =
                        if (nameHints.size == 1) {
                            nameHints[0]
                        } else {
                            null
                        }
                    if (nameHint != null) {
                        val aliases = nameHint.names()
                        aliases
                            ?.forEach { inputName ->
                                val kind =
                                    if (descriptor.c() == qb.j.c) {
                                        "enum value"
                                    } else {
                                        "property"
                                    }
                                // A name already in the map throws ob.n_2 naming both elements and
                                // the descriptor, even when one element lists it twice; e.g.
                                // element 0 listing "a" and "b" and element 2 listing "b" fails at
                                // "b" for element 2. The message says enum value when
                                // descriptor.c() is qb.j.c.
                                names[inputName]?.let { previousIndex ->
                                    throw ob.n_2(
                                        "The suggested name '$inputName' for $kind ${
                                            descriptor.e(i)
                                        } is already one of the names for $kind ${
                                            descriptor.e(previousIndex)
                                        } in $descriptor",
                                    )
                                }
                                names[inputName] = i
                            }
                    }
                }
                // An empty result is replaced by emptyMap().
                names.ifEmpty {
                    emptyMap()
                }
            }
            24 -> {
                val receiver = first as uc.d_2
                val density = second as a5.b_2

                // receiver.b is computed from density only the first time; later calls keep it
                // even with a different density.
                if (receiver.b == null) {
                    receiver.b = receiver.a(density)
                }
                Unit
            }
            25 -> {
                val strokeNode = first as v.m_2
                val density = second as c2.n0_2

                // Unlike case 24, z is recomputed on every call from density.d.v(), the layout
                // direction and density.
                strokeNode.z = strokeNode.u.a(
                    density.d.v(),
                    density.layoutDirection,
                    density,
                )
                Unit
            }
            else -> {
                // Every caseId without its own branch lands here and stores the result of c2.o_2.e
                // for the node into the shared ref.
                val cachedMetrics = first as Ref.ObjectRef<Any?>
                val node = second as v.w_2

                cachedMetrics.element =
                    c2.o_2.e(
                        node,
                        a2.s0_2.a,
                    )
                Unit
            }
        }
    }
}
