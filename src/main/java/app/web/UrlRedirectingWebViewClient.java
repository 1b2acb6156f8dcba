package app.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class UrlRedirectingWebViewClient extends WebViewClient {
    public final WebViewHelper host;

    public UrlRedirectingWebViewClient(WebViewHelper webViewHelper) {
        this.host = webViewHelper;
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        // The provider is consulted on every page start, and a null result leaves the page as it
        // is.
        String replacement = this.host.getActionProvider().invoke();
        if (replacement != null && webView != null) {
            webView.loadUrl(replacement);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        Uri url;
        // A missing request or URL still returns true, so nothing is loaded.
        if (!(webResourceRequest == null || (url = webResourceRequest.getUrl()) == null)) {
            String urlString = url.toString();
            if (urlString != null) {
                // Returning false lets the WebView load the page itself. The prefix test is
                // case-sensitive, and https also matches http.
                if (StringsKt.startsWith(urlString, "http", false) || StringsKt.startsWith(urlString, "file", false)) {
                    return false;
                }
                View hostView = this.host.getWebView();
                try {
                    if (StringsKt.startsWith(urlString, "intent:", false)) {
                        // URI_INTENT_SCHEME parses the intent: URL form.
                        Intent intent = Intent.parseUri(urlString, Intent.URI_INTENT_SCHEME);
                        // Adding BROWSABLE and clearing the component and selector mean the intent
                        // resolves only through its action, data and categories. The link
                        // therefore cannot name an explicit target component.
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        hostView.getContext().startActivity(intent);
                        return true;
                    }
                    // Any other scheme, such as mailto:, is opened with a plain VIEW intent.
                    hostView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlString)));
                    return true;
                } catch (Exception e) {
                    // No app handled the link: open the store page of the package named in it
                    if (!StringsKt.contains(urlString, "package", false)) {
                        // Without package in the URL, the failure just consumes the link.
                        return true;
                    }
                    Iterator it = StringsKt.split(urlString, new String[]{";"}, false, 0).iterator();
                    String segment;
                    do {
                        if (!it.hasNext()) {
                            return true;
                        }
                        segment = (String) it.next();
                    } while (!StringsKt.contains(segment, "package", false));
                    List keyValue = new Regex("=").split(segment, 0);
                    Collection parts = EmptyList.INSTANCE;
                    // Trailing empty strings are dropped. So package= splits to just [package],
                    // and index 1 below then throws, while package=com.example.app keeps both
                    // parts and yields com.example.app.
                    if (!keyValue.isEmpty()) {
                        ListIterator listIterator = keyValue.listIterator(keyValue.size());
                        while (listIterator.hasPrevious()) {
                            if (((String) listIterator.previous()).length() != 0) {
                                parts = CollectionsKt.take(keyValue, listIterator.nextIndex() + 1);
                                break;
                            }
                        }
                    }
                    try {
                        String packageName = ((String[]) parts.toArray(new String[0]))[1];
                        hostView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                    } catch (IndexOutOfBoundsException | ActivityNotFoundException ignored) {
                        // A segment without "=" names no package, and no store app may be installed:
                        // the URL is then simply consumed.
                    }
                    return true;
                }
            }
        }
        return true;
    }
}
