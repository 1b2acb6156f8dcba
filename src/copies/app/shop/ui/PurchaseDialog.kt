package app.shop.ui

import layout.d1_2
import layout.s0_2
import a2.m0_2
import com.indieblast.spaceawarrior.R
import game.data.Category
import q0.q1_2
import q0.u0_2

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

    constructor(flags: Int, modifier: d1.n_2, shape: k1.h0_2, onCancel: () -> Unit, style: ShapedControlStyle, enabled: Boolean) {
        this.kind = 0
        this.onCancel = onCancel
        this.subject = modifier
        this.enabled = enabled
        this.handler = style
        this.option = shape
    }

    /**
     * Builds kind 1. enabled decides whether the confirm buttons or the not-enough-coins message
     * is shown.
     */
    constructor(enabled: Boolean, itemName: String, onConfirm: (Category) -> Unit, category: Category, onCancel: () -> Unit) {
        this.kind = 1
        this.enabled = enabled
        this.subject = itemName
        this.handler = onConfirm
        this.option = category
        this.onCancel = onCancel
    }

    override fun invoke(composer: q0.r_2, changed: Int) {
        when (kind) {
            0 -> {
                val modifier = subject as d1.n_2
                val style = handler as ShapedControlStyle
                val shape = option as k1.h0_2
                ShapedControl.content(q0.b_2.A(1572865), modifier, shape, onCancel, style, composer, enabled)
            }
            else -> {
                val itemName = subject as String
                @Suppress("UNCHECKED_CAST")
                val onConfirm = handler as (Category) -> Unit
                val category = option as Category
                if (composer.Q(changed and 1, (changed and 3) != 2)) {
                    // Outer box holding the dialog background and the content column
                    val rootModifier = androidx.compose.foundation.layout.a_2.c(
                        androidx.compose.foundation.layout.c_2.i(320f), 0.7634146f)
                    val center = d1.c_2.j
                    val rootPolicy: m0_2 = a0.q_2.d(center, false)
                    val rootHash = composer.T.hashCode()
                    val rootLocals: q1_2 = composer.l()
                    val rootMaterialized = uc.c_2.x(rootModifier, composer)
                    // nodeFactory and the four setters read below are fetched once and reused for
                    // every node in this dialog.
                    val nodeFactory = c2.i_2.b
                    // Every c0 below is matched by a later q(true). The title node closes after
                    // its text. Each branch closes its own nodes, then calls the q(false) that
                    // pairs with its Z. The body, column and root close at the end. Adding or
                    // removing a node means keeping these counts in step.
                    composer.c0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    val setPolicy = c2.i_2.e
                    q0.b_2.w(rootPolicy, setPolicy, composer)
                    val setLocals = c2.i_2.d
                    q0.b_2.w(rootLocals, setLocals, composer)
                    val setHash = c2.i_2.f
                    if (composer.S || composer.L() != rootHash) {
                        a0.a_2.v(rootHash, composer, rootHash, setHash)
                    }
                    val setModifier = c2.i_2.c
                    q0.b_2.w(rootMaterialized, setModifier, composer)
                    val base = d1.k.d
                    val backgroundModifier = androidx.compose.foundation.layout.c_2.b(base, 1.0f)
                    oa.b_2.e(uc.c_2.z(R.drawable.bg_dialog, composer, 0), null, backgroundModifier, null,
                        null, 0.0f, composer, 432, 120)

                    val columnModifier = androidx.compose.foundation.layout.c_2.b(base, 1.0f)
                    val centerHorizontally = d1.c_2.r
                    val columnPolicy = a0.y_2.a(a0.j.b, centerHorizontally, composer, 48)
                    val columnHash = composer.T.hashCode()
                    val columnLocals: q1_2 = composer.l()
                    val columnMaterialized = uc.c_2.x(columnModifier, composer)
                    composer.c0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    q0.b_2.w(columnPolicy, setPolicy, composer)
                    q0.b_2.w(columnLocals, setLocals, composer)
                    if (composer.S || composer.L() != columnHash) {
                        a0.a_2.v(columnHash, composer, columnHash, setHash)
                    }
                    q0.b_2.w(columnMaterialized, setModifier, composer)

                    val titleModifier = a0.b0_2.a(androidx.compose.foundation.layout.c_2.c(base, 1.0f), 1.0f)
                    val titlePolicy: m0_2 = a0.q_2.d(center, false)
                    val titleHash = composer.T.hashCode()
                    val titleLocals: q1_2 = composer.l()
                    val titleMaterialized = uc.c_2.x(titleModifier, composer)
                    composer.c0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    q0.b_2.w(titlePolicy, setPolicy, composer)
                    q0.b_2.w(titleLocals, setLocals, composer)
                    if (composer.S || composer.L() != titleHash) {
                        a0.a_2.v(titleHash, composer, titleHash, setHash)
                    }
                    q0.b_2.w(titleMaterialized, setModifier, composer)
                    val white = k1.s_2.c
                    val bold = p2.k.j
                    TextComponent.text("USING ITEMS", null, white, ob.e_2.U(32), bold, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 1597830, 0, 262058)
                    composer.q(true)

                    val bodyWeighted = a0.b0_2.a(androidx.compose.foundation.layout.c_2.c(base, 1.0f), 6.0f)
                    // spacing is reused for the body padding, the gap after the price and the gap
                    // between the two buttons.
                    val spacing = 16f
                    val bodyModifier = androidx.compose.foundation.layout.a_2.k(bodyWeighted, 0.0f, 0.0f, spacing, 7)
                    val bodyPolicy: m0_2 = a0.q_2.d(d1.c_2.d, false)
                    val bodyHash = composer.T.hashCode()
                    val bodyLocals: q1_2 = composer.l()
                    val bodyMaterialized = uc.c_2.x(bodyModifier, composer)
                    composer.c0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    q0.b_2.w(bodyPolicy, setPolicy, composer)
                    q0.b_2.w(bodyLocals, setLocals, composer)
                    if (composer.S || composer.L() != bodyHash) {
                        a0.a_2.v(bodyHash, composer, bodyHash, setHash)
                    }
                    q0.b_2.w(bodyMaterialized, setModifier, composer)
                    // The two branches use distinct Z keys, 804440465 and 807921765, which must
                    // stay distinct from each other.
                    val canAfford = enabled
                    val dismiss = onCancel
                    val empty: u0_2 = q0.n_2.a
                    if (canAfford) {
                        composer.Z(804440465)
                        val contentModifier = androidx.compose.foundation.layout.c_2.b(base, 1.0f)
                        val centered = a0.j.c
                        val contentPolicy = a0.y_2.a(centered, centerHorizontally, composer, 54)
                        val contentHash = composer.T.hashCode()
                        val contentLocals: q1_2 = composer.l()
                        val contentMaterialized = uc.c_2.x(contentModifier, composer)
                        composer.c0()
                        if (composer.S) {
                            composer.k(nodeFactory)
                        } else {
                            composer.m0()
                        }
                        q0.b_2.w(contentPolicy, setPolicy, composer)
                        q0.b_2.w(contentLocals, setLocals, composer)
                        if (composer.S || composer.L() != contentHash) {
                            a0.a_2.v(contentHash, composer, contentHash, setHash)
                        }
                        q0.b_2.w(contentMaterialized, setModifier, composer)

                        val promptModifier = a0.b0_2.a(androidx.compose.foundation.layout.c_2.c(base, 0.8f), 1.0f)
                        val promptPolicy = a0.y_2.a(centered, centerHorizontally, composer, 54)
                        val promptHash = composer.T.hashCode()
                        val promptLocals: q1_2 = composer.l()
                        val promptMaterialized = uc.c_2.x(promptModifier, composer)
                        composer.c0()
                        if (composer.S) {
                            composer.k(nodeFactory)
                        } else {
                            composer.m0()
                        }
                        q0.b_2.w(promptPolicy, setPolicy, composer)
                        q0.b_2.w(promptLocals, setLocals, composer)
                        if (composer.S || composer.L() != promptHash) {
                            a0.a_2.v(promptHash, composer, promptHash, setHash)
                        }
                        q0.b_2.w(promptMaterialized, setModifier, composer)
                        val coinModifier = androidx.compose.foundation.layout.c_2.f(base, 42f)
                        oa.b_2.e(uc.c_2.z(R.drawable.icon_coin, composer, 0), null, coinModifier,
                            null, null, 0.0f, composer, 432, 120)
                        d1_2.b(androidx.compose.foundation.layout.c_2.f(base, 8f), composer)
                        // The price "100" is written here and again in the prompt text. Changing
                        // the price means editing both strings.
                        TextComponent.text("100", null, white, ob.e_2.U(24), bold, 0L, null, 0L, 0, false, 0, 0, null,
                            composer, 1597830, 0, 262058)
                        d1_2.b(androidx.compose.foundation.layout.c_2.f(base, spacing), composer)
                        // itemName goes in verbatim. An empty name gives "A  ITEM" with two
                        // spaces.
                        TextComponent.text("SPENDING 100 GOLD COINS CAN GET YOU A $itemName ITEM. IS THAT CONFIRMED?", null,
                            white, ob.e_2.U(16), bold, 0L, w2.k(3), 0L, 0, false, 0, 0, null, composer, 1597824, 0,
                            261034)
                        composer.q(true)

                        val buttonsModifier = androidx.compose.foundation.layout.a_2.k(
                            androidx.compose.foundation.layout.c_2.c(base, 1.0f), 0.0f, 0.0f, 24f, 7)
                        val buttonsPolicy: a0.u0_2 = s0_2.a(centered, d1.c_2.o, composer, 6)
                        val buttonsHash = composer.T.hashCode()
                        val buttonsLocals: q1_2 = composer.l()
                        val buttonsMaterialized = uc.c_2.x(buttonsModifier, composer)
                        composer.c0()
                        if (composer.S) {
                            composer.k(nodeFactory)
                        } else {
                            composer.m0()
                        }
                        q0.b_2.w(buttonsPolicy, setPolicy, composer)
                        q0.b_2.w(buttonsLocals, setLocals, composer)
                        if (composer.S || composer.L() != buttonsHash) {
                            a0.a_2.v(buttonsHash, composer, buttonsHash, setHash)
                        }
                        q0.b_2.w(buttonsMaterialized, setModifier, composer)
                        // buttonHeight is shared by the yes and no buttons. The close button in
                        // the other branch uses its own literal 40f, so changing this value leaves
                        // it alone.
                        val buttonHeight = 40f
                        val yesModifier = hc.g_2.q(androidx.compose.foundation.layout.a_2.c(
                            androidx.compose.foundation.layout.c_2.d(base, buttonHeight), 2.3703704f), g0.f_2.a(10f))
                        // Unlike ||, or always evaluates both checks, so the category check still
                        // runs when the onConfirm check is already true. The stored lambda
                        // captures both onConfirm and category, so both must feed this condition.
                        // Otherwise a stale lambda would keep firing.
                        val confirmChanged = composer.f(onConfirm) or composer.d(category.ordinal)
                        var onYes = composer.L()
                        // A new lambda is built and stored only when the condition holds or the
                        // slot read back is the empty marker. Otherwise the stored one is reused.
                        if (confirmChanged || onYes === empty) {
                            // onConfirm receives category, not itemName. Nothing here checks that
                            // the shown name matches the category.
                            onYes = { onConfirm(category) }
                            composer.j0(onYes)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val yesClickable = androidx.compose.foundation.c_2.b(yesModifier, false, onYes as () -> Unit, 15)
                        oa.b_2.e(uc.c_2.z(R.drawable.btu_yes, composer, 0), null, yesClickable, null,
                            null, 0.0f, composer, 48, 120)
                        d1_2.b(androidx.compose.foundation.layout.c_2.i(spacing), composer)
                        val noModifier = hc.g_2.q(androidx.compose.foundation.layout.a_2.c(
                            androidx.compose.foundation.layout.c_2.d(base, buttonHeight), 2.3703704f), g0.f_2.a(10f))
                        // onNo and onClose both only call dismiss, so each is keyed on dismiss
                        // alone.
                        val cancelChanged = composer.f(dismiss)
                        var onNo = composer.L()
                        if (cancelChanged || onNo === empty) {
                            onNo = { dismiss() }
                            composer.j0(onNo)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val noClickable = androidx.compose.foundation.c_2.b(noModifier, false, onNo as () -> Unit, 15)
                        oa.b_2.e(uc.c_2.z(R.drawable.btu_no, composer, 0), null, noClickable, null,
                            null, 0.0f, composer, 48, 120)
                        composer.q(true)
                        composer.q(true)
                        composer.q(false)
                    } else {
                        composer.Z(807921765)
                        val contentModifier = androidx.compose.foundation.layout.c_2.b(base, 1.0f)
                        val contentPolicy = a0.y_2.a(a0.j.c, centerHorizontally, composer, 54)
                        val contentHash = composer.T.hashCode()
                        val contentLocals: q1_2 = composer.l()
                        val contentMaterialized = uc.c_2.x(contentModifier, composer)
                        composer.c0()
                        if (composer.S) {
                            composer.k(nodeFactory)
                        } else {
                            composer.m0()
                        }
                        q0.b_2.w(contentPolicy, setPolicy, composer)
                        q0.b_2.w(contentLocals, setLocals, composer)
                        if (composer.S || composer.L() != contentHash) {
                            a0.a_2.v(contentHash, composer, contentHash, setHash)
                        }
                        q0.b_2.w(contentMaterialized, setModifier, composer)

                        val messageModifier = a0.b0_2.a(androidx.compose.foundation.layout.c_2.c(base, 0.8f), 1.0f)
                        val messagePolicy: m0_2 = a0.q_2.d(center, false)
                        val messageHash = composer.T.hashCode()
                        val messageLocals: q1_2 = composer.l()
                        val messageMaterialized = uc.c_2.x(messageModifier, composer)
                        composer.c0()
                        if (composer.S) {
                            composer.k(nodeFactory)
                        } else {
                            composer.m0()
                        }
                        q0.b_2.w(messagePolicy, setPolicy, composer)
                        q0.b_2.w(messageLocals, setLocals, composer)
                        if (composer.S || composer.L() != messageHash) {
                            a0.a_2.v(messageHash, composer, messageHash, setHash)
                        }
                        q0.b_2.w(messageMaterialized, setModifier, composer)
                        TextComponent.text("NOT ENOUGH GOLD COINS", null, white, ob.e_2.U(16), bold, 0L, w2.k(3), 0L, 0, false,
                            0, 0, null, composer, 1597830, 0, 261034)
                        composer.q(true)
                        val closeModifier = hc.g_2.q(androidx.compose.foundation.layout.a_2.c(
                            androidx.compose.foundation.layout.c_2.d(androidx.compose.foundation.layout.a_2.h(base, 24f), 40f),
                            3.3111112f), g0.f_2.a(10f))
                        val closeChanged = composer.f(dismiss)
                        var onClose = composer.L()
                        if (closeChanged || onClose === empty) {
                            onClose = { dismiss() }
                            composer.j0(onClose)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val closeClickable = androidx.compose.foundation.c_2.b(closeModifier, false, onClose as () -> Unit, 15)
                        oa.b_2.e(uc.c_2.z(R.drawable.btn_close, composer, 0), null, closeClickable,
                            null, null, 0.0f, composer, 48, 120)
                        composer.q(true)
                        composer.q(false)
                    }
                    // These close the body, column and root nodes opened before the branch.
                    composer.q(true)
                    composer.q(true)
                    composer.q(true)
                } else {
                    composer.T()
                }
            }
        }
    }
}
