/*
 * Builds the standard Base64 alphabet as raw UTF-8 bytes once, when the class loads, so encoders
 * can index it.
 */
package io.buffer;

import app.profile.SystemFontHelper;

public abstract class Base642 {
    public static final byte[] STANDARD_ALPHABET;

    static {
        ByteString empty = ByteString.EMPTY;
        // Taking .data keeps the bare byte array, so index 0 maps to 'A' and index 63 maps to '/'.
        STANDARD_ALPHABET = SystemFontHelper.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data;
        SystemFontHelper.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
