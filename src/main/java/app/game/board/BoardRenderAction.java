package app.game.board;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import game.data.Block;
import game.levels.BoardStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Calls boardCell again with the captured block, cellSize, highlight, style and animation flag.
 */
public final class BoardRenderAction implements Function2 {
    public final Block block;
    public final float cellSize;
    public final boolean highlighted;
    public final BoardStyle style;
    public final boolean animate;

    public BoardRenderAction(Block block, float cellSize, boolean highlighted, BoardStyle style, boolean animate, int changed) {
        this.block = block;
        this.cellSize = cellSize;
        this.highlighted = highlighted;
        this.style = style;
        this.animate = animate;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Flags always come from updateChangedFlags(1), so the changed value passed in has no effect on
        // them.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        BoardKt.boardCell(this.block, this.cellSize, this.highlighted, this.style, this.animate, composer, flags);
        return Unit.INSTANCE;
    }
}
