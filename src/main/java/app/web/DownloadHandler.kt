/*
 * Handles WebView download requests: a URL starting with "data" goes to WebViewHelper.saveDataUrl,
 * and any other URL is opened by an ACTION_VIEW intent started from the WebView's context.
 */
package app.web

import android.content.Intent
import android.net.Uri
import android.webkit.DownloadListener

class DownloadHandler(val webHelper: WebViewHelper) : DownloadListener {

    override fun onDownloadStart(
        url: String,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        val isDataUrl = url.startsWith("data")

        // Exceptions from either branch are caught and dropped, so a malformed data URL or an
        // intent that no activity can handle ends the download with no feedback.
        try {
            // Inline data is saved locally, anything else is opened externally
            if (isDataUrl) webHelper.saveDataUrl(url)
            else {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                webHelper.webView.context.startActivity(intent)
            }

        } catch (_: Exception) {
        }
    }
}
