/*
 * Immutable pair made by FlingCalculator.flingResult: distanceCoefficient receives the
 * interpolated table value and velocityCoefficient the slope between neighbouring table entries.
 */
package app.animation;

import layout.LayoutMath;

public final class FlingResult {
    public final float distanceCoefficient;
    public final float velocityCoefficient;

    public FlingResult(float distanceCoefficient, float velocityCoefficient) {
        this.distanceCoefficient = distanceCoefficient;
        this.velocityCoefficient = velocityCoefficient;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof FlingResult)) {
            return false;
        }
        // Float.compare rather than == means NaN fields still compare equal and 0.0f differs from
        // -0.0f, matching Float.hashCode.
        if(Float.compare(this.distanceCoefficient, ((FlingResult)other).distanceCoefficient) != 0) {
            return false;
        }
        return Float.compare(this.velocityCoefficient, ((FlingResult)other).velocityCoefficient) == 0;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Computes 31 * hash(distance) + hash(velocity), so two values that are equal under the
        // Float.compare checks above always hash alike.
        return Float.hashCode(this.velocityCoefficient) + Float.hashCode(this.distanceCoefficient) * 0x1F;
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder builder = new StringBuilder("FlingResult(distanceCoefficient=").append(this.distanceCoefficient).append(", velocityCoefficient=");
        return LayoutMath.appendAndClose(builder, this.velocityCoefficient, ')');
    }
}
