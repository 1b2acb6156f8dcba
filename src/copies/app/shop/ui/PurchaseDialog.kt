/*
 * Stores the arguments of a composable dialog part and replays them when the composer invokes it.
 * For kind 0 it casts subject, handler and option back and passes them with onCancel and enabled
 * to ShapedControl.content. The changed argument is not forwarded; the flags given come from
 * q0.b_2.A(1572865).
 */
package app.shop.ui

/** Composable content for two dialog parts, chosen by [kind]. */
class PurchaseDialog : Function2<q0.r_2, Int, Unit> {
    /**
     * 0 selects the ShapedControl content and 1 the purchase dialog. Only the constructors set it,
     * and invoke treats any value other than 0 as 1.
     */
    @JvmField val kind: Int
    @JvmField val onCancel: () -> Unit
    /**
     * subject, handler and option are typed Any because their contents differ by kind. For kind 0
     * they hold the modifier, the style and the shape. For kind 1 they hold the item name, the
     * confirm callback and the category. invoke casts them back by kind, so a mismatch throws
     * ClassCastException.
     */
    @JvmField val subject: Any
    @JvmField val enabled: Boolean
    @JvmField val handler: Any
    @JvmField val option: Any

    /**
     * flags is not stored; the shape goes into option and the style into handler, matching the
     * casts in invoke.
     */
    constructor(flags: Int, modifier: d1.n_2, shape: k1.h0_2, onCancel: () -> Unit, style: ShapedControlStyle, enabled: Boolean) {
        this.kind = 0
        this.onCancel = onCancel
        this.subject = modifier
        this.enabled = enabled
        this.handler = style
        this.option = shape
    }

    override fun invoke(composer: q0.r_2, changed: Int) {
        when (kind) {
            0 -> {
                val modifier = subject as d1.n_2
                val style = handler as ShapedControlStyle
                val shape = option as k1.h0_2
                ShapedControl.content(q0.b_2.A(1572865), modifier, shape, onCancel, style, composer, enabled)
            }
        }
    }
}
