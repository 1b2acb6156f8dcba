package app.compose.lambda

import layout.b0_2
import layout.d1_2
import layout.q_2
import layout.s0_2
import layout.y_2
import com.indieblast.spaceawarrior.R
import game.data.Reward
import k1.s_2
import app.shop.ui.j0_2
import q0.a1
import q0.r_2

/**
 * Lays out a column holding the dialog box and the close button. The box holds the background,
 * title, reward grid and optional claimed-reward overlay.
 */
class DailyRewardDialog(
    val onClose: () -> Unit,
    val items: List<Map.Entry<Int, Reward>>,
    val selectedIndex: Int,
    val highlighted: Boolean,
    val onItemClick: () -> Unit,
    val reward: Reward?,
    val rewardVisible: a1<Boolean>,
) : Function2<r_2, Int, Unit> {

    override fun invoke(composer: r_2, changed: Int) {
        // The body runs only when Q returns true; otherwise T() skips the whole group.
        if (composer.Q(changed and 1, (changed and 3) != 2)) {
            val arrangement = a0.j.c
            val horizontalAlignment = d1.c_2.r

            // Outer column
            val columnPolicy = y_2.a(arrangement, horizontalAlignment, composer, 54)
            // Every node uses the same sequence: capture key hash, locals and modifier, start with
            // c0(), then create through the factory while inserting (S) or reuse with m0(). The
            // policy, locals, key hash and modifier are set next. Each node is closed later by
            // q(true).
            val columnKeyHash = composer.T.hashCode()
            val columnLocals = composer.l()
            val modifier = d1.k.d
            val columnModifier = uc.c_2.x(modifier, composer)
            val nodeFactory = c2.i_2.b
            composer.c0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.m0()
            }
            val setMeasurePolicy = c2.i_2.e
            q0.b_2.w(columnPolicy, setMeasurePolicy, composer)
            val setLocals = c2.i_2.d
            q0.b_2.w(columnLocals, setLocals, composer)
            val setCompositeKeyHash = c2.i_2.f
            // The key hash is written only on insert or when the stored value differs.
            if (composer.S || composer.L() != columnKeyHash) {
                a0.a_2.v(columnKeyHash, composer, columnKeyHash, setCompositeKeyHash)
            }
            val setModifier = c2.i_2.c
            q0.b_2.w(columnModifier, setModifier, composer)

            // Dialog box
            val box = androidx.compose.foundation.layout.a_2.c(
                androidx.compose.foundation.layout.c_2.i(320f), 0.7634146f,
            )
            val boxAlignment = d1.c_2.j
            val boxPolicy = q_2.d(boxAlignment, false)
            val boxKeyHash = composer.T.hashCode()
            val boxLocals = composer.l()
            val boxModifier = uc.c_2.x(box, composer)
            composer.c0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.m0()
            }
            q0.b_2.w(boxPolicy, setMeasurePolicy, composer)
            q0.b_2.w(boxLocals, setLocals, composer)
            if (composer.S || composer.L() != boxKeyHash) {
                a0.a_2.v(boxKeyHash, composer, boxKeyHash, setCompositeKeyHash)
            }
            q0.b_2.w(boxModifier, setModifier, composer)
            val backgroundModifier = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
            oa.b_2.e(
                uc.c_2.z(R.drawable.bg_dialog, composer, 0), null,
                backgroundModifier, null, null, 0.0f,
                composer, 432, 120,
            )

            // Content column
            val contentModifier = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
            val contentPolicy = y_2.a(a0.j.b, horizontalAlignment, composer, 48)
            val contentKeyHash = composer.T.hashCode()
            val contentLocals = composer.l()
            val contentMaterialized = uc.c_2.x(contentModifier, composer)
            composer.c0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.m0()
            }
            q0.b_2.w(contentPolicy, setMeasurePolicy, composer)
            q0.b_2.w(contentLocals, setLocals, composer)
            if (composer.S || composer.L() != contentKeyHash) {
                a0.a_2.v(contentKeyHash, composer, contentKeyHash, setCompositeKeyHash)
            }
            q0.b_2.w(contentMaterialized, setModifier, composer)

            // Title
            val titleModifier = b0_2.a(androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), 1.0f)
            val titlePolicy = q_2.d(boxAlignment, false)
            val titleKeyHash = composer.T.hashCode()
            val titleLocals = composer.l()
            val titleMaterialized = uc.c_2.x(titleModifier, composer)
            composer.c0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.m0()
            }
            q0.b_2.w(titlePolicy, setMeasurePolicy, composer)
            q0.b_2.w(titleLocals, setLocals, composer)
            if (composer.S || composer.L() != titleKeyHash) {
                a0.a_2.v(titleKeyHash, composer, titleKeyHash, setCompositeKeyHash)
            }
            q0.b_2.w(titleMaterialized, setModifier, composer)
            val textColor = s_2.c
            val fontWeight = p2.k.j
            j0_2.b(
                "DAILY", null, textColor, ob.e_2.U(32),
                fontWeight, 0L, null, 0L, 0, false,
                0, 0, null, composer, 1597830,
                0, 262058,
            )
            // Closes the title Box opened above.
            composer.q(true)

            // Reward grid
            val gridModifier = b0_2.a(androidx.compose.foundation.layout.c_2.c(modifier, 0.85f), 6.0f)
            val spacing = 16f
            val paddedGridModifier = androidx.compose.foundation.layout.a_2.k(gridModifier, 0.0f, 0.0f, spacing, 7)
            val gridPolicy = q_2.d(boxAlignment, false)
            val gridKeyHash = composer.T.hashCode()
            val gridLocals = composer.l()
            val gridMaterialized = uc.c_2.x(paddedGridModifier, composer)
            composer.c0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.m0()
            }
            q0.b_2.w(gridPolicy, setMeasurePolicy, composer)
            q0.b_2.w(gridLocals, setLocals, composer)
            if (composer.S || composer.L() != gridKeyHash) {
                a0.a_2.v(gridKeyHash, composer, gridKeyHash, setCompositeKeyHash)
            }
            q0.b_2.w(gridMaterialized, setModifier, composer)
            val gridFillModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
            val listSpacing = e0.y_2()
            val itemSpacing = 8f
            val spaced = a0.g_2(itemSpacing, a0.c_2(1))
            val items = this.items
            val selectedIndex = this.selectedIndex
            val highlighted = this.highlighted
            val onItemClick = this.onItemClick
            // The grid builder stays cached in the slot until items, selectedIndex, highlighted or
            // onItemClick changes, or the slot is empty. rewardVisible is not checked, so the
            // cached builder keeps the state object it was created with.
            val contentChanged = composer.h(items) or composer.d(selectedIndex) or
                composer.g(highlighted) or composer.f(onItemClick)
            var build = composer.L()
            val rewardVisible = this.rewardVisible
            if (contentChanged || build === q0.n_2.a) {
                build = GridItemsContent(items, selectedIndex, highlighted, onItemClick, rewardVisible)
                composer.j0(build)
            }
            @Suppress("UNCHECKED_CAST")
            a.a_2.a(
                listSpacing, gridFillModifier, null, null, itemSpacing,
                spaced, null, false, null,
                build as Function1<e0.d_2, Unit>, composer, 1769520,
            )

            // Claimed reward overlay
            val reward = this.reward
            // The overlay shows only when it is visible and a reward exists. Each branch opens a
            // group with its own key, so the slot layout stays consistent when visibility flips.
            if (rewardVisible.getValue() && reward != null) {
                val gems = reward.gems
                composer.Z(1027917410)
                val resultModifier = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
                val resultPolicy = q_2.d(d1.c_2.d, false)
                val resultKeyHash = composer.T.hashCode()
                val resultLocals = composer.l()
                val resultMaterialized = uc.c_2.x(resultModifier, composer)
                composer.c0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.m0()
                }
                q0.b_2.w(resultPolicy, setMeasurePolicy, composer)
                q0.b_2.w(resultLocals, setLocals, composer)
                if (composer.S || composer.L() != resultKeyHash) {
                    a0.a_2.v(resultKeyHash, composer, resultKeyHash, setCompositeKeyHash)
                }
                q0.b_2.w(resultMaterialized, setModifier, composer)
                val resultBackgroundModifier = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
                oa.b_2.e(
                    uc.c_2.z(R.drawable.bg_daily_result, composer, 0), null,
                    resultBackgroundModifier, null, null, 0.0f,
                    composer, 432, 120,
                )
                val rowModifier = androidx.compose.foundation.layout.c_2.b(modifier, 1.0f)
                val rowPolicy = s0_2.a(arrangement, d1.c_2.p, composer, 54)
                val rowKeyHash = composer.T.hashCode()
                val rowLocals = composer.l()
                val rowMaterialized = uc.c_2.x(rowModifier, composer)
                composer.c0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.m0()
                }
                q0.b_2.w(rowPolicy, setMeasurePolicy, composer)
                q0.b_2.w(rowLocals, setLocals, composer)
                if (composer.S || composer.L() != rowKeyHash) {
                    a0.a_2.v(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
                }
                q0.b_2.w(rowMaterialized, setModifier, composer)
                // Coins are always shown, even when zero.
                iconLabelRow(R.drawable.icon_coin, reward.coins.toString(), composer, 0)
                // Gems are shown, after a spacer, only when positive.
                if (gems > 0) {
                    composer.Z(1632930074)
                    d1_2.b(androidx.compose.foundation.layout.c_2.i(spacing), composer)
                    iconLabelRow(R.drawable.icon_gem, gems.toString(), composer, 0)
                } else {
                    composer.Z(1624987874)
                }
                // q(false) ends the gems group; the two q(true) calls close the row and the
                // overlay box.
                composer.q(false)
                composer.q(true)
                composer.q(true)
            } else {
                composer.Z(1020897863)
            }

            // q(false) ends the overlay group opened in either branch. The three q(true) calls
            // then close the grid box, content column and dialog box, in that order.
            composer.q(false)
            composer.q(true)
            composer.q(true)
            composer.q(true)

            // Spacer between the dialog and the close button, using the same 16 as the grid
            // padding.
            d1_2.b(androidx.compose.foundation.layout.c_2.d(modifier, spacing), composer)

            // Close button
            val closeSize = androidx.compose.foundation.layout.a_2.c(
                androidx.compose.foundation.layout.c_2.d(modifier, 40f),
                3.3111112f,
            )
            val closeClip = hc.g_2.q(
                closeSize,
                g0.f_2.a(8),
            )
            // Clicks are taken on the clipped shape and call onClose.
            val closeModifier = androidx.compose.foundation.c_2.b(
                closeClip,
                false, onClose, 15,
            )
            oa.b_2.e(
                uc.c_2.z(R.drawable.btn_close, composer, 0), null,
                closeModifier, null, null, 0.0f,
                composer, 48, 120,
            )
            // Closes the outer column.
            composer.q(true)
        } else {
            composer.T()
        }
    }

}
