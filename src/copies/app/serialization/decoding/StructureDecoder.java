/*
 * Element-level decoding contract: each decode*Element method takes a descriptor and an element
 * index, decodeElementCount takes only a descriptor, and endStructure pairs with
 * ValueDecoder.beginStructure. Some methods take a g_2 descriptor and others an i1_2 one.
 */
package app.serialization.decoding;

import qb.g_2;

import sb.i1_2;

import vb.d_2;

public interface StructureDecoder {
    int decodeElementCount(g_2 descriptor);

    ValueDecoder decodeInlineElement(i1_2 descriptor, int index);

    byte decodeByteElement(i1_2 descriptor, int index);

    /**
     * The plain and nullable serializable variants take the same four parameters, including a
     * previousValue passed in with the deserializer.
     */
    Object decodeSerializableElement(g_2 descriptor, int index, ob.a_2 deserializer, Object previousValue);

    boolean decodeBooleanElement(i1_2 descriptor, int index);

    long decodeLongElement(g_2 descriptor, int index);

    float decodeFloatElement(i1_2 descriptor, int index);

    int decodeIntElement(g_2 descriptor, int index);

    String decodeStringElement(g_2 descriptor, int index);

    void endStructure(g_2 descriptor);

    d_2 getSerializersModule();

    char decodeCharElement(i1_2 descriptor, int index);

    double decodeDoubleElement(i1_2 descriptor, int index);

    Object decodeNullableSerializableElement(g_2 descriptor, int index, ob.a_2 deserializer, Object previousValue);

    short decodeShortElement(i1_2 descriptor, int index);
}
