/*
 * Shows a privacy page in a WebView under a title and a progress bar. The chrome client feeds load
 * progress into the bar, and the view client shows the bar when a page starts and hides it when
 * the page finishes. Both shouldOverrideUrlLoading overloads cancel every navigation they are
 * asked about. The back arrow runs the default back handling directly, while system back first
 * steps through web history.
 */
package com.dortavo.dairysaathi.actvities

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dortavo.dairysaathi.R

class WebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)

        // A maximum of 100 matches WebChromeClient's 0 to 100 progress values, so they are applied
        // unscaled.
        findViewById<ProgressBar>(R.id.progressbar).max = 100
        findViewById<TextView>(R.id.tvTitle).text = getString(R.string.privacy)

        findViewById<WebView>(R.id.webView)?.settings?.javaScriptEnabled = true
        findViewById<WebView>(R.id.webView)?.settings?.allowFileAccess = true
        findViewById<WebView>(R.id.webView)?.settings?.allowContentAccess = true
        findViewById<WebView>(R.id.webView)?.settings?.allowFileAccessFromFileURLs = true
        findViewById<WebView>(R.id.webView)?.settings?.allowUniversalAccessFromFileURLs = true


        findViewById<WebView>(R.id.webView).webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {

                // The animated setProgress(int, boolean) overload exists only from API 24, so
                // older devices use the plain one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    findViewById<ProgressBar>(R.id.progressbar).setProgress(newProgress, true)
                } else {
                    findViewById<ProgressBar>(R.id.progressbar).setProgress(newProgress)
                }
            }
        }
        findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Resetting to 0 keeps the previous page's final progress from showing at the
                // start of a new load.
                findViewById<ProgressBar>(R.id.progressbar).setProgress(0)
                findViewById<ProgressBar>(R.id.progressbar).visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                findViewById<ProgressBar>(R.id.progressbar).visibility = View.GONE
            }

            // Devices below API 24 call this String overload, and later ones call the request
            // overload below; both go to the same helper, so behaviour is the same.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String
            ): Boolean {
                return shouldOverrideUrlLoading(url)
            }


            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val url = request.url.toString()
                return shouldOverrideUrlLoading(url)
            }

            // This only logs the URL; returning true tells the WebView not to load it, and nothing
            // here opens it elsewhere.
            private fun shouldOverrideUrlLoading(url: String): Boolean {
                Log.i("mmmmmmmmm", "shouldOverrideUrlLoading() URL : $url")
                return true // Returning True means that application wants to leave the current WebView and handle the url itself, otherwise return false.
            }

        }
        // loadUrl does not pass through shouldOverrideUrlLoading, so this first page still loads.
        findViewById<WebView>(R.id.webView).loadUrl("https://www.vendorsite.example/privacy.php")

        setListeners()
    }
    private fun setListeners() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            // super here is AppCompatActivity's onBackPressed, so the arrow skips the web-history
            // check in the override below.
            super.onBackPressed()

        }
    }

    override fun onBackPressed() {
        // System back walks back through pages visited in the WebView before leaving the screen.
        if (findViewById<WebView>(R.id.webView).canGoBack()) {
            findViewById<WebView>(R.id.webView).goBack()
        } else {
            super.onBackPressed()
        }
    }
}
