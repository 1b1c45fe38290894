package com.welmetix.ext

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KFunction1
import kotlin.reflect.KProperty

/**
 * A view binding for an activity, made on first read and kept. It depends on no lifecycle state,
 * so getLayout() may read it before onCreate.
 */
class ActivityViewBindingProperty<T : ViewBinding>(
    private val inflater: (ComponentActivity) -> T
) : ReadOnlyProperty<ComponentActivity, T> {

    /** From an `XBinding::inflate` reference. */
    constructor(inflate: KFunction1<LayoutInflater, T>) : this({ activity -> inflate(activity.layoutInflater) })

    private var binding: T? = null

    override fun getValue(thisRef: ComponentActivity, property: KProperty<*>): T =
        binding ?: inflater(thisRef).also { binding = it }
}

/**
 * A view binding for a fragment's view, bound on first read after the view exists and bound again
 * when the fragment gets a new view.
 */
class FragmentViewBindingProperty<T : ViewBinding>(
    private val viewBinder: (Fragment) -> T
) : ReadOnlyProperty<Fragment, T> {

    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val current = binding
        if (current != null && current.root === thisRef.view) return current
        return viewBinder(thisRef).also { binding = it }
    }
}

fun <T : ViewBinding> ComponentActivity.viewBindingActivity(inflate: KFunction1<LayoutInflater, T>): ActivityViewBindingProperty<T> =
    ActivityViewBindingProperty(inflate)

fun <T : ViewBinding> ComponentActivity.viewBindingActivity(inflater: (ComponentActivity) -> T): ActivityViewBindingProperty<T> =
    ActivityViewBindingProperty(inflater)

/** Inflates [T] through its static `inflate(LayoutInflater)`. */
inline fun <reified T : ViewBinding> viewBindingActivity(): (ComponentActivity) -> T {
    val inflate = T::class.java.getMethod("inflate", LayoutInflater::class.java)
    return { activity -> inflate.invoke(null, activity.layoutInflater) as T }
}

fun <T : ViewBinding> Fragment.viewBindingFragment(bind: (View) -> T): FragmentViewBindingProperty<T> =
    FragmentViewBindingProperty { fragment -> bind(fragment.requireView()) }

/** Binds the fragment's view through [T]'s static `bind(View)`. */
inline fun <reified T : ViewBinding> Fragment.viewBindingFragment(): FragmentViewBindingProperty<T> {
    val bind = T::class.java.getMethod("bind", View::class.java)
    return FragmentViewBindingProperty { fragment -> bind.invoke(null, fragment.requireView()) as T }
}

fun <T : ViewBinding> ComponentActivity.viewBinding(inflate: (LayoutInflater) -> T): ActivityViewBindingProperty<T> =
    ActivityViewBindingProperty { activity -> inflate(activity.layoutInflater) }

fun <T : ViewBinding> Fragment.viewBinding(bind: (View) -> T): FragmentViewBindingProperty<T> =
    FragmentViewBindingProperty { fragment -> bind(fragment.requireView()) }

/** Reads the fragment argument [key]. */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T> Fragment.argument(key: String): ReadOnlyProperty<Fragment, T> =
    ReadOnlyProperty { thisRef, _ -> thisRef.requireArguments().get(key) as T }

/** Reads the intent extra [key]. */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
fun <T> Activity.argument(key: String): ReadOnlyProperty<Activity, T> =
    ReadOnlyProperty { thisRef, _ -> thisRef.intent.extras?.get(key) as T }
