/*
 * A single function object stands in for many small callbacks: invoke reads switchId and runs one
 * branch against the captured value and the argument. The branches record state reads under a
 * lock, turn drag distances into pixel shifts of list and grid layouts, complete, cancel or
 * dispose jobs, streams and handles, build screens from a registry, format collection elements,
 * percent-encode bytes, fill a serial descriptor and bind a Context as a singleton in a module.
 * Each branch casts captured to its own type, so a switchId paired with the wrong captured value
 * fails with a ClassCastException. Return values differ by branch: Unit, Boolean, Float, a String
 * or a newly built object.
 */
package app.dispatch

import android.app.Application
import android.content.Context
import app.builders.DescriptorFactory
import app.cache.JournalCache
import app.callback.BaseJob
import app.callback.CancellableHandle
import app.callback.Cancellations
import app.callback.ChildJob
import app.callback.CompletableJobImpl
import app.callback.CompletedExceptionally
import app.coroutine.ScrollState
import app.collection.IntTokenMap
import app.coroutine.TraversablePrefetchNode
import app.coroutine.TraversalResult
import app.datastore.FailedState
import app.datastore.StoreEngine
import app.definition.BeanDefinition
import app.definition.DefinitionBinding
import app.definition.DefinitionKind
import app.descriptor.ContextualKind
import app.descriptor.DescriptorBuilder
import app.descriptor.TypeDescriptor
import app.effects.DisposeAction
import app.flow.FlowJob
import app.flow.FlowSource
import app.grid.GridLayoutInfo
import app.grid.GridScrollState
import app.host.HostScope
import app.http.RequestBuilder
import app.instance.SingletonFactory
import app.model.ViewState
import app.module.ModuleDefinition
import app.naming.ClassNames
import app.navigation.Screen
import app.navigation.ScreenEntry
import app.navigation.ScreenRegistry
import app.network.NetworkModule
import app.coroutine.LayoutInfo
import app.primitives.StringType
import app.provider.ContextProvider
import app.saving.SaveCheck
import app.saving.ValueSink
import app.scope.ScopeRegistry
import app.serial.BuiltinSerializers
import app.serial.PolymorphicTypeSerializer
import app.session.SessionController
import app.session.SessionHandle
import app.navigation.StateHolder
import app.stream.ClosableStream
import layout.LayoutMath
import app.urlcodec.UrlCodec
import compose.lazy.LayoutNode
import app.wrapper.PrefetchHandle
import app.wrapper.PrefetchScheduler
import app.wrapper.PrefetchState
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.TypeReference
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.reflect.KTypeProjection

/**
 * One function object whose behaviour is chosen by [switchId]; [captured] is the value
 * that the chosen branch works on.
 */
class DispatchLambda(
    val switchId: Int,
    val captured: Any?
) : (Any?) -> Any? {
    /**
     * Any id without its own branch, including 15 and anything above 28, falls to the else branch,
     * which casts captured to Context.
     */
    override fun invoke(o1: Any?): Any? {
        val switchId = this.switchId
        return when (switchId) {
            0 -> {
                val observer = captured as StateObserver
                // Branch 0 records o1 as read in the observer's current scope. Holding
                // observer.lock keeps the lazy creation of the read map and the recording together
                // against other holders of the lock. The !! calls require an active map and scope,
                // or a NullPointerException is thrown.
                synchronized(observer.lock) {
                    val scopeMap = observer.currentMap!!
                    val scope = scopeMap.currentScope!!
                    val token = scopeMap.currentToken
                    var reads = scopeMap.currentScopeReads
                    // The read map is created once per current scope and stored both as the cached
                    // currentScopeReads and in scopeReads under the scope, so later reads in that
                    // scope reuse it.
                    if (reads == null) {
                        reads = IntTokenMap()
                        scopeMap.currentScopeReads = reads
                        scopeMap.scopeReads.set(scope, reads)
                    }
                    scopeMap.recordRead(o1, token, scope, reads)
                }
                Unit
            }
            1 -> {
                // Branch 1 enables both controls before returning a new SessionHandle that wraps
                // the host scope and the controller.
                val controller = captured as SessionController
                val hostScope = o1 as HostScope
                controller.primaryControl.setEnabled(true)
                controller.secondaryControl.setActive(true)
                SessionHandle(hostScope, controller)
            }
            2 -> {
                val state = captured as ScrollState
                // Branch 2: the argument's sign is flipped here and flipped back on return, so the
                // result uses the caller's sign convention.
                var distance = -(o1 as Float)
                var consumed = 0.0f
                // A negative distance is handled only if the state can scroll forward, and a
                // positive one only if it can scroll backward; otherwise consumed stays zero.
                if ((!(distance < 0.0f) || state.canScrollForward()) && (!(distance > 0.0f) || state.canScrollBackward())) {
                    // On entry no more than half a pixel may be pending; otherwise LayoutMath.fail
                    // is called.
                    if (!(abs(state.pendingScrollDelta) <= 0.5f)) {
                        LayoutMath.fail("entered drag with non-zero pending scroll")
                    }
                    state.dragStarted = true
                    // A whole-pixel shift is tried only once the sum passes half a pixel. Example:
                    // pending 0.3 plus distance 0.4 gives 0.7, which rounds to delta 1.
                    state.pendingScrollDelta += distance
                    if (abs(state.pendingScrollDelta) > 0.5f) {
                        val pending = state.pendingScrollDelta
                        val delta = Math.round(pending)
                        var result: LayoutInfo? = null
                        // shiftedBy returning null means the layout cannot simply be moved by
                        // delta. If an approach layout exists, it must shift as well, or result
                        // stays null.
                        val shifted = state.layoutInfoState.value.shiftedBy(delta, !state.isLookingAhead)
                        if (shifted != null) {
                            val approach = state.approachLayoutInfo
                            if (approach != null) {
                                val approachShifted = approach.shiftedBy(delta, true)
                                if (approachShifted != null) {
                                    state.approachLayoutInfo = approachShifted
                                    result = shifted
                                }
                            } else {
                                result = shifted
                            }
                        }
                        // notifyPrefetch receives the pending value taken before the shift minus
                        // whatever pendingScrollDelta holds after applyLayoutInfo.
                        if (result != null) {
                            state.applyLayoutInfo(result, state.isLookingAhead, true)
                            state.remeasureTrigger.value = Unit
                            state.notifyPrefetch(pending - state.pendingScrollDelta, result)
                        } else {
                            // When no shifted layout is available, a full remeasure is requested
                            // if a remeasurement is attached, and prefetch is told about the
                            // current layout.
                            state.remeasurement?.forceRemeasure()
                            state.notifyPrefetch(pending - state.pendingScrollDelta, state.currentLayoutInfo())
                        }
                    }
                    // Any leftover above half a pixel is taken off the consumed distance and
                    // cleared. This keeps the check at entry true for the next drag. Example:
                    // distance 10 with 3 left over reports 7 consumed, returned as -7.
                    if (!(abs(state.pendingScrollDelta) <= 0.5f)) {
                        distance -= state.pendingScrollDelta
                        state.pendingScrollDelta = 0.0f
                    }
                    consumed = distance
                }
                -consumed
            }
            3 -> {
                // Branch 3 ignores o1 and closes the captured stream.
                val stream = captured as ClosableStream
                stream.close()
                Unit
            }
            4 -> {
                // Branches 4 and 5 only return new DisposeAction objects, built with codes 1 and 3
                // around the captured object; nothing is disposed inside invoke.
                val handle = captured as PrefetchHandle
                DisposeAction(1, handle)
            }
            5 -> {
                val scheduler = captured as PrefetchScheduler
                DisposeAction(3, scheduler)
            }
            6 -> {
                // With no SaveCheck every value counts as saveable; otherwise canBeSaved decides.
                val check = captured as SaveCheck?
                check?.canBeSaved(o1) ?: true
            }
            7 -> {
                // Branch 7 adds each visited node's prefetchState to the list held in ref and
                // creates the list on the first node. The node must also be a LayoutNode. The
                // returned result, by its name, skips the node's subtree.
                val ref = captured as Ref.ObjectRef<MutableList<PrefetchState>?>
                val node = o1 as TraversablePrefetchNode
                val prefetchState = (node as LayoutNode).prefetchState
                var states = ref.element
                if (states != null) {
                    states.add(prefetchState)
                } else {
                    states = mutableListOf(prefetchState)
                }
                ref.element = states
                TraversalResult.SkipSubtreeAndContinueTraversal
            }
            8 -> {
                // Branch 8 follows branch 2 for a GridScrollState, except that it does not set
                // dragStarted, rounds with roundToInt and falls back to layoutInfoState.value for
                // prefetch.
                val state = captured as GridScrollState
                var distance = -(o1 as Float)
                val layoutInfoState = state.layoutInfoState
                var consumed = 0.0f
                if ((!(distance < 0.0f) || state.canScrollForward()) && (!(distance > 0.0f) || state.canScrollBackward())) {
                    if (!(abs(state.pendingScrollDelta) <= 0.5f)) {
                        LayoutMath.fail("entered drag with non-zero pending scroll")
                    }
                    state.pendingScrollDelta += distance
                    if (abs(state.pendingScrollDelta) > 0.5f) {
                        val pending = state.pendingScrollDelta
                        val delta = pending.roundToInt()
                        var result: GridLayoutInfo? = null
                        val shifted = layoutInfoState.value.shiftedBy(delta, !state.isLookingAhead)
                        if (shifted != null) {
                            val approach = state.approachLayoutInfo
                            if (approach != null) {
                                val approachShifted = approach.shiftedBy(delta, true)
                                if (approachShifted != null) {
                                    state.approachLayoutInfo = approachShifted
                                    result = shifted
                                }
                            } else {
                                result = shifted
                            }
                        }
                        if (result != null) {
                            state.applyLayoutInfo(result, state.isLookingAhead, true)
                            state.remeasureTrigger.value = Unit
                            state.notifyPrefetch(pending - state.pendingScrollDelta, result)
                        } else {
                            state.remeasurement?.forceRemeasure()
                            state.notifyPrefetch(pending - state.pendingScrollDelta, layoutInfoState.value)
                        }
                    }
                    if (!(abs(state.pendingScrollDelta) <= 0.5f)) {
                        distance -= state.pendingScrollDelta
                        state.pendingScrollDelta = 0.0f
                    }
                    consumed = distance
                }
                -consumed
            }
            9 -> {
                // Branch 9 only raises the journal error flag and ignores o1.
                val cache = captured as JournalCache
                cache.hasJournalErrors = true
                Unit
            }
            10 -> {
                // Branch 10 completes the captured job and ignores o1.
                val job = captured as BaseJob
                job.complete()
                Unit
            }
            11 -> {
                // Branch 11 mirrors the engine job's end onto the request job: a failure cancels
                // it with the cause wrapped, and normal completion completes it. Both cases are
                // trace-logged.
                val job = captured as CompletableJobImpl
                val cause = o1 as Throwable?
                val logger = NetworkModule.logger
                if (cause != null) {
                    logger.trace("Cancelling request because engine Job failed with error: $cause")
                    job.cancel(Cancellations.withCause("Engine failed", cause))
                } else {
                    logger.trace("Cancelling request because engine Job completed")
                    job.complete()
                }
                Unit
            }
            12 -> {
                // Branch 12 disposes the captured handle.
                val handle = captured as CancellableHandle
                handle.dispose()
                Unit
            }
            13 -> {
                // Branch 13 requires the builder's executionContext to be a CompletableJobImpl. A
                // null cause completes it; any other cause completes it exceptionally.
                val builder = captured as RequestBuilder
                val cause = o1 as Throwable?
                val job = builder.executionContext as CompletableJobImpl
                if (cause == null) {
                    job.complete()
                } else {
                    job.makeCompleting(CompletedExceptionally(cause, false))
                }
                Unit
            }
            14 -> {
                // Branch 14 cancels the child job without a cause.
                val job = captured as ChildJob
                job.cancel(null)
                Unit
            }
            16 -> {
                // Branch 16 builds a Screen for o1 from the entry registered under o1's runtime
                // class. A null o1 fails at the !! call.
                val registry = captured as ScreenRegistry
                var entry: ScreenEntry? = null
                val candidate = registry.entriesByClass.get(o1!!::class)
                if (candidate is ScreenEntry) {
                    entry = candidate
                }
                registry.instances.get(o1)
                if (entry == null) {
                    // A class with no ScreenEntry leads to an IllegalStateException that names o1.
                    throw IllegalStateException("Unknown screen $o1")
                }
                // The entry's factory turns o1 into the content, and the Screen joins o1, that
                // content and the entry's arguments and style.
                val content = entry.factory.invoke(o1)
                Screen(o1, content, entry.arguments, entry.style)
            }
            17 -> {
                (captured as ValueSink).accept(o1)
                Unit
            }
            18 -> {
                // Branch 18 returns whether o1's state equals the captured screen's state by
                // equals.
                val screen = captured as Screen
                (o1 as Screen).state == screen.state
            }
            19 -> {
                (captured as TrackedSet).remove(o1)
                Unit
            }
            20 -> {
                // Branch 20 cancels the flow job without a cause; the secondary constructor builds
                // instances for this branch.
                val job = captured as FlowJob
                job.cancel(null)
                Unit
            }
            21 -> {
                // Branch 21 formats one collection element. A collection containing itself prints
                // "(this Collection)" instead of recursing into its own toString, and a null
                // element prints "null".
                val collection = captured as AbstractCollection<*>
                if (o1 === collection) "(this Collection)" else o1.toString()
            }
            22 -> {
                // Branch 22 formats a map entry as key=value, replacing either side that is the
                // map itself. Example: key "a" whose value is the map gives "a=(this Map)".
                val map = captured as AbstractMap<*, *>
                val entry = o1 as Map.Entry<*, *>
                val key = entry.key
                val builder = StringBuilder().append(if (key === map) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                builder.append(if (value !== map) value.toString() else "(this Map)").toString()
            }
            // Branch 23 returns the result of TypeReference.a for the captured reference and the
            // projection.
            23 -> TypeReference.a(captured as TypeReference, o1 as KTypeProjection)
            24 -> {
                // Branch 24 publishes o1, which must be a ViewState, as the holder's current
                // value.
                val holder = captured as StateHolder
                holder.current.value = o1 as ViewState
                Unit
            }
            25 -> {
                // Branch 25 runs when the engine ends: a non-null cause is published as a
                // FailedState. The connection is closed only if isInitialized reports true, so its
                // value is read only once it has been set up.
                val engine = captured as StoreEngine
                val connection = engine.connection
                val cause = o1 as Throwable?
                if (cause != null) {
                    engine.currentState.publish(FailedState(cause))
                }
                if (connection.isInitialized()) {
                    connection.value.close()
                }
                Unit
            }
            26 -> {
                // Branch 26 percent-encodes one byte into sb. Byte 32 becomes "%20"; bytes found
                // in neither alphabet nor specialBytes go through percentEncode; all others are
                // appended as the char with that code.
                val sb = captured as StringBuilder
                val byte = o1 as Byte
                val byteValue = byte
                if (byteValue.toInt() == 32) {
                    sb.append("%20")
                } else if (!UrlCodec.alphabet.contains(byte) && !UrlCodec.specialBytes.contains(byte)) {
                    sb.append(UrlCodec.percentEncode(byteValue))
                } else {
                    sb.append(byteValue.toInt().toChar())
                }
                Unit
            }
            27 -> {
                // Branch 27 appends o1 to the captured list.
                val list = captured as ArrayList<String>
                val str = o1 as String
                list.add(str)
                Unit
            }
            28 -> {
                // Branch 28 gives the builder two elements, a string "type" and a contextual
                // "value" named after the base class. Example: base class Shape gives
                // "kotlinx.serialization.Polymorphic<Shape>". It then copies the serializer's
                // annotations.
                val serializer = captured as PolymorphicTypeSerializer
                val builder = o1 as DescriptorBuilder
                BuiltinSerializers.serializer(String.Companion)
                builder.addElement("type", StringType.descriptor)
                builder.addElement(
                    "value",
                    DescriptorFactory.buildDescriptor(
                        "kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">",
                        ContextualKind.INSTANCE,
                        arrayOf<TypeDescriptor>()
                    )
                )
                builder.annotations = serializer.annotations
                Unit
            }
            else -> {
                // The else branch registers the context as a singleton in the module under the
                // root qualifier. An Application is bound with primary type Application and
                // provider code 0, and is also reachable as Context. Any other context is bound
                // only as Context, with provider code 1.
                val context = captured as Context
                val module = o1 as ModuleDefinition
                if (context is Application) {
                    val provider = ContextProvider(context, 0)
                    val rootQualifier = ScopeRegistry.rootQualifier
                    val kind = DefinitionKind.Singleton
                    val noSecondaryTypes = emptyList<Any>()
                    val primaryType = Application::class
                    val definition = BeanDefinition(rootQualifier, primaryType, provider, kind, noSecondaryTypes)
                    val factory = SingletonFactory(definition)
                    module.indexPrimaryType(factory)
                    DefinitionBinding(module, factory)
                    val contextType = Context::class
                    // Also bind the application under the plain Context type.
                    val secondaryTypes = definition.secondaryTypes + contextType
                    definition.secondaryTypes = secondaryTypes
                    // The key is the full name of Context, then "::", then the root qualifier.
                    // Storing the Application's factory under it lets lookups by Context find the
                    // same singleton.
                    val mapping = ClassNames.fullName(contextType) + "::" + rootQualifier
                    module.mappings.put(mapping, factory)
                } else {
                    val provider = ContextProvider(context, 1)
                    val rootQualifier = ScopeRegistry.rootQualifier
                    val kind = DefinitionKind.Singleton
                    val noSecondaryTypes = emptyList<Any>()
                    val primaryType = Context::class
                    val definition = BeanDefinition(rootQualifier, primaryType, provider, kind, noSecondaryTypes)
                    val factory = SingletonFactory(definition)
                    module.indexPrimaryType(factory)
                }
                Unit
            }
        }
    }

    /**
     * Builds a branch 20 instance that captures only the job; source is not stored.
     */
    constructor(job: FlowJob, source: FlowSource) : this(20, job)
}
