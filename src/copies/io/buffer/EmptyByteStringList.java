/*
 * A RandomAccess list of ByteString values whose contains, indexOf and lastIndexOf first screen
 * out anything that is not a ByteString and otherwise use the inherited versions.
 */
package io.buffer;

import java.util.RandomAccess;

import kotlin.collections.f_2;

public final class EmptyByteStringList extends f_2 implements RandomAccess {
    public static final int EMPTY_SIZE;

    static {
        EMPTY_SIZE = 0;
    }

    @Override
    public final int a() {
        throw null;
    }

    @Override
    public final boolean contains(Object obj) {
        // A non-ByteString can never be an element, so the answer is false without calling the
        // superclass; indexOf and lastIndexOf return -1 for the same reason.
        if (!(obj instanceof ByteString)) {
            return false;
        }
        return super.contains((ByteString) obj);
    }

    @Override
    public final Object get(int index) {
        throw null;
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof ByteString)) {
            return -1;
        }
        return super.indexOf((ByteString) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof ByteString)) {
            return -1;
        }
        return super.lastIndexOf((ByteString) obj);
    }
}
