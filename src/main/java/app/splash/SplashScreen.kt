/*
 * Shows the app icon on a dark background for 1.5 seconds, then hands control on through onFinish.
 */
package app.splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.indieblast.spaceawarrior.R
import kotlinx.coroutines.delay

/** Shows the splash for a moment, then calls [onFinish] once. */
@Composable
fun splashScreen(onFinish: () -> Unit) {
    // Keeps the latest onFinish, so a recomposition with a new lambda changes what is called
    // without restarting the delay.
    val finish = rememberUpdatedState(onFinish)
    // Keyed on Unit, so the timer starts once each time the screen enters composition; leaving
    // earlier cancels it, and onFinish is then not called.
    LaunchedEffect(Unit) {
        delay(1500)
        finish.value()
    }
    Box(Modifier.fillMaxSize().background(Color(0xFF1A1446)), contentAlignment = Alignment.Center) {
        Image(painterResource(R.drawable.icon_gem), contentDescription = null, modifier = Modifier.size(160.dp), contentScale = ContentScale.Fit)
    }
}
