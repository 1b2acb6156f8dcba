/*
 * Immutable value holding a fling's initial velocity, distance and duration, with equality, hash
 * and text form built from all three fields.
 */
package app.animation;

import layout.LayoutMath;

public final class FlingInfo {
    public final float distance;
    public final long duration;
    public final float initialVelocity;

    public FlingInfo(float initialVelocity, float distance, long duration) {
        this.initialVelocity = initialVelocity;
        this.distance = distance;
        this.duration = duration;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof FlingInfo)) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and tells 0.0f apart from -0.0f, which keeps
        // equals consistent with Float.hashCode in hashCode.
        if(Float.compare(this.initialVelocity, ((FlingInfo)other).initialVelocity) != 0) {
            return false;
        }
        if(Float.compare(this.distance, ((FlingInfo)other).distance) != 0) {
            return false;
        }
        return this.duration == ((FlingInfo)other).duration;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Starts from the velocity hash times 31 and mixes in the distance with multiplier 31
        // through LayoutMath.hashWithFloat, then adds the duration hash.
        return Long.hashCode(this.duration) + LayoutMath.hashWithFloat(this.distance, Float.hashCode(this.initialVelocity) * 0x1F, 0x1F);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "FlingInfo(initialVelocity=" + this.initialVelocity + ", distance=" + this.distance + ", duration=" + this.duration + ")";
    }
}
