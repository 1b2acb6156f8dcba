/*
 * Hands out the shared PlatformOptionsSerializer instance as this type's serializer.
 */
package game.data;

import org.jetbrains.annotations.NotNull;

public final class UserDataCompanion {

    @NotNull
    public final ob.a_2 serializer() {
        return PlatformOptionsSerializer.INSTANCE;
    }
}
