/*
 * Runs one of seven suspendable bodies, picked by the kind field: an image request through an
 * interceptor chain, a writer block feeding a channel, a list walk, a recomposer run loop, a seek
 * animation toward a target state, a serialized flow write, and an interaction session. The
 * constructors capture each body's inputs in the shared fields, and create copies them into a
 * fresh instance while storing the start value in a slot that depends on the kind. invokeSuspend
 * then resumes from label, and before each suspension it saves the locals it needs back into
 * receiver, local and saved.
 */
package app.channel

import actions.InteractionEndLambda
import animation.FloatVector
import animation.FrameCallback
import animation.SeekAnimation
import animation.SeekableState
import animation.Transition
import animation.VectorizedSpec
import app.coroutine2.SuspendLambda
import app.styles.ImageSizeSpec
import app.util.KSerializer
import callbacks.InteractionUpdateLambda
import continuation.Continuation
import coroutines.CoroutineScope
import coroutines.CoroutineSupport
import coroutines.Job
import coroutines.JobImpl
import entries.ListItem
import flow.AtomicStateFlow
import flow.Flow
import foundation.InteractionEvent
import foundation.InteractionNode
import foundation.InteractionScope
import foundation.InteractionSession
import handles.ObserverHandle
import image.request.ImageRequest
import intercept.InterceptorChain
import intrinsics.CoroutineMarkers
import io.ktor.utils.io.e0_2
import io.ktor.utils.io.m_2
import io.ktor.utils.io.t0_2
import java.nio.charset.Charset
import math.MathUtils
import persistent.hashmap.PersistentHashMap
import persistent.internal.EndMarker
import persistent.orderedset.Links
import persistent.orderedset.PersistentOrderedSet
import results.Results
import runtime.CompositionImpl
import runtime.FloatState
import runtime.FrameClocks
import runtime.ParentFrameClock
import runtime.Recomposer
import runtime.RecomposerInfo
import runtime.RecomposerState
import runtime.RecompositionBlock
import runtime.SnapshotState
import serialization.FlowWriter
import snapshots.SnapshotLambda
import snapshots.Snapshots
import sync.Mutex

/**
 * Each instance is used once: invoke calls create and runs the copy, and resumption re-enters
 * invokeSuspend with the same kind and the stored label.
 */
class CopyToChannelLambda : SuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * Resume point inside the current kind's body; 0 means not started, and any label a kind does
     * not know ends in IllegalStateException.
     */
    @JvmField
    var label = 0

    /**
     * Chooses the body in create and invokeSuspend; 0 to 5 are handled one by one, and any other
     * value takes the interaction branch, which create rebuilds as kind 6.
     */
    @JvmField
    val kind: Int

    /**
     * Holds a different input per kind, such as the scope for kind 1, the recomposer for kind 3
     * and the seekable state for kind 4, and is also reused to carry locals across suspensions.
     */
    @JvmField
    var receiver: Any? = null

    /**
     * The first captured input, left unchanged by the bodies; for example the writer block in kind
     * 1 and the target state in kind 4.
     */
    @JvmField
    val capturedFirst: Any?

    @JvmField
    val capturedSecond: Any?

    @JvmField
    var saved: Any? = null

    /**
     * Used by kinds 0, 5 and 6 as an input slot (the request, the e0_2 scope, the interaction
     * scope) and by other kinds to hold a job, handle, iterator or mutex across a suspension.
     */
    @JvmField
    var local: Any? = null

    /**
     * Used by kinds 3 and 4, which keep their main object in receiver.
     */
    constructor(
        receiver: Any?,
        capturedFirst: Any?,
        capturedSecond: Any?,
        completion: Continuation?,
        kind: Int,
    ) : super(2, completion) {
        this.kind = kind
        this.receiver = receiver
        this.capturedFirst = capturedFirst
        this.capturedSecond = capturedSecond
    }

    /**
     * Used by kinds 5 and 6, which also keep an input in saved.
     */
    constructor(
        saved: Any?,
        receiver: Any?,
        capturedFirst: Any?,
        capturedSecond: Any?,
        completion: Continuation?,
        kind: Int,
    ) : super(2, completion) {
        this.kind = kind
        this.saved = saved
        this.receiver = receiver
        this.capturedFirst = capturedFirst
        this.capturedSecond = capturedSecond
    }

    /**
     * Kind 2 captures a source list and an output list; the start value arrives later through
     * create.
     */
    constructor(source: List<*>?, target: ArrayList<*>?, completion: Continuation?) : super(2, completion) {
        this.kind = 2
        this.capturedFirst = source
        this.capturedSecond = target
    }

    /**
     * Kind 1 captures the writer block and the channel; create stores the coroutine scope in
     * receiver.
     */
    constructor(block: Function2<Any?, Any?, Any?>?, channel: m_2?, completion: Continuation?) : super(2, completion) {
        this.kind = 1
        this.capturedFirst = block
        this.capturedSecond = channel
    }

    /**
     * Kind 0 spreads its five inputs over all five slots, so create must read them back from the
     * same slots.
     */
    constructor(
        request: ImageRequest?,
        loader: DefaultImageLoader?,
        size: ImageSizeSpec?,
        listener: EventListener?,
        cacheKey: MemoryCacheKey?,
        completion: Continuation?,
    ) : super(2, completion) {
        this.kind = 0
        this.local = request
        this.saved = loader
        this.receiver = size
        this.capturedFirst = listener
        this.capturedSecond = cacheKey
    }

    /**
     * Builds a fresh instance with the same captured inputs; value goes into receiver for kinds 1
     * and 2, into saved for kind 3 and into local for kinds 5 and 6, while kinds 0 and 4 ignore
     * it.
     */
    override fun create(completion: Continuation?, value: Any?): Continuation {
        when (kind) {
            0 -> return CopyToChannelLambda(
                local as ImageRequest?,
                saved as DefaultImageLoader?,
                receiver as ImageSizeSpec?,
                capturedFirst as EventListener?,
                capturedSecond as MemoryCacheKey?,
                completion,
            )
            // The value is the CoroutineScope that invokeSuspend later reads from receiver.
            1 -> return CopyToChannelLambda(
                capturedFirst as Function2<Any?, Any?, Any?>?,
                capturedSecond as m_2?,
                completion,
            ).apply {
                this.receiver = value
            }
            2 -> return CopyToChannelLambda(capturedFirst as List<*>?, capturedSecond as ArrayList<*>?, completion).apply {
                this.receiver = value
            }
            // The value becomes the CoroutineScope whose job is registered as the recomposer's
            // runner.
            3 -> return CopyToChannelLambda(
                receiver as Recomposer?,
                capturedFirst as RecompositionBlock?,
                capturedSecond as ParentFrameClock?,
                completion,
                3,
            ).apply {
                this.saved = value
            }
            // The target stays in capturedFirst unchanged, because kind 4 compares it with the
            // current and locked states.
            4 -> {
                val state = receiver as SeekableState?
                val transition = capturedSecond as Transition?
                return CopyToChannelLambda(state, capturedFirst, transition, completion, 4)
            }
            // The value in local is passed as the scope argument to FlowWriter.writeFlow.
            5 -> return CopyToChannelLambda(
                saved as FlowWriter?,
                receiver,
                capturedFirst as KSerializer?,
                capturedSecond as Charset?,
                completion,
                5,
            ).apply {
                this.local = value
            }
            else -> return CopyToChannelLambda(
                saved as InteractionSession?,
                receiver as InteractionNode?,
                capturedFirst as InteractionEvent?,
                capturedSecond as Job?,
                completion,
                6,
            ).apply {
                this.local = value
            }
        }
    }

    /**
     * result is the value or failure handed back on resumption; Results.throwOnFailure rethrows a
     * failure before a branch continues.
     */
    override fun invokeSuspend(result: Any?): Any? {
        when (kind) {
            // Label 1 means the chain has already produced its result, so the result is returned
            // as is.
            0 -> {
                if (this.label != 0) {
                    if (this.label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwOnFailure(result)
                    return result
                }
                // The chain starts at interceptor index 0 with the request as both original and
                // current request, and its last flag is true only when a cache key was captured.
                Results.throwOnFailure(result)
                val request = local as ImageRequest?
                val chain = InterceptorChain(
                    request,
                    (saved as DefaultImageLoader).components.interceptors,
                    0,
                    request,
                    receiver as ImageSizeSpec?,
                    capturedFirst as EventListener?,
                    capturedSecond != null,
                )
                // The label is set before proceed, so a suspended chain resumes into the label 1
                // path that returns its value.
                this.label = 1
                return chain.proceed(this)
            }
            // Labels 2, 4 and 6 resume after a job join, and labels 3, 5 and 7 resume after
            // channel.h; pending and closeLabel carry the outcome into the shared closing step.
            1 -> {
                val channel = capturedSecond as m_2
                val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
                // Set when failing the job threw; rethrown once the channel is closed.
                var pending: Throwable? = null
                // Label to close the channel under; 0 when resuming from that close.
                var closeLabel = 0
                when (this.label) {
                    0, 1 -> {
                        val scope = receiver as CoroutineScope
                        val job: JobImpl
                        var cause: Throwable? = null
                        if (this.label == 0) {
                            Results.throwOnFailure(result)
                            // The new job is a child of the scope's job, so the writer's work is
                            // tied to the caller's lifetime.
                            job = JobImpl(CoroutineSupport.getJob(scope.getCoroutineContext()))
                            try {
                                val block = capturedFirst as Function2<Any?, Any?, Any?>
                                // The writer gets the scope's context plus the new job; scope and
                                // job are saved first so that label 1 can restore them.
                                val writer = t0_2(channel, scope.getCoroutineContext().plus(job))
                                receiver = scope
                                local = job
                                this.label = 1
                                if (block.invoke(writer, this) == suspended) {
                                    return suspended
                                }
                            } catch (e: Throwable) {
                                cause = e
                            }
                        } else {
                            // Label 1 resumes after the block suspended; a failed result becomes
                            // the cause, just as a thrown exception does in label 0.
                            job = local as JobImpl
                            try {
                                Results.throwOnFailure(result)
                            } catch (e: Throwable) {
                                cause = e
                            }
                        }
                        // On success the job is completed, and if the scope's own job was
                        // cancelled meanwhile, channel.a receives that job's cancellation
                        // exception.
                        if (cause == null) {
                            try {
                                job.complete()
                                if (CoroutineSupport.getJob(scope.getCoroutineContext()).isCancelled()) {
                                    channel.a(CoroutineSupport.getJob(scope.getCoroutineContext()).getCancellationException())
                                }
                            } catch (e: Throwable) {
                                cause = e
                            }
                        }
                        // Success path: wait for the child job to finish (label 2), then take
                        // closeLabel 3.
                        if (cause == null) {
                            receiver = scope
                            local = null
                            this.label = 2
                            if (job.join(this) == suspended) {
                                return suspended
                            }
                            closeLabel = 3
                        } else {
                            // Failure path: the job is failed with a cancellation exception
                            // wrapping the cause, and the cause goes to channel.a; if that step
                            // throws, the new exception is kept.
                            var failure: Throwable? = null
                            try {
                                job.completeExceptionally(
                                    CoroutineSupport.cancellationException("Exception thrown while writing to channel", cause)
                                )
                                channel.a(cause)
                            } catch (e: Throwable) {
                                failure = e
                            }
                            if (failure == null) {
                                receiver = scope
                                local = null
                                this.label = 4
                                if (job.join(this) == suspended) {
                                    return suspended
                                }
                                closeLabel = 5
                            } else {
                                // The failure is stored in saved before suspending, because label
                                // 6 rebuilds pending from saved after the join.
                                receiver = scope
                                local = null
                                saved = failure
                                this.label = 6
                                if (job.join(this) == suspended) {
                                    return suspended
                                }
                                pending = failure
                                closeLabel = 7
                            }
                        }
                    }
                    2 -> {
                        Results.throwOnFailure(result)
                        closeLabel = 3
                    }
                    4 -> {
                        Results.throwOnFailure(result)
                        closeLabel = 5
                    }
                    6 -> {
                        pending = saved as Throwable
                        Results.throwOnFailure(result)
                        closeLabel = 7
                    }
                    3, 5 -> {}
                    // Label 7 resumes after channel.h on the path where failing the job threw, so
                    // that failure is restored and rethrown below.
                    7 -> pending = saved as Throwable
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The channel is closed at the end in every case; a failure while closing is ignored.
                if (closeLabel != 0) {
                    // pending is copied into saved before channel.h, so a resume at label 7 still
                    // finds the throwable.
                    try {
                        receiver = null
                        local = null
                        saved = pending
                        this.label = closeLabel
                        if (channel.h(this) == suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        Results.createFailure(e)
                    }
                } else {
                    try {
                        Results.throwOnFailure(result)
                    } catch (e: Throwable) {
                        Results.createFailure(e)
                    }
                }
                // Only the failure raised while failing the job is rethrown; the writer's own
                // cause was already passed to the job and channel.a.
                if (pending != null) {
                    throw pending
                }
                return Unit
            }
            // Between suspensions the output list sits in receiver, the iterator in local and the
            // last value in saved.
            2 -> {
                val current: Any?
                val added: MutableList<Any?>?
                val iterator: Iterator<*>
                when (this.label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        current = receiver
                        val source = capturedFirst as List<*>
                        added = capturedSecond as ArrayList<Any?>?
                        iterator = source.iterator()
                    }
                    1 -> {
                        current = saved
                        iterator = local as Iterator<*>
                        added = receiver as MutableList<Any?>?
                        Results.throwOnFailure(result)
                        if (result as Boolean) {
                            added!!.add(ListItem(1, null))
                            receiver = added
                            local = iterator
                            saved = null
                            this.label = 2
                            throw NullPointerException()
                        }
                    }
                    2 -> {
                        iterator = local as Iterator<*>
                        added = receiver as MutableList<Any?>?
                        Results.throwOnFailure(result)
                        current = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // When the source is empty or exhausted, current is returned, which on a first run
                // is the value create placed in receiver.
                if (!iterator.hasNext()) {
                    return current
                }
                // Every element fails: a non-null one with a ClassCastException, a null one with a NullPointerException.
                if (iterator.next() != null) {
                    throw ClassCastException()
                }
                receiver = added
                local = iterator
                saved = current
                this.label = 1
                throw NullPointerException()
            }
            // Runs the recomposer with the scope's job as its runner, keeping a snapshot observer
            // and an entry in the running set for the length of the run.
            3 -> {
                val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
                val job: Job
                val handle: ObserverHandle
                var failure: Throwable? = null
                when (this.label) {
                    0 -> {
                        Results.throwOnFailure(result)
                        // The job of the scope passed to create is the one that becomes the
                        // runner, and it is later compared by identity when the runner is cleared.
                        job = CoroutineSupport.getJob((saved as CoroutineScope).getCoroutineContext())
                        val recomposer = receiver as Recomposer
                        // Under the recomposer lock it rethrows a stored error, refuses a state at
                        // or below ShuttingDown and refuses a second runner, then records the job
                        // and recomputes the state.
                        synchronized(recomposer.lock) {
                            val error = recomposer.error
                            if (error != null) {
                                throw error
                            }
                            if ((recomposer.state.getValue() as RecomposerState).compareTo(RecomposerState.ShuttingDown) <= 0) {
                                throw IllegalStateException("Recomposer shut down")
                            }
                            if (recomposer.runnerJob != null) {
                                throw IllegalStateException("Recomposer already running")
                            }
                            recomposer.runnerJob = job
                            recomposer.updateStateLocked()
                        }
                        // The observer is added under Snapshots.lock by building a new collection,
                        // so readers of the old one are not affected; the handle disposes of it
                        // later.
                        val observer = SnapshotLambda(10, recomposer)
                        Snapshots.advance(Snapshots.defaultAction)
                        synchronized(Snapshots.lock) {
                            Snapshots.observers = (Snapshots.observers as Collection<Any?>).plus(observer)
                        }
                        handle = ObserverHandle(1, observer)
                        val info: RecomposerInfo = recomposer.info
                        // Adds the info to the running set, retrying until the update is not raced.
                        while (true) {
                            // Recomposer.running is an ordered set stored as a map from each
                            // element to its previous and next links, with EndMarker at both ends;
                            // for example, adding B to {A} gives A the links (end, B), gives B (A,
                            // end) and makes B the last element.
                            val running: AtomicStateFlow = Recomposer.running
                            val current = running.getValue()
                            var updated = current as PersistentOrderedSet
                            val end = EndMarker.INSTANCE
                            val links: PersistentHashMap = updated.hashMap
                            if (!links.containsKey(info)) {
                                if (updated.isEmpty()) {
                                    updated = PersistentOrderedSet(info, info, links.plusEntry(info, Links(end, end)))
                                } else {
                                    val last = updated.lastElement
                                    val lastLinks = links.get(last)!! as Links
                                    updated = PersistentOrderedSet(
                                        updated.firstElement,
                                        info,
                                        links.plusEntry(last, Links(lastLinks.previous, info)).plusEntry(info, Links(last, end)),
                                    )
                                }
                            }
                            // If the info was already present, updated is the same object and no
                            // write is needed; otherwise a lost compareAndSet reloads the set and
                            // tries again.
                            if (current !== updated && !running.compareAndSet(current, updated)) {
                                continue
                            }
                            try {
                                // The compositions are read under the lock but invalidated outside
                                // it, so each one recomposes once the runner starts.
                                val compositions = synchronized(recomposer.lock) {
                                    recomposer.getCompositions()
                                }
                                val size = compositions.size
                                for (i in 0 until size) {
                                    (compositions[i] as CompositionImpl).invalidate()
                                }
                                val work = RunnerLambda(
                                    capturedFirst as RecompositionBlock?,
                                    capturedSecond as ParentFrameClock?,
                                    null,
                                    13,
                                )
                                // Job and handle go into saved and local so that label 1 can reach
                                // the same cleanup after coroutineScope resumes.
                                saved = job
                                local = handle
                                this.label = 1
                                if (CoroutineSupport.coroutineScope(work, this) == suspended) {
                                    return suspended
                                }
                            } catch (e: Throwable) {
                                failure = e
                            }
                            break
                        }
                    }
                    // Label 1 resumes when the runner block ends; a failed result is kept so that
                    // cleanup runs before it is rethrown.
                    1 -> {
                        handle = local as ObserverHandle
                        job = saved as Job
                        try {
                            Results.throwOnFailure(result)
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Cleanup runs on both normal and failed ends of the runner block: the observer is
                // removed, the runner is cleared only if it is still this job, and the info is
                // unregistered.
                handle.dispose()
                val recomposer = receiver as Recomposer
                synchronized(recomposer.lock) {
                    if (recomposer.runnerJob === job) {
                        recomposer.runnerJob = null
                    }
                    recomposer.updateStateLocked()
                }
                RecomposerInfo.unregister((receiver as Recomposer).info)
                if (failure != null) {
                    throw failure
                }
                return Unit
            }
            // Moves a seekable transition to target: it switches the current state, waits for a
            // frame or a step, restarts the remaining animation from the current fraction, then
            // settles and resets the fraction to 0.
            4 -> {
                val targetVector = SeekableState.targetVector
                val transition = capturedSecond as Transition
                // Starts from SeekableState.initialVelocity and is replaced only when an existing
                // animation has a spec to compute a velocity from.
                var velocity: FloatVector? = SeekableState.initialVelocity
                val target = capturedFirst
                val seekState = receiver as SeekableState
                val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
                // Step to go on with: 1 awaits the next step, 2 prepares the animation, 3 finishes.
                var next: Int
                when (this.label) {
                    0, 1 -> {
                        val mutex: Mutex
                        val locked: SeekableState
                        if (this.label == 0) {
                            Results.throwOnFailure(result)
                            val current = seekState.currentStateHolder.getValue()
                            // Only a new target restarts things: the animation is reset, fraction
                            // and play time go to zero, and the old current state is passed to
                            // updateState before current becomes the target.
                            if (target != current) {
                                SeekableState.resetAnimation(seekState)
                                seekState.setFraction(0.0f)
                                transition.setTargetState(target)
                                transition.setPlayTimeNanos(0L)
                                seekState.updateState(current)
                                seekState.currentStateHolder.setValue(target)
                            }
                            // The mutex and the state are saved before lock so that a resume at
                            // label 1 can unlock the same mutex.
                            mutex = seekState.mutex
                            local = mutex
                            saved = seekState
                            this.label = 1
                            if (mutex.lock(this) == suspended) {
                                return suspended
                            }
                            locked = seekState
                        } else {
                            locked = saved as SeekableState
                            mutex = local as Mutex
                            Results.throwOnFailure(result)
                        }
                        // The target state is read while the mutex is held, and unlock runs in
                        // finally so that a throwing read does not leave it locked.
                        val lockedTarget = try {
                            locked.targetState
                        } finally {
                            mutex.unlock(null)
                        }
                        // next picks the step that follows: 2 prepares and plays the animation, 1
                        // waits for a seek step first, and 3 only updates and settles.
                        if (target == lockedTarget) {
                            next = 2
                        } else {
                            local = null
                            saved = null
                            this.label = 2
                            // A frameTimeNanos of Long.MIN_VALUE means no frame time is known yet,
                            // so the frame callback goes through the context's frame clock instead
                            // of awaitFrame.
                            var frame: Any?
                            if (seekState.frameTimeNanos == Long.MIN_VALUE) {
                                val callback: FrameCallback = seekState.frameCallback
                                frame = FrameClocks.getFrameClock(getContext()).withFrameNanos(callback, this)
                                if (frame !== suspended) {
                                    frame = Unit
                                }
                            } else {
                                frame = seekState.awaitFrame(this)
                                if (frame !== suspended) {
                                    frame = Unit
                                }
                            }
                            if (frame === suspended) {
                                return suspended
                            }
                            next = 1
                        }
                    }
                    2 -> {
                        Results.throwOnFailure(result)
                        next = 1
                    }
                    3 -> {
                        Results.throwOnFailure(result)
                        next = 2
                    }
                    4 -> {
                        Results.throwOnFailure(result)
                        next = 3
                    }
                    5 -> {
                        Results.throwOnFailure(result)
                        seekState.setFraction(0.0f)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Label 3 resumes after awaitStep and continues at step 2.
                if (next == 1) {
                    this.label = 3
                    if (SeekableState.awaitStep(seekState, this) == suspended) {
                        return suspended
                    }
                    next = 2
                }
                if (next == 2) {
                    val targetHolder: SnapshotState = seekState.transitionTarget
                    val fraction: FloatState = seekState.fractionState
                    // If the transition already targets the requested state there is nothing left
                    // to animate, so the body ends without updating or settling.
                    if (targetHolder.getValue() == target) {
                        return Unit
                    }
                    if (fraction.getFloatValue() < 1.0f) {
                        var animation: SeekAnimation? = seekState.currentAnimation
                        // The animation is rebuilt only while the fraction is below 1 and there is
                        // either no current animation or one that has a spec; that spec's velocity
                        // at its play time becomes the new initial velocity.
                        if (animation == null || animation.animationSpec != null) {
                            val spec: VectorizedSpec? = if (animation != null) animation.animationSpec else null
                            if (spec != null) {
                                val previousVelocity = animation!!.initialVelocity
                                velocity = spec.getVelocity(
                                    animation.playTimeNanos,
                                    animation.initialVector,
                                    targetVector,
                                    previousVelocity ?: velocity,
                                ) as FloatVector?
                            } else if (animation != null && animation.playTimeNanos != 0L) {
                                val duration = animation.durationNanos
                                val seconds = (if (duration == Long.MIN_VALUE) seekState.totalDurationNanos else duration) / 1.0E9f
                                if (!(seconds <= 0.0f)) {
                                    velocity = FloatVector(1.0f / seconds)
                                }
                            }
                            if (animation == null) {
                                animation = SeekAnimation()
                            }
                            val initialVector = animation.initialVector
                            animation.animationSpec = null
                            animation.isComplete = false
                            animation.startValue = fraction.getFloatValue()
                            initialVector.set(0, fraction.getFloatValue())
                            val duration = seekState.totalDurationNanos
                            animation.durationNanos = duration
                            animation.playTimeNanos = 0L
                            animation.initialVelocity = velocity
                            // The remaining time is the unplayed share of the total duration; for
                            // example, a fraction of 0.25 and a duration of 400,000,000 ns give
                            // round(0.75 * 400,000,000) = 300,000,000 ns.
                            animation.remainingNanos = MathUtils.roundToLong((1.0 - fraction.getFloatValue()) * duration)
                            seekState.currentAnimation = animation
                        }
                    }
                    local = null
                    saved = null
                    this.label = 4
                    // Label 4 resumes after the remaining animation and goes on to update the
                    // state to the target.
                    if (SeekableState.animateRemaining(seekState, this) == suspended) {
                        return suspended
                    }
                }
                // After awaitSettled (label 5) the fraction is reset to 0, which is the same thing
                // the label 5 resume path does.
                seekState.updateState(target)
                this.label = 5
                if (SeekableState.awaitSettled(seekState, this) == suspended) {
                    return suspended
                }
                seekState.setFraction(0.0f)
                return Unit
            }
            // Writes the captured flow with the serializer and charset through
            // FlowWriter.writeFlow; label 1 only checks the result.
            5 -> {
                val scope = local as e0_2?
                val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
                if (this.label != 0) {
                    if (this.label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    // local is cleared before the call because the scope it held is already in a
                    // local variable and the slot is not needed after resumption.
                    val writer = saved as FlowWriter?
                    val flow = receiver as Flow
                    val serializer = capturedFirst as KSerializer
                    val charset = capturedSecond as Charset?
                    local = null
                    this.label = 1
                    if (FlowWriter.writeFlow(writer, flow, serializer, charset, scope, this) == suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            else -> {
                // The interaction branch handles every kind above 5; the session is required,
                // while event, node, scope and job may be null.
                val event = capturedFirst as InteractionEvent?
                val node = receiver as InteractionNode?
                val session = saved as InteractionSession
                val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
                if (this.label != 0) {
                    if (this.label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    // The start state is computed from the node and event before the session runs,
                    // so both lambdas see it.
                    val scope = local as InteractionScope?
                    session.startState = InteractionNode.computeStart(node, event)
                    val job = capturedSecond as Job?
                    val onUpdate = InteractionUpdateLambda(node, session, job, scope)
                    // The update lambda gets the job and scope, and the end lambda gets the event;
                    // session.run drives both and resumes at label 1.
                    val onEnd = InteractionEndLambda(node, session, event, 7)
                    this.label = 1
                    if (session.run(onUpdate, onEnd, this) == suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }

    /**
     * p1 is the start value and p2 the completion; a fresh instance is created for every call and
     * started with Unit as its first result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p2 as Continuation?, p1) as CopyToChannelLambda).invokeSuspend(Unit)
    }
}
