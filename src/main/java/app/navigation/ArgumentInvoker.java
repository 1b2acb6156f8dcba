/*
 * Function2 that keeps the arguments for one of two composables and calls that composable on
 * invoke with the Composer from the first argument. subject and argument are typed Object and hold
 * different things for each kind, so invoke casts them back to match.
 */
package app.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.encoding.ComposeComponents;
import app.game.board.CategoryToggleKt;

import game.data.Category;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The constructor used fixes kind: 1 holds a modifier and text, 2 a category. Kind 2 is served by
 * the default branch.
 */
public final class ArgumentInvoker implements Function2 {

    /**
     * Set only in the constructors and never changed afterwards, so the casts in invoke always
     * match what was stored.
     */
    public final int kind;
    public final Object argument;
    public final Object subject;
    public final boolean enabled;
    public final Function0 callback;

    public ArgumentInvoker(Modifier modifier, String text, boolean enabled, Function0 callback, int flags) {
        this.kind = 1;
        this.subject = modifier;
        // For kind 1 argument holds the text. For kind 2 it holds the countOf Function1.
        this.argument = text;
        this.enabled = enabled;
        this.callback = callback;
    }

    /**
     * Assigns the same fields as the other constructor, but subject becomes a Category and
     * argument a Function1.
     */
    public ArgumentInvoker(Category category, boolean enabled, Function1 countOf, Function0 callback, int flags) {
        this.kind = 2;
        this.subject = category;
        this.enabled = enabled;
        this.argument = countOf;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 1: {
                // These casts would throw ClassCastException if kind disagreed with the stored
                // values, which the constructors rule out.
                Modifier modifier = (Modifier) this.subject;
                String text = (String) this.argument;
                Composer composer = (Composer) composerArg;
                // The flags come from a constant, not from changedArg: kind 1 passes 55 and kind 2
                // passes 1.
                int changed = RecomposeScopeImplKt.updateChangedFlags(55);
                // The trailing 0 is passed to SwitchRow unchanged.
                ComposeComponents.INSTANCE.SwitchRow(modifier, text, this.enabled, this.callback, composer, changed, 0);
                return Unit.INSTANCE;
            }
            default: {
                Category category = (Category) this.subject;
                // Restores the Function1 stored as argument by the second constructor.
                Function1 countOf = (Function1) this.argument;
                Composer composer = (Composer) composerArg;
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                // changedArg is never read on either branch; only the composer comes from the
                // caller.
                CategoryToggleKt.CategoryToggle(category, this.enabled, countOf, this.callback, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
