@file:OptIn(InternalSerializationApi::class)

package app.routes

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element

object AppNavKeyGameSerializer : GeneratedSerializer<Game> {
    override val descriptor: SerialDescriptor

    init {
        // The structure has a single element, "level", at index 0.
        descriptor = buildClassSerialDescriptor("com.indieblast.spaceawarrior.ui.navigation.AppNavKey.Game") {
            element<Int>("level")
        }
    }

    override fun serialize(encoder: Encoder, value: Game) {
        val game = value
        val serialDesc = descriptor
        val beginStructure = encoder.beginStructure(serialDesc)
        beginStructure.encodeIntElement(serialDesc, 0, game.level)
        beginStructure.endStructure(serialDesc)
    }

    override fun deserialize(decoder: Decoder): Game {
        val serialDesc = descriptor
        val beginStructure = decoder.beginStructure(serialDesc)
        // seen records whether level was decoded and goes to Game as its first argument; with no
        // level both stay 0.
        var seen = 0
        var level = 0

        var shouldContinue = true
        while (shouldContinue) {
            // -1 ends the structure; any index other than 0 throws.
            val elementIndex = beginStructure.decodeElementIndex(serialDesc)
            when (elementIndex) {
                -1 -> {
                    shouldContinue = false
                }
                0 -> {
                    // A repeated level overwrites the earlier value.
                    level = beginStructure.decodeIntElement(serialDesc, 0)
                    seen = 1
                }
                else -> throw SerializationException("An unknown field for index $elementIndex")
            }
        }
        beginStructure.endStructure(serialDesc)
        return Game(seen, level)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Serializers follow element index order, so the one entry serves level.
        return arrayOf(Int.serializer())
    }
}
