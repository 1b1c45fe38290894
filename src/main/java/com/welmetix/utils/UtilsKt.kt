/*
 * Gathers app-wide Android helpers: result wrapping, toasts, main-thread posting, dp/sp
 * conversion, coroutine resumption, layout suppression, vibration, reflection, resource lookup and
 * keyboard control. Most helpers read appContext, so initUtils must run on the Application before
 * any of them, or the lateinit read throws UninitializedPropertyAccessException. Toasts go through
 * postToMainThread, which either runs inline or queues on one lazily built main-looper Handler.
 * The TryResult extensions unwrap a captured outcome whose data is either the value or a
 * Throwable, and most of them rethrow CancellationException so coroutine cancellation still
 * propagates.
 */
@file:JvmName("UtilsKt")

package com.welmetix.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityOptions
import android.app.Application
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Field
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Member
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Proxy
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CancellableContinuation
import kotlin.math.roundToInt

/**
 * Process-wide Application reference; lateinit, so it is unset until initUtils assigns it.
 */
@SuppressLint("StaticFieldLeak")
lateinit var appContext: Application

/**
 * Call once early, typically from Application.onCreate, before toast, dp, sp or id2* helpers run.
 */
fun Application.initUtils() {
    appContext = this
}

/**
 * Built on first use; an async Handler's messages are not held back by the main queue's
 * synchronization barriers.
 */
private val mMainHandler by lazy {
    val mainLooper = Looper.getMainLooper()
    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        Handler.createAsync(mainLooper)
    } else {
        // 低版本通过反射创建异步Handler
        @SuppressLint("Blacklisted")
        try {
            // Below P the async constructor (Looper, Callback, async flag) is hidden, so it is
            // reached reflectively with async set to true; the null results fall through the elvis
            // to a plain Handler.
            Handler::class.java
                .getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.java
                )
                .newInstance(mainLooper, null, true) as Handler
        } catch (e: IllegalAccessException) {
            null
        } catch (e: InstantiationException) {
            null
        } catch (e: NoSuchMethodException) {
            null
        } catch (e: InvocationTargetException) {
            Handler(mainLooper)
        }
    }) ?: Handler(mainLooper)
}

//region -----------------------------------------------------------------简化代码-----------------------------------------------------------------

fun tryRun(block: () -> Unit): TryResult<Unit> = try {
    // Every Throwable is captured, CancellationException included; the unwrap helpers below decide
    // whether it is rethrown.
    TryResult(block.invoke())
} catch (e: Throwable) {
    TryResult(e)
}

fun <R> tryEval(block: () -> R): TryResult<R> = try {
    TryResult(block.invoke())
} catch (e: Throwable) {
    TryResult(e)
}

/**
 * Terminal unwrap: a non-cancellation Throwable is replaced by the block's result, otherwise data
 * is the value. Example: tryEval { "x".toInt() }.catchAll { 0 } gives 0, while "1" gives 1.
 */
inline fun <reified R> TryResult<R>.catchAll(block: (Throwable) -> R): R {
    val e = data
    if (e is CancellationException) throw e
    return if (e is Throwable) block.invoke(e) else e as R
}

/**
 * Only a T is handled; any other Throwable is rethrown. Cancellation is checked first, so even
 * catch<Throwable, R> rethrows it.
 */
inline fun <reified T : Throwable, R> TryResult<R>.catch(block: (T) -> R): R {
    val e = data
    if (e is CancellationException) throw e
    if (e is Throwable) {
        if (e !is T) throw e
        return block.invoke(e)
    }
    return e as R
}

/**
 * Non-terminal: when data is a T it becomes the block's result, otherwise this is returned
 * unchanged, so calls chain before a terminal catch, catchAll or finally.
 */
inline fun <reified T : Throwable, R> TryResult<R>.catching(block: (T) -> R): TryResult<R> {
    val e = data
    return if (e is T) TryResult(block.invoke(e)) else this
}

/**
 * Side effect only; apply returns the same result so the chain continues.
 */
inline fun <R> TryResult<R>.onCancel(block: (CancellationException) -> Unit) = apply {
    val e = data
    if (e is CancellationException) {
        block.invoke(e)
    }
}

/**
 * The block runs before anything is rethrown, and every Throwable, cancellation included, is
 * rethrown after it.
 */
inline fun <reified R> TryResult<R>.finally(block: () -> Unit): R {
    block.invoke()
    val e = data
    if (e is Throwable) throw e
    return e as R
}
//endregion -----------------------------------------------------------------简化代码-----------------------------------------------------------------


//region -----------------------------------------------------------------文本Toast-----------------------------------------------------------------

fun toast(msg: String?, duration: Int = Toast.LENGTH_SHORT) {
    // Null or blank messages show nothing; on the main thread the toast shows immediately,
    // otherwise it is queued on mMainHandler.
    msg.takeUnless { it.isNullOrBlank() }?.let {
        postToMainThread {
            Toast.makeText(appContext, it, duration).show()
        }
    }
}


/**
 * toast资源类型
 */
fun toastRes(@StringRes resId: Int, vararg formatArgs: Any, duration: Int = Toast.LENGTH_SHORT) {
    // Formats through appContext.getString, so initUtils must have run.
    toast(appContext.getString(resId, *formatArgs), duration)
}

/**
 * For a single String argument Kotlin prefers this fixed-arity overload over the vararg one.
 */
fun toastRes(@StringRes resId: Int, formatArg: String, duration: Int = Toast.LENGTH_SHORT) {
    toast(id2String(resId, formatArg), duration)
}

/**
 * Builds a light rounded card holding black text, using AppUtils.app as the context.
 */
private fun createTextToastView(message: String): View {
    val dpF = 6.dpF
    // Eight radii are four corners times an x and y radius, each 6dp; the null inset arguments
    // give a solid shape.
    val shape = RoundRectShape(
        floatArrayOf(
            dpF, dpF,
            dpF, dpF,
            dpF, dpF,
            dpF, dpF
        ), null, null
    )
    val shapeDrawable = ShapeDrawable(shape)
    shapeDrawable.paint.color = Color.argb(225, 240, 240, 240)
    shapeDrawable.paint.style = Paint.Style.FILL
    shapeDrawable.paint.isAntiAlias = true
    // Setting flags replaces every paint flag with ANTI_ALIAS_FLAG alone.
    shapeDrawable.paint.flags = Paint.ANTI_ALIAS_FLAG
    val frameLayout = FrameLayout(AppUtils.app).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setPadding(16.dp, 12.dp, 16.dp, 12.dp)
        background = shapeDrawable
    }
    TextView(AppUtils.app).apply {
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // TextView.setTextSize(Float) is in sp.
        textSize = 15F
        text = message
        setLineSpacing(4.dpF, 1F)
        setTextColor(Color.BLACK)
    }.also {
        frameLayout.addView(it)
    }
    return frameLayout
}
//endregion -----------------------------------------------------------------文本Toast-----------------------------------------------------------------


//region -----------------------------------------------------------------线程切换-----------------------------------------------------------------

/**
 * Returns `true` if the current thread is the same as the looper thread.
 */
fun isMainThread() = Looper.getMainLooper().thread === Thread.currentThread()

/**
 * 需要等待时,或队列有同步要求时,使用post执行
 * 普通调用会立刻执行
 */
fun postToMainThread(delay: Long = 0L, runnable: Runnable) {
    // Runs inline only on the main thread with no delay. Example: delay 0 from a worker thread is
    // posted; delay 500 from the main thread is posted to run 500 ms later.
    if (isMainThread() && delay <= 0) {
        runnable.run()
    } else {
        mMainHandler.postDelayed(runnable, delay)
    }
}

/**
 * Affects only runnables still queued on mMainHandler, not ones postToMainThread already ran
 * inline.
 */
fun removeCallbacks(runnable: Runnable) {
    mMainHandler.removeCallbacks(runnable)
}

/**
 * Like runCatching but rethrows CancellationException, so a cancelled coroutine is not reported as
 * a failure; on the JVM this exception type is the coroutines one.
 */
suspend fun <T> runCoroutineCatching(block: suspend () -> T): kotlin.Result<T> {
    return try {
        Result.success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
}

//endregion -----------------------------------------------------------------线程切换-----------------------------------------------------------------


//region -----------------------------------------------------------------px&dp-----------------------------------------------------------------
val Number.dpF: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), appContext.resources.displayMetrics
    )

/**
 * Rounds to the nearest pixel; with density 2.75, 10.dp is 27.5, which rounds to 28.
 */
val Number.dp: Int
    get() {
        return this.dpF.roundToInt()
    }

/**
 * Same result as the Number version for Int receivers.
 */
val Int.dp: Int
    get() {
        return this.dpF.roundToInt()
    }

/**
 * COMPLEX_UNIT_SP also applies the user's font scale.
 */
val Number.spF: Float
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, this.toFloat(), appContext.resources.displayMetrics
    )

val Number.sp: Int
    get() {
        return spF.roundToInt()
    }

/**
 * These context variants use the view's own display metrics instead of appContext, so they work
 * without initUtils.
 */
context(View)
val Number.dpF: Float
    get() {
        return this.toFloat() * resources.displayMetrics.density
    }

context(View)
val Number.dp: Int
    get() {
        return this.dpF.roundToInt()
    }

context(View)
val Number.spF: Float
    get() {
        // scaledDensity already includes the font scale, so 10.sp at density 2 and font scale 1.3
        // is 26 px.
        return this.toFloat() * resources.displayMetrics.scaledDensity
    }

context(View)
val Number.sp: Int
    get() {
        return this.spF.roundToInt()
    }

/**
 * Pixel sizes of the current metrics, so they change with rotation.
 */
val Context.screenWidth: Int
    get() = resources.displayMetrics.widthPixels
val Context.screenHeight: Int
    get() = resources.displayMetrics.heightPixels
//endregion -----------------------------------------------------------------px&dp-----------------------------------------------------------------


//region -----------------------------------------------------------------协程相关-----------------------------------------------------------------
fun <T> CancellableContinuation<T>.resumeIfActive(value: T) {
    // Skips continuations already cancelled or resumed, so late callbacks do not resume twice.
    if (isActive) {
        this.resumeWith(Result.success(value))
    }
}

/**
 * 返回一个分支,若需要再次唤回原线程继续执行,调用[awaitContinuation]
 */
fun awaitContinuation(): AwaitContinuation {
    // Each call returns a new AwaitContinuation.
    return AwaitContinuation()
}
//endregion -----------------------------------------------------------------协程相关-----------------------------------------------------------------

private var tryHiddenSuppressLayout = true

/**
 * 普通调用,作兼容形式展示(在API 29 中已公开)
 * true  开启布局抑制，期间忽略布局请求；false 结束布局抑制。
 * 低版本上方法不存在时，不再尝试调用。
 */
@SuppressLint("NewApi")
private fun hiddenSuppressLayout(group: ViewGroup, suppress: Boolean) {
    // The flag persists across calls; after one NoSuchMethodError every later call is a no-op.
    if (tryHiddenSuppressLayout) {
        try {
            // Below Q the method is hidden, and a missing method shows up at run time as
            // NoSuchMethodError.
            group.suppressLayout(suppress)
        } catch (e: NoSuchMethodError) {
            tryHiddenSuppressLayout = false
        }
    }
}

/**
 * Q and above use the public API; older releases go through the guarded path.
 */
fun ViewGroup.suppressLayoutCompat(suppress: Boolean) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        hiddenSuppressLayout(this, suppress)
    } else {
        suppressLayout(suppress)
    }
}

/**
 * A short tick: S and above via the default vibrator, Q to R via a predefined effect, older
 * releases a 70 ms one-shot; the VIBRATE permission must be declared.
 */
@SuppressLint("MissingPermission")
fun Context.vibrate() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val vm = getSystemService(VibratorManager::class.java)!!
        vm.defaultVibrator.vibrate(
            VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK)
        )
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val vibrator = getSystemService(Vibrator::class.java) as Vibrator
        vibrator.vibrate(
            VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK)
        )
    } else {
        (getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(70L)
    }
}

//region -----------------------------------------------------------------反射-----------------------------------------------------------------
internal inline fun <reified T : Any> noOpDelegate(): T {
    // T must be an interface for Proxy; every proxied call returns Unit, which suits interfaces
    // whose overridden methods return void.
    val clazz = T::class.java
    return Proxy.newProxyInstance(clazz.classLoader, arrayOf(clazz), NO_OP_HANDLER) as T
}

private val NO_OP_HANDLER =
    InvocationHandler { _, _, _ -> }

/**
 * Runs the lambda with this as receiver and returns its result.
 */
inline fun <reified T, R> T.invoke(lambda: T.() -> R): R {
    return lambda.invoke(this)
}

/**
 * Same as invoke but throws NullPointerException when the result is null.
 */
inline fun <reified T, R> T.call(lambda: T.() -> R): R {
    return invoke(lambda)!!
}

/**
 * Public members of public classes are returned untouched; anything else gets setAccessible(true).
 */
private fun <T : AccessibleObject> accessible(accessible: T): T {
    if (accessible is Member) {
        val member = accessible
        // 成员与其所在类都是公共的，直接返回
        if (Modifier.isPublic(member.modifiers) &&
            Modifier.isPublic(member.declaringClass.modifiers)
        ) {
            return accessible
        }
    }

    if (!accessible.isAccessible) {
        accessible.isAccessible = true
    }

    return accessible
}

/**
 * 从当前类中获取字段，或从该类的父类中获取字段
 */
private fun Any.getAnyField(name: String): Field {
    // A Class receiver starts the search at that class, so static fields are found; any other
    // receiver starts at its runtime class.
    var clazz: Class<*>? = if (this is Class<*>) this else this.javaClass

    try {
        // getField finds public fields, inherited ones included; otherwise declared fields are
        // tried class by class upward. Example: a private field in parent B of C fails on C, then
        // matches on B.
        return clazz!!.getField(name)
    } catch (e: NoSuchFieldException) {
        // 忽略...
        while (true) {
            try {
                return clazz!!.getDeclaredField(name)
            } catch (e1: NoSuchFieldException) {
            }

            clazz = clazz!!.superclass
            if (null == clazz) {
                // 发现终极爸爸
                throw e
            }
        }
    }
}

fun Any.getAccessibleField(name: String): Field {
    val field = accessible(getAnyField(name))
    // For final fields the FINAL bit is cleared in Field's internal modifiers so set can write; if
    // that field is absent only accessibility is set, and other exceptions propagate.
    if (field.modifiers and Modifier.FINAL != 0) {
        try {
            val modifiersField = Field::class.java.getDeclaredField("modifiers")
            modifiersField.isAccessible = true
            modifiersField.setInt(field, field.modifiers and Modifier.FINAL.inv())
        } catch (e: NoSuchFieldException) {
            // 忽略...
            field.isAccessible = true
        }
    }

    return field
}

/**
 * Passing a Class makes the lookup start at clazz itself.
 */
fun getAccessibleField(clazz: Class<*>, name: String): Field = clazz.getAccessibleField(name)

/**
 * Reads the first type argument of the receiver's generic superclass, e.g. Foo : Base<User>()
 * yields User; a non-parameterized superclass throws ClassCastException.
 */
fun <T> getClass(t: Any): Class<T> {
    val type = t.javaClass.genericSuperclass
    val trueType = (type as ParameterizedType).actualTypeArguments[0]
    return trueType as Class<T>
}

fun Any.setFiledValue(name: String, value: Any?) {
    // Failures are printed and swallowed, so the caller cannot tell whether the write happened.
    kotlin.runCatching {
        // 静态字段传null，实例字段传对象本身
        val target = if (this is Class<*>) null else this
        getAccessibleField(name).set(target, value)
    }.onFailure(Throwable::printStackTrace)
}
//endregion -----------------------------------------------------------------反射-----------------------------------------------------------------


//region -----------------------------------------------------------------get资源-----------------------------------------------------------------
fun id2Color(@ColorRes resId: Int): Int {
    // ContextCompat resolves the color on every API level with the application context's theme.
    return ContextCompat.getColor(appContext, resId)
}

fun id2StringArray(resId: Int): Array<String> {
    return appContext.resources.getStringArray(resId)
}

fun id2String(@StringRes resId: Int, vararg formatArgs: Any): String {
    return appContext.resources.getString(resId, *formatArgs)
}

fun id2String(@StringRes resId: Int, formatArg: String): String {
    return appContext.resources.getString(resId, formatArg)
}

fun id2String(@StringRes resId: Int, formatArg1: String, formatArg2: String): String {
    return appContext.resources.getString(resId, formatArg1, formatArg2)
}

/**
 * Every entry is stored as a String extra under its key.
 */
fun Map<String, String>.toBundle(): Bundle {
    return Bundle().also {
        forEach { entry -> it.putString(entry.key, entry.value) }
    }
}

/**
 * Keys whose getString is null, including non-String values, map to an empty string.
 */
fun Bundle.toMap(): Map<String, String> {
    return mutableMapOf<String, String>().also { map ->
        keySet().forEach { key ->
            map[key] = getString(key) ?: ""
        }
    }
}

/**
 * A null receiver does nothing; focus is requested first and the keyboard is shown in a posted
 * step after focus settles.
 */
fun View?.showKeyBoard() {
    this?.run {
        isFocusable = true
        isFocusableInTouchMode = true
        requestFocus()
        post {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}

fun View?.hideKeyBoard() {
    this?.run {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the view's window token, so the view must be attached for this to act.
        imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}
//endregion -----------------------------------------------------------------get资源-----------------------------------------------------------------

fun Activity.convertActivityToTranslucent(): Boolean {
    // Reflectively calls Activity's hidden convertToTranslucent with null listener and options,
    // then clears the window background; any Throwable returns false, success returns true.
    return try {
        var translucentConversionListenerClazz: Class<*>? = null
        // The listener type is looked up by name among Activity's nested classes; the last match
        // wins.
        Activity::class.java.declaredClasses.forEach {
            if (it.simpleName.contains("TranslucentConversionListener")) {
                translucentConversionListenerClazz = it
            }
        }
        val method = Activity::class.java.getDeclaredMethod("convertToTranslucent",
            translucentConversionListenerClazz, ActivityOptions::class.java)
        method.isAccessible = true
        method.invoke(this, null, null)
        this.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        true
    } catch (t: Throwable) {
        false
    }
}
