package app.theme.modes;

/**
 * Singleton ThemeMode holding 0; the public constructor still allows other values.
 */
public final class StartMode extends ThemeMode {
    public static final StartMode INSTANCE = new StartMode(0);

    public StartMode(int value) {
        super(value);
    }
}
