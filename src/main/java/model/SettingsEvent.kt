package model

/** What the settings side effects are asked to do next. */
sealed class SettingsEvent {
    data object None : SettingsEvent()
}
