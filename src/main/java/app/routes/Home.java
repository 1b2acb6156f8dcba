package app.routes;

import app.navigation.ProviderFactory;

import ea.l_2;

import g5.m_2;

import org.jetbrains.annotations.NotNull;

@ob.h_2
public final class Home extends Route implements m_2 {
    @NotNull
    public static final Home INSTANCE;
    public static final Object serializerLazy2;

    static {
        // Single shared instance.
        INSTANCE = new Home();
        // The serializer is built on the first serializer() call, not at class load.
        serializerLazy2 = ea.k.a(l_2.PUBLICATION, new ProviderFactory(24));
    }

    @Override  // java.lang.Object
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        // Equality is by type only, so every Home equals every other Home.
        return other instanceof Home ? true : false;
    }

    @Override  // java.lang.Object
    public final int hashCode() {
        // A fixed hash keeps it consistent with equality by type.
        return 1250791675;
    }

    @NotNull
    public final ob.a_2 serializer() {
        return (ob.a_2) ((ea.j) Home.serializerLazy2).getValue();
    }

    @Override  // java.lang.Object
    public final String toString() {
        return "Home";
    }
}
