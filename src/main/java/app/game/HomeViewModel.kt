/*
 * Exposes the player's data and daily check-in status to the home screen. Both are fed by one
 * collection of the repository's profile flow, which starts when the view model is created and
 * ends with viewModelScope.
 */
package app.game

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.progress.ProgressTracker
import app.transition.SwitchingFlowCollector
import game.data.UserData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class HomeViewModel(val userRepository: ProgressTracker) : ViewModel() {

    private val _userData = MutableStateFlow(UserData())
    val userData: StateFlow<UserData> = _userData.asStateFlow()

    /**
     * A placeholder until the first profile arrives through refresh.
     */
    private val _checkInStatus = MutableStateFlow(CheckInStatus(1, false))
    val checkInStatus: StateFlow<CheckInStatus> = _checkInStatus.asStateFlow()

    init {
        viewModelScope.launch { refresh() }
    }

    /** Keeps the player's data and today's check-in status up to date with the store. */
    suspend fun refresh() {
        // Each profile goes through the switching collector; whatever reaches this lambda is cast
        // to CheckInStatus and published.
        val checkIn = SwitchingFlowCollector(FlowCollector { _checkInStatus.value = it as CheckInStatus }, this)
        // Collects for as long as the flow runs, so refresh keeps its caller suspended rather than
        // returning after one update.
        userRepository.preferences.flow.collect {
            _userData.value = it
            checkIn.emit(it)
        }
    }

    /** Claims today's daily reward; nothing changes when it was claimed today already. */
    fun claimDailyReward() {
        // Nothing comes back here; userData and checkInStatus change only through the collection
        // in refresh.
        viewModelScope.launch { userRepository.checkIn() }
    }
}
