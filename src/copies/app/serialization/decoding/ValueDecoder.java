/*
 * Single-value decoding contract paired with StructureDecoder: beginStructure returns a
 * StructureDecoder for composite values, and decodeInlineDescriptor returns another ValueDecoder.
 */
package app.serialization.decoding;

import qb.g_2;

public interface ValueDecoder {
    String decodeString();

    float decodeFloat();

    Object decodeSerializableValue(ob.a_2 deserializer);

    double decodeDouble();

    long decodeLong();

    boolean decodeBoolean();

    boolean decodeNotNullMark();

    char decodeChar();

    ValueDecoder decodeInlineDescriptor(g_2 descriptor);

    StructureDecoder beginStructure(g_2 descriptor);

    int decodeEnum(g_2 descriptor);

    int decodeInt();

    byte decodeByte();

    short decodeShort();
}
