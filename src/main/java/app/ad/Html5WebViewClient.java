/*
 * WebView client that logs each finished page load under the Html5MediaStrategy tag and never
 * takes over navigation.
 */
package app.ad;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ru.x5.media.analytics.utils.Logger;

public final class Html5WebViewClient extends WebViewClient {

    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Logger.INSTANCE.d("Html5MediaStrategy", "HTML5 страница загружена: " + url);
    }

    /**
     * Returning false lets the WebView load every requested URL itself.
     */
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Можно обработать клики на маячках/ссылках здесь
        return false;
    }
}
