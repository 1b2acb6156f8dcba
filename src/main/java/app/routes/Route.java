package app.routes;

import app.navigation.ProviderFactory;

import ea.l_2;

import org.jetbrains.annotations.NotNull;

@ob.h_2
public abstract class Route {
    @NotNull
    public static final RouteCompanion Companion;
    public static final Object serializerLazy;

    static {
        Companion = new RouteCompanion();
        // The abstract route serializer is built lazily and read through Companion.serializer().
        serializerLazy = ea.k.a(l_2.PUBLICATION, new ProviderFactory(23));
    }
}
