/*
 * Lets touches inside the dialog's content area pass through unconsumed. Touches outside it are
 * handed to the dialog as a copied event. The content bounds are shifted by the left and top inset
 * taken from the Rect at construction.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class OutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;

    public final int insetLeft;
    public final int insetTop;
    public final int touchSlop;


    public OutsideTouchListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.insetLeft = rect.left;
        this.insetTop = rect.top;
        // Read once here, so a later change to the configuration is not picked up.
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        View contentRoot = view.findViewById(android.R.id.content);
        // Example: content left 10, insetLeft 24 and width 300 give left 34 and right 334.
        int left = contentRoot.getLeft() + this.insetLeft;
        int right = contentRoot.getWidth() + left;
        int top = contentRoot.getTop() + this.insetTop;
        int bottom = contentRoot.getHeight() + top;
        if (new RectF(left, top, right, bottom).contains(motionEvent.getX(), motionEvent.getY())) {
            // Returning false leaves the touch for the view's normal handling.
            return false;
        }
        MotionEvent outsideEvent = MotionEvent.obtain(motionEvent);
        // ACTION_UP (1) on the copy becomes ACTION_OUTSIDE (4).
        if (motionEvent.getAction() == 1) {
            outsideEvent.setAction(4);
        }
        // Before API 28 the copy is forced to ACTION_DOWN (0), whatever its action was. It is also
        // placed one pixel beyond the slop, so a slop of 16 puts it at (-17, -17).
        if (Build.VERSION.SDK_INT < 28) {
            outsideEvent.setAction(0);
            outsideEvent.setLocation(-this.touchSlop - 1, -this.touchSlop - 1);
        }
        view.performClick();
        return this.dialog.onTouchEvent(outsideEvent);
    }
}
