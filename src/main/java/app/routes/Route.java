/*
 * Base type of the Home, Splash and Game keys; its serializer is built by ProviderFactory(23) on
 * the first read of serializerLazy.
 */
package app.routes;

import app.navigation.ProviderFactory;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

@Serializable
public abstract class Route {
    @NotNull
    public static final RouteCompanion Companion;
    public static final Object serializerLazy;

    static {
        Companion = new RouteCompanion();
        serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ProviderFactory(23));
    }
}
