/*
 * Stores the player's data in a Preferences DataStore and reads it back as a flow of UserData.
 * Each field has its own typed key. Reads go through SwitchingFlowCollector, single writes through
 * putValue, and toPreferences builds a whole set of values for one edit.
 */
package app.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.transition.SwitchingFlowCollector
import game.data.UserData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * The delegate keeps one DataStore per process for the user_data file, which DataStore requires,
 * since two live instances on one file fail.
 */
val Context.userDataStore: DataStore<Preferences> by preferencesDataStore(name = "user_data")

/** The player's data, one key a field; a missing key reads as its first-run default. */
class UserPreferences(val context: Context) {

    @Suppress("UNCHECKED_CAST")
    val flow: Flow<UserData> = flow {
        context.userDataStore.data.collect(SwitchingFlowCollector(this as FlowCollector<Any?>, 1))
    }

    suspend fun <T> putValue(key: Preferences.Key<T>, value: T) {
        // edit is an atomic read-modify-write that suspends until the change is stored; the
        // generic key ties the value's type to the key's.
        context.userDataStore.edit { it[key] = value }
    }

    companion object {
        /**
         * The strings are the stored names; renaming one makes the old value unreachable, so it
         * reads as missing.
         */
        val COINS = intPreferencesKey("coins")
        val GEMS = intPreferencesKey("gems")
        val HAMMER = intPreferencesKey("hammer")
        val ROW_ERASER = intPreferencesKey("row_eraser")
        val COL_ERASER = intPreferencesKey("col_eraser")
        val BOMB = intPreferencesKey("bomb")
        val LAST_CHECK_IN_DAY = intPreferencesKey("last_check_in_day")
        val HIGHEST_LEVEL_UNLOCKED = intPreferencesKey("highest_level_unlocked")
        val CHECK_IN_DAY = intPreferencesKey("check_in_day")
        /**
         * The only long key; the rest hold ints.
         */
        val LAST_CHECK_IN_TIME = longPreferencesKey("last_check_in_time")
    }
}

/** Writes every field of the user into prefs, as one update. */
fun UserData.toPreferences(prefs: Preferences): Preferences = prefs.toMutablePreferences().apply {
    // Starts from a mutable copy of prefs, so keys not listed keep their values; nothing is
    // written until the result goes through the store.
    this[UserPreferences.COINS] = coins
    this[UserPreferences.GEMS] = gems
    this[UserPreferences.HAMMER] = hammer
    this[UserPreferences.ROW_ERASER] = rowEraser
    this[UserPreferences.COL_ERASER] = colEraser
    this[UserPreferences.BOMB] = bomb
    this[UserPreferences.LAST_CHECK_IN_DAY] = lastCheckInDay
    this[UserPreferences.HIGHEST_LEVEL_UNLOCKED] = highestLevelUnlocked
    this[UserPreferences.CHECK_IN_DAY] = checkInDay
    this[UserPreferences.LAST_CHECK_IN_TIME] = lastCheckInTime
}
