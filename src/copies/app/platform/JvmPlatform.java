package app.platform;

import ob.SliderComposables;

/**
 * Singleton SliderComposables subtype with equality by class: any two JvmPlatform objects are
 * equal, share a fixed hash and print as Jvm.
 */
public final class JvmPlatform extends SliderComposables {
    public static final JvmPlatform INSTANCE = new JvmPlatform();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // instanceof also rejects null, so equals(null) is false.
        if (!(obj instanceof JvmPlatform)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 1051825272;
    }

    @Override
    public String toString() {
        return "Jvm";
    }
}
