/*
 * Hands out the shared GearAmountsSerializer instance as this type's serializer.
 */
package game.data;

import org.jetbrains.annotations.NotNull;

public final class GearAmountsCompanion {

    @NotNull
    public final ob.a_2 serializer() {
        return GearAmountsSerializer.INSTANCE;
    }
}
