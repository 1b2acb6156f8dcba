/*
 * Test helpers that drive Compose screens under Robolectric by walking the semantics tree of a
 * ViewRootForTest and sending clicks and touch events to it. reset and done bracket each test.
 * Together they clear the per-process DataStores, re-point Compose's per-process UI dispatcher at
 * the current Choreographer, run the queued main-looper work and stop Koin. idleUntil is the only
 * wait: the other helpers act at once, and callers idle until the screen or the stored files show
 * the result.
 */
package com.indieblast.spaceawarrior

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.Choreographer
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.lerp
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesSerializer
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.preferences.userDataStore
import app.progress.settingsDataStore
import java.io.File
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.runBlocking
import okio.buffer
import okio.source
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** Helpers for driving the app's Compose screens under Robolectric without the compose-test rule. */
object Screens {
    /**
     * The DataStore delegates keep one instance per process, while Robolectric reuses its class
     * loader across tests: each test starts from empty stores.
     */
    fun reset() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // runBlocking waits for both clears to finish, so the app never reads data left over from
        // an earlier test.
        runBlocking {
            context.userDataStore.edit { it.clear() }
            context.settingsDataStore.edit { it.clear() }
        }
        freshUiDispatcher()
    }

    /**
     * Compose's main-thread dispatcher is made once per process, with the Choreographer of the
     * first test; Robolectric gives each test a new one and drops the frame the old one had
     * scheduled, after which no effect or recomposition would run in a later test. It is pointed at
     * this test's Choreographer, its pending work kept.
     */
    private fun freshUiDispatcher() {
        // The dispatcher is reached through the Main context's interceptor, and its fields are set
        // by name through reflection.
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        ReflectionHelpers.setField(dispatcher, "choreographer", Choreographer.getInstance())
        ReflectionHelpers.setField(dispatcher.frameClock, "choreographer", Choreographer.getInstance())
        // Clearing both flags lets the next dispatch or frame be scheduled again; left true, a
        // frame dropped along with the old Choreographer would count as still pending.
        ReflectionHelpers.setField(dispatcher, "scheduledFrameDispatch", false)
        ReflectionHelpers.setField(dispatcher, "scheduledTrampolineDispatch", false)
    }

    /**
     * What the DataStore [name] holds in its file, read anew. The store is one per process, made in
     * the files folder of the first test that used it: the newest such file under the temp folder is
     * the one it just wrote.
     */
    fun storedPreferences(name: String): Preferences {
        // maxBy throws when no such file exists, that is, when the store was never written.
        val file = File(System.getProperty("java.io.tmpdir")).listFiles { f -> f.name.startsWith("robolectric-") }!!
            .flatMap { it.walk().filter { f -> f.name == "$name.preferences_pb" }.toList() }.maxBy { it.lastModified() }
        // The file is parsed with DataStore's own serializer, independently of the store held in
        // memory.
        return runBlocking { file.source().buffer().use { PreferencesSerializer.readFrom(it) } }
    }

    /**
     * Each test's App starts Koin anew, so the global context is stopped after each test. First the main
     * looper runs what is still queued: Robolectric drops it between tests, and Compose's AndroidUiDispatcher
     * (one per process) that waits for a dropped dispatch or frame would never recompose in a later test.
     */
    fun done() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        stopKoin()
    }

    fun composeRoot(view: View): ViewRootForTest? {
        // Depth-first search of the view tree; returns the first Compose root found, or null if
        // there is none.
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) composeRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * Unmerged nodes, so the texts and actions of children appear as separate nodes.
     */
    fun nodes(root: ViewRootForTest): List<SemanticsNode> = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)

    fun texts(root: ViewRootForTest): List<String> =
        nodes(root).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    fun nodeWithText(root: ViewRootForTest, text: String): SemanticsNode =
        nodes(root).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

    fun nodeWithDescription(root: ViewRootForTest, description: String): SemanticsNode =
        nodes(root).first { n -> n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(description) }

    /** The switch in the row of the label [text]: the clickable node level with it, after it. */
    fun switchOf(root: ViewRootForTest, text: String): SemanticsNode {
        val label = nodeWithText(root, text).boundsInRoot
        return nodes(root).first {
            // For example, a label spanning y 100..140 and ending at x 200 matches a clickable
            // node centred at y 120 that starts at x 280.
            SemanticsActions.OnClick in it.config && it.boundsInRoot.center.y in label.top..label.bottom && it.boundsInRoot.left > label.right
        }
    }

    /** Clicks the node, or the nearest clickable node that holds it. */
    fun click(node: SemanticsNode) {
        var n: SemanticsNode? = node
        // Walks up through the parents, so that clicking a label inside a button clicks the
        // button; throws when no ancestor has a click action.
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        checkNotNull(n) { "nothing clickable" }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Drags a finger through the centres of [cells] (row to col) on the 7 x 7 board of [root]. */
    fun drag(root: ViewRootForTest, vararg cells: Pair<Int, Int>) {
        val bounds = nodeWithDescription(root, "BOARD").boundsInRoot
        // The board is taken as square: a 700 px wide board gives 100 px cells, and cell (0, 1) is
        // centred at left + 150, top + 50.
        val cell = bounds.width / 7
        val points = cells.map { (r, c) -> Offset(bounds.left + (c + 0.5f) * cell, bounds.top + (r + 0.5f) * cell) }
        val down = SystemClock.uptimeMillis()
        var time = down
        fun send(action: Int, at: Offset) {
            // Every event shares the same down time, and each one is stamped 10 ms after the one
            // before it.
            val event = MotionEvent.obtain(down, time, action, at.x, at.y, 0)
            root.view.dispatchTouchEvent(event)
            event.recycle()
            time += 10
        }
        send(MotionEvent.ACTION_DOWN, points.first())
        // Ten move events per segment step along a straight line from one cell centre to the next,
        // instead of jumping between them.
        for ((from, to) in points.zipWithNext()) for (i in 1..10) send(MotionEvent.ACTION_MOVE, lerp(from, to, i / 10f))
        send(MotionEvent.ACTION_UP, points.last())
        // idleUntil { true } idles the looper once, for 100 ms, so the effects of the gesture run.
        idleUntil { true }
    }

    /** Runs the main looper until [cond] holds (DataStore and coroutines work on other threads). */
    fun idleUntil(timeoutMs: Long = 10000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Each round advances the looper by 100 ms and then checks; the 10 ms real sleep lets
            // background threads progress, and the timeout counts wall-clock time.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            if (cond()) return
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
            Thread.sleep(10)
        }
    }

    /** Software draw of a view (needs @GraphicsMode(NATIVE) for real pixels). */
    fun draw(view: View): Bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }

    /** Software draw of a view into a PNG (needs @GraphicsMode(NATIVE) for real pixels). */
    fun drawToPng(view: View, file: File): File {
        val bmp = draw(view)
        file.parentFile?.mkdirs()
        // check fails if compress reports that nothing was written.
        file.outputStream().use { check(bmp.compress(Bitmap.CompressFormat.PNG, 100, it)) }
        return file
    }
}
