/*
 * Hands out the shared PlatformLaunchConfigSerializer instance as this type's serializer.
 */
package game.data;

import org.jetbrains.annotations.NotNull;

public final class TierConfigCompanion {
    @NotNull
    public final ob.a_2 serializer() {
        return PlatformLaunchConfigSerializer.INSTANCE;
    }
}
