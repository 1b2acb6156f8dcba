package app.serialization2;

import kotlin.text.StringsKt;

/**
 * Resolves poolSize once at class load from the kotlinx.serialization.json.pool.size system
 * property, read as an int.
 */
public abstract class JsonConfig {
    public static final int poolSize;

    static {
        Object result;
        try {
            String property = System.getProperty("kotlinx.serialization.json.pool.size");
            if (property != null) {
                // toIntOrNull returns null for a non-numeric value, which also falls back: "abc"
                // gives 0x200000 and "64" gives 64.
                result = StringsKt.toIntOrNull(property);
            } else {
                result = null;
            }
        } catch (Throwable e) {
            // Catching Throwable covers a SecurityException from System.getProperty.
            result = k6.g_2.v(e);
        }
        // A failed or missing lookup falls back to the default size.
        Integer size = (Integer) (!(result instanceof ea.q_2) ? result : null);
        poolSize = size != null ? size.intValue() : 0x200000;
    }
}
