package app.compose.lambda;

import androidx.compose.ui.Modifier;

import game.data.Reward;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Function2 that redraws one reward card with six captured values and the composer from its first
 * argument. The int kind picks the card type: dailyRewardCard for 0 and lastDailyRewardCard for
 * any other value. All fields are final, so every redraw shows the same modifier, day, reward,
 * claimed and today flags and callback. A change to any of them needs a new instance.
 */
public final class LayoutLambda implements Function2 {
    public final Modifier modifier;
    public final int day;
    public final Reward reward;
    public final boolean claimed;
    public final boolean today;
    public final Function0 onClick;
    /**
     * 0 selects dailyRewardCard; every other value selects lastDailyRewardCard.
     */
    public final int kind;

    public LayoutLambda(Modifier modifier, int day, Reward reward, boolean claimed, boolean today, Function0 onClick, int selector, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.day = day;
        this.reward = reward;
        this.claimed = claimed;
        this.today = today;
        this.onClick = onClick;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                // Both branches pass the same fixed flag value through updateChangedFlags, so the
                // card's changed argument never varies between calls.
                int n = RecomposeScopeImplKt.updateChangedFlags(0b00000000000000000000000000000001);
                RewardScreensKt.dailyRewardCard(
                    modifier,
                    day,
                    reward,
                    claimed,
                    today,
                    onClick,
                    composer,
                    n
                );
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                int n = RecomposeScopeImplKt.updateChangedFlags(0b00000000000000000000000000000001);
                RewardScreensKt.lastDailyRewardCard(
                    modifier,
                    day,
                    reward,
                    claimed,
                    today,
                    onClick,
                    composer,
                    n
                );
                return Unit.INSTANCE;
            }
        }
    }
}
