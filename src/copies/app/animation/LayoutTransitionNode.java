/*
 * Layout modifier node that positions its single child during a visibility transition. Each
 * measure pass first clears or sets sizeAnimation, depending on whether the transition's current
 * and target states differ. It then takes one of three paths. A pass where measureScope.o() is
 * true records the child's packed size in lastSize. A visible pass builds layer states from
 * changeData and places the child at an aligned and offset position within the constrained size.
 * Any other pass measures and places the child as is. g0 clears lastSize.
 */
package app.animation;

import a2.x0_2;

import kotlin.jvm.functions.Function0;

import t.i1_2;
import t.j1_2;
import t.o1_2;

public final class LayoutTransitionNode extends AnimationModifierNode {
    public d1.f_2 sizeAnimation;
    public o1_2 transitionState;
    public j1_2 enterTransition;
    public EnterTransition enterData;
    public ExitTransition exitData;
    public Function0 isVisible;
    public ChangeData changeData;
    /**
     * Packed size from the latest pass where o() was true, or SizeDefaults.unspecified when none
     * has been recorded since construction or the last g0.
     */
    public long lastSize;
    /**
     * Passed as the first argument to enterTransition.a when the placement offset is computed.
     */
    public final NodeSpecLambda sizeTransitionWrapper;

    public LayoutTransitionNode(o1_2 transitionState, j1_2 enterTransition, EnterTransition enterData, ExitTransition exitData, Function0 isVisible, ChangeData changeData) {
        this.transitionState = transitionState;
        this.enterTransition = enterTransition;
        this.enterData = enterData;
        this.exitData = exitData;
        this.isVisible = isVisible;
        this.changeData = changeData;
        this.lastSize = SizeDefaults.unspecified;
        y2.b_2.b(0, 0, 15);
        new NodeSpecLambda(this, 0);
        this.sizeTransitionWrapper = new NodeSpecLambda(this, 1);
    }

    @Override
    public final a2.n0_2 d(c2.t0_2 measureScope, a2.l0 measurable, long constraints) {
        Object currentState = this.transitionState.a.k();
        Object targetState = this.transitionState.d.getValue();
        i1_2 noAnimation = null;
        // Identical current and target states mean no change is in progress, so the alignment is
        // dropped and the position gets no alignment part.
        if(currentState == targetState) {
            this.sizeAnimation = null;
        }
        else if(this.sizeAnimation == null) {
            if(this.transitionState.f().c(VisibilityState.PreEnter, VisibilityState.Visible)) {
                TransitionData data = this.exitData.data;
            }
            else {
                TransitionData data = this.exitData.data;
            }
            // Assigned only while null, so a value set during a transition stays until the current
            // and target states match again.
            this.sizeAnimation = d1.c_2.d;
        }
        if(measureScope.o()) {
            a2.u0_2 placeable = measurable.b(constraints);
            // Width in the high 32 bits, height in the low 32 bits.
            long size = ((long)placeable.d) << 0x20 | ((long)placeable.e) & 0xFFFFFFFFL;
            this.lastSize = size;
            return a2.o0_2.b0(measureScope, ((int)(size >> 0x20)), ((int)(size & 0xFFFFFFFFL)), new x0_2(placeable, 3));
        }
        if((Boolean)this.isVisible.invoke()) {
            ChangeData change = this.changeData;
            j1_2 primary = change.primaryAnimation;
            j1_2 secondary = change.secondaryAnimation;
            o1_2 transition = change.transition;
            EnterTransition enter = change.enter;
            ExitTransition exit = change.exit;
            j1_2 extra = change.extraAnimation;
            // Each optional animation is asked for a state only when present; a missing one leaves
            // its slot null in layerBlock.
            i1_2 primaryState = primary == null ? null : primary.a(new EnterExitSpec(enter, exit, 0), new EnterExitSpec(enter, exit, 1));
            i1_2 secondaryState = secondary == null ? null : secondary.a(new EnterExitSpec(enter, exit, 2), new EnterExitSpec(enter, exit, 3));
            if(transition.a.k() == VisibilityState.PreEnter) {
                TransitionData data = exit.data;
            }
            else {
                TransitionData data = exit.data;
            }
            i1_2 extraState = extra != null ? extra.a(SpecLambdas.specLambda, new i1.i_2(null, enter, exit, 3)) : noAnimation;
            i1.i_2 layerBlock = new i1.i_2(primaryState, secondaryState, extraState, 2);
            a2.u0_2 placeable = measurable.b(constraints);
            long measuredSize = ((long)placeable.d) << 0x20 | ((long)placeable.e) & 0xFFFFFFFFL;
            // Prefers the size saved by an earlier o() pass and falls back to this pass's
            // measurement while lastSize is still unspecified.
            long startSize = !y2.k.a(this.lastSize, SizeDefaults.unspecified) ? this.lastSize : measuredSize;
            // y2.b_2.d fits the measured size to the constraints, and the result is reported as
            // this node's own size.
            long constrainedSize = y2.b_2.d(constraints, measuredSize);
            long offset = 0L;
            if(this.enterTransition != null) {
                // The offset stays 0L when there is no enterTransition; otherwise it is the packed
                // value of the state returned for the start size.
                offset = ((y2.i_2)this.enterTransition.a(this.sizeTransitionWrapper, new TargetSizeLambda(this, startSize, 2)).getValue()).a;
            }
            d1.f_2 alignment = this.sizeAnimation;
            // Combines the alignment result, 0L when sizeAnimation is null, with the enter offset
            // through y2.i_2.c.
            long position = y2.i_2.c((alignment == null ? 0L : alignment.a(startSize, constrainedSize, y2.l_2.Ltr)), offset);
            return a2.o0_2.b0(measureScope, ((int)(constrainedSize >> 0x20)), ((int)(constrainedSize & 0xFFFFFFFFL)), new PlaceAction(placeable, position, 0L, layerBlock));
        }
        // When not visible, the child is placed at its own measured size, with no layer block and
        // no offset.
        a2.u0_2 placeable = measurable.b(constraints);
        return a2.o0_2.b0(measureScope, placeable.d, placeable.e, new x0_2(placeable, 4));
    }

    @Override
    public final void g0() {
        // Returning to unspecified makes the next visible pass use its fresh measurement as the
        // start size.
        this.lastSize = SizeDefaults.unspecified;
    }
}
