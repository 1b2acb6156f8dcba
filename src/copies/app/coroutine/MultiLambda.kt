/*
 * Packs several unrelated one-argument function bodies into one Function1: the integer kind picks
 * the body, and the three captured slots hold that body's inputs, which are cast back to their
 * types on each call. The secondary constructors fill the slots and fix kind to 4, 0 or 3, and
 * every other kind is built through the primary constructor. The bodies run observation callbacks,
 * register a navigation handler, drain a failed channel, step scroll and fling animations, measure
 * velocity when a drag ends, register saveable state and attach observers. The registering bodies
 * return a CleanupAction or DisposeAction that carries the objects they registered.
 */
package app.coroutine

import androidx.lifecycle.t_2
import app.animation.AnimationScope
import app.channels.ChannelFailure
import app.channels.EventChannel
import app.channels.EventSender
import app.checks.Checks
import app.cleanup.CleanupAction
import app.delivery.UndeliveredHandler
import app.dispatch.EventDispatcher
import app.disposables.DisposeAction
import app.failure.FailureCallback
import app.gestures.DragNode
import app.gestures.DragStopped
import app.gestures.FlingConfig
import app.gestures.ScrollLogic
import app.gestures.ScrollNode
import app.gestures.ScrollReceiver
import app.gestures.ScrollSession
import app.gestures.ScrollSettings
import app.input.InputNode
import app.input.PointerChange
import app.input.PointerInputNode
import app.jobs.JobUtils
import app.jobs.Task
import app.layout.NodeLookup
import app.navigation.ActionHandler
import app.navigation.StateHolder
import app.node.ObservationScope
import app.observers.ObservedSource
import app.observers.ObservedTarget
import app.observers.ObserverAdapter
import app.packing.FloatPacking
import app.runtime.DerivedState
import app.runtime.ValueState
import app.saveable.RegistryEntry
import app.saveable.StateRegistry
import app.tracking.AxisVelocity
import app.tracking.VelocityTracking
import app.units.VelocityValues
import app.velocity.PointerVelocity
import kotlin.jvm.internal.Ref

/**
 * Function bodies selected by [kind], each reading its captured values from [first], [second] and [third].
 */
class MultiLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Builds kind 4 for fling steps; previous and velocity are shared mutable cells that the body
     * rewrites on every frame.
     */
    constructor(previous: Ref.FloatRef, scrollReceiver: ScrollReceiver, velocity: Ref.FloatRef, flingConfig: FlingConfig) :
        this(previous, scrollReceiver, velocity, 4)

    /**
     * Builds kind 0; each time the body runs, it walks the two callback lists in order.
     */
    constructor(state: DerivedState, callbacks: ArrayList<*>, moreCallbacks: List<*>, flag: Boolean) :
        this(state, callbacks, moreCallbacks, 0)

    /**
     * Builds kind 3, storing the node, the task and the session in that slot order.
     */
    constructor(node: ScrollNode, settings: ScrollSettings, task: Task, session: ScrollSession) :
        this(node, task, session, 3)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? {
        // Any kind outside 0 through 7 runs the last branch, which attaches an observer to an
        // ObservedTarget.
        when (kind) {
            0 -> {
                val state: ValueState = first as DerivedState
                val callbacks = second as ArrayList<*>
                val moreCallbacks = third as List<*>
                val scope = argument as ObservationScope
                // The observing flag is raised before both callback loops and lowered before the
                // derived state is read, so that read happens with the flag false.
                scope.observing = true
                // Each size is read once before its loop, so a list that changes length while its
                // callbacks run can be indexed past its end; an element that is not a Callback
                // throws ClassCastException.
                val size = callbacks.size
                for (index in 0 until size) {
                    (callbacks[index] as Callback).call(scope)
                }
                val moreSize = moreCallbacks.size
                for (index in 0 until moreSize) {
                    (moreCallbacks[index] as Callback).call(scope)
                }
                scope.observing = false
                // The derived state's value is read after all callbacks and then discarded; the
                // body always returns Unit.
                state.getValue()
                return Unit
            }

            1 -> {
                val state = first as StateHolder
                val handler = second as ActionHandler
                val dispatcher = third as EventDispatcher

                // A StateHolder takes only one handler: a second registration throws
                // IllegalArgumentException before anything is changed.
                if (state.handler != null) {
                    throw IllegalArgumentException("NavigationEventState '$state' is already registered with a NavigationEventHandler '$handler'.")
                }
                // The holder is assigned before the dispatcher is given the handler; the returned
                // CleanupAction of kind 5 holds both the handler and the holder.
                state.handler = handler
                EventDispatcher.addHandler(dispatcher, handler)
                return CleanupAction(5, handler, state)
            }

            2 -> {
                val failureCallback = first as FailureCallback
                val dispatcher = second as EventDispatcher
                val undelivered = third as UndeliveredHandler
                val cause = argument as Throwable
                // The failure callback hears of the cause first, and only then is the channel
                // closed with that same cause.
                failureCallback.invoke(cause)
                val channel = dispatcher.channel as EventChannel
                channel.closeWith(cause, false)
                // Hand every element still queued to the undelivered handler.
                while (true) {
                    // Whatever poll returns, a null or a ChannelFailure marker ends the loop, and
                    // every other element is passed with the cause to the undelivered handler.
                    var element: Any? = channel.poll()
                    if (element is ChannelFailure) {
                        element = null
                    }
                    if (element == null) {
                        return Unit
                    }
                    undelivered.invoke(element, cause)
                }
            }

            3 -> {
                val node = first as ScrollNode
                val task = second as Task
                val session = third as ScrollSession
                val floatValue = argument as Float

                // When not reversed, the value is negated: 10f becomes a delta of -10f, and
                // multiplying by the same sign later maps the consumed amount back to the caller's
                // direction.
                val sign = if (node.reverseDirection) 1.0f else -1.0f
                val delta = sign * floatValue
                val logic: ScrollLogic = node.scrollLogic
                val offset = logic.reverseIfNeeded(logic.toOffset(delta))
                val sessionLogic: ScrollLogic = session.logic
                // The session dispatches the offset with mode 1, and the result is turned back
                // into a float on the same scale and with the same sign as floatValue.
                val consumed = logic.toFloat(logic.reverseIfNeeded(sessionLogic.dispatchScroll(sessionLogic.scrollScope, offset, 1))) * sign

                // Consuming less than was asked, such as 4 of 10, cancels the task with a message
                // naming both numbers; consuming as much or more leaves it running.
                if (Math.abs(consumed) < Math.abs(floatValue)) {
                    task.cancel(JobUtils.cancellationException("Scroll animation cancelled because scroll was not consumed ($consumed < $floatValue)", null))
                }
                return Unit
            }

            4 -> {
                val previous = first as Ref.FloatRef
                val scrollReceiver = second as ScrollReceiver
                val velocity = third as Ref.FloatRef
                val scope = argument as AnimationScope

                // The requested scroll is how far the animated value moved since the last frame:
                // with previous at 100 and a current value of 130, it asks for 30.
                val requestedScroll = (scope.valueState.getValue() as Number).toFloat() - previous.element
                val consumedScroll = scrollReceiver.scrollBy(requestedScroll)
                // previous moves to the current value whatever was consumed, so the next frame's
                // delta starts from here.
                previous.element = (scope.valueState.getValue() as Number).toFloat()
                // The animation's vector velocity is converted to a float through the animation's
                // converter and stored in the shared velocity cell.
                velocity.element = ((scope.animation.convertFromVector as Function1<Any?, Any?>).invoke(scope.velocityVector) as Number).toFloat()
                // A gap above 0.5 cancels the animation: asking 30 and getting 29 cancels it,
                // while asking 30 and getting 29.6 does not.
                if (Math.abs(requestedScroll - consumedScroll) > 0.5f) {
                    scope.cancelAnimation()
                }
                return Unit
            }

            5 -> {
                val tracker = first as PointerVelocity
                val yTracker = tracker.yTracker as AxisVelocity
                val xTracker = tracker.xTracker as AxisVelocity
                val inputNode = second as InputNode
                val dragNode = third as DragNode
                // The pointer change is added to the tracker before any velocity is computed from
                // it.
                VelocityTracking.addPointerChange(tracker, argument as PointerChange, 0L)
                val pointerNode = inputNode as PointerInputNode
                // The view configuration's maximum fling velocity is used for both axes, packed as
                // an x and y pair.
                val maxVelocity = NodeLookup.requireOwner(pointerNode).viewConfiguration.maximumFlingVelocity()
                val maximum = FloatPacking.pack(maxVelocity, maxVelocity)
                val maxX = VelocityValues.x(maximum)
                val fallback = 0.0f
                // The comparisons are negated, so a maximum that is zero, negative or NaN on
                // either axis reaches Checks.illegalState.
                if (!(maxX > 0.0f) || !(VelocityValues.y(maximum) > 0.0f)) {
                    Checks.illegalState("maximumVelocity should be a positive value. You specified=" + VelocityValues.describe(maximum))
                }
                // Each axis tracker computes its velocity from its own component of the packed
                // maximum.
                val measured = FloatPacking.pack(xTracker.calculateVelocity(VelocityValues.x(maximum)), yTracker.calculateVelocity(VelocityValues.y(maximum)))
                kotlin.collections.w_2.n(xTracker.samples)
                // The tracker indices and the accumulated position are zeroed right after the
                // measurement, so the next gesture does not reuse this one's position.
                xTracker.index = 0
                kotlin.collections.w_2.n(yTracker.samples)
                yTracker.index = 0
                tracker.accumulatedPosition = 0L
                // With no event sender, the measured velocity is dropped; with one, a DragStopped
                // carrying it is offered.
                val sender: EventSender? = dragNode.eventSender
                if (sender != null) {
                    // NaN components are sent as zero.
                    val stopVelocity = FloatPacking.pack(
                        if (VelocityValues.x(measured).isNaN()) 0.0f else VelocityValues.x(measured),
                        if (!VelocityValues.y(measured).isNaN()) VelocityValues.y(measured) else fallback,
                    )
                    sender.offer(DragStopped(stopVelocity))
                }
                return Unit
            }

            6 -> {
                val registry = first as StateRegistry
                val entry = third as RegistryEntry
                val entries = registry.entries
                // Keys must be unique in the registry: a repeated key throws
                // IllegalArgumentException before anything changes.
                if (entries.containsKey(second)) {
                    throw IllegalArgumentException("Key $second was used multiple times ")
                }
                // Any saved state under this key is removed before the entry is stored; the
                // DisposeAction of kind 1 holds the registry, the key and the entry.
                registry.savedStates.remove(second)
                entries.put(second, entry)
                return DisposeAction(registry, second, entry, 1)
            }

            7 -> {
                val owner = first as t_2
                val source = second as ObservedSource
                val callback = third as Function1<*, *>
                // The holder starts empty and is shared by the adapter and the returned
                // DisposeAction of kind 2, so both see whatever the adapter puts in it.
                val holder = Ref.ObjectRef<Any?>()
                val observer = ObserverAdapter(source, holder, callback, 0)
                owner.g().a(observer)
                return DisposeAction(owner, observer, holder, 2)
            }

            else -> {
                // Works like kind 7, but observes an ObservedTarget, using adapter mode 1 and a
                // DisposeAction of kind 3.
                val owner = first as t_2
                val target = second as ObservedTarget
                val callback = third as Function1<*, *>
                val holder = Ref.ObjectRef<Any?>()
                val observer = ObserverAdapter(target, holder, callback, 1)
                owner.g().a(observer)
                return DisposeAction(owner, observer, holder, 3)
            }
        }
    }
}
