/*
 * Opens a WebView on the URL in the intent's "url" extra, with JavaScript enabled. Each time a
 * page finishes loading, the bar's title is replaced with the page's own title. The back button
 * closes the screen.
 */
package com.t550211788.dile.nqu;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.t550211788.dile.R;

/**
 * Shows the web page of the "url" extra (follows, help, contact), with its title in the bar.
 */
public class WebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // Declared final so the WebViewClient below can reach it.
        final TextView title = findViewById(R.id.tv_title);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        WebView web = findViewById(R.id.wv_web);
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                title.setText(view.getTitle());
            }
        });
        web.loadUrl(getIntent().getStringExtra("url"));
    }
}
