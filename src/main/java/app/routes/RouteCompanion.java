/*
 * Reads Route.serializerLazy, so the first call triggers its PUBLICATION-mode initialisation and
 * later calls return the stored serializer.
 */
package app.routes;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class RouteCompanion {
    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) ((kotlin.Lazy) Route.serializerLazy).getValue();
    }
}
