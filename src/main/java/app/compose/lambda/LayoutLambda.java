package app.compose.lambda;

import d1.n_2;

import game.data.Reward;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import q0.r_2;

/**
 * Draws one daily reward card. Kind 0 draws a regular card and any other kind draws the last card;
 * both get the same arguments.
 */
public final class LayoutLambda implements Function2 {
    public final n_2 modifier;
    public final int day;
    public final Reward reward;
    public final boolean claimed;
    public final boolean today;
    public final Function0 onClick;
    public final int kind;

    public LayoutLambda(n_2 modifier, int day, Reward reward, boolean claimed, boolean today, Function0 onClick, int selector, int kind) {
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
                // The second argument must be an Integer, or the cast fails before anything is
                // drawn.
                r_2 composer = (r_2) p1;
                ((Integer) p2).intValue();
                // The flag value is a fixed constant, not derived from the caller's value.
                int n = q0.b_2.A(0b00000000000000000000000000000001);
                RewardScreensKt.dailyRewardCard(
                    modifier,
                    day,
                    (Reward) reward,
                    (boolean) claimed,
                    (boolean) today,
                    (Function0) onClick,
                    (r_2) composer,
                    n
                );
                return Unit.INSTANCE;
            }
            default: {
                // This branch matches kind 0 except for which card function it calls.
                r_2 composer = (r_2) p1;
                ((Integer) p2).intValue();
                int n = q0.b_2.A(0b00000000000000000000000000000001);
                RewardScreensKt.lastDailyRewardCard(
                    modifier,
                    day,
                    (Reward) reward,
                    (boolean) claimed,
                    (boolean) today,
                    (Function0) onClick,
                    (r_2) composer,
                    n
                );
                return Unit.INSTANCE;
            }
        }
    }
}
