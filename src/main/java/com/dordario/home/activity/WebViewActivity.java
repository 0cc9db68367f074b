/*
 * Shows a web page in a WebView, with the page title and load progress in the activity's own
 * header. The caller's "title" extra shows first and is replaced by the page's own title once it
 * arrives; "url" is loaded only after both clients are attached. Back steps through the page
 * history before closing, and page scripts can call the object exposed as "Android" to open a chat
 * group link.
 */
package com.dordario.home.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dordario.infra.ui.BaseActivity;
import com.dordario.wallpapers.R;

public class WebViewActivity extends BaseActivity {

    private WebView webView;
    private TextView textView;
    private ProgressBar progressBar;

    @Override
    protected int getLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressBar = findViewById(R.id.web_progressBar);
        textView = findViewById(R.id.web_text);
        String title = getIntent().getStringExtra("title");
        textView.setText(title);
        webView = findViewById(R.id.web_view);

        WebSettings webSettings = webView.getSettings();
        // Scripts must run for the page to reach the "Android" interface added below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // File URLs are turned off for this view.
        webSettings.setAllowFileAccess(false);
        webView.addJavascriptInterface(new JSInterface(), "Android");
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                textView.setText(title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100, which fits the bar's default maximum, so the value
                // is used as is.
                progressBar.setProgress(newProgress);
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The bar is shown again on every page start because onPageFinished hides it.
                progressBar.setVisibility(View.VISIBLE);
            }

        });

        String url = getIntent().getStringExtra("url");
        webView.loadUrl(url);

        findViewById(R.id.web_back).setOnClickListener(v -> finish());
    }

    @Override
    public void onBackPressed() {
        // Walks back through the WebView's own history first; the activity closes only when there
        // is none left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The cache, disk files included because of true, is cleared and the view destroyed before
        // the activity is torn down.
        webView.clearCache(true);
        webView.destroy();
        super.onDestroy();

    }


    /**
     * Each method marked with JavascriptInterface is callable from page scripts as
     * Android.methodName. joinQQGroup appends joinKey to a fixed app URI and tries to open it; if
     * that fails, url is opened instead.
     */
    public class JSInterface {
        @JavascriptInterface
        public void joinQQGroup(String joinKey, String url) {
            // No component or package is set, so the system picks whichever app handles the URI;
            // when none does, startActivity throws and the catch runs.
            Intent intent = new Intent();
            intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + joinKey));
            try {
                startActivity(intent);
            } catch (Exception e) {
                // 未安装手Q或安装的版本不支持
                // This fallback sends url to a browser. Clearing component and selector lets the
                // intent resolve only by action and category.
                Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent2.addCategory(Intent.CATEGORY_BROWSABLE);
                intent2.setComponent(null);
                intent2.setSelector(null);
                startActivity(intent2);
            }
        }
    }
}
