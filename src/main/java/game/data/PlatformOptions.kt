/*
 * Serializable platform options; absent earliest_launch_ver decodes to "1.0", absent
 * distribution_url to null.
 */
package game.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlatformOptions(
    @SerialName("earliest_launch_ver") val earliestLaunchVer: String = "1.0",
    @SerialName("distribution_url") val distributionUrl: String? = null
) {
    companion object
}
