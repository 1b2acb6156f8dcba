/*
 * Produces one value chosen by caseId when invoked. Cases 0 and 1 read existing values, case 2
 * builds a list of pairs from a sorted list, and any other caseId returns an empty list or throws.
 */
package app.channel

class FetcherLoader(@JvmField val caseId: Int) : Function0<Any?> {
    override operator fun invoke(): Any? {

        return when (caseId) {
            0 -> {
                cb.k0_2.a
                hb.n_2.a.k
            }
            1 -> e6.g_2.a.value as e6.f_2
            2 -> {
                // Sorts with z_2(0), then adds, for each target, one pair of a fresh
                // k6.j(l5.c_2(3)) result and d0_2::class; each target is only cast, so the result
                // has one pair per target.
                val targets = (s6.l_2.a.value as List<Any?>).sortedWith(z_2(0))
                val factories = ArrayList<Any?>()
                for (i in 0 until targets.size) {
                    targets[i] as n6.c_2<Any>
                    val factory = k6.j(l5.c_2(3))
                    val type = d0_2::class
                    factories.add(Pair(factory, type))
                }
                factories
            }
            else -> {
                val targets = (s6.l_2.b.value as List<Any?>).sortedWith(z_2(1))
                val factories = ArrayList<Any?>()
                // Any element makes this throw: NullPointerException if the first element is null,
                // otherwise ClassCastException. Only an empty list returns the empty result.
                if (targets.size > 0) {
                    targets[0]!!
                    throw ClassCastException()
                }
                factories
            }
        }
    }
}
