/*
 * Contract for a closeable byte source that reads into a given Buffer and carries a Timeout.
 */
package io.buffer;

import java.io.Closeable;

public interface Source extends Closeable {
    long read(long byteCount, Buffer sink);

    Timeout timeout();
}
