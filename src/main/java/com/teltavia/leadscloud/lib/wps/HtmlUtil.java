/*
 * Configures a WebView to show either a remote URL or an HTML fragment. Fragments go through a
 * Jsoup safelist clean and are wrapped in a page with a viewport meta tag and image-width styles.
 * After the page loads, JavaScript measures the body's scroll width, and the viewport's initial
 * scale is rewritten so the content fits the view's width. Every link tap is diverted to WpsUtil
 * instead of navigating inside the WebView.
 */
package com.teltavia.leadscloud.lib.wps;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ZoomButtonsController;

import com.welmetix.html.WebViewDrawFinished;
import com.welmetix.utils.AppUtils;
import com.luck.lib.camerax.utils.DensityUtil;

import java.lang.reflect.Field;

import org.jsoup.Jsoup;
import org.jsoup.safety.Safelist;

public class HtmlUtil {
    public static void destroyWebView(WebView webView) {
        webView.clearCache(true);
        webView.clearHistory();
        webView.removeAllViews();
        webView.destroy();
    }

    /**
     * The page template adds a viewport meta tag and a style rule that caps image width at the
     * page width.
     */
    private static String getHtmlData(String str) {
        return "<html><header><meta name='viewport' content='width=device-width, initial-scale=1.0, maximum-scale=1.5, minimum-scale=0.5, user-scalable=yes'><style>img{max-width: 100%;  height:auto; }</style></header><head><style>img{max-width:100%% !important;height:auto !important}</style></head><body>" + str + "</body></html>";
    }

    /**
     * The fragment is cleaned first and wrapped afterwards, so the template's meta and style tags
     * are not stripped by the safelist.
     */
    private static String getNewContent(String str) {
        return Jsoup.parse(getHtmlData(cleanBody(str))).outerHtml();
    }

    /**
     * Starts from the relaxed safelist, then allows style, class and align on every element and
     * keeps relative link URLs instead of dropping them.
     */
    private static String cleanBody(String str) {
        Safelist safelist = Safelist.relaxed()
                .addAttributes(":all", "style", "class", "align")
                .preserveRelativeLinks(true);
        return Jsoup.clean(str, safelist);
    }

    /**
     * Unlike the display path, this wraps the fragment without cleaning it.
     */
    public static String getShowEditContent(String str) {
        return Jsoup.parse(getHtmlData(str)).outerHtml();
    }

    private static void initWebView(WebView webView, String content, boolean isOutLink, WebViewDrawFinished drawFinished) {
        // Null or empty content returns before any WebView state is cleared or set.
        if (TextUtils.isEmpty(content)) return;
        webView.clearCache(true);
        webView.clearHistory();
        webView.removeAllViews();
        WebSettings settings = webView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setAllowFileAccess(true);
        settings.setSaveFormData(true);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The result arrives as a string such as "400", in CSS pixels. It is converted to
                // device pixels before being compared with the view width. drawFinished fires
                // before any rescaling, and a null or unparsable value skips the rescale.
                webView.evaluateJavascript("document.body.scrollWidth", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        drawFinished.onDrawFinished();
                        if (s != null) {
                            try {
                                float innerWidth = Float.parseFloat(s);
                                float pxValue = DensityUtil.dip2px(AppUtils.INSTANCE.getApp(), innerWidth);
                                float webWidth = webView.getWidth();
                                // Example: a scrollWidth of 400 at a density of 2.75 gives 1100
                                // px; with a view 1080 px wide, scale is 1080/1100 ≈ 0.98.
                                float scale = webWidth / pxValue;
                                // An exact fit leaves the template's viewport untouched. Any other
                                // ratio, larger or smaller, is written as the new initial scale.
                                if (scale == 1f) {
                                    return;
                                }
                                String jsString = "document.getElementsByName(\"viewport\")[0].content = \"width=device-width, initial-scale=" + scale + " , minimum-scale=0.5, maximum-scale=1.0, user-scalable=yes\"";
                                webView.evaluateJavascript(jsString, new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {

                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String str) {
                Log.e("WebView", str);
                if (webView != null)
                    WpsUtil.INSTANCE.openPDFInBrowser(webView.getContext(), str);
                return true;
            }
        });
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        settings.setLoadWithOverviewMode(true);
        // When isOutLink is true, content is treated as a URL, and no cleaning or wrapping is
        // done.
        if (isOutLink) {
            webView.loadUrl(content);
        } else {
            // replaceAll renames only opening and closing "blockquote" tags to "p" before
            // cleaning, leaving text and attribute values as they are.
            webView.loadDataWithBaseURL(null, getNewContent(content.replaceAll("(</?)blockquote\\b", "$1p")), "text/html", "utf-8", null);
        }
    }

    /**
     * Loads content as an HTML fragment through the cleaning and wrapping path.
     */
    public static void initWebViewDesc(WebView webView, String content, WebViewDrawFinished drawFinished) {
        initWebView(webView, content, false, drawFinished);
    }

    /**
     * Loads content as a URL.
     */
    public static void initWebViewUrl(WebView webView, String content, WebViewDrawFinished drawFinished) {
        initWebView(webView, content, true, drawFinished);
    }

    public void setZoomControlGone(View webView) {
        try {
            // Reads a private WebView field by reflection. Each failure, including a missing
            // field, is only printed, so the call then has no effect.
            Field zoomButtonsControllerField = WebView.class.getDeclaredField("mZoomButtonsController");
            zoomButtonsControllerField.setAccessible(true);
            // The replacement controller's zoom controls are hidden before it is stored in the
            // field, so the WebView ends up holding a controller whose buttons are never shown.
            ZoomButtonsController zoomButtonsController = new ZoomButtonsController(webView);
            zoomButtonsController.getZoomControls().setVisibility(View.GONE);
            try {
                zoomButtonsControllerField.set(webView, zoomButtonsController);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }
}
