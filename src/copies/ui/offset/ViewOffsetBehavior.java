/*
 * Lays out a child through the CoordinatorLayout, then uses an OffsetApplier wrapped around the
 * child view to record its top and left and shift the view by its distance from those recorded
 * values.
 */
package ui.offset;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import d4.r0_2;

import java.util.WeakHashMap;

public abstract class ViewOffsetBehavior extends q3.a_2 {
    public OffsetApplier offsetHelper;

    public ViewOffsetBehavior() {
    }

    @Override
    public boolean g(CoordinatorLayout parent, View view, int layoutDirection) {
        this.layoutChild(parent, view, layoutDirection);
        if (this.offsetHelper == null) {
            this.offsetHelper = new OffsetApplier(view);
        }

        OffsetApplier helper = this.offsetHelper;

        // On this helper, offset holds the recorded top and nestingLevel the recorded left.
        View dp = (View) helper.delegate;
        int anteroom = dp.getTop();

        helper.offset = anteroom;
        anteroom = dp.getLeft();

        helper.nestingLevel = anteroom;
        helper = this.offsetHelper;
        dp = (View) helper.delegate;
        anteroom = dp.getTop();
        layoutDirection = helper.offset;
        OffsetApplier helper2 = helper;
        int totalDy = 0;
        // offset was just set from getTop, so dy is 0 - (top - top) = 0 here, and the horizontal
        // shift below is 0 as well.
        int dy = totalDy - (anteroom - layoutDirection);

        WeakHashMap map = r0_2.a;
        dp.offsetTopAndBottom(dy);
        anteroom = dp.getLeft();
        layoutDirection = helper2.nestingLevel;
        dp.offsetLeftAndRight(totalDy - (anteroom - layoutDirection));
        return true;
    }

    public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.q(child, layoutDirection);
    }
}
