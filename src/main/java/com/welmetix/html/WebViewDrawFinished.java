/*
 * Callback that an EmailWebView invokes each time it finishes an onDraw pass.
 */
package com.welmetix.html;

public interface WebViewDrawFinished {
    void onDrawFinished();
}
