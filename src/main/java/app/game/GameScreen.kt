package app.game

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The game of one level: targets, steps, the board, the items and the dialogs. */
@Composable
fun gameScreen(level: Int, onBack: () -> Unit, modifier: Modifier?) {
    Box((modifier ?: Modifier).fillMaxSize().background(Color(0xFF1A1446)), contentAlignment = Alignment.Center) {
        Text("LEVEL $level", color = Color.White)
    }
}
