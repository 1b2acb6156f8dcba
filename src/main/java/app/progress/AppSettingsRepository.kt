package app.progress

import app.channel.u_2
import android.content.Context
import cb.c0_2
import cb.z0_2
import com.appsflyer.AppsFlyerLib
import fb.i0_2
import game.data.PlatformLaunchConfig
import o9.ToggleComposables
import oa.ComposeComponents

class AppSettingsRepository(
    val context: Context,
    val jsonParser: tb.d_2,
    val remoteRepository: HttpClientHolder,
) {
    val soundPref = ToggleComposables.booleanKey("sound")
    val musicPref = ToggleComposables.booleanKey("music")
    val shakePref = ToggleComposables.booleanKey("shake")
    val introductoryDataPref = p4.b_2<String>("introductory_data")
    val introductoryRecordPref = ToggleComposables.booleanKey("introductory_record")
    val dataStore = context.settingsDataStore

    /**
     * Indices 0 to 4 line up with the flagIndex branches in SettingsFlagCollector.
     */
    val introductoryDataFlow = SettingsFlagFlow(dataStore.t(), this, 0)
    val introductoryRecordFlow = SettingsFlagFlow(dataStore.t(), this, 1)
    val soundFlow = SettingsFlagFlow(dataStore.t(), this, 2)
    val musicFlow = SettingsFlagFlow(dataStore.t(), this, 3)
    val shakeFlow = SettingsFlagFlow(dataStore.t(), this, 4)

    suspend fun trackIntroductory() {
        i0_2.g(introductoryRecordFlow).let {
            // Returns without logging once the record flag is true; an unset flag reads as false.
            if (it as Boolean) return
        }
        AppsFlyerLib.getInstance().logEvent(context, "introductory_record", null)
        ComposeComponents.edit(dataStore, z0_2(this, null, 3))
    }

    suspend fun syncIntroductoryData() {
        val introductoryDataCache = i0_2.g(introductoryDataFlow) as PlatformLaunchConfig?
        if (introductoryDataCache != null) {
            // The cache counts only if either list is non-empty; null or empty lists lead to a
            // fetch.
            if (introductoryDataCache.policyRevisions?.isNotEmpty() == true) return
            if (introductoryDataCache.usagePolicy?.isNotEmpty() == true) return
        }
        // The string template turns a null UID into the text "null" rather than dropping the
        // header.
        val cf_af_id = "${AppsFlyerLib.getInstance().getAppsFlyerUID(context)}"
        // A null result returns before the edit, so the stored data stays as it was.
        val introductoryData = c0_2.y(
            jb.d_2.h,
            u_2(
                remoteRepository, mapOf(Pair("cf-af-id", cf_af_id)), e4.c_2.a(
                    context.packageManager
                ), null, 11
            )
        ) as PlatformLaunchConfig? ?: return
        ComposeComponents.edit(dataStore, l8.b_2(this, introductoryData, null, 1))
    }
}
