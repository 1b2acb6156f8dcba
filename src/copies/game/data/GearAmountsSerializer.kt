/*
 * Writes and reads GearAmounts as a structure of four optional int elements: axe, cleaner, trimmer
 * and missile, at indices 0 to 3. serialize skips any field equal to 5 unless the encoder asks for
 * defaults. deserialize accepts the elements in any order and records which ones arrived in a
 * bitmask passed to GearAmounts.
 */
package game.data

import common.ComposeComponents
import serial.KSerializer
import serial.UnknownFieldException
import serial.descriptors.SerialDescriptor
import app.serialization.decoding.ValueDecoder
import serial.internal.GeneratedSerializer
import serial.internal.IntSerializer
import serial.internal.PluginGeneratedSerialDescriptor

object GearAmountsSerializer : GeneratedSerializer<GearAmounts> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.indieblast.spaceawarrior.source.model.PlatformLaunchConfig.GearAmounts", this, 4).apply {
        addElement("axe", true)
        addElement("cleaner", true)
        addElement("trimmer", true)
        addElement("missile", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        IntSerializer, IntSerializer, IntSerializer, IntSerializer
    )

    override fun serialize(encoder: ComposeComponents, value: GearAmounts) {
        val output = encoder.beginStructure(descriptor)
        // Example: axe 5 is left out unless shouldEncodeDefaults is true, while axe 7 is always
        // written.
        if (output.shouldEncodeDefaults(descriptor) || value.axe != 5) output.encodeIntElement(0, value.axe, descriptor)
        if (output.shouldEncodeDefaults(descriptor) || value.cleaner != 5) output.encodeIntElement(1, value.cleaner, descriptor)
        if (output.shouldEncodeDefaults(descriptor) || value.trimmer != 5) output.encodeIntElement(2, value.trimmer, descriptor)
        if (output.shouldEncodeDefaults(descriptor) || value.missile != 5) output.encodeIntElement(3, value.missile, descriptor)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: ValueDecoder): GearAmounts {
        val input = decoder.beginStructure(descriptor)
        // Bit 1, 2, 4 or 8 marks axe, cleaner, trimmer or missile as read. Input with only cleaner
        // and missile gives 2 | 8 = 10, and the other fields stay 0 here. Any index outside 0..3
        // throws UnknownFieldException.
        var seenMask = 0
        var axe = 0
        var cleaner = 0
        var trimmer = 0
        var missile = 0
        while (true) {
            val idx = input.decodeElementIndex(descriptor)
            if (idx == -1) break
            when (idx) {
                0 -> {
                    axe = input.decodeIntElement(descriptor, 0)
                    seenMask = seenMask or 1
                }
                1 -> {
                    cleaner = input.decodeIntElement(descriptor, 1)
                    seenMask = seenMask or 2
                }
                2 -> {
                    trimmer = input.decodeIntElement(descriptor, 2)
                    seenMask = seenMask or 4
                }
                3 -> {
                    missile = input.decodeIntElement(descriptor, 3)
                    seenMask = seenMask or 8
                }
                else -> throw UnknownFieldException(idx)
            }
        }
        input.endStructure(descriptor)
        return GearAmounts(seenMask, axe, cleaner, trimmer, missile)
    }
}
