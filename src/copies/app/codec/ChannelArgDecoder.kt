/*
 * Turns saved values back into typed objects, and also supplies several small callbacks, all
 * through one function object whose constructor integer picks the branch that each call runs. The
 * decoding branches mostly take a positional list and cast each slot in a fixed order. Nested
 * values go through the matching saver's restore, and the decoded parts are packed into the target
 * type. A slot holding false or null is treated as absent. Some branches use saver restores that
 * are themselves built from other branches here, such as locale lists, tagged ranges and block
 * styles.
 */
package app.codec

import android.content.Context
import android.util.Log
import animation.KeyframesConfig
import builders.BuilderScope
import descriptors.DescriptorWrappers
import descriptors.Descriptors
import descriptors.FallbackDescriptor
import easing.Easings
import errors.UnknownCaseException
import font.SlantValue
import font.SynthesisValue
import font.WeightValue
import app.profile.SystemFontHelper
import geometry.PackedSizeValue
import graphics.ColorUtils
import graphics.ComposeColors
import graphics.ShadowSpec
import intl.LocaleTag
import intl.LocaleTagList
import nodes.TraversablePrefetchNode
import paragraph.AlignValue
import paragraph.DecorationValue
import paragraph.DirectionValue
import paragraph.GeometricTransform
import paragraph.HyphenationValue
import paragraph.IndentSpec
import paragraph.LineAlignmentValue
import paragraph.LineBreakValue
import paragraph.LineHeightSpec
import paragraph.LineModeValue
import paragraph.LineTrimValue
import paragraph.LinearityValue
import paragraph.MotionSpec
import paragraph.ShiftValue
import prefs.PreferenceKey
import semantics.PropertyReceiver
import storage.CanonicalPath
import structure.ElementEntry
import tokens.TextToken
import typecheck.TypeChecks
import types.TypeToken
import units.UnitValue
import java.io.File
import java.util.Locale
import kotlin.collections.n0_2

/**
 * The kind is fixed at construction, so one instance always runs the same branch; any kind above
 * 28 runs the last fallback branch.
 */
class ChannelArgDecoder(val kind: Int) : (Any?) -> Any? {

    /**
     * Each branch casts its input with as, so input of the wrong shape throws ClassCastException
     * instead of returning null.
     */
    override fun invoke(p: Any?): Any? = when (kind) {

        0 -> {
            if (p == false) {
                // both packed halves hold NaN: size left unspecified
                PackedSizeValue(9205357640488583168L)
            } else {
                val list = p as List<*>
                val width = list[0] as Float
                val height = list[1] as Float
                // Width goes in the high 32 bits and height in the low 32 bits. For example, 1.0f
                // and 2.0f have bits 0x3F800000 and 0x40000000, giving 0x3F80000040000000. The
                // mask matters for negative heights: -1.0f sign-extends to 0xFFFFFFFFBF800000,
                // which would overwrite the width half without it.
                val packed = (java.lang.Float.floatToRawIntBits(width).toLong() shl 32) or
                    (java.lang.Float.floatToRawIntBits(height).toLong() and 0xffffffffL)
                PackedSizeValue(packed)
            }
        }

        1 -> {
            val list = p as List<*>
            val out = ArrayList<LocaleTag>(list.size)
            for (i in list.indices) {
                val raw = list[i]
                // A false or null entry becomes null and is then rejected by the non-null
                // assertion, so every element must be a saved locale tag.
                val tag = if (raw == false || raw == null) null else (
                    Savers.localeTagSaver.restore as (Any) -> Any?
                )(raw) as LocaleTag
                out.add(tag!!)
            }
            LocaleTagList(out)
        }

        2 -> {
            val list = p as List<*>
            val out = ArrayList<TaggedRange>(list.size)
            for (i in list.indices) {
                val raw = list[i]
                // The same rule applies to ranges: every element must be restorable, or the
                // non-null assertion throws.
                val range = if (raw == false || raw == null) null else (
                    Savers.taggedRangeSaver.restore as (Any) -> Any?
                )(raw) as TaggedRange
                out.add(range!!)
            }
            out
        }

        3 -> {
            val tag = p as String
            val locale = Locale.forLanguageTag(tag)
            // Locale.forLanguageTag does not throw on a malformed tag; it falls back to the
            // undetermined locale. The only sign of that is this log line, and the resulting
            // LocaleTag still wraps "und".
            if (locale.toLanguageTag() == "und") {
                Log.e(
                    "Locale",
                    "The language tag " + tag +
                        " is not well-formed. Locale is resolved to Undetermined. Note that underscore '_' is not a valid subtag delimiter and must be replaced with '-'."
                )
            }
            LocaleTag(locale)
        }

        4 -> {
            val list = p as List<*>
            // The slot order is alignment, then trim, then mode, but LineHeightSpec takes trim
            // before alignment.
            val alignment = (list[0] as LineAlignmentValue).value
            val trim = (list[1] as LineTrimValue).value
            list[2] as LineModeValue
            LineHeightSpec(trim, alignment)
        }

        5 -> {
            val list = p as List<*>
            // The slot layout is kind, payload, start, end, tag; the payload is read last because
            // its decoder depends on the kind.
            val rangeKind = list[0] as RangeKind
            val start = list[2] as Int
            val end = list[3] as Int
            val tag = list[4] as String
            val raw = list[1]

            // The enum ordinal picks the saver for the payload. Ordinals 0 to 5 need a restorable
            // payload or the non-null assertion throws, ordinal 6 stores a bare string, and any
            // higher ordinal throws UnknownCaseException.
            when (rangeKind.ordinal) {
                0 -> {
                    val item = if (raw != false && raw != null) (
                        Savers.blockStyleSaver.restore as (Any) -> Any?
                    )(raw) as BlockStyle else null
                    TaggedRange(item!!, start, end, tag)
                }
                1 -> {
                    val item = if (raw != false && raw != null) (
                        Savers.inlineStyleSaver.restore as (Any) -> Any?
                    )(raw) as InlineStyle else null
                    TaggedRange(item!!, start, end, tag)
                }
                2 -> {
                    val item = if (raw != false && raw != null) (
                        Savers.urlMarkSaver.restore as (Any) -> Any?
                    )(raw) as UrlMark else null
                    TaggedRange(item!!, start, end, tag)
                }
                3 -> {
                    val item = if (raw != false && raw != null) (
                        Savers.verbatimMarkSaver.restore as (Any) -> Any?
                    )(raw) as VerbatimMark else null
                    TaggedRange(item!!, start, end, tag)
                }
                4 -> {
                    val item = if (raw != false && raw != null) (
                        Savers.clickableMarkSaver.restore as (Any) -> Any?
                    )(raw) as ClickableMark else null
                    TaggedRange(item!!, start, end, tag)
                }
                5 -> {
                    val item = if (raw != false && raw != null) (
                        Savers.linkMarkSaver.restore as (Any) -> Any?
                    )(raw) as LinkMark else null
                    TaggedRange(item!!, start, end, tag)
                }
                6 -> {
                    val text = raw as String
                    TaggedRange(StringMark(text), start, end, tag)
                }
                else -> throw UnknownCaseException(0)
            }
        }

        6 -> UrlMark(p as String)

        7 -> VerbatimMark(p as String)

        8 -> {
            val list = p as List<*>
            val url = list[0] as String
            val raw = list[1]
            val styles = if (raw != false && raw != null) (
                Savers.linkStylesSaver.restore as (Any) -> Any?
            )(raw) as LinkStyleSet else null
            // Unlike the other nested values, a missing style set is allowed here and passed on as
            // null.
            LinkMark(url, styles)
        }

        9 -> {
            val list = p as List<*>
            // Slots 0 to 8 are read in order. Line height and line break must be present, since
            // both are unwrapped with non-null assertions. Indent, platform style, line height
            // spec and motion may be absent.
            val align = (list[0] as AlignValue).value
            val direction = (list[1] as DirectionValue).value
            val raw2 = list[2]
            // A null slot fails the assertion. Any other value, false included, goes straight to
            // the unit saver.
            val lineHeight = (if (raw2 != null) Savers.unitValueSaver.restore(raw2) as UnitValue else null)!!.packed
            val raw3 = list[3]
            val indent = if (raw3 == false || raw3 == null) null else (
                Savers.indentSaver.restore as (Any) -> Any?
            )(raw3) as IndentSpec
            val raw4 = list[4]
            val platformStyle = if (raw4 == false || raw4 == null) null else (
                ExtraSavers.platformBlockStyleSaver.restore as (Any) -> Any?
            )(raw4) as PlatformBlockStyle
            val raw5 = list[5]
            val lineHeightSpec = if (raw5 == false || raw5 == null) null else (
                Savers.lineHeightSpecSaver.restore as (Any) -> Any?
            )(raw5) as LineHeightSpec
            val raw6 = list[6]
            val lineBreak = if (raw6 == false || raw6 == null) null else (
                ExtraSavers.lineBreakSaver.restore as (Any) -> Any?
            )(raw6) as LineBreakValue
            val lineBreakValue = lineBreak!!.value
            val hyphens = (list[7] as HyphenationValue).value
            val raw8 = list[8]
            val motion = if (raw8 == false || raw8 == null) null else (
                ExtraSavers.motionSaver.restore as (Any) -> Any?
            )(raw8) as MotionSpec
            BlockStyle(align, direction, lineHeight, indent, platformStyle, lineHeightSpec, lineBreakValue, hyphens, motion)
        }

        10 -> {
            val list = p as List<*>
            val raw0 = list[0]
            // Colours use a three-way code: null is rejected by the assertion below, false means
            // the unspecified colour, and an Int is read as packed ARGB.
            val color = if (raw0 != null) {
                if (raw0 == false) ComposeColors(ComposeColors.unspecified)
                else ComposeColors(ColorUtils.fromArgb(raw0 as Int))
            } else null
            val colorValue = color!!.value
            val raw1 = list[1]
            // Font size and letter spacing are both required, and only their packed form is kept.
            val fontSize = (if (raw1 != null) Savers.unitValueSaver.restore(raw1) as UnitValue else null)!!.packed
            val raw2 = list[2]
            val weight = if (raw2 == false || raw2 == null) null else (
                Savers.weightSaver.restore as (Any) -> Any?
            )(raw2) as WeightValue
            // Slant and synthesis are cast directly, so null is allowed for them without passing
            // through a saver.
            val slant = list[3] as SlantValue?
            val synthesis = list[4] as SynthesisValue?
            val featureSettings = list[6] as String?
            val raw7 = list[7]
            val spacing = (if (raw7 != null) Savers.unitValueSaver.restore(raw7) as UnitValue else null)!!.packed
            val raw8 = list[8]
            val shift = if (raw8 == false || raw8 == null) null else (
                Savers.shiftSaver.restore as (Any) -> Any?
            )(raw8) as ShiftValue
            val raw9 = list[9]
            val transform = if (raw9 == false || raw9 == null) null else (
                Savers.geometricTransformSaver.restore as (Any) -> Any?
            )(raw9) as GeometricTransform
            val raw10 = list[10]
            val locales = if (raw10 == false || raw10 == null) null else (
                Savers.localeTagListSaver.restore as (Any) -> Any?
            )(raw10) as LocaleTagList
            val raw11 = list[11]
            // The background follows the same false-or-ARGB rule as the text colour in slot 0.
            val background = if (raw11 != null) {
                if (raw11 == false) ComposeColors(ComposeColors.unspecified)
                else ComposeColors(ColorUtils.fromArgb(raw11 as Int))
            } else null
            val backgroundValue = background!!.value
            val raw12 = list[12]
            val decoration = if (raw12 == false || raw12 == null) null else (
                Savers.decorationSaver.restore as (Any) -> Any?
            )(raw12) as DecorationValue
            val raw13 = list[13]
            val shadow = if (raw13 == false || raw13 == null) null else (
                Savers.shadowSaver.restore as (Any) -> Any?
            )(raw13) as ShadowSpec

            InlineStyle(
                color = colorValue,
                fontSize = fontSize,
                weight = weight,
                slant = slant,
                synthesis = synthesis,
                featureSettings = featureSettings,
                spacing = spacing,
                shift = shift,
                transform = transform,
                locales = locales,
                background = backgroundValue,
                decoration = decoration,
                shadow = shadow
            )
        }

        11 -> {
            val list = p as List<*>
            val includePadding = list[0] as Boolean
            list[1] as SupportMode
            PlatformBlockStyle(includePadding)
        }

        12 -> LineBreakValue(p as Int)

        13 -> {
            val list = p as List<*>
            val linearity = (list[0] as LinearityValue).value
            val subpixel = list[1] as Boolean
            MotionSpec(linearity, subpixel)
        }

        14 -> {
            val file = p as File
            // canonicalFile resolves "." and ".." segments and, where the file system allows,
            // symbolic links. It can throw IOException, so two spellings of one path decode to the
            // same value.
            CanonicalPath(file.canonicalFile.absolutePath)
        }

        // a full turn in quarter steps, holding each step before moving on
        15 -> {
            val config = p as KeyframesConfig
            // Each move takes 300 ms and each hold 1200 ms, so the four 1500 ms quarters exactly
            // fill the 6000 ms duration. For example, the angle reaches 180 at 1800 ms and stays
            // there until 3000 ms.
            config.durationMillis = 6000
            // Only this first keyframe gets an explicit easing; later keyframes use the config's
            // default.
            config.at(90.0f, 300).easing = Easings.primary
            config.at(90.0f, 1500)
            config.at(180.0f, 1800)
            config.at(180.0f, 3000)
            config.at(270.0f, 3300)
            config.at(270.0f, 4500)
            config.at(360.0f, 4800)
            config.at(360.0f, 6000)
            Unit
        }

        16 -> {
            val pair = p as Pair<*, *>
            val key = pair.first as String
            val value = pair.second
            // A pair such as ("size", 12) gives "size=12", while ("flag", null) gives just "flag".
            // The value is formatted with its toString.
            if (value != null) "$key=$value" else key
        }

        17 -> {
            val entry = p as ElementEntry
            SystemFontHelper.describe(entry.element)
        }

        // The input is only type-checked and every entry is accepted.
        18 -> {
            p as ElementEntry
            true
        }

        19 -> {
            p as PropertyReceiver?
            Unit
        }

        // the node is never of the required parent type
        20 -> {
            p as TraversablePrefetchNode
            throw ClassCastException()
        }

        21 -> {
            p as TraversablePrefetchNode
            throw ClassCastException()
        }

        22 -> {
            p as Context
            // The context is only type-checked; the result does not depend on it.
            n0_2.d
        }

        23 -> {
            val token = p as TypeToken
            // A registered descriptor wins. Otherwise a FallbackDescriptor is made only for tokens
            // TypeChecks accepts, and all other tokens yield null.
            Descriptors.lookup(token)
                ?: if (TypeChecks.isSupported(token)) FallbackDescriptor(token) else null
        }

        24 -> {
            val token = p as TypeToken
            // Uses the same lookup order as kind 23, but wraps the descriptor. Null passes through
            // unwrapped, so callers must still handle a missing descriptor.
            val descriptor = Descriptors.lookup(token)
                ?: if (TypeChecks.isSupported(token)) FallbackDescriptor(token) else null
            if (descriptor != null) DescriptorWrappers.wrap(descriptor) else null
        }

        25 -> {
            val entry = p as Map.Entry<*, *>
            val value = entry.value
            // Byte arrays are expanded element by element, because an array's own toString does
            // not show its contents. For example, bytes 1 and 2 print as "[1, 2]".
            val shown = if (value is ByteArray) {
                value.joinToString(", ", "[", "]")
            } else {
                // A null value prints as "null", because toString on a nullable receiver is the
                // Kotlin extension.
                entry.value.toString()
            }
            "  " + (entry.key as PreferenceKey).name + " = " + shown
        }

        // Counts UTF-16 code units, so a character outside the Basic Multilingual Plane adds 2.
        26 -> (p as CharSequence).length

        // Uses the same length rule as kind 26, applied to the token's text.
        27 -> (p as TextToken).text.length

        28 -> {
            p as BuilderScope
            Unit
        }

        else -> {
            // The fallback branch serves every kind from 29 upward and only checks that the input
            // is a BuilderScope.
            p as BuilderScope
            Unit
        }
    }
}
