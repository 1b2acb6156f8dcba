/*
 * A hand-written kotlinx.serialization serializer for Game, whose only element is the Int "level"
 * at index 0. serialize writes that one element inside a structure. deserialize reads element
 * indexes until DECODE_DONE, keeps the last level it decoded, and notes in seen whether level
 * appeared. Both values then go to the Game constructor. The descriptor, the element index and
 * childSerializers must stay in the same order for encoding and decoding to agree.
 */
@file:OptIn(InternalSerializationApi::class)

package app.routes

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element

object AppNavKeyGameSerializer : GeneratedSerializer<Game> {
    override val descriptor: SerialDescriptor

    init {
        descriptor = buildClassSerialDescriptor("com.indieblast.spaceawarrior.ui.navigation.AppNavKey.Game") {
            element<Int>("level")
        }
    }

    override fun serialize(encoder: Encoder, value: Game) {
        val structure = encoder.beginStructure(descriptor)
        // Index 0 must match the position of "level" in the descriptor.
        structure.encodeIntElement(descriptor, 0, value.level)
        structure.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): Game {
        val structure = decoder.beginStructure(descriptor)
        // seen becomes 1 only when level was decoded and is passed to Game as its first argument.
        var seen = 0
        // If the input has no level, the result is Game(0, 0).
        var level = 0

        var shouldContinue = true
        while (shouldContinue) {
            // DECODE_DONE ends the structure; any index other than 0 throws.
            val elementIndex = structure.decodeElementIndex(descriptor)
            when (elementIndex) {
                CompositeDecoder.DECODE_DONE -> {
                    shouldContinue = false
                }
                0 -> {
                    level = structure.decodeIntElement(descriptor, 0)
                    seen = 1
                }
                else -> throw SerializationException("An unknown field for index $elementIndex")
            }
        }
        // Must come after the loop so the decoder finishes reading the structure.
        structure.endStructure(descriptor)
        return Game(seen, level)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // One serializer per descriptor element, in index order.
        return arrayOf(Int.serializer())
    }
}
