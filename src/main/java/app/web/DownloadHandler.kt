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

        try {
            // Inline data is saved locally, anything else is opened externally
            if (isDataUrl) webHelper.saveDataUrl(url)
            else {
                val view = webHelper.webView
                val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                view.context.startActivity(intent)
            }

        } catch (_: Exception) {
        }
    }
}
