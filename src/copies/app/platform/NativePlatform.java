package app.platform;

import ob.SliderComposables;

/**
 * Singleton SliderComposables subtype with equality by class: any two NativePlatform objects are
 * equal, share a fixed hash and print as Native.
 */
public final class NativePlatform extends SliderComposables {
    public static final NativePlatform INSTANCE = new NativePlatform();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // The implicit public constructor allows more instances, and each of them equals INSTANCE.
        if (!(obj instanceof NativePlatform)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return -1059277600;
    }

    @Override
    public String toString() {
        return "Native";
    }
}
