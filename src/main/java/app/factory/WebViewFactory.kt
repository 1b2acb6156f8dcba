/*
 * Creates a new WebView on the stored context each time it is called.
 */
package app.factory

import android.content.Context
import android.webkit.WebView

/** Makes the WebView of a pop-up window the page opens. */
class WebViewFactory(val context: Context) : () -> WebView {
    override fun invoke(): WebView = WebView(context)
}
