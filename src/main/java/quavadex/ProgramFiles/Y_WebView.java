package quavadex.ProgramFiles;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The in-app web view: loads Y_SystemInfo.WebViewUrl_address, titled Y_SystemInfo.WebViewSub.
 */
public class Y_WebView extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle(Y_SystemInfo.WebViewSub);
        WebView webView = new WebView(this);
        // Links open inside the app, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(Y_SystemInfo.WebViewUrl_address);
    }
}
