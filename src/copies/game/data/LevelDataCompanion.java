/*
 * Hands out the shared IntroductorySetSerializer instance as this type's serializer.
 */
package game.data;

import org.jetbrains.annotations.NotNull;

public final class LevelDataCompanion {

    @NotNull
    public final ob.a_2 serializer() {
        return IntroductorySetSerializer.INSTANCE;
    }
}
