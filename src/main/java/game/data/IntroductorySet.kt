/*
 * Serializable starter bundle; absent fields decode to score 200, achievements 20 and a default
 * GearAmounts.
 */
package game.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class IntroductorySet(
    val score: Int = 200,
    val achievements: Int = 20,
    @SerialName("starter_gear") val starterGear: GearAmounts = GearAmounts()
) {
    companion object
}
