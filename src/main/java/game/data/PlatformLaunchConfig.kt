/*
 * Serializable launch settings read from snake_case keys via @SerialName. Every field has a
 * default, so an empty object decodes with version "1.0", time 0, and options, texts and
 * introductory set null.
 */
package game.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlatformLaunchConfig(
    @SerialName("launch_version") val launchVersion: String = "1.0",
    @SerialName("launch_time") val launchTime: Long = 0,
    @SerialName("platform_options") val platformOptions: PlatformOptions? = null,
    @SerialName("usage_policy") val usagePolicy: String? = null,
    @SerialName("policy_revisions") val policyRevisions: String? = null,
    @SerialName("feature_announcements") val featureAnnouncements: String? = null,
    @SerialName("introductory_set") val introductorySet: IntroductorySet? = null
) {
    companion object
}
