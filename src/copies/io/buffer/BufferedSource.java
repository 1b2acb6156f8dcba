/*
 * Contract for a buffered byte source that is also an NIO readable channel, exposing its Buffer
 * and typed reads that declare EOFException.
 */
package io.buffer;

import java.io.EOFException;
import java.nio.channels.ReadableByteChannel;

public interface BufferedSource extends Source, ReadableByteChannel {
    Buffer buffer();

    String readUtf8(long byteCount) throws EOFException;

    ByteString readByteString(long byteCount) throws EOFException;

    long readAll(BufferedSink bufferedSink);

    byte readByte() throws EOFException;

    int readInt() throws EOFException;

    int readIntLe() throws EOFException;

    short readShort() throws EOFException;

    short readShortLe() throws EOFException;

    /**
     * require declares EOFException for a shortfall of byteCount bytes, while request reports
     * availability as a boolean and declares no checked exception.
     */
    void require(long byteCount) throws EOFException;

    boolean request(long byteCount);

    void skip(long byteCount) throws EOFException;
}
