/*
 * Maps a numeric kind to a stateless callback of type (Any?) -> Any?. Each branch casts p1 to the
 * type it expects and either returns Unit, tests a character, reads a resource or context value,
 * builds a small result object, or throws. Nothing is captured, so instances with the same kind
 * behave the same way. A type that does not match the kind fails with ClassCastException.
 */
package layout

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import app.compose.ComposeContextHolder
import app.compose.ComposeRuntime
import app.config.Builder
import app.config.BuilderResult
import app.coroutines.ScopeElement
import app.coroutines.TaskElement
import app.extras.ExtrasSource
import app.factory.MeasureEntryHolder
import app.coroutine.LayoutInfo
import app.grid.LayoutRange
import app.holder.HolderEntry
import app.layout.PlacementScope
import app.platform.PlatformLocals
import app.result.ResultValue
import app.sizes.SizesPair
import app.state.ComposeRuntimeState
import app.state.StateEntry
import kotlin.coroutines.CoroutineContext

class DispatchLambda(val kind: Int) : (Any?) -> Any? {

    /**
     * Both arguments are ignored, so this constructor always produces kind 21.
     */
    constructor(i: Int, info: LayoutInfo) : this(21)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as PlacementScope?
                return Unit
            }
            1 -> {
                p1 as PlacementScope?
                return Unit
            }
            // Kinds 2 to 5 throw whatever LayoutMath.create builds from p1 and never return.
            2 -> throw LayoutMath.create(p1)
            3 -> throw LayoutMath.create(p1)
            4 -> throw LayoutMath.create(p1)
            5 -> throw LayoutMath.create(p1)
            6 -> {
                p1 as PlacementScope?
                return Unit
            }
            7 -> return (p1 as Char) == '-'
            8 -> return (p1 as Char) == '-'
            // Matches an upper- or lower-case T by comparing one-character strings.
            9 -> return (p1 as Char).toString() == "T" || (p1 as Char).toString() == "t"
            10 -> return (p1 as Char) == ':'
            11 -> return (p1 as Char) == ':'
            // ':' directly follows '9' in character order, so this accepts exactly '0' through
            // '9'.
            12 -> return '0' <= (p1 as Char) && (p1 as Char) < ':'
            13 -> {
                p1 as Resources
                return false
            }
            14 -> {
                val resources = p1 as Resources
                // Only the bits under mask 48 are kept and compared with 32. Example: uiMode 33
                // masks to 32 and gives true; uiMode 17 masks to 16 and gives false.
                val uiMode = resources.configuration.uiMode and 48
                return uiMode == 32
            }
            15 -> {
                // Every registered observer is invoked with p1 while the lock is held, so observer
                // callbacks run inside the lock.
                synchronized(ComposeRuntimeState.lock) {
                    val listeners = ComposeRuntimeState.observers as List<*>
                    val size = listeners.size
                    for (index in 0 until size) {
                        (listeners[index] as (Any?) -> Any?).invoke(p1)
                    }
                }
                return Unit
            }
            16 -> {
                p1 as StateEntry?
                return Unit
            }
            17 -> return p1 as ResultValue?
            18 -> {
                val contextHolder = p1 as ComposeContextHolder
                // Unwraps ContextWrapper layers until an Activity turns up. An Activity is itself
                // a ContextWrapper, so the check inside the loop catches it; the result is null if
                // the chain ends first or the local is null.
                var context: Context? =
                    ComposeRuntime.readLocal(contextHolder, PlatformLocals.ContextKey) as Context?
                while (context is ContextWrapper) {
                    if (context is Activity) {
                        return context
                    }
                    context = context.baseContext
                }
                return null
            }
            19 -> {
                p1 as PlacementScope?
                return Unit
            }
            20 -> {
                val pair = p1 as List<*>
                // Each element goes through Number.toInt(), so a fractional value such as 2.7 is
                // truncated to 2.
                return LayoutRange((pair[0] as Number).toInt(), (pair[1] as Number).toInt())
            }
            21 -> {
                p1 as HolderEntry?
                return Unit
            }
            22 -> {
                p1 as PlacementScope?
                return Unit
            }
            23 -> {
                val builder = p1 as Builder
                // Turns off strict and validating modes and turns on lenient mode on the builder
                // passed in; nothing is returned.
                builder.isStrict = false
                builder.isValidating = false
                builder.isLenient = true
                return Unit
            }
            24 -> {
                p1 as BuilderResult
                return Unit
            }
            25 -> {
                val element = p1 as CoroutineContext.Element?
                return if (element is ScopeElement) element else null
            }
            26 -> {
                val element = p1 as CoroutineContext.Element?
                return if (element is TaskElement) element else null
            }
            27 -> {
                p1 as PlacementScope?
                return Unit
            }
            28 -> {
                val pair = p1 as List<*>
                // The first two list elements must be IntArrays; any further elements are ignored.
                return SizesPair(pair[0] as IntArray, pair[1] as IntArray)
            }
            else -> {
                // p1 is ignored, and each call returns a new MeasureEntryHolder.
                p1 as ExtrasSource?
                return MeasureEntryHolder()
            }
        }
    }
}
