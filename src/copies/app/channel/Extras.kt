/*
 * Wraps a map whose equality, hash and text form all come from that map; b is a shared instance
 * built by ob.e_2.t0 from a new, empty LinkedHashMap.
 */
package app.channel

class Extras(@JvmField val data: Map<*, *>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Extras) return false
        return data == other.data
    }

    override fun hashCode(): Int = data.hashCode()

    override fun toString(): String = "Extras(data=$data)"

    companion object {
        @JvmField
        val b = Extras(
            ob.e_2.t0(
                LinkedHashMap<Any?, Any?>()
            )
        )
    }
}
