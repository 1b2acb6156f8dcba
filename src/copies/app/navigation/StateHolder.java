/*
 * Groups a mutable k5.d_2 reference with four values, each wrapped through q0.b_2.q.
 */
package app.navigation;

import java.util.List;

import k5.i_2;

import q0.i1_2;

public final class StateHolder {
    public k5.d_2 actions;
    public final i1_2 configState;
    public final i1_2 extrasState;
    public final i1_2 itemsState;
    /**
     * Initialised at its declaration to k5.i_2.a, before the constructor body runs.
     */
    public final i1_2 status = q0.b_2.q(i_2.a);

    public StateHolder(i5.d_2 config, List list, List list2) {
        this.itemsState = q0.b_2.q(list);
        this.configState = q0.b_2.q(config);
        this.extrasState = q0.b_2.q(list2);
    }
}
