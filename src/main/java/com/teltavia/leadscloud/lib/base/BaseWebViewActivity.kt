package com.teltavia.leadscloud.lib.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import com.welmetix.ext.ActivityViewBindingProperty
import com.teltavia.leadscloud.databinding.ActivityBaseWebViewBinding

/**
 * Shows one web page under the app's title bar: the agreements, the ICP lookup, and the page
 * the server sends with code "406" while the system is being upgraded.
 */
class BaseWebViewActivity : BaseBizActivity() {

    val binding: ActivityBaseWebViewBinding by ActivityViewBindingProperty { activity: ComponentActivity ->
        ActivityBaseWebViewBinding.inflate(activity.layoutInflater)
    }

    private var webView: WebView? = null

    var url = ""
    var title = ""
    var type = ""

    /** True when the title bar shows the page's own title instead of the one passed in. */
    var isWebTitle = false

    override fun initIntentData(savedInstanceState: Bundle?) {
        url = intent.getStringExtra(URL) ?: ""
        title = intent.getStringExtra(TITLE) ?: ""
        type = intent.getStringExtra(TYPE) ?: ""
        isWebTitle = intent.getBooleanExtra(IS_WEB_TITLE, false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.topBar.setTitle(title)
        binding.topBar.iv_left.setOnClickListener { onBackPressed() }

        val web = WebView(this)
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        web.webViewClient = WebViewClient()
        web.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, pageTitle: String?) {
                if (isWebTitle && !pageTitle.isNullOrEmpty()) {
                    binding.topBar.setTitle(pageTitle)
                }
            }
        }
        binding.webViewRoot.addView(
            web,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        webView = web
        if (url.isNotEmpty()) {
            web.loadUrl(url)
        }
    }

    override fun getLayout(): View {
        return binding.root
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back steps through the page history first, then closes the screen.
        val web = webView
        if (web != null && web.canGoBack()) {
            web.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        webView?.let {
            binding.webViewRoot.removeView(it)
            it.destroy()
        }
        webView = null
        super.onDestroy()
    }

    companion object {
        private const val URL = "url"
        private const val TITLE = "title"
        private const val TYPE = "type"
        private const val IS_WEB_TITLE = "isWebTitle"

        /**
         * @param type "406" for the system-upgrade page, "" otherwise
         * @param isWebTitle true to show the page's own title (the caller then passes no title)
         */
        fun toStart(context: Context, url: String, title: String, type: String = "", isWebTitle: Boolean = false) {
            val intent = Intent(context, BaseWebViewActivity::class.java).apply {
                putExtra(URL, url)
                putExtra(TITLE, title)
                putExtra(TYPE, type)
                putExtra(IS_WEB_TITLE, isWebTitle)
                if (context !is android.app.Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            context.startActivity(intent)
        }
    }
}
