package app.routes

import app.navigation.UnexpectedFieldException
import app.navigation.ValueSerializer
import app.serialization.decoding.ValueDecoder
import app.serialization.descriptors.TypeDescriptor
import app.serialization.encoding.ValueEncoder
import app.serialization.internal.IntCodec
import app.serialization.internal.StructureDescriptor
import app.serialization.internal.StructureSerializer

object AppNavKeyGameSerializer : StructureSerializer {
    private val descriptor: TypeDescriptor

    init {
        // The structure has a single element, "level", at index 0.
        val structureDescriptor = StructureDescriptor("com.indieblast.spaceawarrior.ui.navigation.AppNavKey.Game", this, 1)
        structureDescriptor.addElement("level", false)
        descriptor = structureDescriptor
    }

    override fun getDescriptor(): TypeDescriptor = descriptor

    override fun serialize(encoder: ValueEncoder, value: Any) {
        val game = value as Game
        val serialDesc = descriptor
        val beginStructure = encoder.beginStructure(serialDesc)
        beginStructure.writeIntElement(0, game.level, serialDesc)
        beginStructure.endStructure(serialDesc)
    }

    override fun deserialize(decoder: ValueDecoder): Any {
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
                else -> throw UnexpectedFieldException(elementIndex)
            }
        }
        beginStructure.endStructure(serialDesc)
        return Game(seen, level)
    }

    override fun childSerializers(): Array<ValueSerializer<*>> {
        // Serializers follow element index order, so the one entry serves level.
        return arrayOf(IntCodec.INSTANCE)
    }
}
