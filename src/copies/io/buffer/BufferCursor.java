/*
 * Holds a link to a Buffer and drops it on close, so a second close with no buffer attached throws
 * IllegalStateException.
 */
package io.buffer;

import java.io.Closeable;

public final class BufferCursor implements Closeable {
    public Buffer buffer;

    @Override
    public final void close() {
        if (this.buffer == null) {
            throw new IllegalStateException("not attached to a buffer");
        }
        this.buffer = null;
    }
}
