/*
 * Sets up the WebView and saves data URLs as documents the user chooses. configureWebView turns on
 * cookies and settings, exposes the script bridge and installs the download, navigation and chrome
 * handlers. Each handler gets this helper so it can reach the WebView, chooser and window
 * delegate. saveDataUrl parses a base64 data URL, parks the decoded bytes on the chooser and opens
 * the create-document picker.
 */
package app.web

import android.util.Base64
import android.webkit.CookieManager
import android.webkit.MimeTypeMap
import android.webkit.WebSettings
import android.webkit.WebView

import app.bridge.IntroducingAI

class WebViewHelper(
    val webView: WebView,
    val chooser: FileChooser,
    val windowDelegate: WebWindowDelegate,
    val introducingAI: IntroducingAI,
    val actionProvider: () -> String?
) {

    fun saveDataUrl(dataUrl: String) {
        // Example: for data:image/png;base64,AAAA the payload is AAAA, mimeType is image/png and
        // fileType is image, giving a name like image_<millis>.png.
        val dataPart =
            dataUrl.substring(dataUrl.indexOf(",") + 1)
        // With no ';' in the URL the end index is -1 and substring throws; DownloadHandler's catch
        // absorbs it.
        val mimeType =
            dataUrl.substring(dataUrl.indexOf(":") + 1, dataUrl.indexOf(";"))
        val fileType = dataUrl.substring(dataUrl.indexOf(":") + 1, dataUrl.indexOf("/"))
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
        val fileName = "${fileType}_${System.currentTimeMillis()}.$extension"
        val decodedBytes = Base64.decode(dataPart, Base64.DEFAULT)
        // Stored before launch so the bytes are in place when the document picker returns.
        chooser.pendingBytes = decodedBytes
        chooser.createDocumentLauncher.launch(fileName)
    }

    fun configureWebView() {
        CookieManager.getInstance().apply {
            // Enables third-party cookies for this WebView only.
            setAcceptThirdPartyCookies(webView, true)
        }
        webView.settings.apply {
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
            loadWithOverviewMode = true
            setSupportMultipleWindows(true)
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
            useWideViewPort = true
            mediaPlaybackRequiresUserGesture = false
            defaultTextEncodingName = "utf-8"
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            allowContentAccess = true
        }
        // Page scripts reach introducingAI as window.IntroducingAI.
        webView.addJavascriptInterface(introducingAI, "IntroducingAI")
        webView.setDownloadListener(DownloadHandler(this))
        webView.webViewClient = UrlRedirectingWebViewClient(this)
        webView.webChromeClient = WebChromeClientImpl(this)
    }
}
