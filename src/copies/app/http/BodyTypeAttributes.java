/*
 * Defines the attribute key that carries type information for BodyBuffer.
 */
package app.http;

import app.body.BodyBuffer;
import app.platform.AttrKey;
import app.reflect.NavEvent;
import app.reflect.TypeRef;

import kotlin.jvm.internal.Reflection;

public abstract class BodyTypeAttributes {
    public static final AttrKey bodyTypeAttributeKey;

    static {
        NavEvent classifier = Reflection.getOrCreateKotlinClass(BodyBuffer.class);
        TypeRef typeTmp = null;
        // If typeOf throws, the key is still built, with a null type and only the Kotlin class.
        try {
            typeTmp = Reflection.typeOf(BodyBuffer.class);
        } catch (Throwable th) {
        }
        bodyTypeAttributeKey = new AttrKey("BodyTypeAttributeKey", new BodyBuffer(classifier, typeTmp));
    }
}
