package app.theme.modes;

/**
 * Singleton ThemeMode holding 1; the public constructor still allows other values.
 */
public final class EndMode extends ThemeMode {
    public static final EndMode INSTANCE = new EndMode(1);
    
    public EndMode(int value) { 
        super(value);
    }
}
