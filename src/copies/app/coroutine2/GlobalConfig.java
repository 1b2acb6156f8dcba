/*
 * Holds process-wide Settings: a fixed defaultConfig and a mutable currentConfig that stays null
 * until assigned.
 */
package app.coroutine2;

import app.config.Settings;

import org.jetbrains.annotations.NotNull;

public final class GlobalConfig {

    @NotNull
    public static final GlobalConfig INSTANCE = new GlobalConfig();

    public static Settings currentConfig;

    public final static Settings defaultConfig = new Settings(null, null, null, 12);
}
