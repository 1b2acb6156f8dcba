package app.layout;

/**
 * Key subclass of y0.g_2 that passes its string and int straight to the superclass.
 */
public final class ResourceKey extends y0.g_2 {
    public ResourceKey(String key, int cachedHash) {
        super(key, cachedHash);
    }
}
