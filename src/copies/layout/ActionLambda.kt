/*
 * Turns a numeric kind chosen at construction into one of many small callbacks behind a single
 * function type (Any?) -> Any?. The holder and entry are captured when the object is built, and p1
 * is the argument supplied at each call; every branch casts all three to the types it expects.
 * Several branches register something with the holder, such as a listener, action, child or item,
 * and return a ViewAttachHandle built from a small tag plus the same holder and entry. Other
 * branches place a Placeable, restore state, finish a deferred task, or forward scroll amounts,
 * and return Unit.
 */
package layout

import android.os.Bundle
import android.view.View
import androidx.lifecycle.n_2
import androidx.lifecycle.t0_2
import androidx.lifecycle.t_2
import app.callback.OnBackPressedCallbackInfo
import app.back.OnBackPressedListener
import app.back.PendingTask
import app.callback.CallbackEntry
import app.cancel.CancelEntry
import app.cancel.CancelHolder
import app.collection.Listener
import app.compose.CallbackSink
import app.compose.Deferred
import app.compose.EffectScope
import app.compose.RunState
import app.compose.Sink
import app.coroutines.Coroutines
import app.coroutines.ScopeHolder
import app.dispatch.DelayedHolder
import app.dispose.SpecialHandle
import app.effects.CallbackHolder
import app.errors.ThrowableSupport
import app.geometry.PackedSizeValue
import app.holder.ObserverHolder
import app.http.HeaderBuilder
import app.http.StringValuesHolder
import app.transition.SnapToTargetJob
import app.layout.Placeable
import app.layout.PlacementScope
import app.motion.ActionEntry
import app.motion.ActionHolder
import app.motion.ListEntryOther
import app.motion.ListHolder
import app.motion.ListItemEntry
import app.motion.NoOpHandle
import app.observe.ObserverConfig
import app.observe.ObserverSource
import app.observer.ObserverEntry
import app.owner.ResumeEntry
import app.registry.CallbackRegistry
import app.request.HeaderSource
import app.savedstate.RestoredState
import app.savedstate.SavedConfiguration
import app.scroll.FailEntry
import app.scroll.FailHolder
import app.scroll.Measured
import app.scroll.OffsetHolder
import app.scroll.OffsetValue
import app.scroll.Orientation
import app.scroll.ScrollHolder
import app.serial.SerializerHolder
import app.state.HeaderEntry
import app.stores.OwnerStores
import app.vector.EntryList
import app.view.ViewInsets
import app.view.ViewSupport
import java.util.concurrent.CancellationException

/**
 * kind never changes after construction, so one instance always runs the same branch. A kind
 * paired with holder, entry or p1 of the wrong type fails with ClassCastException when invoked,
 * not when built.
 */
class ActionLambda(
    val kind: Int,
    val holder: Any?,
    val entry: Any?
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val placeOffsetConfig = holder as PlaceOffsetConfig
                val placeable = entry as Placeable
                val placementScope = p1 as PlacementScope
                // The relative flag chooses placeRelative over place. Both offsets are rounded
                // through the scope's roundToPx on every call rather than being stored as pixels.
                if (placeOffsetConfig.relative) {
                    placementScope.placeRelative(
                        placeable,
                        placementScope.roundToPx(placeOffsetConfig.offsetX),
                        placementScope.roundToPx(placeOffsetConfig.offsetY)
                    )
                } else {
                    placementScope.place(
                        placeable,
                        placementScope.roundToPx(placeOffsetConfig.offsetX),
                        placementScope.roundToPx(placeOffsetConfig.offsetY)
                    )
                }
                return Unit
            }
            // Same placement logic as kind 0, reading its flag and offsets from a
            // RelativeOffsetConfig instead.
            1 -> {
                val relativeOffsetConfig = holder as RelativeOffsetConfig
                val placeable = entry as Placeable
                val placementScope = p1 as PlacementScope
                if (relativeOffsetConfig.relative) {
                    placementScope.placeRelative(
                        placeable,
                        placementScope.roundToPx(relativeOffsetConfig.offsetX),
                        placementScope.roundToPx(relativeOffsetConfig.offsetY)
                    )
                } else {
                    placementScope.place(
                        placeable,
                        placementScope.roundToPx(relativeOffsetConfig.offsetX),
                        placementScope.roundToPx(relativeOffsetConfig.offsetY)
                    )
                }
                return Unit
            }
            2 -> {
                val viewAttachState = holder as ViewAttachState
                val view = entry as View
                p1 as EffectScope?
                val listener = viewAttachState.listener
                // attachCount counts the callers sharing one listener. Only the first caller, at
                // count 0, attaches insets handling and registers the listener with the view;
                // later callers skip straight to the increment.
                if (viewAttachState.attachCount == 0) {
                    val registry = ViewSupport.registry
                    ViewInsets.attach(view, listener)
                    // requestApplyInsets is requested only for a view that is already attached to
                    // a window.
                    if (view.isAttachedToWindow) {
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(listener)
                    ViewSupport.attachCallback(view, listener)
                }
                // The count is raised after the first-time setup, so the next call sees a nonzero
                // count and does not register the listener a second time.
                viewAttachState.attachCount += 1
                return ViewAttachHandle(0, viewAttachState, view)
            }
            3 -> {
                val serializerHolder = holder as SerializerHolder
                val savedConfig = entry as SavedConfiguration
                val bundle = p1 as Bundle
                // The Bundle passed at call time and the captured SavedConfiguration together form
                // the RestoredState, which is then deserialized with the captured serializer.
                val state = RestoredState(bundle, savedConfig)
                return state.deserialize(serializerHolder)
            }
            4 -> {
                val stringValuesHolder = holder as StringValuesHolder
                val headerSource = entry as HeaderSource
                val builder = p1 as HeaderBuilder
                stringValuesHolder.add(HeaderEntry(15, builder))
                val values = headerSource.copyValues()
                values.add(HeaderEntry(15, builder))
                return Unit
            }
            5 -> {
                val callbackHolder = holder as CallbackHolder
                val callback = entry as CallbackEntry
                p1 as EffectScope?
                val dispatcher = callbackHolder.registry
                // A non-null registry takes priority and receives the callback's observer.
                // Otherwise backDispatcher is used, and if that is also null the call throws
                // IllegalStateException.
                if (dispatcher != null) {
                    CallbackRegistry.add(dispatcher, callback.observer)
                } else {
                    val activity = callbackHolder.backDispatcher
                        ?: throw IllegalStateException("Unreachable")
                    val owner = callback.backCallback
                    val info = OnBackPressedCallbackInfo(null, owner)
                    val listener = OnBackPressedListener(owner, info)
                    // The new listener is added to the owner's own list before it is registered,
                    // so the owner can already see it when the registry does.
                    owner.listeners.add(listener)
                    CallbackRegistry.add(activity.registry, listener)
                }
                return ViewAttachHandle(1, callbackHolder, callback)
            }
            6 -> {
                val observerHolder = holder as ObserverHolder
                // entry is not cast here, so any observer type can be added to the registry.
                val observer = entry
                p1 as EffectScope?
                observerHolder.registry.add(observer)
                return ViewAttachHandle(2, observerHolder, observer)
            }
            7 -> {
                val observerSource = holder as ObserverSource
                val observerConfig = entry as ObserverConfig
                val flow = p1 as Map<*, *>
                // A new ObserverHolder is built on each call from p1 and the captured values;
                // nothing is registered.
                return ObserverHolder(observerSource, flow, observerConfig)
            }
            8 -> {
                val delayedHolder = holder as DelayedHolder
                val runnable = entry as PendingTask
                p1 as Throwable?
                delayedHolder.handler.removeCallbacks(runnable)
                return Unit
            }
            9 -> {
                val predicate = holder as Function0<*>
                val ownerHolder = entry as t0_2
                // The predicate gates the removal. Only when it returns true is the key p1 removed
                // from the owner's store, and a() is called only if something was actually
                // removed.
                if (predicate.invoke() as Boolean) {
                    val dispatcher = OwnerStores.storeOf(ownerHolder).entries.remove(p1) as t0_2?
                    dispatcher?.a()
                }
                return Unit
            }
            10 -> {
                val sink = holder as CallbackSink
                val listener = entry as Listener?
                (sink as Sink).record(p1)
                listener?.onValue(p1)
                return Unit
            }
            11 -> {
                val deferred = holder as Deferred
                val reason = entry as Throwable?
                val cause = p1 as Throwable?
                synchronized(deferred.lock) {
                    // A suppressed exception is attached only when both reason and cause exist.
                    // Example: reason is an IOException and cause is an IllegalStateException, so
                    // the IllegalStateException is attached to the IOException; if cause is a
                    // CancellationException, nothing is attached.
                    if (reason != null && cause != null) {
                        // Cancellation is not recorded as a suppressed failure
                        val newReason = if (cause is CancellationException) null else cause
                        if (newReason != null) {
                            ThrowableSupport.addSuppressed(reason, newReason)
                        }
                    }
                    // reason is stored even when it is null, so a cause that arrives without a
                    // reason is not kept as the failure.
                    deferred.failure = reason
                    val state = deferred.state
                    state.update(null, RunState.ShutDown)
                }
                return Unit
            }
            12 -> {
                val actionHolder = holder as ActionHolder
                val action = entry as ActionEntry
                p1 as EffectScope?
                actionHolder.actions.add(action)
                // running is set to true after the action is added, so the list is never empty
                // while running is being raised.
                actionHolder.running.value = true
                return ViewAttachHandle(6, actionHolder, action)
            }
            13 -> {
                val scopeHolder = holder as ScopeHolder
                val owner = entry as ListHolder
                p1 as EffectScope?
                Coroutines.launch(
                    scopeHolder,
                    null,
                    SnapToTargetJob(owner, null),
                    1
                )
                return NoOpHandle()
            }
            14 -> {
                val listHolder = holder as ListHolder
                val child = entry as ListHolder
                p1 as EffectScope?
                listHolder.children.add(child)
                return ViewAttachHandle(7, listHolder, child)
            }
            15 -> {
                val listHolder = holder as ListHolder
                val item = entry as ListItemEntry
                p1 as EffectScope?
                return ViewAttachHandle(8, listHolder, item)
            }
            16 -> {
                val listHolder = holder as ListHolder
                val item = entry as ListEntryOther
                p1 as EffectScope?
                listHolder.items.add(item)
                return ViewAttachHandle(9, listHolder, item)
            }
            17 -> {
                val cancelHolder = holder as CancelHolder
                val cancelEntry = entry as CancelEntry
                val cause = p1 as Throwable?
                cancelHolder.remove(cancelEntry)
                return Unit
            }
            18 -> {
                val failHolder = holder as FailHolder
                val failEntry = entry as FailEntry
                val throwable = p1 as Throwable?
                (failHolder.entries as EntryList).remove(failEntry)
                return Unit
            }
            19 -> {
                val offsetHolder = holder as OffsetHolder
                val node = entry as Measured
                val packedOffset = (p1 as OffsetValue).packedValue
                // Picks packed component 1 for a horizontal node and component 2 otherwise, so
                // only the movement along the node's own axis is passed to dispatch.
                val delta = if (node.orientation == Orientation.Horizontal) {
                    PackedSizeValue.pick(1, packedOffset)
                } else {
                    PackedSizeValue.pick(2, packedOffset)
                }
                offsetHolder.dispatch(1, delta)
                return Unit
            }
            20 -> {
                val scrollHolder = holder as ScrollHolder
                val scrollBy = entry as (Float) -> Any?
                p1 as Long
                // The pending amount is read and cleared before scrollBy runs. Any amount added to
                // pending while scrollBy runs is therefore kept for a later call rather than
                // wiped; the Long argument is ignored.
                val pending = scrollHolder.pending
                scrollHolder.pending = 0f
                scrollBy.invoke(pending)
                return Unit
            }
            else -> {
                // This branch handles kind 21 and any other value not matched above.
                val lifecycleHolder = holder as t_2?
                val resumeEntry = entry as ResumeEntry
                p1 as EffectScope?
                val observerEntry = ObserverEntry(1, resumeEntry)
                // With a lifecycle holder, the observer is added to whatever g() returns, and that
                // result may be null.
                if (lifecycleHolder != null) {
                    val lifecycle = lifecycleHolder.g()
                    lifecycle?.a(observerEntry)
                }
                // Without a lifecycle holder there is nothing to observe, so the entry's state is
                // set directly from ON_RESUME and refreshed at once.
                if (lifecycleHolder == null) {
                    val event = n_2.ON_RESUME
                    resumeEntry.state = event.a()
                    resumeEntry.refresh()
                }
                return SpecialHandle(lifecycleHolder, observerEntry, resumeEntry, 4)
            }
        }
    }
}
