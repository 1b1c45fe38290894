/*
 * Sets up shared libraries when initCommonCore is called on the Application: project utilities
 * first, then MMKV storage, then app-wide UI defaults. The SmartRefreshLayout settings are
 * registered as global default initializer, header and footer creators, so they reach refresh
 * layouts built after this call.
 */
package com.welmetix

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import com.welmetix.utils.initUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.tencent.mmkv.MMKV

fun Application.initCommonCore() {
    val app = this
    //init utils
    app.initUtils()
    initMMKV(app)
    initialize()
}

private fun initMMKV(app: Application) {
    // MMKV keeps its files under the exampleData folder inside the app's files directory; changing
    // this path leaves previously stored values behind in the old location.
    MMKV.initialize(
        app,
        app.filesDir.absolutePath + "/exampleData"
    )
}


private fun initialize() {
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    SmartRefreshLayout.setDefaultRefreshInitializer { context, layout ->
        layout.setEnableAutoLoadMore(true)//开启自动加载功能（非必须）
        layout.setEnableOverScrollDrag(false)//禁止越界拖动
        layout.setEnableOverScrollBounce(true)//开启越界回弹功能
        layout.setEnableLoadMoreWhenContentNotFull(true)
        layout.setEnableScrollContentWhenRefreshed(true)
        // 全部设置为统一颜色
        layout.setPrimaryColorsId(androidx.appcompat.R.color.abc_tint_default, androidx.appcompat.R.color.abc_tint_default)
    }

    SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ ->
        MaterialHeader(context)
    }
    SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
        //即使没有填满屏幕，也能触发加载下一页的回调
        layout.setEnableLoadMoreWhenContentNotFull(true)
        // Footers get a transparent background and translate with the content, and load-more is
        // enabled here too so short lists can still page.
        val classicsFooter = ClassicsFooter(context)
        classicsFooter.setBackgroundResource(R.color.transparent)
        classicsFooter?.setSpinnerStyle(SpinnerStyle.Translate)
        classicsFooter?.setTextSizeTitle(13f)
        return@setDefaultRefreshFooterCreator classicsFooter
    }
}
