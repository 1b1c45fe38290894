/*
 * Shows and clears a numeric badge on one item of a BottomNavigationView by adding an inflated
 * badge layout as an extra child of that item's view. showBadgeCount finds the item by position
 * and calls removeMenuChild, which updates a badge already there or runs a block that inflates a
 * new one. Item views that get a badge are stored by position in a shared SparseArray.
 * removeBadgeCount then looks up that view and passes a count of 0, which hides the badge.
 */
package com.teltavia.leadscloud.lib.utils

import android.content.Context
import android.util.Log
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.teltavia.leadscloud.R

object BottomNavigationViewUtil {

    /**
     * Lives as long as the object; entries are added only when a badge is inflated and are never
     * removed.
     */
    private val mMenuSparesArray:SparseArray<BottomNavigationItemView>? = SparseArray()

    /**
     * Treats a third child of the item view as the badge added earlier: it updates that badge, or
     * runs block to create one.
     */
    private fun removeMenuChild(badgeItemView: BottomNavigationItemView,
                                maxNoticeCount: Int,
                                noticeCount: Int,
                                block:()->Unit) {
        if(badgeItemView.childCount > 2){
            // If the third child is not a LinearLayout, nothing is updated and block does not run,
            // so no badge is added.
            when(val oldButtomBadgeView = badgeItemView.getChildAt(2)){
                is LinearLayout -> {
                    // An empty LinearLayout is removed and block rebuilds the badge in its place.
                    if(oldButtomBadgeView.childCount > 0){
                        oldButtomBadgeView.getChildAt(0).apply {
                            isVisible = noticeCount > 0
                            if (this is TextView) {
                                // With maxNoticeCount 99, a count of 150 shows "99+" and a count
                                // of 99 shows "99".
                                text = if(noticeCount > maxNoticeCount){
                                    "99+"
                                }else{
                                    noticeCount.toString()
                                }
                            }
                        }

                    }else{
                        badgeItemView.removeView(oldButtomBadgeView)
                        block.invoke()
                    }
                }
                else -> {
                }
            }
        }else{
            block.invoke()
        }
    }

    fun removeBadgeCount(menuPosition: Int) {
        Log.d("lsp", "移除 $menuPosition")
        mMenuSparesArray?.size()?.let {size->
            if (size > 0) {
                val bottomNaviview = mMenuSparesArray?.get(menuPosition)
                if (bottomNaviview != null) {
                    // A count of 0 hides an existing badge, and the empty block means a missing
                    // badge is not created.
                    removeMenuChild(bottomNaviview,99, 0){}
                }
            }
        }

    }

    fun showBadgeCount(
        context: Context,
        navigationBar: BottomNavigationView,
        menuPosition: Int,
        noticeCount: Int
    ) {
        val view = navigationBar.getChildAt(0) as BottomNavigationMenuView
        // menuPosition is the child index inside the menu view, and it is also the key used in the
        // SparseArray.
        val badgeItemView = view.getChildAt(menuPosition) as BottomNavigationItemView
        removeMenuChild(badgeItemView,99, noticeCount){
            // The badge is inflated against the menu view without attaching it, then added to the
            // item view as its next child.
            val inflate: View = LayoutInflater.from(context).inflate(
                R.layout.notice_badge, view, false
            )
            inflate.tag = menuPosition
            mMenuSparesArray?.put(menuPosition,badgeItemView)
            badgeItemView.addView(inflate)
            inflate.findViewById<TextView>(R.id.tv_badge).apply {
                isVisible = noticeCount > 0
                text = if(noticeCount> 99){
                    "99+"
                }else{
                    noticeCount.toString()
                }
            }
        }

    }
}
