/*
 * Singleton navigation key for the splash screen: every Splash compares equal to every other,
 * hashes to one fixed constant and prints as "Splash". Its serializer is built lazily by
 * ProviderFactory(25) in PUBLICATION mode, so concurrent first calls may each run the factory, but
 * all of them see one published value.
 */
package app.routes;

import app.navigation.ProviderFactory;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import androidx.navigation3.runtime.NavKey;

import org.jetbrains.annotations.NotNull;

@Serializable
public final class Splash extends Route implements NavKey {
    @NotNull
    public static final Splash INSTANCE;
    public static final Object serializerLazy;

    static {
        INSTANCE = new Splash();
        serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ProviderFactory(25));
    }

    @Override  // java.lang.Object
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        return other instanceof Splash;
    }

    @Override  // java.lang.Object
    public final int hashCode() {
        // A fixed constant keeps hashCode consistent with equals, which treats every Splash as
        // equal.
        return -264228989;
    }

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) ((kotlin.Lazy) Splash.serializerLazy).getValue();
    }

    @Override  // java.lang.Object
    public final String toString() {
        return "Splash";
    }
}
