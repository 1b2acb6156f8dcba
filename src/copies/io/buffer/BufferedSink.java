/*
 * Contract for a sink with its own buffer that is also an NIO writable channel; every write method
 * returns a BufferedSink, so calls can be chained.
 */
package io.buffer;

import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends Sink, WritableByteChannel {
    BufferedSink writeUtf8(String str);

    BufferedSink writeByteString(ByteString byteString);

    BufferedSink write(byte[] bytes);

    BufferedSink writeShort(int i);

    BufferedSink writeInt(int i);

    BufferedSink writeByte(int i);

    @Override
    void flush();
}
