package app.game.board;

import app.game.GameViewModel;

import game.data.Category;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Maps a tool index to a controller action: 0 dismisses the purchase, and 1 to 3 use the hammer,
 * the row eraser and the column eraser.
 */
public final class ToolSelectAction implements Function0 {
    public final int index;
    public final GameViewModel controller;

    public ToolSelectAction(GameViewModel controller, int index) {
        this.index = index;
        this.controller = controller;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                controller.dismissPurchase();
                return Unit.INSTANCE;
            case 1:
                controller.useItem(Category.HAMMER);
                return Unit.INSTANCE;
            case 2:
                controller.useItem(Category.ROW_ERASER);
                return Unit.INSTANCE;
            case 3:
                controller.useItem(Category.COL_ERASER);
                return Unit.INSTANCE;
            // Any index other than 0 to 3, negatives included, uses the bomb.
            default:
                controller.useItem(Category.BOMB);
                return Unit.INSTANCE;
        }
    }
}
