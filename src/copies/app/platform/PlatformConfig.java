package app.platform;

import kotlin.collections.x0_2;

/**
 * Static initializer sets defaultFlag to 0 and builds a PlatformOptions that is discarded.
 */
public abstract class PlatformConfig {
    public static final int defaultFlag;

    static {
        defaultFlag = 0;
        new PlatformOptions(x0_2.d(), false);
    }
}
