/*
 * Connects WebView chrome events to the app's window holder and file chooser. A new-window request
 * gets a child WebView from the factory, added full size to the holder's frame layout. Page
 * progress drives the holder's progress bar. File input requests store the page callback on
 * FileChooser and start its picker.
 */
package app.web

import android.net.Uri
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

class WebChromeClientImpl(val webHelper: WebViewHelper) : WebChromeClient() {

    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?
    ): Boolean {
        val delegate = webHelper.windowDelegate
        // Without a WebViewTransport in the message there is nothing to hand the new WebView to,
        // so returning false reports that no window was created.
        val transport = resultMsg?.obj as? WebView.WebViewTransport ?: return false
        val childWebView = delegate.webViewFactory.invoke()
        with(delegate.privacyViewHolder) {
            frameLayout.visibility = View.VISIBLE
            frameLayout.addView(
                childWebView,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }
        // The child must be set on the transport before sendToTarget, which delivers it back to
        // the WebView that asked for the window.
        transport.webView = childWebView
        resultMsg.sendToTarget()
        return true
    }
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        webHelper.windowDelegate.privacyViewHolder.progressBar.apply {
            progress = newProgress
            // For example, progress 40 shows the bar at 40, and 100 hides it.
            visibility = if (newProgress < 100) View.VISIBLE else View.GONE
        }
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        val helper = webHelper.chooser
        // Returning false with no callback tells WebView the chooser was not shown.
        if (filePathCallback == null) return false
        // Stored before launch so the picked result has a callback to reach; a later request
        // overwrites it.
        helper.filePathCallback = filePathCallback
        helper.fileLauncher.launch("image/*")
        return true
    }

}
