/*
 * Gathers Kotlin extensions for Android views: adding children, managing Flow items, outline
 * clipping, widening touch areas, insets and attach handling, drawable builders and a full-screen
 * image viewer. The Flow helpers keep the ConstraintLayout's children and the Flow's referencedIds
 * in step, pausing layout around batch changes. The preview functions share one overlay built by
 * addOverlayView and refreshed by setIndexView on every page change, so the counter and download
 * button follow the page shown. Click helpers go through ClickListener or an inline copy of its
 * throttle, and the suspend helpers resume a coroutine once a view reaches a given state.
 */
package com.welmetix.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Outline
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.SystemClock
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.viewpager2.widget.ViewPager2

import com.welmetix.R
import com.welmetix.glide.ImageLoader
import com.welmetix.glide.geFitCenterRequestOptions
import com.welmetix.utils.StatusBarUtil
import com.welmetix.utils.suppressLayoutCompat
import com.drake.spannable.addSpan
import com.drake.spannable.setSpan
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.stfalcon.imageviewer.StfalconImageViewer

import java.nio.charset.Charset

import kotlin.coroutines.resume
import kotlin.math.max

import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Default throttle window in milliseconds for ClickListener and clickGoto; a second click less
 * than 230 ms after the last accepted one is ignored.
 */
const val clickTime = 230L

/**
 * Picked once at initialization by whether the SDK level is at least 29;
 * setLeftTopRightBottomCompat always delegates to this instance.
 */
private val IMPL: ViewUtilsBase = if (Build.VERSION.SDK_INT >= 29) ViewBoundsApi22() else ViewUtilsApi22()

/** 子ViewをMATCH_PARENTで追加 */
fun ViewGroup.addChildWithMatchParentParams(child: View) {
    // Fills the parent in both directions.
    val layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
    )
    addView(child, layoutParams)
}

/** 子ViewをWRAP_CONTENTで追加 */
fun ViewGroup.addChildWithWrapContentParams(child: View) {
    // Sizes the child to its own content in both directions.
    val layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
    )
    addView(child, layoutParams)
}

/** Flowの子Viewを[count]個の新しいViewに置き換える */
fun Flow.setItems(count: Int, provider: (Int) -> View) {
    // The Flow must sit directly in a ConstraintLayout, or the cast throws. Replaces every view
    // the Flow references with count fresh views from provider, called with indexes 0 until count.
    val flow = this
    val layout = parent as ConstraintLayout

    val referencedIds = referencedIds

    // The set gives a fast membership test per child; indexArray is filled in child order, so it
    // holds the ascending indices of referenced children found in the layout.
    val set = referencedIds.toSet()
    val indexArray = IntArray(set.size)

    var arrayIndex = 0
    layout.children.forEachIndexed { index, view ->
        if (set.contains(view.id)) {
            indexArray[arrayIndex++] = index
        }
    }

    // Layout is suppressed while views are removed and added so the batch does not lay out after
    // each step; it is released after the new ids are set.
    layout.suppressLayoutCompat(true)

    // Removes from the highest index down so the remaining indices stay valid: with referenced
    // children at 1 and 3, index 3 goes first, whereas removing 1 first would shift the other to
    // 2.
    for (i in 0 until arrayIndex) {
        layout.removeViewAt(indexArray[arrayIndex - 1 - i])
    }
    val ids = IntArray(count)
    for (i in 0 until count) {
        val item = provider(i)
        // Each provided view must be unattached, or require throws IllegalArgumentException.
        require(item.parent == null)
        // Views without an id get a generated one, since the Flow tracks its items by id.
        if (item.id == View.NO_ID) {
            item.id = View.generateViewId()
        }
        layout.addView(item)
        ids[i] = item.id
    }
    // Assigning the new array replaces the old references wholesale, so the Flow lays out only the
    // new views, in provider order.
    flow.referencedIds = ids
    flow.requestLayout()
    layout.suppressLayoutCompat(false)
}

/** Flowに子Viewを追加 */
fun Flow.addItem(provider: () -> View) {
    // Unlike setItems, the view must already carry an id, since none is generated here. It is
    // added to the ConstraintLayout first and then registered with the Flow, which references it
    // by that id.
    val flow = this
    val layout = parent as ConstraintLayout

    val item = provider()
    require(item.parent == null)
    require(item.id != View.NO_ID)
    layout.addView(item)
    flow.addView(item)
}

/**
 * Flowから子Viewを削除
 * @param removeView 削除したいView
 */
fun Flow.removeItem(removeView: View) {
    // The view must be a direct child of the Flow's ConstraintLayout, otherwise require throws; it
    // is then removed from both the layout and the Flow's references.
    val flow = this
    val layout = parent as ConstraintLayout

    require(removeView.parent == layout)
    layout.removeView(removeView)
    flow.removeView(removeView)
}

/** 既存の子Viewを再利用しつつ、Flowの子Viewを[count]個に更新する */
fun <T : View> Flow.updateItems(count: Int, provider: () -> T, onBind: (Int, T) -> Unit) {
    // Reuses the views behind the current referencedIds for indexes below the old count, creates
    // the rest with provider and removes any surplus. onBind runs for every index 0 until count,
    // on reused and new views alike.
    val flow = this
    val layout = parent as ConstraintLayout
    val referencedIds = flow.referencedIds
    val oldCount = referencedIds.size
    val ids = IntArray(count)

    layout.suppressLayoutCompat(true)
    for (i in 0 until count) {
        val item = if (i < oldCount) {
            // Each old id must still resolve to a view in the layout, otherwise the non-null
            // assertion throws.
            layout.findViewById<T>(referencedIds[i])!!
        } else {
            provider().apply {
                require(parent == null)
                if (id == View.NO_ID) {
                    id = View.generateViewId()
                }
                layout.addView(this)
            }
        }
        ids[i] = item.id
        onBind(i, item)
    }
    // Example: old count 5 and new count 3 reuses the first three views, then removes the views
    // behind referencedIds[3] and referencedIds[4].
    if (oldCount > count) {
        for (i in 0 until oldCount - count) {
            val itemId = referencedIds[count + i]
            layout.removeView(layout.findViewById(itemId))
        }
    }
    flow.referencedIds = ids
    flow.requestLayout()
    layout.suppressLayoutCompat(false)
}

// setFrame 扩展函数
fun View.setLeftTopRightBottomCompat(left: Int, top: Int, right: Int, bottom: Int): Boolean {
    // Sets the view's frame through the SDK-specific helper chosen above and returns its Boolean
    // result unchanged.
    return IMPL.setFrame(this, left, top, right, bottom)
}


/**
 * Inflates the overlay without a parent and returns its root, the index TextView and the download
 * ImageView; the non-null assertions throw if the layout lacks either id.
 */
private fun addOverlayView(context: Context): Triple<View, TextView, ImageView> {
    val layout = LayoutInflater.from(context).inflate(R.layout.preview_bottom_download_view, null)
    val tvIndex = layout.findViewById<TextView>(R.id.tv_pos)
    val downView = layout.findViewById<ImageView>(R.id.iv_down_load)
    return Triple(layout, tvIndex!!, downView!!)
}

private fun <T> setIndexView(
    context: Context,
    images: List<T>,
    position: Int,
    triple: Triple<View, TextView, ImageView>,
    onDownLoad: (item: T) -> Unit
) {
    // Builds the counter as the 1-based page number at 25sp followed by the total at 14sp, both
    // white; position 2 of 7 images reads 3/7.
    triple.second.text = (position + 1).toString()
        .setSpan(
            listOf(
                com.drake.spannable.span.ColorSpan(ContextCompat.getColor(context, com.welmetix.R.color.white)),
                AbsoluteSizeSpan(25, true)
            )
        )
        .addSpan(
            "/${images.size}", listOf(
                com.drake.spannable.span.ColorSpan(ContextCompat.getColor(context, com.welmetix.R.color.white)),
                AbsoluteSizeSpan(14, true)
            )
        )
    // The listener is replaced on every page change, so the download button acts on
    // images[position] for the page currently shown.
    triple.third.setOnClickListener {
        onDownLoad.invoke(images[position])
    }
}

/**
 * Opens a full-screen pager over images at position, where the caller draws each item into its
 * ImageView through showImage; block gets the item when download is tapped, and dismiss runs when
 * the viewer closes.
 */
fun <T> Context.preDownloadView(
    images: List<T>,
    position: Int,
    isDownLoad: Boolean = false,
    block: (item: T) -> Unit,
    showImage: (imageView: ImageView, item: T) -> Unit,
    dismiss: () -> Unit
) {
    val triple = addOverlayView(this)
    // The download button shows only when isDownLoad is true; the counter always shows.
    if (isDownLoad) {
        triple.third.visibility = View.VISIBLE
    } else {
        triple.third.visibility = View.GONE
    }
    // Fills the overlay for the start page before the viewer opens; the change listener below
    // refreshes it for later pages.
    setIndexView(this, images, position, triple, block)
    StfalconImageViewer.Builder(this, images) { imageView, imageUrl ->
        showImage(imageView, imageUrl)
    }.withStartPosition(position)
        .withOverlayView(triple.first) // overlayViewを追加
        .withHiddenStatusBar(false)
        .allowZooming(true)
        .allowSwipeToDismiss(true)
        .withDismissListener {
            dismiss.invoke()
        }.withImageChangeListener { position ->
            // インデックスを更新する
            setIndexView(this, images, position, triple, block)
        }.show()
}

/**
 * Same viewer as preDownloadView, but each item is loaded through ImageLoader with fit-center
 * options from the value imageUrlProvider returns for it.
 */
fun <T> Context.preview(
    images: List<T>,
    imageUrlProvider: (item: T) -> Any?,
    position: Int,
    isDownLoad: Boolean = false,
    block: (item: T) -> Unit,
    dismiss: () -> Unit
) {
    val triple = addOverlayView(this)
    if (isDownLoad) {
        triple.third.visibility = View.VISIBLE
    } else {
        triple.third.visibility = View.GONE
    }
    setIndexView(this, images, position, triple, block)
    StfalconImageViewer.Builder(this, images) { imageView, imageUrl ->
        ImageLoader.getInstance()
            .loadImage(imageUrlProvider(imageUrl), imageView, geFitCenterRequestOptions())
    }.withStartPosition(position)
        .withOverlayView(triple.first) // overlayViewを追加
        .withHiddenStatusBar(false)
        .allowZooming(true)
        .allowSwipeToDismiss(true)
        .withDismissListener {
            dismiss.invoke()
        }.withImageChangeListener { position ->
            // インデックスを更新する
            setIndexView(this, images, position, triple, block)
        }.show()
}

/**
 * Same as Context.preview, but uses this view's context and opens the viewer with a transition
 * from this ImageView.
 */
fun <T> ImageView.preview(
    images: List<T>,
    imageUrlProvider: (item: T) -> Any?,
    position: Int,
    isDownLoad: Boolean = false,
    block: (item: T) -> Unit,
    dismiss: () -> Unit
) {
    val triple = addOverlayView(this.context)
    if (isDownLoad) {
        triple.third.visibility = View.VISIBLE
    } else {
        triple.third.visibility = View.GONE
    }
    setIndexView(this.context, images, position, triple, block)
    StfalconImageViewer.Builder(this.context, images) { imageView, imageUrl ->
        ImageLoader.getInstance()
            .loadImage(imageUrlProvider(imageUrl), imageView, geFitCenterRequestOptions())
    }.withStartPosition(position)
        .withOverlayView(triple.first) // overlayViewを追加
        .withHiddenStatusBar(false)
        .allowZooming(true)
        .allowSwipeToDismiss(true)
        .withTransitionFrom(this) // アニメーションで開く
        .withDismissListener {
            dismiss.invoke()
        }.withImageChangeListener { position ->
            // インデックスを更新する
            setIndexView(this.context, images, position, triple, block)
        }.show()
}

/**
 * View点击
 */
fun View.click(time: Long = clickTime, block: (View) -> Unit) {
    // Each call installs a new ClickListener with its own lastClickTime, replacing any earlier
    // listener.
    setOnClickListener(ClickListener(time, block))
}

/**
 * ビューのクリックイベントを処理し、クリック時に新しい Activity を開く。
 * @param block Intent を設定するためのラムダ式（デフォルト: 空）。
 * @param A 開く Activity の型。
 */
inline fun <reified A> View.clickGoto(
    noinline block: Intent.() -> Unit = {}
) where A : Activity {
    // Inlines the ClickListener throttle with the fixed clickTime window; the Activity starts from
    // the receiver view's context, and block configures the Intent before it is sent.
    val view = this
    setOnClickListener(object : View.OnClickListener {
        private var lastClickTime: Long = 0

        override fun onClick(v: View?) {
            if (SystemClock.elapsedRealtime() - lastClickTime < clickTime) {
                return
            }
            lastClickTime = SystemClock.elapsedRealtime()
            if (v == null) {
                return
            }
            val context = view.context
            val intent = Intent(context, A::class.java).apply(block)
            context.startActivity(intent)
        }
    })
}

/**
 * Returns a LayoutInflater for the view's context on each access; inflater below does the same.
 */
val View.layoutInflater: LayoutInflater
    get() {
        return LayoutInflater.from(context)
    }

/**
 * Viewの点击事件
 * @param time 點擊間隔避免連點
 * @param attr 水波紋樣式
 * @param isBackground 效果應用在背景還是前景
 * @param block 執行的匿名内部類
 */
fun View.clickWithEffect(
    time: Long = 150,
    attr: Int = android.R.attr.selectableItemBackground,
    isBackground: Boolean = true,
    block: (View) -> Unit
) {
    // The ripple drawable is set before the listener; the default 150 ms window is shorter than
    // clickTime.
    applyClickRippleEffect(attr, isBackground)  // 提前应用效果
    setOnClickListener(ClickListener(time, block))
}

/**
 * Detaches the view when its parent is a ViewGroup; does nothing when the view has no parent.
 */
fun View.escapeFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}

fun View.applyClickRippleEffect(
    attr: Int = android.R.attr.selectableItemBackground,
    isBackground: Boolean = true
) {
    // Resolves attr against the context's theme; if it yields no drawable, background and
    // foreground stay as they were.
    val drawable = context.getAndroidDrawable(attr) ?: return
    if (isBackground) {
        background = drawable
    } else {
        foreground = drawable
    }
}

/**
 * 可以自己选择资源
 * <item name="android:selectableItemBackground">@drawable/shape_c3334_c4445_radius_8</item>
 * context.getAndroidDrawable(android.R.attr.selectableItemBackground)
 */
fun Context.getAndroidDrawable(attr: Int = android.R.attr.selectableItemBackground): Drawable? {
    // Reads one theme attribute into a TypedArray, takes index 0 and recycles the array before
    // returning; the result is null when the attribute has no drawable value.
    val typedArray = obtainStyledAttributes(intArrayOf(attr))
    val drawable = typedArray.getDrawable(0)
    typedArray.recycle()
    return drawable
}

fun View.applyRoundRect(
    radius: Float
) {
    val self = this
    // The outline is computed from the view's current size each time the provider is asked, so the
    // rounded corners follow later size changes.
    val provider: ViewOutlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
    self.outlineProvider = provider
    // With clipToOutline on, drawing is clipped to the rounded rectangle, not just the shadow
    // shaped by it.
    self.clipToOutline = true
}

fun View.setCircleRect() {
    val self = this
    val provider: ViewOutlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // The radius is the larger side: a 100 by 40 view gets radius 100.
            outline.setRoundRect(0, 0, view.width, view.height, maxOf(view.width, view.height).toFloat())
        }
    }
    self.outlineProvider = provider
    self.clipToOutline = true
}

fun View.applyCircle() {
    val self = this
    val provider: ViewOutlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // Half the smaller side makes a square view a circle and others a pill: 100 by 40 gets
            // radius 20.
            val minSize = minOf(view.width, view.height)
            outline.setRoundRect(0, 0, view.width, view.height, minSize / 2f)
        }
    }
    self.outlineProvider = provider
    self.clipToOutline = true
}

/**
 * Safe casts that give null when the view is not of that type.
 */
val View.asText get() = this as? TextView
val View.asImage get() = this as? ImageView
val View.asGroup get() = this as? ViewGroup

/**
 * attachToRoot defaults to true exactly when a parent is given; with no parent the inflated root
 * comes back unattached.
 */
fun Context.inflate(
    @LayoutRes resource: Int,
    parent: ViewGroup? = null,
    attachToRoot: Boolean = parent != null,
): View = LayoutInflater.from(this).inflate(resource, parent, attachToRoot)

/**
 * Parent defaults to this group, so by default the new view is attached to it, and LayoutInflater
 * then returns the parent rather than the new child.
 */
fun ViewGroup.inflate(
    @LayoutRes resource: Int,
    parent: ViewGroup? = this,
    attachToRoot: Boolean = parent != null,
) = context.inflate(resource, parent, attachToRoot)

/**
 * 拓展view的点击事件的范围
 * @param increaseRect 扩展范围
 * @see Rect()
 * @see Rect.left 增加左侧
 * @see Rect.top 增加顶部
 * @see Rect.right 增加右侧
 * @see Rect.bottom 增加底部
 */
fun View.increaseTouchArea(increaseRect: Rect) {
    (this.parent as View).let { parent ->
        parent.post {
            // Posting defers the work through the parent's message queue, so a pending layout
            // usually finishes first; the parent cast needs a View parent. Grows the hit rect by
            // each side of increaseRect, clamps negative edges to 0 and sets a TouchDelegate on
            // the parent, replacing any earlier one. Example: hit rect (10,10,50,50) with increase
            // (20,5,0,0) becomes (0,5,50,50).
            val rect = Rect()
            this.getHitRect(rect)
            rect.left -= increaseRect.left
            rect.top -= increaseRect.top
            rect.right += increaseRect.right
            rect.bottom += increaseRect.bottom
            //负数置0
            rect.left = max(0, rect.left)
            rect.top = max(0, rect.top)
            rect.right = max(0, rect.right)
            rect.bottom = max(0, rect.bottom)
            val touchDelegate = TouchDelegate(rect, this)
            parent.touchDelegate = touchDelegate
        }
    }
}


/** attach後にWindowInsetsリスナーを設定する */
fun View.doOnApplyWindowInsets(
    callback: (view: View, initialPadding: InitialPadding, insets: WindowInsetsCompat) -> WindowInsetsCompat
) {
    // Padding is recorded now, before any inset is applied, and passed to callback on every
    // dispatch. If attached, the listener is set and insets are requested at once; otherwise this
    // waits for the first attach, removes the attach listener so it runs once, and does the same.
    val initialPadding = recordInitialPaddingForView(this)
    if (isAttachedToWindow) {
        ViewCompat.setOnApplyWindowInsetsListener(this, WindowInsetsListener(callback, initialPadding))
        requestApplyInsets()
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                view.removeOnAttachStateChangeListener(this)
                ViewCompat.setOnApplyWindowInsetsListener(view, WindowInsetsListener(callback, initialPadding))
                view.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(view: View) {}
        })
    }
}

/**
 * TabLayout.setupWithViewPager2()でタイトル、Icon設置
 */
fun TabLayout.setupWidthViewPager2(
    viewPager2: ViewPager2,
    autoRefresh: Boolean = true,
    smoothScroll: Boolean = true,
    tabConfigurationStrategy: TabLayoutMediator.TabConfigurationStrategy
): TabLayoutMediator {
    // The mediator is attached before it is returned, so tabs follow the pager right away, and the
    // returned mediator can be detached.
    return TabLayoutMediator(
        this, viewPager2, autoRefresh, smoothScroll, tabConfigurationStrategy
    ).apply {
        attach()
    }
}

/**
 * setCompoundDrawables uses the drawable's current bounds, so bounds must already be set; the
 * other three sides are cleared.
 */
fun TextView.setLeftCompoundDrawable(drawable: Drawable?) {
    this.setCompoundDrawables(drawable, null, null, null)
}

fun TextView.setRightCompoundDrawable(drawable: Drawable?) {
    this.setCompoundDrawables(null, null, drawable, null)
}

fun TextView.setTopCompoundDrawable(drawable: Drawable?) {
    this.setCompoundDrawables(null, drawable, null, null)
}

fun TextView.setBottomCompoundDrawable(drawable: Drawable?) {
    this.setCompoundDrawables(null, null, null, drawable)
}

fun TextView.textColor(@ColorRes res: Int) {
    // res is a color resource id, resolved against the view's context before it is set.
    this.setTextColor(ContextCompat.getColor(this.context, res))
}

/**
 * Viewをattachされたまで保留
 */
suspend fun View.suspendOnAttached() {
    // Resumes at once when already attached; otherwise a one-shot attach listener resumes the
    // coroutine, and the isActive checks skip a coroutine that was cancelled.
    val view = this
    suspendCancellableCoroutine { cont ->
        if (view.isAttachedToWindow) {
            if (cont.isActive) cont.resume(Unit)
            return@suspendCancellableCoroutine
        }

        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                view.removeOnAttachStateChangeListener(this)
                if (cont.isActive) cont.resume(Unit)
            }

            override fun onViewDetachedFromWindow(v: View) {

            }
        })
    }
}

suspend fun View.suspendOnLayout() {
    // Counts the view as ready only when it has been laid out and no new layout is pending;
    // otherwise it waits for the next layout change, removes that listener and resumes.
    val view = this
    suspendCancellableCoroutine { cont ->
        if (view.isLaidOut && !view.isLayoutRequested) {
            if (cont.isActive) cont.resume(Unit)
            return@suspendCancellableCoroutine
        }

        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                view.removeOnLayoutChangeListener(this)
                if (cont.isActive) cont.resume(Unit)
            }
        })
    }
}

/**
 * Viewのpost遅延まで保留
 */
suspend fun View.suspendOnPostDelay(delayMillis: Long = 0) {
    // Resumes after delayMillis through the view's message queue, so even 0 waits for a later turn
    // of the UI loop; cancelling removes the pending runnable.
    val view = this
    suspendCancellableCoroutine { cont ->
        // 再開用のRunnableを作成
        val runnable = Runnable {
            cont.resume(Unit)
        }

        // View.postDelayed API を使って遅延実行
        view.postDelayed(runnable, delayMillis)

        // キャンセル時に残っているコールバックを削除する
        cont.invokeOnCancellation {
            view.removeCallbacks(runnable)
        }
    }
}

/** Activityが有効でwindowTokenがある時だけ[block]を実行する */
fun View.safePopupWindow(block: (view: View) -> Unit) {
    (context as? Activity)?.let {
        // Skips block when the context is an Activity that is finishing or destroyed; a
        // non-Activity context is not checked.
        if (it.isFinishing || it.isDestroyed) return
    }
    // With a window token block runs immediately; any exception it throws is caught and dropped by
    // runCatching.
    if (windowToken != null) {
        runCatching { block(this) }
    } else if (isAttachedToWindow) {
        windowToken?.let { runCatching { block(this) } }
    } else {
        // Not yet attached: waits for the first attach, removes the listener and runs block only
        // if a window token exists then.
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                removeOnAttachStateChangeListener(this)
                v.windowToken?.let { runCatching { block(v) } }
            }

            override fun onViewDetachedFromWindow(v: View) {

            }
        })
    }
}

val View.inflater: LayoutInflater
    get() {
        return LayoutInflater.from(context)
    }

/**
 * Returns the vertical space from the bottom of showView to the bottom of the real screen, minus
 * the navigation bar when it shows; context must be an Activity or the cast throws. measuredHeight
 * is 0 until the view is measured. Example: screen 2400, view top 1000, height 200 and bar 120
 * give 1080.
 */
fun getPoPuWindowHeight(showView: View, context: Context): Int {
    val location = IntArray(2)
    showView.getLocationOnScreen(location)
    //获取view在整个屏幕中的Y值
    val y = location[1]
    //减去获取的高度
    var height = 0
    //判断系统导航键是否显示
    val checkDeviceHasNavigationBar = StatusBarUtil.checkNavigationBarShow(
        context, (context as Activity).window
    )
    //判断是否显示
    if (checkDeviceHasNavigationBar) {
        //获取虚拟导航键的高度
        val navigationBarHeight = StatusBarUtil.getNavigationBarHeight(context)
        height =
            StatusBarUtil.getRealScreenHeight(context) - y - showView.measuredHeight - navigationBarHeight
    } else {
        height = StatusBarUtil.getRealScreenHeight(context) - y - showView.measuredHeight
    }
    return height
}

/** 添加边角指定半径的，可变参数简化使用，[color]：背景色，[radii]：边角半径设置列表 */
fun radiusDrawable(@ColorInt color: Int, vararg radii: Float): Drawable {
    // cornerRadii takes x and y radius pairs for the top-left, top-right, bottom-right and
    // bottom-left corners, so the helpers below pass eight values.
    return GradientDrawable().apply {
        setColor(color)
        cornerRadii = radii
    }
}

/** 添加边角全都是相同半径的，[color]：背景色，[radius]：边角半径 */
fun allRadiusDrawable(@ColorInt color: Int, radius: Float): Drawable {
    // All eight values equal rounds every corner alike.
    return radiusDrawable(
        color, radius, radius, radius, radius, radius, radius, radius, radius
    )
}

/** 添加边角上面两个指定半径的，[color]：背景色，[radius]：边角半径 */
fun topRadiusDrawable(@ColorInt color: Int, radius: Float): Drawable {
    return radiusDrawable(
        color, radius, radius, radius, radius, 0f, 0f, 0f, 0f
    )
}

/** 添加边角下面两个指定半径的，[color]：背景色，[radius]：边角半径 */
fun bottomRadiusDrawable(@ColorInt color: Int, radius: Float): Drawable {
    return radiusDrawable(
        color, 0f, 0f, 0f, 0f, radius, radius, radius, radius
    )
}

/** 添加边角左边两个指定半径的，[color]：背景色，[radius]：边角半径 */
fun leftRadiusDrawable(@ColorInt color: Int, radius: Float): Drawable {
    // The top-left and bottom-left pairs get radius; the right corners stay square.
    return radiusDrawable(
        color, radius, radius, 0f, 0f, 0f, 0f, radius, radius
    )
}

/** 添加边角指定右边两个半径的，[color]：背景色，[radius]：边角半径 */
fun rightRadiusDrawable(@ColorInt color: Int, radius: Float): Drawable {
    // The top-right and bottom-right pairs get radius; the left corners stay square.
    return radiusDrawable(
        color, 0f, 0f, radius, radius, radius, radius, 0f, 0f
    )
}

fun linearGradient(
    orientation: GradientDrawable.Orientation,
    startColor: Int,
    endColor: Int,
    block: ((GradientDrawable) -> Unit)? = null
): Drawable {
    // block runs last, so it can override the type, colors or orientation set here.
    return GradientDrawable().apply {
        gradientType = GradientDrawable.LINEAR_GRADIENT
        colors = intArrayOf(startColor, endColor)
        setOrientation(orientation)
        block?.invoke(this)
    }
}

fun Job.asAutoDisposable(view: View): AutoDisposableJob {
    return AutoDisposableJob(view, this)
}

fun String.calculateLength(charset: Charset): Int {
    // Counts encoded bytes, not characters: é takes 2 bytes in UTF-8 but 1 in ISO-8859-1.
    return this.toByteArray(charset).size
}

/**
 * Viewの初期paddingを記録する
 */
fun recordInitialPaddingForView(view: View) =
    InitialPadding(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
