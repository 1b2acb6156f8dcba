/*
 * Writes any key as a composite of its runtime class name followed by the key itself, encoded with
 * the serializer looked up for that class. Decoding reads the name back, loads the class by
 * reflection and decodes the key with that class's serializer.
 */
package app.serialization

import app.client.setup.d_2
import g5.m_2
import o9.i_2
import ob.l_2
import qb.g_2
import qb.h_2

class NavKeySerializer : ob.a_2<Any> {

    val descriptor: h_2 =
        i_2.O(
            "androidx.navigation.runtime.NavKey",
            arrayOf<g_2>(),
            d_2(14)
        )

    override fun a(encoder: oa.b_2, value: Any) {
        val navKey = value as m_2
        encoder.k(descriptor).apply {
            P(navKey::class.java.name, descriptor)
            L(descriptor, 1, l_2.a0(navKey::class) as ob.a_2<Any>, navKey)
            R(descriptor)
        }
    }

    override fun d(decoder: rb.b_2): Any {
        val composite = decoder.m(descriptor)
        val className = composite.p(descriptor, composite.a(descriptor))
        // Class.forName throws when the stored name no longer resolves, so renaming or moving a
        // key class breaks saved data.
        val clazz = Class.forName(className).kotlin
        val deserializer = l_2.a0(clazz) as ob.a_2<Any?>
        val navKey = composite.x(
            descriptor,
            composite.a(descriptor),
            deserializer,
            null
        ) as m_2
        composite.s(descriptor)
        return navKey
    }

    override fun e(): g_2 = descriptor
}
