package app.layout;

/**
 * Holds one float constant, 30, which EdgeShape converts through the density.
 */
public abstract class SpacingDefaults {
    public static final float defaultSpacing = 0x1E;
}
