/*
 * Pairs a Sink and a Source, with a cancel call that can throw IOException.
 */
package io.buffer;

import java.io.IOException;

public interface Socket {
    Sink sink();

    Source source();

    void cancel() throws IOException;
}
