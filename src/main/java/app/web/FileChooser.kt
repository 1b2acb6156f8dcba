package app.web

import android.net.Uri
import android.webkit.ValueCallback

import app.callback.ListenerAdapter
import app.contract.ContentContract
import app.result.ResultLauncher

import com.indieblast.spaceawarrior.ui.activity.IntroducingActivity

class FileChooser(activity: IntroducingActivity) {

    // Picks content for the web page's file input
    val fileLauncher: ResultLauncher
    // Creates a document to write pending downloaded bytes into
    val imagePickerLauncher: ResultLauncher
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    var pendingBytes: ByteArray? = null

    init {
        fileLauncher = activity.registerForResult(
            ContentContract(1),
            ListenerAdapter(6, this)
        )

        imagePickerLauncher = activity.registerForResult(
            ContentContract(0),
            ContentWriteCallback(this, activity)
        )
    }
}
