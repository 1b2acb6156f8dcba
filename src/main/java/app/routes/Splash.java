package app.routes;

import app.navigation.ProviderFactory;

import ea.l_2;

import g5.m_2;

import org.jetbrains.annotations.NotNull;

@ob.h_2
public final class Splash extends Route implements m_2 {
    @NotNull
    public static final Splash INSTANCE;
    public static final Object serializerLazy3;

    static {
        // Single shared instance.
        INSTANCE = new Splash();
        // The serializer is built on the first serializer() call, not at class load.
        serializerLazy3 = ea.k.a(l_2.PUBLICATION, new ProviderFactory(25));
    }

    @Override  // java.lang.Object
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        // Equality is by type only, so every Splash equals every other Splash.
        return other instanceof Splash ? true : false;
    }

    @Override  // java.lang.Object
    public final int hashCode() {
        // A fixed hash keeps it consistent with equality by type.
        return -264228989;
    }

    @NotNull
    public final ob.a_2 serializer() {
        return (ob.a_2) ((ea.j) Splash.serializerLazy3).getValue();
    }

    @Override  // java.lang.Object
    public final String toString() {
        return "Splash";
    }
}
