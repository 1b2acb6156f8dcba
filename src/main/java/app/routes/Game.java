/*
 * Navigation key for a game screen identified by a level number; equality, hash and text form
 * depend only on level.
 */
package app.routes;

import androidx.navigation3.runtime.NavKey;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class Game extends Route implements NavKey {
    @NotNull
    public static final GameCompanion Companion;
    public final int level;

    static {
        Companion = new GameCompanion();
    }

    /**
     * Deserialization constructor: bit 0 of seen1 marks level as present. When that bit is clear
     * it throws the missing-field exception before level is set, e.g. seen1 = 0 throws and seen1 =
     * 1 stores level.
     */
    public Game(int seen1, int level) {
        super();
        if ((seen1 & 1) == 0) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 1, AppNavKeyGameSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.level = level;
    }

    public Game(int level) {
        this.level = level;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof Game)) {
            return false;
        }
        return this.level == ((Game)other).level;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.level);
    }

    @Override
    public final String toString() {
        return "Game(level=" + this.level + ")";
    }
}
