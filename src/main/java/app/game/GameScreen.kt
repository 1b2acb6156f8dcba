/*
 * Draws one level of the game and sends the player's actions to a GameViewModel and a
 * SettingsViewModel from Koin. The view model's state flow decides everything shown, from the
 * steps, targets, board and item toggles to which dialog is open. The settings flows feed the
 * pause dialog's switches. A saveable level number decides which level the view model loads, and
 * flags remembered against the game status decide between the offer of more moves and the
 * game-over dialog after a loss. A win covers the screen with an overlay that leads to the next
 * level or home.
 */
package app.game

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.viewModelScope
import app.dispatch.ActionLambda
import app.encoding.ComposeComponents
import app.game.board.CategoryToggle
import app.game.board.ConstraintBlock
import app.game.board.ResetAction
import app.game.board.TargetConstraints
import app.game.board.ToolSelectAction
import app.game.board.WinScreenContent
import app.game.board.boardGrid
import app.game.board.targetListItems
import app.pausedialog.PauseDialog
import app.shop.ui.PurchaseDialog
import com.indieblast.spaceawarrior.R
import game.data.Block
import game.data.Category
import game.data.UserData
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel
import settings.SettingsViewModel

/** The game of one level: targets, steps, the board, the items and the dialogs. */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
@Composable
fun gameScreen(level: Int, onBack: () -> Unit, modifier: Modifier?) {
    // koinViewModel returns the instance kept by the current owner, so recomposition keeps the
    // same view models and their state.
    val viewModel: GameViewModel = koinViewModel()
    val settings: SettingsViewModel = koinViewModel()
    val gameState = viewModel.state.collectAsState()
    val state = gameState.value
    // Null until the profile flow emits, so item counts and the gem and coin checks treat a
    // missing profile as 0.
    val profile by viewModel.profileFlow.collectAsState(initial = null)
    val musicOn by settings.musicEnabled.collectAsState()
    val soundOn by settings.soundEnabled.collectAsState()
    val shakeOn by settings.shakeEnabled.collectAsState()

    // The level on show; Next moves it on to the following one. The view model outlives a
    // recreation and keeps the level it holds.
    val currentLevel = rememberSaveable { mutableIntStateOf(level) }
    // Runs whenever the saved level changes and loads only when the view model holds a different
    // level, so a recreation does not restart a game in progress.
    LaunchedEffect(currentLevel.intValue) {
        if (viewModel.state.value.level?.id != currentLevel.intValue) viewModel.loadLevel(currentLevel.intValue)
    }
    // Retry and play again start the level on show anew.
    val restart = { viewModel.loadLevel(currentLevel.intValue) }

    // Out of steps: the offer of more moves opens while the level still allows buying them.
    val showBuyMoves = remember(state.gameStatus) { mutableStateOf(state.gameStatus == GameStatus.LOST && state.canBuyMoreMoves) }
    // GAME OVER: no offer is left, or it was declined; after YES the level goes on once the gems are paid.
    val declined = remember(state.gameStatus) { mutableStateOf(false) }
    // Plain remember, so the pause dialog closes if the screen is recreated.
    val showPause = remember { mutableStateOf(false) }

    // Remembered per view model, so the board gets the same lambda across recompositions; the
    // unchecked cast is why the function suppresses that warning.
    val onClearBoard = remember(viewModel) { ActionLambda(4, viewModel) as (List<Block>) -> Unit }

    ConstraintLayout((modifier ?: Modifier).fillMaxSize().background(Color(0xFF1A1446))) {
        // The steps, targets, pause button and body are all placed relative to the badge.
        val (badge, steps, targets, pause, body, overlay) = createRefs()

        // The steps left, on a round badge at the top start.
        Box(
            Modifier
                .constrainAs(badge) {
                    top.linkTo(parent.top, 16.dp)
                    start.linkTo(parent.start, 24.dp)
                }
                .size(72.dp)
                .clip(CircleShape)
                .background(Color(0xFF3A2C7A))
        )
        Column(Modifier.constrainAs(steps, ConstraintBlock(badge, 0)), horizontalAlignment = Alignment.CenterHorizontally) {
            Text("STEPS", color = Color.White, fontSize = 11.sp, fontWeight = FontWeight.Bold)
            Text(state.remainingSteps.toString(), color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.Bold)
        }
        // Linking to both the badge's top and bottom centres the row vertically on it, 16 dp after
        // its end.
        LazyRow(
            Modifier.constrainAs(targets) {
                top.linkTo(badge.top)
                bottom.linkTo(badge.bottom)
                start.linkTo(badge.end, 16.dp)
            },
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            targetListItems(state.targets)
        }
        // Tapping only sets showPause; the game state is not touched.
        Box(
            Modifier
                .constrainAs(pause, ConstraintBlock(badge, 1))
                .size(48.dp)
                .clip(CircleShape)
                .background(Color(0xFF3A2C7A))
                .clickable { showPause.value = true }
                .semantics { contentDescription = "PAUSE" },
            contentAlignment = Alignment.Center,
        ) {
            Text("II", color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        }

        // The board, and the items under it.
        Column(
            Modifier.constrainAs(body) {
                // The shared constraint block is applied to this scope first, then both sizes fill
                // the space those links leave.
                ConstraintBlock(badge, 2)(this)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            },
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val rows = state.board.size
            // Columns come from the first row only, and an empty board or an empty first row draws
            // no grid at all.
            val columns = state.board.firstOrNull()?.size ?: 0
            if (rows > 0 && columns > 0) {
                // The ratio columns / rows gives each cell the same width and height, e.g. 8
                // columns and 10 rows give 0.8, so a 320 dp width yields 400 dp.
                BoxWithConstraints(
                    Modifier.fillMaxWidth().padding(horizontal = 16.dp).aspectRatio(columns.toFloat() / rows),
                    contentAlignment = Alignment.Center,
                ) {
                    // The last flag is true whenever any item mode is active.
                    boardGrid(
                        state.board, state.fallingBlocks, state.newBlocks, onClearBoard, viewModel::onCellClick,
                        state.itemMode != ItemMode.NONE,
                    )
                }
            }
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                // Toggles follow Category.entries order; each passes index + 1 to
                // ToolSelectAction, and 0 is the value the purchase dialog's close uses.
                Category.entries.forEachIndexed { index, category ->
                    CategoryToggle(
                        category,
                        state.itemMode == itemModeOf(category),
                        { itemCount(profile, it) },
                        remember(viewModel, index) { ToolSelectAction(viewModel, index + 1) as () -> Unit },
                    )
                }
            }
        }

        // The overlay exists only while the game is won. Next asks the factory for id + 1, e.g.
        // level 5 after level 4, and uses the saved number when the state has no level. When no
        // such level exists, it goes home.
        if (state.gameStatus == GameStatus.WON) {
            Box(
                Modifier
                    .constrainAs(overlay) {
                        TargetConstraints(this)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                    }
                    .background(Color(0xCC000000))
                    // Takes the taps meant for the board and the items under it.
                    .clickable(interactionSource = null, indication = null) {}
            ) {
                // rewardWin pays 100 coins and then 5 more coins; it pays no gems.
                WinScreenContent(
                    coinsEarned = 105,
                    gemsEarned = 0,
                    onHomeClick = onBack,
                    onNext = {
                        val next = (state.level?.id ?: currentLevel.intValue) + 1
                        if (viewModel.factoryService.level(next) != null) currentLevel.intValue = next else onBack()
                    },
                )
            }
        }
    }

    // showBuyMoves is rebuilt whenever the status changes, so each new loss reopens the offer if
    // more moves can be bought.
    if (state.gameStatus == GameStatus.LOST && showBuyMoves.value) {
        // YES is enabled only with at least 5 gems, so it stays disabled until the profile
        // arrives.
        ComposeComponents.ConfirmDialog(
            enabled = (profile?.gems ?: 0) >= 5,
            onConfirm = {
                // The sound and the coroutine start only when canBuyMoreMoves is true, but the
                // dialog is closed either way.
                if (viewModel.state.value.canBuyMoreMoves) {
                    viewModel.soundManager.play(R.raw.sfx_buy)
                    // grantBonusMoves runs in the view model's scope, so it goes on after the
                    // dialog closes.
                    viewModel.viewModelScope.launch { viewModel.grantBonusMoves() }
                }
                showBuyMoves.value = false
            },
            onDismiss = { showBuyMoves.value = false; declined.value = true },
        )
    } else if (state.gameStatus == GameStatus.LOST && (declined.value || !state.canBuyMoreMoves)) {
        // declined also resets with the status, so the game-over dialog appears once the offer is
        // refused or when no offer can be made.
        ComposeComponents.GameOverDialog(
            onPlayAgain = restart,
            onGoHome = onBack,
        )
    }

    state.showPurchaseDialogForItem?.let { category ->
        val close = remember(viewModel) { ToolSelectAction(viewModel, 0) as () -> Unit }
        // Dismissing outside the dialog runs the same remembered close action that the dialog
        // receives.
        BasicAlertDialog(onDismissRequest = close) {
            // Buying needs 100 coins or more; underscores in the name become spaces, e.g.
            // ROW_ERASER shows as ROW ERASER, and buyItem runs in the view model's scope.
            PurchaseDialog(
                (profile?.coins ?: 0) >= 100,
                category.name.replace('_', ' '),
                { item -> viewModel.viewModelScope.launch { viewModel.buyItem(item) } },
                category,
                close,
            )
        }
    }

    if (showPause.value) {
        // YES and restart both go through ResetAction with showPause, differing only in the
        // callback and the last number; back simply hides the dialog.
        PauseDialog(
            musicOn, soundOn, shakeOn,
            onYes = ResetAction(onBack, showPause, 1) as () -> Unit,
            onMusicToggle = settings::toggleMusicEnabled,
            onSoundToggle = settings::toggleSoundEnabled,
            onShakeToggle = settings::toggleShakeEnabled,
            onRestart = ResetAction(restart, showPause, 0) as () -> Unit,
            onBack = { showPause.value = false },
        )
    }
}

/**
 * The when is exhaustive over Category, so adding a category fails to compile until it gets a mode
 * here.
 */
private fun itemModeOf(category: Category): ItemMode = when (category) {
    Category.HAMMER -> ItemMode.HAMMER_ACTIVE
    Category.ROW_ERASER -> ItemMode.ROW_ERASER_ACTIVE
    Category.COL_ERASER -> ItemMode.COL_ERASER_ACTIVE
    Category.BOMB -> ItemMode.BOMB_ACTIVE
}

/**
 * A missing profile and a null count both give 0.
 */
private fun itemCount(profile: UserData?, category: Category): Int = when (category) {
    Category.HAMMER -> profile?.hammer
    Category.ROW_ERASER -> profile?.rowEraser
    Category.COL_ERASER -> profile?.colEraser
    Category.BOMB -> profile?.bomb
} ?: 0
