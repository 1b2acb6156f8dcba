/*
 * Builds the web screen's view tree in code and hands its views to a WebViewHelper. The helper
 * configures the WebView before the page named by the intent loads, and window insets are then
 * applied as padding.
 */
package com.indieblast.spaceawarrior.ui.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.ComponentActivity
import androidx.core.view.ViewCompat
import app.bridge.IntroducingAI
import app.callback.ListenerAdapter
import app.factory.WebViewFactory
import app.privacy.PrivacyViewHolder
import app.web.FileChooser
import app.web.WebViewHelper
import app.web.WebWindowDelegate

/**
 * The web screen: a WebView on the page named by the intent's [EXTRA_URL], over it a layer for the page's
 * pop-up windows and a progress bar. Links, pop-ups, file input and downloads go through app.web.
 */
class IntroducingActivity : ComponentActivity() {
    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var webManager: WebViewHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = WebView(this)
        // Starts out GONE; it and the progress bar go to PrivacyViewHolder inside the
        // WebWindowDelegate.
        val popups = FrameLayout(this).apply { visibility = View.GONE }
        val progressBar = ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal)
        // A FrameLayout draws its children in the order they are added, so the pop-up layer covers
        // the WebView and the progress bar, added last, lies over both at the top edge.
        val content = FrameLayout(this).apply {
            addView(webView, MATCH_PARENT, MATCH_PARENT)
            addView(popups, MATCH_PARENT, MATCH_PARENT)
            addView(progressBar, MATCH_PARENT, WRAP_CONTENT)
        }
        setContentView(content)
        webManager = WebViewHelper(
            webView,
            FileChooser(this),
            WebWindowDelegate(PrivacyViewHolder(popups, progressBar), WebViewFactory(this)),
            IntroducingAI(),
            // no page replaces one that starts loading
            { null },
        )
        // Runs before the address is loaded below, so the first load already happens with the
        // helper's configuration in place.
        webManager.configureWebView()
        // navigation bars, IME and display cutout become the content's padding
        ViewCompat.setOnApplyWindowInsetsListener(content, ListenerAdapter(0, this))
        // When the extra is absent, nothing in this method loads a page and the WebView stays
        // blank.
        intent.getStringExtra(EXTRA_URL)?.let { webView.loadUrl(it) }
    }

    companion object {
        /** The intent extra with the address of the page to show. */
        const val EXTRA_URL = "url"
    }
}
