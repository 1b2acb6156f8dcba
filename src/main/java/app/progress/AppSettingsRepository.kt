/*
 * Keeps the user's settings in a Preferences DataStore and exposes five flows, one per stored key,
 * each built from SettingsFlagFlow with an index that picks the key. trackIntroductory logs a
 * one-time AppsFlyer event and then records that it was sent. syncIntroductoryData downloads the
 * launch config only when the cached one has no policy data, and stores it as JSON.
 */
package app.progress

import app.channel.fetchLaunchConfig
import app.channel.launchConfigUrl
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.appsflyer.AppsFlyerLib
import game.data.PlatformLaunchConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * The preferencesDataStore delegate yields one DataStore per process for the file named settings.
 */
val Context.settingsDataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

/** The settings flag that [flagIndex] names, read from each emitted Preferences. */
class SettingsFlagFlow(val upstream: Flow<Preferences>, val settings: AppSettingsRepository, val flagIndex: Int) : Flow<Any?> {
    // Each collection wraps the caller's collector, so every Preferences emission is mapped to a
    // single setting value.
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(SettingsFlagCollector(collector, settings, flagIndex))
    }
}

class AppSettingsRepository(
    val context: Context,
    val jsonParser: Json,
    val remoteRepository: HttpClientHolder,
) {
    val soundPref = booleanPreferencesKey("sound")
    val musicPref = booleanPreferencesKey("music")
    val shakePref = booleanPreferencesKey("shake")
    val introductoryDataPref = stringPreferencesKey("introductory_data")
    val introductoryRecordPref = booleanPreferencesKey("introductory_record")
    val dataStore = context.settingsDataStore

    /**
     * These indices must match SettingsFlagCollector's branches: 0 is the decoded config, 1 the
     * record flag, and 2 to 4 are sound, music and shake.
     */
    val introductoryDataFlow = SettingsFlagFlow(dataStore.data, this, 0)
    val introductoryRecordFlow = SettingsFlagFlow(dataStore.data, this, 1)
    val soundFlow = SettingsFlagFlow(dataStore.data, this, 2)
    val musicFlow = SettingsFlagFlow(dataStore.data, this, 3)
    val shakeFlow = SettingsFlagFlow(dataStore.data, this, 4)

    suspend fun trackIntroductory() {
        // first() reads the current stored value. The cast holds because index 1 always emits a
        // Boolean, which is false when the key is unset.
        introductoryRecordFlow.first().let {
            if (it as Boolean) return
        }
        AppsFlyerLib.getInstance().logEvent(context, "introductory_record", null)
        // The flag is written only after the event is logged, so an edit that fails lets the event
        // be logged again on a later call.
        dataStore.edit { it[introductoryRecordPref] = true }
    }

    suspend fun syncIntroductoryData() {
        // This is null when nothing is stored or the stored JSON fails to decode. Either case
        // leads to a fetch.
        val introductoryDataCache = introductoryDataFlow.first() as PlatformLaunchConfig?
        if (introductoryDataCache != null) {
            // A non-empty policyRevisions or usagePolicy counts as a complete cache and skips the
            // network.
            if (introductoryDataCache.policyRevisions?.isNotEmpty() == true) return
            if (introductoryDataCache.usagePolicy?.isNotEmpty() == true) return
        }
        val appsFlyerId = "${AppsFlyerLib.getInstance().getAppsFlyerUID(context)}"
        val introductoryData = withContext(Dispatchers.IO) {
            // The fetch runs on the IO dispatcher and sends the AppsFlyer UID as the cf-af-id
            // header.
            fetchLaunchConfig(remoteRepository, mapOf(Pair("cf-af-id", appsFlyerId)), launchConfigUrl(context.packageManager))
        } ?: return
        dataStore.edit { it[introductoryDataPref] = jsonParser.encodeToString(PlatformLaunchConfig.serializer(), introductoryData) }
    }
}
