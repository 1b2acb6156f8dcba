/*
 * Defines the attribute key that carries type information for ResponseAdapter.
 */
package app.http;

import app.body.BodyBuffer;
import app.platform.AttrKey;
import app.reflect.NavEvent;
import app.reflect.TypeRef;

import kotlin.jvm.internal.Reflection;

public abstract class ResponseAdapterAttributes {
    public static final AttrKey responseAdapterAttributeKey;

    static {
        NavEvent classifier = Reflection.getOrCreateKotlinClass(ResponseAdapter.class);
        TypeRef typeTmp = null;
        try {
            typeTmp = Reflection.typeOf(ResponseAdapter.class);
        } catch (Throwable th) {
        }
        // The classifier and type come from ResponseAdapter but are wrapped in a BodyBuffer. If
        // typeOf threw, the type stays null.
        responseAdapterAttributeKey = new AttrKey("ResponseAdapterAttributeKey", new BodyBuffer(classifier, typeTmp));
    }
}
