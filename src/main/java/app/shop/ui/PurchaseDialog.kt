/*
 * Draws a fixed-size purchase dialog over a background image. Depending on enabled, it shows
 * either a price, a confirmation question and yes/no buttons, or a single message with a close
 * button. It keeps no state: the caller decides enabled and receives taps through onConfirm, which
 * is handed back the category passed in, and through onCancel, which both the no and close buttons
 * call.
 */
package app.shop.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.indieblast.spaceawarrior.R
import game.data.Category

/**
 * The purchase dialog's content. enabled decides whether the confirm buttons or the
 * not-enough-coins message is shown.
 */
@Composable
fun PurchaseDialog(enabled: Boolean, itemName: String, onConfirm: (Category) -> Unit, category: Category, onCancel: () -> Unit) {
    // Outer box holding the dialog background and the content column
    Box(Modifier.width(320.dp).aspectRatio(0.7634146f), contentAlignment = Alignment.Center) {
        // Drawn first inside the Box, so it sits underneath the column that follows; fillMaxSize
        // stretches it to the Box's 320dp by about 419.2dp (320 / 0.7634146).
        Image(painterResource(R.drawable.bg_dialog), contentDescription = null, modifier = Modifier.fillMaxSize(1.0f))

        Column(Modifier.fillMaxSize(1.0f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            // Weights 1 and 6 split the column's height, so this title strip gets one seventh,
            // roughly 60dp of about 419dp, and the content area gets the other six sevenths.
            Box(Modifier.fillMaxWidth(1.0f).weight(1.0f), contentAlignment = Alignment.Center) {
                Text("USING ITEMS", color = Color.White, fontSize = 32.sp, fontWeight = FontWeight.Bold)
            }

            // One spacing value sets the content area's bottom padding, the gap under the price
            // and the gap between the yes and no buttons.
            val spacing = 16.dp
            Box(
                Modifier.fillMaxWidth(1.0f).weight(6.0f).padding(bottom = spacing),
                contentAlignment = Alignment.TopCenter,
            ) {
                // Only this flag picks the branch; the dialog itself reads no coin balance.
                if (enabled) {
                    Column(Modifier.fillMaxSize(1.0f), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                        // weight(1.0f) gives this column all the height the button row below does
                        // not use, which keeps the buttons pinned to the bottom of the content
                        // area.
                        Column(
                            Modifier.fillMaxWidth(0.8f).weight(1.0f),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Image(painterResource(R.drawable.icon_coin), contentDescription = null, modifier = Modifier.size(42.dp))
                            Spacer(Modifier.size(8.dp))
                            // The amount shown is a literal and is not derived from itemName,
                            // category or any other parameter.
                            Text("100", color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.Bold)
                            Spacer(Modifier.size(spacing))
                            // itemName is inserted unchanged, so its case and length show as
                            // given, and a long name wraps within the 80% width.
                            Text(
                                "SPENDING 100 GOLD COINS CAN GET YOU A $itemName ITEM. IS THAT CONFIRMED?",
                                color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center,
                            )
                        }

                        Row(
                            Modifier.fillMaxWidth(1.0f).padding(bottom = 24.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // buttonHeight is shared by the yes and no buttons. The close button in
                            // the other branch uses its own literal 40.dp, so changing this value
                            // leaves it alone.
                            val buttonHeight = 40.dp
                            // At 40dp high with aspect ratio 2.3703704, each button is about
                            // 94.8dp wide; clip comes before clickable, so the click indication is
                            // limited to the rounded shape.
                            Image(
                                painterResource(R.drawable.btu_yes), contentDescription = "YES",
                                modifier = Modifier.height(buttonHeight).aspectRatio(2.3703704f).clip(RoundedCornerShape(10.dp))
                                    .clickable { onConfirm(category) },
                            )
                            Spacer(Modifier.width(spacing))
                            // Tapping no calls onCancel, the same callback the close button uses
                            // in the other branch.
                            Image(
                                painterResource(R.drawable.btu_no), contentDescription = "NO",
                                modifier = Modifier.height(buttonHeight).aspectRatio(2.3703704f).clip(RoundedCornerShape(10.dp))
                                    .clickable { onCancel() },
                            )
                        }
                    }
                } else {
                    Column(Modifier.fillMaxSize(1.0f), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                        // Weight 1 lets this box take the height left over by the close button,
                        // which centres the message within it.
                        Box(Modifier.fillMaxWidth(0.8f).weight(1.0f), contentAlignment = Alignment.Center) {
                            Text(
                                "NOT ENOUGH GOLD COINS",
                                color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center,
                            )
                        }
                        // Padding is applied before height, so the image is 40dp high and about
                        // 132.4dp wide (40 × 3.3111112) inside a 24dp margin on every side, and
                        // only the image, not the margin, takes taps.
                        Image(
                            painterResource(R.drawable.btn_close), contentDescription = "CLOSE",
                            modifier = Modifier.padding(24.dp).height(40.dp).aspectRatio(3.3111112f).clip(RoundedCornerShape(10.dp))
                                .clickable { onCancel() },
                        )
                    }
                }
            }
        }
    }
}
