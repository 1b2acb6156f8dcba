/*
 * Converts a single argument in the way a fixed code selects. Packed 64-bit offsets and sizes are
 * split into two floats and packed back; floats, ints and Dimension are wrapped in or taken out of
 * FloatValue; and RectFloat and FloatQuad are copied into each other. Code 10 refreshes an
 * AnimationTimeline after observing its block, and code 11 runs a Function0. Paired codes undo
 * each other, e.g. 18 then 17 returns the same two floats, while 24 and 26 round first. Any code
 * without a branch, such as 0 to 7 or 29, unwraps a FloatValue.
 */
package app.routes

import app.dispatch.PackedOffsetValue
import app.dispatch.PackedSizeValue
import app.dispatch.RectFloat
import app.layout.AnimationObserver
import app.layout.AnimationResult
import app.layout.AnimationTimeline
import app.layout.FloatPair
import app.layout.FloatQuad
import app.layout.FloatValue
import app.lazy.LazyValue
import app.math.MathHelpers
import app.snapshot.SnapshotReadObserver
import app.styles.Dimension
import app.styles.PackedIntOffset
import app.styles.PackedIntSize
import app.styles.PackedOffset
import app.typemap.TypeMapping
import app.types.TypeRef

// Small converters and lambdas, selected by [readerCode].
class ConverterFunction(val readerCode: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        return when (readerCode) {
            8 -> TypeMapping.resolve(arg as TypeRef)
            9 -> {
                // Only checks the type: anything that is not an AnimationResult throws
                // ClassCastException, and the result is always Unit.
                arg as AnimationResult
                Unit
            }
            10 -> {
                val timeline = arg as AnimationTimeline
                // Duration is taken before the observed block runs so a change made inside it can
                // be detected.
                val previousDuration = timeline.duration
                ((AnimationObserver.observer as LazyValue).value as SnapshotReadObserver)
                    .observeReads(timeline, AnimationObserver.onChanged, timeline.block)
                val newDuration = timeline.duration
                if (previousDuration != newDuration) {
                    // With no seek in progress, a changed non-zero duration starts the animation,
                    // while a change to 0 leaves it alone.
                    val seek = timeline.seek
                    if (seek != null) {
                        // A seek already past the new duration restarts the animation rather than
                        // being clamped.
                        if (seek.currentTime > newDuration) {
                            timeline.resetAnimation()
                        } else {
                            // A seek still within range keeps its current time and just takes the
                            // new length.
                            seek.duration = newDuration
                            if (seek.target == null) {
                                // Remaining time scales with unfinished progress, e.g. progress
                                // 0.25 of 400 gives 300; skipped while a target is set.
                                seek.remaining = MathHelpers.roundToLong((1.0 - seek.progress.get(0)) * timeline.duration)
                            }
                        }
                    } else if (newDuration != 0L) {
                        timeline.startAnimation()
                    }
                }
                Unit
            }
            // The Function0's own result is dropped; the caller always receives Unit.
            11 -> {
                (arg as Function0<*>).invoke()
                Unit
            }
            12 -> FloatValue(arg as Float)
            13 -> FloatValue((arg as Int).toFloat())
            // toInt truncates toward zero, e.g. 2.9 gives 2 and -2.9 gives -2; NaN gives 0.
            14 -> (arg as FloatValue).value.toInt()
            15 -> FloatValue((arg as Dimension).value)
            16 -> Dimension((arg as FloatValue).value)
            17 -> {
                // For example 0x3F800000_40000000 unpacks as (1.0, 2.0), since those halves are
                // the IEEE bit patterns of 1.0 and 2.0.
                val packedValue = (arg as PackedOffset).packedValue
                // High 32 bits hold the raw bits of the first float, low 32 bits the second.
                FloatPair(Float.fromBits((packedValue shr 32).toInt()),
                    Float.fromBits((packedValue and 0xffffffffL).toInt()))
            }
            18 -> {
                val pair = arg as FloatPair
                // The low half is masked because a negative raw bit pattern sign-extends to Long
                // and would overwrite the high half.
                PackedOffset((pair.v1.toRawBits().toLong() shl 32) or
                    (pair.v2.toRawBits().toLong() and 0xffffffffL))
            }
            // The same split as code 17, for PackedOffsetValue; code 21 repeats it for
            // PackedSizeValue.
            19 -> {
                val packedValue = (arg as PackedOffsetValue).packedValue
                FloatPair(Float.fromBits((packedValue shr 32).toInt()),
                    Float.fromBits((packedValue and 0xffffffffL).toInt()))
            }
            // The same packing as code 18; codes 20 and 22 differ only in the wrapper type.
            20 -> {
                val pair = arg as FloatPair
                PackedOffsetValue((pair.v1.toRawBits().toLong() shl 32) or
                    (pair.v2.toRawBits().toLong() and 0xffffffffL))
            }
            21 -> {
                val packedValue = (arg as PackedSizeValue).packedValue
                FloatPair(Float.fromBits((packedValue shr 32).toInt()),
                    Float.fromBits((packedValue and 0xffffffffL).toInt()))
            }
            22 -> {
                val pair = arg as FloatPair
                PackedSizeValue((pair.v1.toRawBits().toLong() shl 32) or
                    (pair.v2.toRawBits().toLong() and 0xffffffffL))
            }
            // For example 0xFFFFFFFF_00000005 gives (-1.0, 5.0); halves beyond 2^24 lose precision
            // once turned into Float.
            23 -> {
                val packedValue = (arg as PackedIntSize).packedValue
                // shr is arithmetic and toInt keeps the low 32 bits, so negative halves come back
                // with their sign.
                FloatPair((packedValue shr 32).toInt().toFloat(),
                    (packedValue and 0xffffffffL).toInt().toFloat())
            }
            24 -> {
                // Math.round on a Float returns an Int, so each half fits its 32 bits; NaN rounds
                // to 0 and values past the Int range are held at its limits.
                val pair = arg as FloatPair
                // Math.round rounds halves up, e.g. 2.5 gives 3 and -2.5 gives -2.
                PackedIntSize((Math.round(pair.v1).toLong() shl 32) or
                    (Math.round(pair.v2).toLong() and 0xffffffffL))
            }
            25 -> {
                // The same signed split as code 23, applied to PackedIntOffset.
                val packedValue = (arg as PackedIntOffset).packedValue
                FloatPair((packedValue shr 32).toInt().toFloat(),
                    (packedValue and 0xffffffffL).toInt().toFloat())
            }
            26 -> {
                val pair = arg as FloatPair
                val round = Math.round(pair.v1)
                // Each component is rounded and then held at zero or above, e.g. (-1.4, 3.6) packs
                // as (0, 4).
                val first = if (round < 0) 0 else round
                val round1 = Math.round(pair.v2)
                val second = if (round1 >= 0) round1 else 0
                // After clamping both halves are non-negative, so the packed value is never
                // negative.
                PackedIntOffset((first.toLong() shl 32) or (second.toLong() and 0xffffffffL))
            }
            27 -> {
                val rect = arg as RectFloat
                // Edges map to v1 to v4 in the order left, top, right, bottom, which code 28 reads
                // back in the same order.
                FloatQuad(rect.left, rect.top, rect.right, rect.bottom)
            }
            28 -> {
                val quad = arg as FloatQuad
                RectFloat(quad.v1, quad.v2, quad.v3, quad.v4)
            }
            else -> (arg as FloatValue).value
        }
    }
}
