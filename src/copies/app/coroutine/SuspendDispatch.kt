/*
 * Implements many suspend lambdas in one class: kind selects the body, subject holds the captured
 * object, and label serves as the resume state or, for kinds 0, 3 and 5, as a captured number.
 * invoke builds a fresh instance through create, passing the completion, then runs invokeSuspend
 * with Unit. The suspending bodies share one pattern: on label 0 they check the result, set label
 * to 1 and call a suspending function, returning COROUTINE_SUSPENDED if it suspends; when resumed
 * at label 1, they rethrow any failure and finish. The bodies move a list or grid to an index,
 * shut down workers after a job ends, read from a channel or source, spring a sheet offset, run a
 * transition, await a scroll, make a delayed call, loop over frames and run a pointer input
 * handler.
 */
package app.coroutine

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.animation.AnimationSpecs
import app.animation.AnimationTarget
import app.animation.Animations
import app.animation.SpringConfig
import app.animation.TransitionRunner
import app.buffers.ByteSource
import app.buffers.ReadBuffer
import app.bytes.BufferMetrics
import app.callbacks.CallbackLambda
import app.continuation.Continuation
import app.frames.FrameLambda
import app.gestures.ScrollAxis
import app.grid.GridItemInfo
import app.grid.GridLayoutInfo
import app.grid.GridScrollPosition
import app.grid.GridState
import app.host.ServiceHost
import app.input.PointerInputNode
import app.intrinsics.CoroutineSingletons
import app.jobs.JobUtils
import app.jobs.Task
import app.jobs.TaskScope
import app.layout.MeasuredNode
import app.node.RemeasureTarget
import app.reader.SourceReader
import app.results.Results
import app.runtime.FrameClocks
import app.runtime.IntState
import app.scroll.ScrollController
import app.sheet.SheetController
import app.suspend.SuspendLambda
import app.workers.WorkerServer
import java.io.EOFException
import java.util.concurrent.ThreadPoolExecutor
import kotlin.coroutines.CoroutineContext

/**
 * Suspend lambda bodies selected by [kind]; for kinds 0, 3 and 5 [label] also carries the captured index.
 */
class SuspendDispatch : SuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * Fixed at construction; create copies it to each new instance, except that kind 10 comes from
     * the arity constructor and unlisted kinds become 11.
     */
    @JvmField
    val kind: Int

    /**
     * Captured object for the body; kind 10 takes it from the value passed to invoke, and its loop
     * writes the scope back before each suspension.
     */
    @JvmField
    var subject: Any? = null

    /**
     * Resume state: 0 on the first run, then 1, or 2 for pointer input, after a suspension. Kinds
     * 0 and 5 never suspend and keep the target index here, and kind 3 keeps the wanted byte
     * count.
     */
    @JvmField
    var label: Int = 0

    /**
     * Only kind 10 is built this way, and the given arity is passed to the superclass.
     */
    constructor(arity: Int, completion: Continuation?) : super(arity, completion) {
        kind = 10
    }

    constructor(subject: Any?, label: Int, completion: Continuation?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.subject = subject
        this.label = label
    }

    constructor(subject: Any?, completion: Continuation?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.subject = subject
    }

    /**
     * Returns a new instance holding the same subject, and for kinds 0, 3 and 5 the same captured
     * label, so each start begins at its own state; kind 10 takes its subject from value instead,
     * and any kind without its own case yields kind 11.
     */
    override fun create(completion: Continuation?, value: Any?): Continuation {
        when (kind) {
            0 -> return SuspendDispatch(subject as ComposeRuntime, label, completion, 0)
            1 -> return SuspendDispatch(subject as ServiceHost, completion, 1)
            2 -> return SuspendDispatch(subject as io.ktor.utils.io.t_2, completion, 2)
            3 -> return SuspendDispatch(subject as SourceReader, label, completion, 3)
            4 -> return SuspendDispatch(subject as SheetController, completion, 4)
            5 -> return SuspendDispatch(subject as GridState, label, completion, 5)
            7 -> return SuspendDispatch(subject as TransitionRunner, completion, 7)
            8 -> return SuspendDispatch(subject as ScrollController, completion, 8)
            9 -> return SuspendDispatch(subject as Function0<*>, completion, 9)
            10 -> {
                val next = SuspendDispatch(2, completion)
                next.subject = value
                return next
            }
            else -> return SuspendDispatch(subject as PointerInputNode, completion, 11)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            0 -> {
                Results.throwOnFailure(result)
                val state = subject as ComposeRuntime
                val index = label
                val position: ScrollPosition = state.position
                // Prefetch is reset unless the list is already at the index with offset 0: a
                // target of 5 while item 5 sits at offset 3 still resets it.
                if ((position.indexState as IntState).readValue() != index || (position.offsetState as IntState).readValue() != 0) {
                    val prefetch = state.prefetchState
                    prefetch.d()
                    prefetch.b = null
                }
                // The position is requested at the index with offset 0 and its remembered key is
                // cleared, then a remeasure is requested if a remeasurement target exists.
                position.requestPosition(index, 0)
                position.lastKey = null
                val remeasurement: RemeasureTarget? = state.remeasurement
                if (remeasurement != null) {
                    (remeasurement as MeasuredNode).remeasure()
                }
                return Unit
            }

            1 -> {
                val host = subject as ServiceHost
                val workers: Map<*, *> = host.workers
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val current = label
                // Only labels 0 and 1 are valid; any other value means resume was called before
                // the coroutine was started.
                if (current != 0 && current != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (current == 0) {
                    // A failure passed in on the first run is rethrown before the try block, so it
                    // skips the worker shutdown.
                    Results.throwOnFailure(result)
                }
                try {
                    if (current != 0) {
                        Results.throwOnFailure(result)
                    } else {
                        val job: Task = JobUtils.jobOf(host.hostContext)
                        // label is set before join, so a resume lands in the label 1 branch.
                        label = 1
                        if (job.join(this) === suspended) {
                            return suspended
                        }
                    }
                } catch (e: Throwable) {
                    // Workers are shut down on failure as well as on completion.
                    for (entry in workers.entries) {
                        val worker = entry.value as WorkerServer
                        worker.monitor.stop()
                        (worker.executorSource.executor() as ThreadPoolExecutor).shutdown()
                    }
                    throw e
                }
                // On normal completion the same shutdown runs once the host's job has finished.
                for (entry in workers.entries) {
                    val worker = entry.value as WorkerServer
                    worker.monitor.stop()
                    (worker.executorSource.executor() as ThreadPoolExecutor).shutdown()
                }
                return Unit
            }

            2 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val current = label
                var outcome = result
                if (current != 0) {
                    if (current != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    val channel = subject as io.ktor.utils.io.t_2
                    label = 1
                    // The value from the channel call is returned directly, COROUTINE_SUSPENDED
                    // included; when resumed, the checked result itself is returned.
                    outcome = channel.d(1, this)
                    if (outcome === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }

            3 -> {
                val reader = subject as SourceReader
                val source: ByteSource = reader.source
                val buffer: ReadBuffer = reader.buffer
                Results.throwOnFailure(result)
                var read = 0L
                // label is the byte count wanted in the buffer: reading repeats until the buffer
                // holds that many bytes or a read returns a negative count.
                while (BufferMetrics.size(buffer) < label && read >= 0L) {
                    // read is preset to -1, so an EOFException leaves it at -1 and ends the loop
                    // just as end of input does.
                    read = -1L
                    try {
                        read = source.readInto(buffer, Long.MAX_VALUE)
                    } catch (e: EOFException) {
                        // End of input leaves read at -1.
                    }
                }
                // Only end of input closes the source, marks the output closed and stores a closed
                // token. A buffer that fills first leaves everything open, and if it already held
                // enough bytes, read stays 0 and nothing is closed.
                if (read == -1L) {
                    source.close()
                    reader.output.markClosed()
                    reader.closedToken = io.ktor.utils.io.k0_2(null)
                }
                return Unit
            }

            4 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val current = label
                if (current != 0) {
                    if (current != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    // Animates the sheet's offset to 0 with the spring spec built below; label is
                    // set to 1 before the call, so a resume goes straight to completion.
                    val animation = (subject as SheetController).offsetAnimation as AnimationTarget
                    val target: Float = 0.0f
                    val spec: SpringConfig = AnimationSpecs.spring(400.0f, 1, 0.5f)
                    label = 1
                    if (Animations.animateTo(animation, target, spec, true, CallbackLambda(9), this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            5 -> {
                Results.throwOnFailure(result)
                val state = subject as GridState
                val index = label
                val position: GridScrollPosition = state.scrollPosition
                val indexState: IntState = position.indexState
                val offsetState: IntState = position.scrollOffsetState
                var moved = true
                // moved is false only when the first visible index already equals the target and
                // its offset is 0; in that case prefetch is kept.
                if (indexState.readValue() == index && offsetState.readValue() == 0) {
                    moved = false
                }
                if (moved) {
                    val prefetch = state.prefetchState
                    prefetch.d()
                    prefetch.b = null
                }
                val info = state.layoutInfoState.getValue() as GridLayoutInfo
                val item: GridItemInfo?
                if (!info.visibleItems.isEmpty()) {
                    val items = info.visibleItems
                    val firstVisible = (CollectionsKt.z(items) as GridItemInfo).index
                    if (index <= (CollectionsKt.D(items) as GridItemInfo).index && firstVisible <= index) {
                        val matcher = ItemIndexMatcher(index)
                        item = CollectionsKt.A(kotlin.collections.d0_2.e(items, items.size, matcher), items) as GridItemInfo?
                    } else {
                        item = null
                    }
                } else {
                    item = null
                }
                // A visible item plus a real move keeps the lanes and shifts every lane offset by
                // the item's packed offset, using the low 32 bits on a vertical axis and the high
                // 32 bits otherwise; lane offsets [0, 4] with a shift of 120 become [120, 124].
                if (item != null && moved) {
                    val axis = info.orientation
                    val laneOffsets = info.laneOffsets
                    val shift = (if (axis == ScrollAxis.Vertical) item.packedOffset and 0xffffffffL else item.packedOffset shr 32).toInt()
                    val length = laneOffsets.size
                    val shifted = IntArray(length)
                    for (lane in 0 until length) {
                        shifted[lane] = laneOffsets[lane] + shift
                    }
                    position.offsets = shifted
                    offsetState.writeValue(GridScrollPosition.firstOffset(position.indices, shifted))
                } else {
                    // Also reached when the item is visible but the grid has not moved: the lanes
                    // are refilled from the index with zero offsets, the first index and offset
                    // are published, the nearest range follows the index and the last key is
                    // cleared.
                    val indices = position.fillIndices.invoke(index, position.indices.size) as IntArray
                    val length = indices.size
                    val offsets = IntArray(length)
                    for (lane in 0 until length) {
                        offsets[lane] = 0
                    }
                    position.indices = indices
                    val firstIndex = GridScrollPosition.firstIndex(indices)
                    position.indexState.writeValue(firstIndex)
                    position.offsets = offsets
                    offsetState.writeValue(GridScrollPosition.firstOffset(indices, offsets))
                    position.nearestRange.update(index)
                    position.lastKey = null
                }
                // A remeasure is requested after either branch whenever a remeasurement target
                // exists.
                val remeasurement: RemeasureTarget? = state.remeasurement
                if (remeasurement != null) {
                    (remeasurement as MeasuredNode).remeasure()
                }
                return Unit
            }

            7 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val current = label
                // Runs the transition runner; label is set to 1 first, so completion returns Unit
                // whether the runner suspended or not.
                if (current != 0) {
                    if (current != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    val runner = subject as TransitionRunner
                    label = 1
                    if (TransitionRunner.run(runner, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            8 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val current = label
                if (current != 0) {
                    if (current != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    val controller = subject as ScrollController
                    label = 1
                    // Waits on the scroll controller through Results.awaitScroll with a null
                    // second argument, and returns COROUTINE_SUSPENDED if that wait suspends.
                    if (Results.awaitScroll(controller, null, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            9 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val current = label
                if (current != 0) {
                    if (current != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    label = 1
                    // After a delay of 1500, the captured function is called; the call sits after
                    // both branches, so it runs on the direct path and on the resumed one.
                    if (JobUtils.delay(1500L, this) === suspended) {
                        return suspended
                    }
                }
                (subject as Function0<*>).invoke()
                return Unit
            }

            10 -> {
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val current = label
                val scope: TaskScope
                if (current != 0) {
                    if (current != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    scope = subject as TaskScope
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    scope = subject as TaskScope
                }
                // Waits for one frame after another while the scope stays active.
                while (JobUtils.isActive(scope.context())) {
                    val frameLambda = FrameLambda(13)
                    subject = scope
                    label = 1
                    // The coroutine's own context must be non-null here; if it is null, the !!
                    // throws NullPointerException.
                    val context: CoroutineContext = callContext!!
                    if (FrameClocks.clockOf(context).awaitFrame(frameLambda, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            else -> {
                // Every kind without its own case, including kind 11 from create, runs the node's
                // pointer input handler.
                val node = subject as PointerInputNode
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val current = label
                if (current != 0) {
                    if (current != 1 && current != 2) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    val handler: PointerInputEventHandler = node.eventHandler
                    // label is set to 2 before the handler runs, and on resume both 1 and 2 are
                    // accepted.
                    label = 2
                    if (handler.invoke(node, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        // Each call starts a fresh instance built by create, so this object's own label and
        // subject stay unchanged; the first step runs with Unit as its result.
        return (create(completion as Continuation, value) as SuspendDispatch).invokeSuspend(Unit)
    }
}
