package app.layout;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import p1.b_2;
import d1.f_2;
import d1.n_2;
import q0.r_2;

/**
 * Function2 that re-invokes oa.b_2.e with its eight captured values, forwarding the composer it
 * receives.
 */
public final class TextFieldLambda implements Function2 {
    public final b_2 painter;
    public final String label;
    public final n_2 modifier;
    public final f_2 alignment;
    public final a2.l_2 measurePolicy;
    public final float weight;
    public final int changed;
    /**
     * Passed unchanged as the last argument, unlike changed, which first goes through q0.b_2.A.
     */
    public final int mask;

    public TextFieldLambda(b_2 painter, String label, n_2 modifier, f_2 alignment, a2.l_2 measurePolicy, float weight, int changed, int mask) {
        this.painter = painter;
        this.label = label;
        this.modifier = modifier;
        this.alignment = alignment;
        this.measurePolicy = measurePolicy;
        this.weight = weight;
        this.changed = changed;
        this.mask = mask;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        r_2 composer = (r_2) p1;
        ((Integer) p2).intValue();
        // Bit 0 is forced on before q0.b_2.A runs; for example, changed 6 becomes 7 and changed 7
        // stays 7.
        int n = q0.b_2.A(this.changed | 0b00000000000000000000000000000001);
        oa.b_2.e(
            painter,
            label,
            modifier,
            alignment,
            measurePolicy,
            weight,
            composer,
            n,
            mask
        );
        return Unit.INSTANCE;
    }
}
