/*
 * Serializes three value shapes chosen by kind. Kind 1 encodes a state list through a plain list
 * serializer. Kind 0 wraps a kind-1 serializer and encodes only the list the value holds in d.
 * Kind 2 writes an enum as its position in a fixed values array. Decoding reverses each path: kind
 * 1 rebuilds a fresh state list, kind 0 wraps that list in a new j, and kind 2 indexes the array.
 */
package app.serialization

import app.dispatch.x_2
import ea.k
import ea.u_2
import g5.j
import kotlin.collections.CollectionsKt
import kotlin.collections.y_2
import o9.i_2
import ob.e_2
import qb.g_2
import qb.m_2
import sb.c_2
import sb.d_2

// kind 0 handles a back stack, kind 1 a snapshot state list, kind 2 an enum
class CompositeSerializer : ob.a_2<Any> {
    /**
     * The first constructor sets 0 or 1, and only the second constructor sets 2.
     */
    val kind: Int
    /**
     * This is the nested list or state-list serializer, or for kind 2 the enum values whose
     * positions are the encoded numbers.
     */
    val payload: Any
    /**
     * Kinds 0 and 1 store the descriptor directly, and kind 2 stores a holder whose value e()
     * unwraps.
     */
    val descriptorField: Any

    constructor(elementSerializer: ob.a_2<Any>, kind: Int) {
        this.kind = kind
        when (kind) {
            1 -> {
                val listSerializer = e_2.u(elementSerializer)
                payload = listSerializer
                descriptorField = i_2.K("androidx.compose.runtime.SnapshotStateList", listSerializer.c as c_2)
            }
            else -> {
                val stateListSerializer = CompositeSerializer(elementSerializer, 1)
                payload = stateListSerializer
                // The back-stack descriptor is built from the inner state-list descriptor under
                // its own serial name.
                descriptorField = i_2.K("androidx.navigation3.runtime.NavBackStack", stateListSerializer.descriptorField as m_2)
            }
        }
    }

    constructor(serialName: String, values: Array<Enum<*>>) {
        kind = 2
        payload = values
        descriptorField = k.b(a6.e_2(15, this, serialName))
    }

    override fun a(encoder: oa.b_2, value: Any) {
        when (kind) {
            0 -> (value as j<*>).let { it ->
                encoder.M(payload as CompositeSerializer, it.d)
            }
            1 -> (value as x_2<Any?>).let { it ->
                encoder.M(payload as d_2<Any?>, it)
            }
            else -> (value as Enum<*>).let { it ->
                val c_ = payload as Array<*>
                // For values [A, B, C], B encodes as 1; a constant not in the array yields -1 and
                // throws below.
                val i = y_2.v(c_, it)
                if (i == -1) {
                    throw ob.i_2(
                        it.toString() +
                            " is not a valid enum " +
                            e().b() +
                            ", must be one of " +
                            c_.contentToString()
                    )
                }
                encoder.C(e(), i)
            }
        }
    }

    override fun d(decoder: rb.b_2): Any = when (kind) {
        0 -> j(decoder.C(payload as CompositeSerializer) as x_2<Any?>)
        1 -> {
            // The decoded list is copied into a new x_2 through addAll, so callers get a mutable
            // state list.
            val list = decoder.C(payload as d_2<Any?>) as List<Any?>
            val stateList = x_2<Any?>()
            stateList.addAll(CollectionsKt.N(list))
            stateList
        }
        else -> (payload as Array<Enum<*>>).let {
            val i = decoder.n(e())
            // Only 0 until values.size is accepted, so with three values both 3 and -1 throw.
            if (i !in it.indices) {
                throw ob.i_2(
                    i.toString() +
                        " is not among valid " +
                        e().b() +
                        " enum values, " +
                        "values size is " +
                        it.size
                )
            }
            it[i]
        }
    }

    override fun e(): g_2 = when (kind) {
        0 -> descriptorField as m_2
        1 -> descriptorField as m_2
        else -> (descriptorField as u_2<*>).value as g_2
    }

    override fun toString(): String = when (kind) {
        2 -> "kotlinx.serialization.internal.EnumSerializer<${e().b()}>"
        else -> super.toString()
    }
}
