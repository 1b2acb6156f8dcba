/*
 * Sets one Compose tree as the window's content in onCreate and does nothing else here, so the
 * behaviour of each screen lives in the composables that AppNavigation reaches.
 */
package com.indieblast.spaceawarrior.ui.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.encoding.ComposeComponents

/** The launcher activity: its content is the app's navigation, starting at Splash. */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { ComposeComponents.AppNavigation() }
    }
}
