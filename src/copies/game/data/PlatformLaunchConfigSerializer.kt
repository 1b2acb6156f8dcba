/*
 * Converts PlatformLaunchConfig to and from a structured encoder or decoder by element index.
 * serialize writes the seven fields in index order and skips those still at their defaults.
 * deserialize loops over whatever indices the decoder reports, keeping the last value per element
 * and a bitmask of which ones arrived, then hands both to the constructor. The descriptor's
 * element order, the childSerializers array and the index literals in both methods must stay in
 * step.
 */
package game.data

import common.ComposeComponents
import serial.KSerializer
import serial.UnknownFieldException
import serial.descriptors.SerialDescriptor
import app.serialization.decoding.ValueDecoder
import serial.internal.GeneratedSerializer
import serial.internal.LongSerializer
import serial.internal.PluginGeneratedSerialDescriptor
import serial.internal.StringSerializer
import serial.nullable

object PlatformLaunchConfigSerializer : GeneratedSerializer<PlatformLaunchConfig> {
    /**
     * All seven elements are optional. Their order fixes indices 0..6, which childSerializers,
     * serialize and deserialize all rely on.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.indieblast.spaceawarrior.source.model.PlatformLaunchConfig", this, 7).apply {
        addElement("launch_version", true)
        addElement("launch_time", true)
        addElement("platform_options", true)
        addElement("usage_policy", true)
        addElement("policy_revisions", true)
        addElement("feature_announcements", true)
        addElement("introductory_set", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Position i serves element i. Only launch_version and launch_time use non-nullable
        // serializers, matching their non-null defaults "1.0" and 0L; the other five accept null.
        return arrayOf(
                StringSerializer,
                LongSerializer,
                PlatformOptionsSerializer.nullable,
                StringSerializer.nullable,
                StringSerializer.nullable,
                StringSerializer.nullable,
                IntroductorySetSerializer.nullable
        )
    }

    override fun serialize(encoder: ComposeComponents, value: PlatformLaunchConfig) {
        val output = encoder.beginStructure(descriptor)
        // Each field is written only when it differs from its default ("1.0", 0L or null) or when
        // the encoder asks for defaults. Changing a literal here changes which values get omitted.
        if (output.shouldEncodeDefaults(descriptor) || value.launchVersion != "1.0") {
            output.encodeStringElement(descriptor, 0, value.launchVersion)
        }
        if (output.shouldEncodeDefaults(descriptor) || value.launchTime != 0L) {
            // The Long is written in two calls: encodeElement announces index 1, then encodeLong
            // writes the value itself.
            output.encodeElement(descriptor, 1)
            output.encodeLong(value.launchTime)
        }
        if (output.shouldEncodeDefaults(descriptor) || value.platformOptions != null) {
            output.encodeNullableSerializableElement(descriptor, 2, PlatformOptionsSerializer, value.platformOptions)
        }
        if (output.shouldEncodeDefaults(descriptor) || value.usagePolicy != null) {
            output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.usagePolicy)
        }
        if (output.shouldEncodeDefaults(descriptor) || value.policyRevisions != null) {
            output.encodeNullableSerializableElement(descriptor, 4, StringSerializer, value.policyRevisions)
        }
        if (output.shouldEncodeDefaults(descriptor) || value.featureAnnouncements != null) {
            output.encodeNullableSerializableElement(descriptor, 5, StringSerializer, value.featureAnnouncements)
        }
        if (output.shouldEncodeDefaults(descriptor) || value.introductorySet != null) {
            output.encodeNullableSerializableElement(descriptor, 6, IntroductorySetSerializer, value.introductorySet)
        }
        // Runs after all seven checks, even when every field was skipped, so an all-default value
        // still yields an opened and closed empty structure.
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: ValueDecoder): PlatformLaunchConfig {
        // Bit i is set once element i is read, so the constructor can tell absent fields from read
        // ones. For example, only launch_time and usage_policy gives 0x2 | 0x8 = 0xA.
        var seenMask = 0
        // Stays null with bit 0 clear when launch_version is absent; the mask, not this null,
        // records whether it was read.
        var launchVersion: String? = null
        // Starts at 0L, the same value serialize treats as default and omits, so an omitted
        // launch_time comes back as 0L.
        var launchTime = 0L
        var platformOptions: PlatformOptions? = null
        var usagePolicy: String? = null
        // Holds element 4 (policy_revisions) despite its name. Likewise, platformFeatures holds
        // element 5 (feature_announcements).
        var usageRevisions: String? = null
        var platformFeatures: String? = null
        var introductorySet: IntroductorySet? = null
        val input = decoder.beginStructure(descriptor)
        while (true) {
            // Indices may come in any order or repeat; a repeated index overwrites the earlier
            // value and sets the same bit again. -1 ends the loop, and any index outside 0..6
            // throws UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                -1 -> break
                0 -> {
                    // A non-nullable read, so an explicit null here is not accepted the way it is
                    // for elements 2 to 6.
                    launchVersion = input.decodeStringElement(descriptor, 0)
                    seenMask = seenMask or 1
                }
                1 -> {
                    launchTime = input.decodeLongElement(descriptor, 1)
                    seenMask = seenMask or 2
                }
                2 -> {
                    // The value decoded so far is passed back in as the previous value for a
                    // repeated element.
                    platformOptions = input.decodeNullableSerializableElement(descriptor, 2, PlatformOptionsSerializer, platformOptions)
                    seenMask = seenMask or 4
                }
                3 -> {
                    usagePolicy = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer, usagePolicy)
                    seenMask = seenMask or 0x8
                }
                4 -> {
                    usageRevisions = input.decodeNullableSerializableElement(descriptor, 4, StringSerializer, usageRevisions)
                    seenMask = seenMask or 0x10
                }
                5 -> {
                    platformFeatures = input.decodeNullableSerializableElement(descriptor, 5, StringSerializer, platformFeatures)
                    seenMask = seenMask or 0x20
                }
                6 -> {
                    introductorySet = input.decodeNullableSerializableElement(descriptor, 6, IntroductorySetSerializer, introductorySet)
                    seenMask = seenMask or 0x40
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Called only after the loop sees -1, so an UnknownFieldException leaves the structure
        // unclosed.
        input.endStructure(descriptor)
        // The mask goes first, then the values in index order. If all seven elements were read,
        // the mask is 0x7F = 127.
        return PlatformLaunchConfig(seenMask, launchVersion, launchTime, platformOptions, usagePolicy, usageRevisions, platformFeatures, introductorySet)
    }
}
