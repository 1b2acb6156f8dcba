package app.game.board;

import app.compose.ComposeRuntime;
import app.compose.Composer;
import app.scope.BoardScope;
import app.ui.CheckboxComposables;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Calls boardGrid again with the captured arguments, using the composer passed to invoke.
 */
public final class BoardDrawAction implements Function2 {
    public final BoardScope scope;
    public final List items;
    public final List keys;
    public final List padding;
    public final Function1 onCellTap;
    public final Function2 onCellDraw;
    public final boolean enabled;

    public BoardDrawAction(BoardScope scope, List items, List keys, List padding, Function1 onCellTap, Function2 onCellDraw, boolean enabled, int changed) {
        this.scope = scope;
        this.items = items;
        this.keys = keys;
        this.padding = padding;
        this.onCellTap = onCellTap;
        this.onCellDraw = onCellDraw;
        this.enabled = enabled;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Flags always come from changedFlags(1), whatever changedArg holds. The constructor's
        // changed argument is not kept either.
        int flags = ComposeRuntime.changedFlags(1);
        CheckboxComposables.boardGrid(this.scope, this.items, this.keys, this.padding, this.onCellTap, this.onCellDraw, this.enabled, composer, flags);
        return Unit.INSTANCE;
    }
}
