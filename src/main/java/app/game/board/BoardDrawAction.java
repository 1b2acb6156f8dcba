/*
 * Holds the arguments of a board grid composable so the call can be repeated. Each invocation
 * casts its first argument to a Composer and calls BoardKt.boardGrid with the captured scope,
 * board lists, callbacks and item-mode flag.
 */
package app.game.board;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BoardDrawAction implements Function2 {
    public final BoxWithConstraintsScope scope;
    public final List board;
    public final List fallingBlocks;
    public final List newBlocks;
    public final Function1 onClearBoard;
    public final Function2 onCellClick;
    public final boolean itemMode;

    public BoardDrawAction(BoxWithConstraintsScope scope, List board, List fallingBlocks, List newBlocks, Function1 onClearBoard, Function2 onCellClick, boolean itemMode, int changed) {
        this.scope = scope;
        this.board = board;
        this.fallingBlocks = fallingBlocks;
        this.newBlocks = newBlocks;
        this.onClearBoard = onClearBoard;
        this.onCellClick = onCellClick;
        this.itemMode = itemMode;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The first argument must be a Composer; anything else fails with a ClassCastException.
        Composer composer = (Composer) composerArg;
        // Flags always come from updateChangedFlags(1), whatever changedArg holds. The constructor's
        // changed argument is not kept either.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        BoardKt.boardGrid(this.scope, this.board, this.fallingBlocks, this.newBlocks, this.onClearBoard, this.onCellClick, this.itemMode, composer, flags);
        // Unit is the Kotlin no-value result that a Function2 run for its side effect returns.
        return Unit.INSTANCE;
    }
}
