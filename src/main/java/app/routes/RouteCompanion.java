package app.routes;

import org.jetbrains.annotations.NotNull;

public final class RouteCompanion {
    @NotNull
    public final ob.a_2 serializer() {
        // Reads Route's lazily created serializer; the cast fixes its type.
        return (ob.a_2) ((ea.j) Route.serializerLazy).getValue();
    }
}
