/*
 * Contract for a flushable, closeable byte destination that takes data from a Buffer and carries a
 * Timeout.
 */
package io.buffer;

import java.io.Closeable;
import java.io.Flushable;

public interface Sink extends Closeable, Flushable {
    Timeout timeout();

    void write(long byteCount, Buffer source);

    @Override
    void flush();

    @Override
    void close();
}
