/*
 * Fills a 101-entry table once, at class load, and answers fling queries by interpolating within
 * it. For each alpha = index/100, the static block bisects for the parameter at which one cubic
 * (weights 0.175 and 0.35) equals alpha. It then stores a second cubic (weights 0.5 and 1.0) at
 * that parameter in splineTable; the mirrored search fills only a local table. flingResult maps
 * its input onto a table bucket and returns the bucket's interpolated value and slope.
 */
package app.animation;

import layout.LayoutMath;

public abstract class FlingCalculator {
    public static final float[] splineTable = new float[101];

    static {
        float[] inverseTable = new float[101];
        // xMin and yMin are not reset between indices: alpha only grows and both curves rise, so
        // each search can start from the previous root.
        float xMin = 0.0F;
        float yMin = 0.0F;
        for (int index = 0; index < 100; index++) {
            float alpha = (float) index / 100;
            // Bisection search for the spline parameter matching alpha.
            float xMax = 1.0F;
            float x;
            float oneMinusX;
            float weight;
            float cube;
            while (true) {
                x = (xMax - xMin) / 2.0F + xMin;
                oneMinusX = 1.0F - x;
                weight = x * 3.0F * oneMinusX;
                cube = x * x * x;
                float estimate = (x * 0.35000002F + oneMinusX * 0.175F) * weight + cube;
                // Bisection stops once the curve is within 1e-05 of alpha, so the stored entries
                // carry that tolerance.
                if (Math.abs(estimate - alpha) < 1e-05) {
                    break;
                }
                if (estimate > alpha) {
                    xMax = x;
                    continue;
                }
                xMin = x;
            }
            // Evaluates the other cubic at the root x, so each entry sends alpha through the first
            // curve's inverse and then through the second curve.
            splineTable[index] = (oneMinusX * 0.5F + x) * weight + cube;
            float yMax = 1.0F;
            float y;
            float oneMinusY;
            float yWeight;
            float yCube;
            while (true) {
                y = (yMax - yMin) / 2.0F + yMin;
                oneMinusY = 1.0F - y;
                yWeight = y * 3.0F * oneMinusY;
                yCube = y * y * y;
                float estimate = (oneMinusY * 0.5F + y) * yWeight + yCube;
                if (Math.abs(estimate - alpha) < 1e-05) {
                    break;
                }
                if (estimate > alpha) {
                    yMax = y;
                    continue;
                }
                yMin = y;
            }
            inverseTable[index] = (y * 0.35000002F + oneMinusY * 0.175F) * yWeight + yCube;
        }
        // Index 100 is set directly because the loop stops at 99; both curves equal 1 at parameter
        // 1.
        inverseTable[100] = 1.0F;
        splineTable[100] = 1.0F;
    }

    public static FlingResult flingResult(float velocity) {
        float fraction = 1.0f;
        float coefficient = 0.0f;
        float clamped = xa.k.b(velocity, 0.0f, 1.0f);
        // Truncates to a whole hundredth, e.g. 0.537 gives 53.0 and t = 0.53; an input of 1 gives
        // 100, which skips interpolation and returns (1, 0).
        float scaled = ((float)((int)(100.0f * clamped)));
        if(scaled < 100.0f) {
            float t = scaled / 100.0f;
            int index = (int)scaled;
            fraction = FlingCalculator.splineTable[index];
            float next = FlingCalculator.splineTable[index + 1];
            // This is the slope between neighbouring entries: their difference divided by one
            // hundredth, because (index + 1)/100 - t is 0.01 for index 53 and t 0.53.
            coefficient = ((next - fraction) / ((((float)(index + 1))) / 100.0f - t));
            // LayoutMath.lerp combines the input, the bucket start t, that slope and the left
            // entry into the returned fraction.
            fraction = LayoutMath.lerp(clamped, t, coefficient, fraction);
        }
        return new FlingResult(fraction, coefficient);
    }
}
