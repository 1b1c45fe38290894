/*
 * Extension helpers for fragments and activities: they build ViewPager2 adapters from lists of
 * creator lambdas, look for an enclosing host of a given type, give a lifecycle owner even before
 * a fragment view exists, start coroutines tied to the view lifecycle, and commit transactions or
 * dismiss dialogs. The viewLaunch functions wait for viewLifecycleOwnerLiveData to emit an owner,
 * launch in that owner's lifecycleScope, and attach the job to a DelegateJob that is returned at
 * once. The commit and dismiss helpers all check isStateSaved first, then try the normal call and
 * fall back to the state-loss variant if it throws.
 */
package com.welmetix.ext

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.welmetix.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Key under which the fallback owner is cached in the fragment's tag bag, so repeated reads before
 * the view exists reuse one owner.
 */
private const val TAG_FRAGMENT_VIEW_LIFECYCLE = "example.fragment.view.lifecycle.tag"

/**
 * The adapter count is the list size, and position n calls the nth creator each time a page
 * fragment is needed. With three creators, position 2 runs the third lambda. Creators should
 * therefore return a new fragment on every call.
 */
fun Fragment.createViewPager2Adapter(fragmentCreators: List<() -> Fragment>): FragmentStateAdapter {
    return object :
        FragmentStateAdapter(this) {
        override fun getItemCount(): Int {
            return fragmentCreators.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragmentCreators[position]()
        }
    }
}

/**
 * The activity is checked before any parent fragment, so if both match, the activity wins. Parent
 * fragments are then walked from the nearest outward, and null is returned when nothing of type T
 * passes the predicate.
 */
inline fun <reified T> Fragment.findParentOwner(predicate: T.() -> Boolean = { true }): T? {
    if (activity is T && (activity as T).predicate()) return activity as T

    var parent: Fragment? = parentFragment
    while (parent != null) {
        if (parent is T && (parent as T).predicate()) return parent
        parent = parent.parentFragment
    }

    return null
}


////////////////////
///safeLifecycle////
////////////////////
/**
 * 因为 Fragment 创建但没添加时，访问 viewLifecycleOwner 会崩溃，
 * 所以 viewLifecycleOwnerLiveData 为空时，改用缓存在 tag 中的 SafeViewLifecycleOwner
 */
val Fragment.safeViewLifecycleOwner: LifecycleOwner
    get() {
        // A null value means there is currently no view, so the fallback path is used. When
        // mBagOfTags is null, nothing is cached and every call makes a new SafeViewLifecycleOwner.
        if (viewLifecycleOwnerLiveData.value == null) {
            val bagOfTags = mBagOfTags
            bagOfTags?.getAnyTag<LifecycleOwner>(TAG_FRAGMENT_VIEW_LIFECYCLE)
                ?.let { return it }

            return SafeViewLifecycleOwner(this).also {
                bagOfTags?.setTag(TAG_FRAGMENT_VIEW_LIFECYCLE, it)
            }
        }
        // Once the view exists, callers get the real view owner, which is a different object from
        // any cached fallback.
        return viewLifecycleOwner
    }
val Fragment.safeLifecycle: Lifecycle
    get() {
        return safeViewLifecycleOwner.lifecycle
    }
val Fragment.safeViewLifecycleScope: LifecycleCoroutineScope
    get() {
        return safeViewLifecycleOwner.lifecycleScope
    }
/**
 * repeatOnLifecycle restarts block each time the owner reaches state and cancels it when the owner
 * drops below that state. It returns only when the owner is destroyed. The default state is
 * RESUMED.
 */
fun Fragment.launchAndRepeat(
    state: Lifecycle.State = Lifecycle.State.RESUMED,
    block: suspend CoroutineScope.() -> Unit
) {
    safeViewLifecycleScope.launch {
        repeatOnLifecycle(state, block)
    }
}

/**
 * Null emissions, which occur while no view exists, are skipped, so block only ever receives a
 * real view lifecycle owner.
 */
fun Fragment.withViewLifecycleOwner(block: LifecycleOwner.() -> Unit) {
    viewLifecycleOwnerLiveData.observeLifecycleForeverOnce(this, Observer { owner ->
        if (owner != null) {
            owner.block()
        }
    })
}

fun Fragment.withViewCoroutineScope(block: LifecycleCoroutineScope.() -> Unit) {
    withViewLifecycleOwner {
        lifecycleScope.block()
    }
}

/**
 * The DelegateJob is returned before the real job exists, and the launched job is attached only
 * when an owner is emitted. Because the coroutine runs in the view's lifecycleScope, it ends with
 * that view.
 */
fun Fragment.viewLaunch(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): DelegateJob {
    val delegateJob = DelegateJob()
    withViewCoroutineScope {
        delegateJob.attachJob(launch(context, start, block))
    }
    return delegateJob
}

/**
 * Same deferred attach as viewLaunch, but block is suspended while the view lifecycle is below
 * CREATED.
 */
fun Fragment.viewLaunchWhenCreated(block: suspend CoroutineScope.() -> Unit): DelegateJob {
    val delegateJob = DelegateJob()
    withViewCoroutineScope {
        delegateJob.attachJob(launchWhenCreated(block))
    }
    return delegateJob
}

fun Fragment.viewLaunchWhenStarted(block: suspend CoroutineScope.() -> Unit): DelegateJob {
    val delegateJob = DelegateJob()
    withViewCoroutineScope {
        delegateJob.attachJob(launchWhenStarted(block))
    }
    return delegateJob
}

fun Fragment.viewLaunchWhenResumed(block: suspend CoroutineScope.() -> Unit): DelegateJob {
    val delegateJob = DelegateJob()
    withViewCoroutineScope {
        delegateJob.attachJob(launchWhenResumed(block))
    }
    return delegateJob
}

//FragmentManager 添加了 safeCommit() 和 safeCommitNow() ，以防止 IllegalStateException
fun FragmentManager.safeCommit(
    allowStateLoss: Boolean = false,
    body: FragmentTransaction.() -> Unit
) {
    // body is applied to the transaction before any commit path runs. After state is saved,
    // commit() throws IllegalStateException, so that case goes straight to
    // commitAllowingStateLoss.
    val transaction = this.beginTransaction().apply(body)
    if (allowStateLoss || isStateSaved) {
        transaction.commitAllowingStateLoss()
    } else {
        try {
            transaction.commit()
        } catch (e: Exception) {
            transaction.commitAllowingStateLoss()
        }
    }
}
/**
 * Same decision as safeCommit, but it uses the synchronous commitNow variants.
 */
fun FragmentManager.safeCommitNow(
    allowStateLoss: Boolean = false,
    body: FragmentTransaction.() -> Unit
) {
    val transaction = this.beginTransaction().apply(body)
    if (allowStateLoss || isStateSaved) {
        transaction.commitNowAllowingStateLoss()
    } else {
        try {
            transaction.commitNow()
        } catch (e: Exception) {
            transaction.commitNowAllowingStateLoss()
        }
    }
}


//DialogFragment 添加了 safeDismiss() 和 safeDismissNow()
fun DialogFragment.safeDismiss(allowStateLoss: Boolean = false) {
    // When dismiss() throws, dismissAllowingStateLoss is tried as the fallback.
    if (allowStateLoss || parentFragmentManager.isStateSaved) {
        this.dismissAllowingStateLoss()
    } else {
        try {
            dismiss()
        } catch (e: Exception) {
            this.dismissAllowingStateLoss()
        }
    }
}
/**
 * There is no allowStateLoss parameter, and the fallback is the non-immediate
 * dismissAllowingStateLoss.
 */
fun DialogFragment.safeDismissNow() {
    if (parentFragmentManager.isStateSaved) {
        this.dismissAllowingStateLoss()
    } else {
        try {
            dismissNow()
        } catch (e: Exception) {
            this.dismissAllowingStateLoss()
        }
    }
}

/**
 * The same animation pair is used for entering and for popping back: bottom slides when
 * verticalSlide is true, right slides otherwise. With replace and a non-empty back stack, the
 * transaction is delayed; in every other case it is committed straight away.
 */
fun FragmentActivity.showChildFragment(
    fragmentContainerId: Int,
    fragment: Fragment,
    replace: Boolean,
    tag: String? = null,
    verticalSlide: Boolean = true,
    addToBackStack: Boolean = true
) {
    fun work() {
        val transaction = supportFragmentManager.beginTransaction()
        if (verticalSlide) {
            transaction.setCustomAnimations(
                R.anim.anim_slide_in_bottom,
                R.anim.anim_slide_out_bottom,
                R.anim.anim_slide_in_bottom,
                R.anim.anim_slide_out_bottom
            )
        } else {
            transaction.setCustomAnimations(
                R.anim.anim_slide_in_right,
                R.anim.anim_slide_out_right,
                R.anim.anim_slide_in_right,
                R.anim.anim_slide_out_right
            )
        }
        if (replace) {
            transaction.replace(fragmentContainerId, fragment, tag)
        } else {
            transaction.add(fragmentContainerId, fragment, tag)
        }
        if (addToBackStack) {
            // A null name is used, so the entry can only be popped by position, not by name.
            transaction.addToBackStack(null)
        }
        if (supportFragmentManager.isStateSaved) {
            transaction.commitAllowingStateLoss()
        } else {
            try {
                transaction.commit()
            } catch (e: Exception) {
                transaction.commitAllowingStateLoss()
            }
        }
    }
    if (replace && supportFragmentManager.backStackEntryCount > 0) {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the back stack.
        supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        // The delayed work waits until the activity is STARTED and then 150 ms more. If the
        // activity is destroyed first, the scope is cancelled and the fragment is never shown.
        lifecycleScope.launchWhenStarted {
            delay(150)
            work()
        }
    } else {
        work()
    }
}
/**
 * Works like the activity version but on childFragmentManager. The delay runs in the fragment's
 * lifecycleScope, not the view's, so it is tied to the fragment's own lifecycle.
 */
fun Fragment.showChildFragment(
    fragmentContainerId: Int,
    fragment: Fragment,
    replace: Boolean,
    tag: String? = null,
    verticalSlide: Boolean = true,
    addToBackStack: Boolean = true
) {
    fun work() {
        val transaction = childFragmentManager.beginTransaction()
        if (verticalSlide) {
            transaction.setCustomAnimations(
                R.anim.anim_slide_in_bottom,
                R.anim.anim_slide_out_bottom,
                R.anim.anim_slide_in_bottom,
                R.anim.anim_slide_out_bottom
            )
        } else {
            transaction.setCustomAnimations(
                R.anim.anim_slide_in_right,
                R.anim.anim_slide_out_right,
                R.anim.anim_slide_in_right,
                R.anim.anim_slide_out_right
            )
        }
        if (replace) {
            transaction.replace(fragmentContainerId, fragment, tag)
        } else {
            transaction.add(fragmentContainerId, fragment, tag)
        }
        if (addToBackStack) {
            transaction.addToBackStack(null)
        }
        if (childFragmentManager.isStateSaved) {
            transaction.commitAllowingStateLoss()
        } else {
            try {
                transaction.commit()
            } catch (e: Exception) {
                transaction.commitAllowingStateLoss()
            }
        }
    }
    if (replace && childFragmentManager.backStackEntryCount > 0) {
        childFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        lifecycleScope.launchWhenStarted {
            delay(150)
            work()
        }
    } else {
        work()
    }
}


/**
 * The adapter uses this activity's supportFragmentManager and lifecycle. Its count and creation
 * rules are the same as the fragment version.
 */
fun FragmentActivity.createViewPager2Adapter(fragmentCreators: List<() -> Fragment>): FragmentStateAdapter {
    return object : FragmentStateAdapter(this) {
        override fun getItemCount(): Int {
            return fragmentCreators.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragmentCreators[position]()
        }
    }
}

/**
 * The manager and lifecycle are passed in, for cases where the pages must belong to a host other
 * than the caller.
 */
fun createViewPager2Adapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    fragmentCreators: List<() -> Fragment>
): FragmentStateAdapter {
    return object : FragmentStateAdapter(fragmentManager, lifecycle) {
        override fun getItemCount(): Int {
            return fragmentCreators.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragmentCreators[position]()
        }
    }
}
