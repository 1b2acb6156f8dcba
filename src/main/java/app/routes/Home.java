/*
 * Singleton navigation key for the home screen: every Home compares equal to every other, hashes
 * to one fixed constant and prints as "Home". Its serializer is built lazily by
 * ProviderFactory(24) in PUBLICATION mode, so concurrent first calls may each run the factory, but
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
public final class Home extends Route implements NavKey {
    @NotNull
    public static final Home INSTANCE;
    public static final Object serializerLazy;

    static {
        INSTANCE = new Home();
        serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ProviderFactory(24));
    }

    @Override  // java.lang.Object
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        return other instanceof Home;
    }

    @Override  // java.lang.Object
    public final int hashCode() {
        // A fixed constant keeps hashCode consistent with equals, which treats every Home as
        // equal.
        return 1250791675;
    }

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) ((kotlin.Lazy) Home.serializerLazy).getValue();
    }

    @Override  // java.lang.Object
    public final String toString() {
        return "Home";
    }
}
