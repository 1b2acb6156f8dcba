/*
 * Wraps a delegate object and forwards calls to it, with several constructors that fill the same
 * three fields for different uses. As a c_2 wrapper, index-taking calls are shifted by offset only
 * while nestingLevel is zero. c raises nestingLevel and n lowers it, so nested calls go through
 * unshifted. f and e come from w1_2 and need the d5.c_2 built by the duration constructor.
 */
package ui.offset;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

import o3.n_2;
import o3.q_2;

import q0.c_2;
import q0.t_2;

import t.a0_2;
import t.p_2;
import t.v_2;
import t.w1_2;

public final class OffsetApplier implements c_2, w1_2 {
    /**
     * Holds a View, c_2, d5.c_2, ArrayList, OffsetApplier array or null depending on the
     * constructor; each forwarding method casts it, so the calls made must match what it holds.
     */
    public final Object delegate;
    public int offset;
    /**
     * Counts c calls not yet matched by n; zero is the top level, the only level where offset is
     * added.
     */
    public int nestingLevel;

    public OffsetApplier(View view) {
        this.delegate = view;
    }

    public OffsetApplier(c_2 currentValue, int anchorOffset) {
        this.delegate = currentValue;
        this.offset = anchorOffset;
    }


    @Override
    public p_2 f(long playTimeNanos, p_2 targetValue, p_2 initialValue, p_2 initialVelocity) {

        // Casts to d5.c_2, so only an instance built with the duration, delay and interpolator
        // constructor can answer this.
        return ((d5.c_2) delegate).f(playTimeNanos, targetValue, initialValue, initialVelocity);
    }

    @Override
    public void g() {

        ((c_2) delegate).g();
    }


    @Override
    public int m() {
        return nestingLevel;
    }

    @Override
    public Object k() {
        return ((c_2) delegate).k();
    }

    @Override
    public int p() {
        return offset;
    }

    // Indices are shifted by the offset only while at the top nesting level
    @Override
    public void h(int index, Object instance) {
        // Example: offset 3 at level 0 sends h(2, x) on as h(5, x); after one c call the same h
        // goes through as h(2, x).
        int addend = nestingLevel == 0 ? offset : 0;

        ((c_2) delegate).h(index + addend, instance);
    }

    @Override
    public void c(Object instance) {
        nestingLevel++;
        ((c_2) delegate).c(instance);
    }

    @Override
    public void o(Object instance, Function2 associate) {
        ((c_2) delegate).o(instance, associate);
    }

    @Override
    public void b(int index, Object instance) {
        int addend = nestingLevel == 0 ? offset : 0;

        ((c_2) delegate).b(index + addend, instance);
    }

    @Override
    public void l(int index, int count) {
        int addend = nestingLevel == 0 ? offset : 0;

        ((c_2) delegate).l(index + addend, count);
    }

    @Override
    public p_2 e(long playTimeNanos, p_2 initialValue, p_2 targetValue, p_2 initialVelocity) {

        return ((d5.c_2) delegate).e(playTimeNanos, initialValue, targetValue, initialVelocity);
    }

    @Override
    public void j(int from, int to, int count) {
        int addend = nestingLevel == 0 ? offset : 0;

        ((c_2) delegate).j(from + addend, to + addend, count);
    }

    @Override
    public void n() {

        // An n without a matching c is reported through t_2.c before the level is lowered and the
        // call forwarded.
        if (nestingLevel <= 0) {
            t_2.c("OffsetApplier up called with no corresponding down");
        }

        nestingLevel--;
        ((c_2) delegate).n();
    }


    public OffsetApplier(Context context, XmlResourceParser parser) {
        this.delegate = new ArrayList();
        this.nestingLevel = -1;
        TypedArray a = context.obtainStyledAttributes(

                Xml.asAttributeSet(parser), q_2.h);
        int count = a.getIndexCount();


        for (int i = 0; i < count; i++) {
            int attr = a.getIndex(i);

            // Index 0 stores its resource id in offset; index 1 stores its resource id in
            // nestingLevel and, when that resource is a layout, inflates it as a ConstraintLayout
            // and passes it to b on a new n_2.
            if (attr == 0) {
                this.offset = a.getResourceId(attr, offset);
            } else if (attr == 1) {
                attr = a.getResourceId(attr, nestingLevel);

                this.nestingLevel = attr;
                String resourceType = context.getResources().getResourceTypeName(attr);
                String resourceName = context.getResources().getResourceName(attr);

                if ("layout".equals(resourceType)) {
                    LayoutInflater li = LayoutInflater.from(context);
                    ConstraintLayout c = (ConstraintLayout) li.inflate(attr,
                            null);
                    n_2 set = new n_2();

                    set.b(c);
                }
            }

        }

        a.recycle();
    }

    public OffsetApplier() {
        this.delegate = new OffsetApplier[256];
    }

    public OffsetApplier(int offset, int nestingLevel) {
        this.delegate = null;
        this.offset = offset;
        // Masking keeps the low three bits and zero maps to 8, so the level is 1 to 8: 9 gives 1,
        // and 16 gives 8.
        nestingLevel &= 7;

        this.nestingLevel =
                nestingLevel == 0 ? 8 : nestingLevel;
    }

    public OffsetApplier(int duration, int delay, v_2 interpolator) {
        this.offset = duration;
        this.nestingLevel = delay;
        delegate = new d5.c_2(new a0_2(duration, delay, interpolator));
    }
}
