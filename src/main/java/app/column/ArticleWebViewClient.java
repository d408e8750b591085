/*
 * Sends every link the article WebView tries to follow to an external ACTION_VIEW intent; the page
 * start and finish hooks do nothing.
 */
package app.column;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class ArticleWebViewClient extends WebViewClient {
   // Links are opened outside the app instead of inside the web view.
   @Override
   public final boolean shouldOverrideUrlLoading(WebView view, String url) {
      // Returning true stops the WebView from loading the URL itself. If no app handles the URI,
      // startActivity throws ActivityNotFoundException.
      view.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
      return true;
   }

   @Override
   public final void onPageStarted(WebView view, String url, Bitmap favicon) {
   }

   @Override
   public final void onPageFinished(WebView view, String url) {
   }
}
