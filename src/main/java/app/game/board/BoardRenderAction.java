package app.game.board;

import app.compose.ComposeRuntime;
import app.compose.Composer;
import app.ui.CheckboxComposables;

import game.data.Block;
import game.levels.BoardStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Calls boardCell again with the captured board, spacing, highlight, style and animation flag.
 */
public final class BoardRenderAction implements Function2 {
    public final Block board;
    public final float spacing;
    public final boolean highlighted;
    public final BoardStyle style;
    public final boolean animate;

    public BoardRenderAction(Block board, float spacing, boolean highlighted, BoardStyle style, boolean animate, int changed) {
        this.board = board;
        this.spacing = spacing;
        this.highlighted = highlighted;
        this.style = style;
        this.animate = animate;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Flags always come from changedFlags(1), so the changed value passed in has no effect on
        // them.
        int flags = ComposeRuntime.changedFlags(1);
        CheckboxComposables.boardCell(this.board, this.spacing, this.highlighted, this.style, this.animate, composer, flags);
        return Unit.INSTANCE;
    }
}
