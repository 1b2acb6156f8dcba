package app.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** Home: the level carousel, the player's counters, the daily reward and the settings. */
@Composable
fun homeScreen(onNavigate: (Any?) -> Unit, modifier: Modifier?) {
    Box((modifier ?: Modifier).fillMaxSize().background(Color(0xFF1A1446)), contentAlignment = Alignment.Center) {
        Text("HOME", color = Color.White)
    }
}
