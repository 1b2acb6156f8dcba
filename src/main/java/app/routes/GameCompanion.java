package app.routes;

import org.jetbrains.annotations.NotNull;

public final class GameCompanion {
    @NotNull
    public final ob.a_2 serializer() {
        // Game returns a fixed serializer instance rather than a lazy one.
        return AppNavKeyGameSerializer.INSTANCE;
    }
}
