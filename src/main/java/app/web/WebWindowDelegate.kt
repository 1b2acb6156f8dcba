/*
 * Holds the view holder and WebView factory that WebChromeClientImpl uses to show new windows.
 */
package app.web

import app.factory.WebViewFactory
import app.privacy.PrivacyViewHolder

class WebWindowDelegate(
    val privacyViewHolder: PrivacyViewHolder,
    val webViewFactory: WebViewFactory
)
