package app.layout;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds an AtomicReference that starts at null and a kb.c_2 created per instance.
 */
public final class ReferenceHolder {
    public final AtomicReference ref = new AtomicReference(null);
    public final kb.c_2 channel = new kb.c_2();
}
