/*
 * Flips the boolean in checked and then sets holder.i to true. Both caseId branches do the same,
 * so repeated calls alternate the checked value.
 */
package app.game.board

import androidx.compose.runtime.MutableState
import d3.k

class ToggleAction(
    val checked: MutableState<Boolean>,
    val holder: k,
    val caseId: Int
) : () -> Unit {
    override fun invoke() {
        when (caseId) {
            0 -> {
                checked.value = !checked.value; holder.i = true
            }

            else -> {
                checked.value = !checked.value; holder.i = true
            }
        }
    }
}
