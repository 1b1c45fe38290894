/*
 * Stand-in for ConsecutiveScroller's com.donkingliang.consecutivescroller.IConsecutiveScroller
 * (the library is not served here): a child of ConsecutiveScrollerLayout that names the view which
 * does its scrolling. The stand-in layout lays every child out at full height and scrolls them all
 * as one column, so it has no inner scrolling to hand over and calls neither member.
 */
package com.donkingliang.consecutivescroller;

import android.view.View;

import java.util.List;

public interface IConsecutiveScroller {

    /** The view that is scrolling at the moment. */
    View getCurrentScrollerView();

    /** Every view of this child that scrolls. */
    List<View> getScrolledViews();
}
