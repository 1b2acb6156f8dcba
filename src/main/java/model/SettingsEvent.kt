/*
 * Holds what SettingsViewModel publishes through its event StateFlow; None is the resting value,
 * which eventHandled puts back once the screen has acted.
 */
package model

/** What the settings side effects are asked to do next. */
sealed class SettingsEvent {
    data object None : SettingsEvent()

    /** Open [url] outside the app, through the UriHandler. */
    data class OpenLink(val url: String) : SettingsEvent()

    /** Open [url] in the app's web screen (IntroducingActivity). */
    data class OpenPage(val url: String) : SettingsEvent()
}
