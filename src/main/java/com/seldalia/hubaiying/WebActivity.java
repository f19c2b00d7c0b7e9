/*
 * Shows one of two fixed documents, chosen by the serializable "route" extra, in a WebView under a
 * title bar with a back button. The title comes from the enum, and loading is handed to a
 * RouteRunnable started on a new thread, with code 2 for the user agreement and 1 for the privacy
 * policy.
 */
package com.seldalia.hubaiying;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.listeners.RouteRunnable;
import app.ui.listeners.WebErrorViewClient;
import app.ui.listeners.WebFinishListener;
import app.ui.callbacks.ScaledResourcesActivity;
import app.window.style.WindowStyle;

import java.io.Serializable;

@SuppressLint("SetJavaScriptEnabled")
public class WebActivity extends ScaledResourcesActivity {
    public WebView webView;
    public ImageView backButton;
    public TextView titleView;

    public WebRoute route;

    public WebActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        WindowStyle.applyBarStyle(this, Color.TRANSPARENT, null);
        WindowStyle.applyBarMode(this);

        backButton = findViewById(R.id.back);
        titleView = findViewById(R.id.title);
        webView = findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        // Unlike MainActivity's compatibility mode, this always allows HTTP content inside HTTPS
        // pages.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.setWebViewClient(new WebErrorViewClient(this));
        backButton.setOnClickListener(new WebFinishListener(this));
        route = (WebRoute) getIntent().getSerializableExtra("route");
        // Without a route the screen stays blank with no title and nothing is loaded.
        if (route == null) {
            return;
        }

        titleView.setText(route.title);
        // A constant added to WebRoute without a case here gets a title but loads nothing.
        switch (route) {
            case UserAgreement:
                RouteRunnable run1 = new RouteRunnable(this, 2);
                new Thread(run1).start();
                break;
            case PrivacyPolicy:
                RouteRunnable run2 = new RouteRunnable(this, 1);
                new Thread(run2).start();
                break;
        }
    }

    public enum WebRoute implements Serializable {
        UserAgreement("示例商城用户协议"),
        PrivacyPolicy("示例商城隐私政策");

        /**
         * Text shown in the title bar for this route.
         */
        public String title;

        WebRoute(String title) {
            this.title = title;
        }
    }
}
