package app.serialization2;

import compose.lazy.HeaderMap;

/**
 * HeaderMap subclass; the shared INSTANCE passes 4 to the superclass constructor.
 */
public final class BufferPool extends HeaderMap {
    public static final BufferPool INSTANCE = new BufferPool(4);
    public BufferPool(int maxSize) { super(maxSize); }
}
