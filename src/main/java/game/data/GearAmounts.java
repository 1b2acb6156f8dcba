package game.data;

import org.jetbrains.annotations.NotNull;

import layout.LayoutMath;

/**
 * Immutable snapshot of the player's tool inventory.
 */
@ob.h_2
public final class GearAmounts {
    @NotNull
    public static final GearAmountsCompanion Companion = new GearAmountsCompanion();
    /** How many Axe uses remain. */
    public final int axe;
    /** How many Cleaner uses remain. */
    public final int cleaner;
    /** How many Trimmer uses remain. */
    public final int trimmer;
    /** How many Missile uses remain. */
    public final int missile;

    /**
     * Gives every tool 5 uses, the same value the mask constructor falls back to.
     */
    public GearAmounts() {
        axe = 5;
        cleaner = 5;
        trimmer = 5;
        missile = 5;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GearAmounts)) {
            return false;
        }
        GearAmounts other = (GearAmounts) o;
        if (axe != other.axe) {
            return false;
        }
        if (cleaner != other.cleaner) {
            return false;
        }
        if (trimmer != other.trimmer) {
            return false;
        }
        return missile == other.missile;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order equals compares them; a field added to equals must
        // also be folded in here, or equal objects may hash apart.
        int hash = Integer.hashCode(axe) * 31;
        int withCleaner = LayoutMath.combineHash(cleaner, hash, 31);
        int withTrimmer = LayoutMath.combineHash(trimmer, withCleaner, 31);
        return Integer.hashCode(missile) + withTrimmer;
    }

    @Override
    public final String toString() {
        return "GearAmounts(axe=" + axe + ", cleaner=" + cleaner + ", trimmer=" + trimmer + ", missile=" + missile + ")";
    }

    /**
     * Used when deserializing; each bit of {@code seenMask} tells whether the matching
     * field was present, otherwise it falls back to 5.
     */
    public GearAmounts(int seenMask, int axe, int cleaner, int trimmer, int missile) {
        // Bit 0 is axe, bit 1 cleaner, bit 2 trimmer, bit 3 missile. For example, seenMask 5
        // (0b0101) keeps the given axe and trimmer and sets cleaner and missile to 5.
        if ((seenMask & 1) == 0) {
            this.axe = 5;
        } else {
            this.axe = axe;
        }
        if ((seenMask & 2) == 0) {
            this.cleaner = 5;
        } else {
            this.cleaner = cleaner;
        }
        if ((seenMask & 4) == 0) {
            this.trimmer = 5;
        } else {
            this.trimmer = trimmer;
        }
        if ((seenMask & 8) == 0) {
            this.missile = 5;
            return;
        }
        this.missile = missile;
    }
}
