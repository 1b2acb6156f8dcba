/*
 * Routes each two-argument call to one body chosen by kind, casting target, p1 and p2 to the types
 * that body expects. The bodies share no state through this class; each reads or changes only its
 * own target and arguments. Any kind not listed, such as 13 or 16, falls into the final
 * list-saving body. Most bodies return Unit, while kind 3 returns a Long delay, kind 4 an Int
 * count, kind 17 true, and the final body a list or null.
 */
package app.dispatch

import app.channel.ProviderFunction
import cb.i1_2
import app.client.setup.x0_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import q.t0_2
import q0.a2_2
import q0.d2_2
import q0.v1_2
import q0.x1_2
import w.e1_2
import w.f1_2

/**
 * Merged two-argument lambdas; [kind] selects the body run by [invoke].
 */
@Suppress("UNCHECKED_CAST")
class ReducerLambda(
    val kind: Int,
    val target: Any?,
) : Function2<Any?, Any?, Any?> {

    // The leading argument is ignored.
    constructor(ignored: Int, kind: Int, target: Any?) : this(kind, target)

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // Queues the changed set and schedules a notification pass
        0 -> {
            val me = target as b1.g0_2
            val set = p1 as Set<*>
            // Compare-and-set loop: if another thread changes me.b between the read and the write,
            // compareAndSet fails and the merge is redone from the fresh value, so no set is lost.
            while (true) {
                val observed = me.b.get()
                // Pending sets accumulate: null becomes the set itself, one earlier set becomes a
                // two-item list, and an existing list gets the set appended, e.g. [A, B] plus C
                // gives [A, B, C].
                val extra: Collection<*> = when (observed) {
                    null -> set
                    is Set<*> -> listOf(observed, set)
                    is List<*> -> observed + listOf(set)
                    else -> {
                        q0.t_2.d("Unexpected notification")
                        throw ea.h_2(0)
                    }
                }
                if (me.b.compareAndSet(observed, extra)) break
            }
            if (me.b()) {
                me.a.invoke(ProviderFunction(4, me))
            }
            Unit
        }
        // Forwards a header; names that allow repeats get each value, others a joined value
        1 -> {
            val appender = target as c9.g_2
            val key = p1 as String
            val attachIt = p2 as List<String>
            // Content-Length and Content-Type are dropped. For example, Accept with [a, b] is
            // forwarded once as "a,b", while Cookie with [x=1, y=2] becomes "x=1; y=2".
            when {
                "Content-Length" == key -> Unit
                "Content-Type" == key -> Unit
                b9.l_2.a.contains(key) -> for (value in attachIt) {
                    appender.invoke(key, value)
                }
                else -> {
                    appender.invoke(
                        key,
                        attachIt.joinToString(separator = if ("Cookie" == key) "; " else ","),
                    )
                }
            }
            Unit
        }
        2 -> {
            val parentComposition = target as y0.b_2
            val it = p1 as q0.r_2
            d0.b0_2.c(parentComposition, it, q0.b_2.A(7))
            Unit
        }
        // Retry delay: the larger of the computed delay and the Retry-After header in milliseconds
        3 -> {
            val retryChoice = target as (x0_2, Int) -> Long
            val assignment = p1 as x0_2
            val all = p2 as Int
            val nativePointer = assignment.a
            // A header of "2" yields 2000, so with a computed delay of 1500 the result is 2000. A
            // missing response, a missing header or a non-numeric value yields null, which counts
            // as 0, so the computed delay wins.
            val retryPolicy: Long? = nativePointer?.a()?.let { replicasLog ->
                replicasLog.f("Retry-After")
                    ?.toLongOrNull()
                    ?.times(1000L)
            }
            maxOf(
                retryChoice(assignment, all),
                retryPolicy ?: 0L,
            )
        }
        // Counts matching context elements; a job from another coroutine violates the flow invariant
        4 -> {
            val totalItesninceLastStart = target as gb.q_2
            var count = p1 as Int
            val unionElement = p2 as CoroutineContext.Element
            val key = unionElement.key
            // The element stored under the same key in the target's map j, or null if there is
            // none.
            val elementByKey = totalItesninceLastStart.j[key]
            // For the job key, identity is not required: the walk accepts a job nested inside
            // hb.q_2 scopes of the expected job.
            if (key === cb.w_2.e) {
                val currentDelegate = elementByKey as Job?
                var foundSegment: Job? = unionElement as Job
                var currentParent: Job? = null
                // Walks up through scope coroutines to the first real parent job
                while (foundSegment != null) {
                    // The walk stops at the expected job itself or at the first job that is not an
                    // hb.q_2; a missing handle ends it with null.
                    if (foundSegment === currentDelegate || foundSegment !is hb.q_2) {
                        currentParent = foundSegment
                        break
                    }
                    val handle = i1_2.e.get(foundSegment) as cb.k?
                    foundSegment = handle?.parent
                }
                // currentParent and currentDelegate may both be null, which passes the check
                // without counting.
                check(currentParent === currentDelegate) {
                    "Flow invariant is violated:\n" +
                        "\t\tEmission from another coroutine is detected.\n" +
                        "\t\tChild of $currentParent, expected child of $currentDelegate.\n" +
                        "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                        "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                }
                if (currentDelegate != null) count++
            } else if (unionElement !== elementByKey) {
                // A non-job element that is not the same instance as the stored one replaces the
                // count with Int.MIN_VALUE instead of adding to it.
                count = Int.MIN_VALUE
            } else {
                count++
            }
            count
        }
        5 -> {
            val screenBlocksProp = target as i5.h_2
            val screenProp = p1 as q0.r_2
            val screenGen = p2 as Int
            // Bit 0 is passed first, and whether the low two bits differ from 2 second: 2 gives
            // Q(0, false), 3 gives Q(1, true), 0 gives Q(0, true). When Q returns false, T() runs
            // instead.
            if (screenProp.Q(screenGen and 1, (screenGen and 3) != 2)) {
                screenBlocksProp.b.a(screenProp, 0)
            } else {
                screenProp.T()
            }
            Unit
        }
        6 -> {
            val navEntry = target as i5.c_2
            val hostHandle = p1 as q0.r_2
            val hostOk = p2 as Int
            // Same flag decoding as kind 5, but the body comes from navEntry.c() and is invoked
            // with 0.
            if (hostHandle.Q(hostOk and 1, (hostOk and 3) != 2)) {
                navEntry.c().invoke(hostHandle, 0)
            } else {
                hostHandle.T()
            }
            Unit
        }
        7 -> {
            val bottomSheet = target as m2.i0_2
            val logger = p1 as q0.r_2
            n0.j0_2.a(bottomSheet, logger, q0.b_2.A(1))
            Unit
        }
        8 -> {
            val headOverride = target as n9.c0_2
            val stringList = p1 as String
            val content = p2 as List<String>
            headOverride.i.n(stringList, content)
            Unit
        }
        9 -> {
            val stateSpinUnit = target as y0.i_2
            val seed = p2
            // The three type checks are independent, so a seed of several of these types goes
            // through each matching step in order.
            if (seed is q0.j) {
                var jobs = stateSpinUnit.h
                // The t0_2 in h is created on the first q0.j seed and reused afterwards.
                if (jobs == null) {
                    jobs = t0_2()
                    stateSpinUnit.h = jobs
                }
                jobs.j(seed)
                stateSpinUnit.f.b(seed)
            }
            if (seed is d2_2) {
                stateSpinUnit.e(seed)
            }
            if (seed is v1_2) {
                seed.d()
            }
            Unit
        }
        // Records changed objects while not shut down and resumes the waiting continuation
        10 -> {
            val stateSpinCompletedJoiner = target as a2_2
            val finalizeArgs = p1 as Set<*>
            var continuation: Any? = null
            synchronized(stateSpinCompletedJoiner.b) {
                // Elements are recorded only while the state is at or past Idle; below that the
                // set is ignored and no continuation is resumed.
                if ((stateSpinCompletedJoiner.t.value as x1_2) >= x1_2.Idle) {
                    val zombies = stateSpinCompletedJoiner.g
                    if (finalizeArgs is s0.d_2) {
                        val scatter = finalizeArgs.d
                        val elements = scatter.b
                        val metadata = scatter.a
                        val lastIndex = metadata.size - 2
                        // Walks the metadata groups; a byte below 0x80 marks a full slot
                        if (lastIndex >= 0) {
                            var group = 0
                            while (true) {
                                var slots = metadata[group]
                                if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    // Only the final group may be partial. For group < lastIndex,
                                    // (group - lastIndex).inv() is non-negative, so ushr 31 gives
                                    // 0 and slotCount is 8; at group == lastIndex it is -1, giving
                                    // 1 and slotCount 7.
                                    val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                                    for (slot in 0 until slotCount) {
                                        if ((slots and 0xffL) < 128L) {
                                            // The index is the group times 8 plus the slot, e.g.
                                            // group 2, slot 3 reads elements[19].
                                            val element = elements[(group shl 3) + slot]
                                            // Elements that are not b1.n0_2 are always recorded;
                                            // b1.n0_2 elements only when e(1) returns true.
                                            if (element !is b1.n0_2 || element.e(1)) {
                                                zombies.d(element)
                                            }
                                        }
                                        // Shifting by 8 moves the next slot's byte into the low
                                        // bits tested above.
                                        slots = slots shr 8
                                    }
                                    if (slotCount != 8) break
                                }
                                if (group == lastIndex) break
                                group++
                            }
                        }
                    } else {
                        finalizeArgs.forEach { element ->
                            if (element !is b1.n0_2 || element.e(1)) {
                                zombies.d(element)
                            }
                        }
                    }
                    // A() runs under the lock, but its result is resumed with Unit only after the
                    // lock is released.
                    continuation = stateSpinCompletedJoiner.A()
                }
            }
            (continuation as cb.h_2?)?.j(Unit)
            Unit
        }
        // Sends the changed set on when any entry qualifies
        11 -> {
            val channel = target as eb.c_2
            val set = p1 as Set<*>
            var changed = false
            if (set is s0.d_2) {
                val scatter = set.d
                val elements = scatter.b
                val metadata = scatter.a
                val lastIndex = metadata.size - 2
                // Walks the metadata groups; a byte below 0x80 marks a full slot
                if (lastIndex >= 0) {
                    var group = 0
                    scan@ while (true) {
                        var slots = metadata[group]
                        if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                if ((slots and 0xffL) < 128L) {
                                    val element = elements[(group shl 3) + slot]
                                    // The test here uses e(4), not the e(1) of kind 10.
                                    if (element !is b1.n0_2 || element.e(4)) {
                                        changed = true
                                        // One qualifying element is enough, so the labeled break
                                        // leaves both loops at once.
                                        break@scan
                                    }
                                }
                                slots = slots shr 8
                            }
                            if (slotCount != 8) break
                        }
                        if (group == lastIndex) break
                        group++
                    }
                }
            } else {
                changed = set.any { element -> element !is b1.n0_2 || element.e(4) }
            }
            if (changed) {
                // The whole set is sent, not just the qualifying elements.
                channel.l(set)
            }
            Unit
        }
        12 -> {
            val action = target as Function1<Any?, Any?>
            action(p1)
            Unit
        }
        14 -> {
            val boot = target as t.f0_2
            val composer = p1 as q0.r_2
            boot.a(composer, q0.b_2.A(1))
            Unit
        }
        15 -> {
            val height = target as d0.c0_2
            val w = p1 as String
            val h2 = p2 as List<String>
            height.n(w, h2)
            Unit
        }
        17 -> {
            val owner = target as f1_2
            val floatValue = p1 as Float
            val amount = p2 as Float
            // Starts e1_2 with the owner and both floats through cb.c0_2.s on owner.c0(), and
            // returns true at once without waiting for it.
            cb.c0_2.s(owner.c0(), null, e1_2(owner, floatValue, amount, null), 3)
            true
        }
        // Saves a list, rejecting items the registry cannot save; an empty list saves as null
        else -> {
            val spanViewTypefaceData = target as (z0.b_2, Any?) -> List<Any?>
            val itemSpecType = p1 as z0.b_2
            val logContent = p2
            // Items are checked in order, so the exception names the first index whose non-null
            // item the registry rejects; null items, or a null registry, skip the check.
            val diffLength = spanViewTypefaceData(itemSpecType, logContent)
            diffLength.forEachIndexed { index: Int, objectPage: Any? ->
                if (objectPage != null) {
                    val registry = itemSpecType.e
                    if (registry != null && !registry.c(objectPage)) {
                        throw IllegalArgumentException("item at index $index can't be saved: $objectPage")
                    }
                }
            }
            // A non-empty result is copied into a new ArrayList, e.g. [a, b] comes back as a fresh
            // two-item list, while [] returns null.
            if (diffLength.isEmpty()) null else ArrayList(diffLength)
        }
    }
}
