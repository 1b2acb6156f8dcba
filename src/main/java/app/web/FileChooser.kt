/*
 * Registers the two activity-result launchers the web layer needs and keeps the state shared
 * between a launch and its result: the page's pending file callback and bytes waiting to be
 * written. Registration runs in init, so this object has to be built before the activity is
 * started, as registerForActivityResult requires.
 */
package app.web

import android.net.Uri
import android.webkit.ValueCallback

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import app.callback.ListenerAdapter

import com.indieblast.spaceawarrior.ui.activity.IntroducingActivity

class FileChooser(activity: IntroducingActivity) {

    // Picks content for the web page's file input
    val fileLauncher: ActivityResultLauncher<String>
    // Creates a document to write pending downloaded bytes into
    val createDocumentLauncher: ActivityResultLauncher<String>
    /**
     * Set by WebChromeClientImpl.onShowFileChooser just before fileLauncher is launched.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Set by WebViewHelper.saveDataUrl just before createDocumentLauncher is launched.
     */
    var pendingBytes: ByteArray? = null

    init {
        fileLauncher = activity.registerForActivityResult(
            ActivityResultContracts.GetMultipleContents(),
            ListenerAdapter(6, this)
        )

        // The suggested file name is the argument passed to launch.
        createDocumentLauncher = activity.registerForActivityResult(
            ActivityResultContracts.CreateDocument("*/*"),
            ContentWriteCallback(this, activity)
        )
    }
}
