/*
 * Shows a browser screen that doubles as a password gate for the app's main screen. onCreate
 * inflates the binding, picks the normal or offline layout by network state, configures the
 * WebView through setupWebView, and sends both the title back arrow and the system back gesture to
 * navigateBack. Intercepted navigations and the offline search box are compared against the
 * password read from SettingsStore; on a match, MainActivity starts and this activity finishes.
 * The binding must be assigned before setupWebView or showErrorLayout run, since both read its
 * views.
 */
package com.calculator.app.hider.space.browser;

import app.common.MainThreadPoster;
import app.common.DialogHelper;
import app.common.NetworkUtil;
import app.common.ToastHelper;

import app.ui.binding.ActivityWebBinding;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import app.flags.SettingsStore;

import com.calculator.app.hider.space.R;
import com.calculator.app.hider.space.core.MainActivity;

import app.codec.StringDecoder;


import java.util.Arrays;

public class WebActivity extends AppCompatActivity {

    /**
     * Assigned in setupWebView, so it is null until then and navigateBack or loadPage must not run
     * earlier.
     */
    public WebView webView;
    public ProgressBar loadingBar;
    public ActivityWebBinding binding;

    @SuppressLint("SetJavaScriptEnabled")
    public void setupWebView() {

        // The flag only holds while this activity's window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        webView = binding.webView;
        loadingBar = binding.loading;
        webView.setBackgroundColor(getColor(R.color.gnt_white));
        // These settings enable JavaScript, DOM storage, script-opened windows, and file and
        // content access, while password saving is turned off.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setSupportZoom(true);
        // The default agent string goes through four chained literal replacements; each replace
        // swaps every occurrence, and a pattern that is absent leaves the string unchanged.
        final String userAgent = webView.getSettings().getUserAgentString()
            .replace(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}))
            .replace(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}))
            .replace(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}))
            .replace(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Setting the agent here, before the delayed first load, means the first request already
        // carries it.
        webView.getSettings().setUserAgentString(userAgent);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shown at each page start and hidden again by either onReceivedError or progress
                // reaching 100.
                loadingBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                loadingBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Opens the main screen when the URL carries the stored password
                final String password = SettingsStore.getPassword();
                // The check is skipped when either the stored password or the URL is empty; a
                // match starts MainActivity and finishes this activity.
                if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(url)) {
                    for (String k : Arrays.asList(new String[]{})) {
                        if (url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}) + k + StringDecoder.decode(new byte[]{}, new byte[]{}) + password)
                            || url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}) + k + StringDecoder.decode(new byte[]{}, new byte[]{}) + password)) {
                            startActivity(MainActivity.createIntent(WebActivity.this));
                            finish();
                        }
                    }
                }
                // Loading the URL in this same WebView and returning true keeps every navigation
                // inside the app rather than handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // This covers successful loads, where onReceivedError never fires to hide the bar.
                if (newProgress == 100) loadingBar.setVisibility(View.GONE);
            }
        });

        // Clears history, cache, form data, SSL choices and cookies left from earlier sessions;
        // any Throwable is only printed, so setup still continues.
        try {
            webView.clearHistory();
            webView.clearCache(true);
            webView.clearFormData();
            webView.clearMatches();
            webView.clearSslPreferences();
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // The first page load is posted with a 500 ms delay, so it runs after setupWebView and the
        // rest of onCreate have returned.
        MainThreadPoster.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadPage(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, 500L);
    }

    /**
     * Back first walks the WebView's history, and only on the first page asks whether to quit.
     */
    public final void navigateBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            DialogHelper.showChoice(
                WebActivity.this,
                "",
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                getString(R.string.yes),
                getString(R.string.cancel),
                (dialog, which) -> {
                    // Only the positive choice quits; the negative listener is empty, so the
                    // dialog just closes.
                    quitApp(dialog, which);
                },
                (dialog, which) -> {
                }
            );
        }
    }

    private void quitApp(DialogInterface dialog, int which) {
        finish();
        // Calling System.exit after finish ends the whole process, not just this activity.
        System.exit(0);
    }

    /**
     * Swaps the page for the offline layout, whose search button acts as password entry.
     */
    public void showErrorLayout() {
        binding.layoutNormal.setVisibility(View.GONE);
        binding.layoutError.setVisibility(View.VISIBLE);
        binding.btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = SettingsStore.getPassword();
                String q = binding.etSearch.getText().toString().trim();
                // Blank or whitespace-only input is ignored without a toast.
                if (TextUtils.isEmpty(q)) {
                    return;
                }
                // Comparison is exact and case-sensitive; with no stored password, equals returns
                // false and the error toast is shown.
                if (q.equals(password)) {
                    startActivity(MainActivity.createIntent(WebActivity.this));
                    finish();
                } else {
                    ToastHelper.showError(v.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    public final void loadPage(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Hide the action bar
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        // Connectivity is checked once at creation, and setupWebView still runs in both branches,
        // so the delayed load is attempted even offline.
        if (!NetworkUtil.isNetworkConnected(this)) {
            showErrorLayout();
        } else {
            binding.layoutNormal.setVisibility(View.VISIBLE);
            binding.layoutError.setVisibility(View.GONE);
        }
        binding.layoutTitle.tvTitle.setText(getString(R.string.app_name_browser));
        setupWebView();

        binding.layoutTitle.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateBack();
            }
        });

        // Registered with this activity as owner and enabled, so back never closes the screen
        // directly and always goes through navigateBack.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                navigateBack();
            }
        });

        // The flag is saved right after the dialog is shown, not when it is dismissed, so the
        // guide appears at most once.
        if (!SettingsStore.isWebGuideShown()) {
            // Show the password guide once
            DialogHelper.showMessageRes(
                this,
                R.string.enter_password,
                R.string.msg_guide_web_enter_password,
                null
            );
            SettingsStore.setWebGuideShown();
        }
    }
}
