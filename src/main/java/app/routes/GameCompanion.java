/*
 * Returns AppNavKeyGameSerializer.INSTANCE as the KSerializer for Game and keeps no state.
 */
package app.routes;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class GameCompanion {
    @NotNull
    public final KSerializer serializer() {
        return AppNavKeyGameSerializer.INSTANCE;
    }
}
