/*
 * Stand-in for com.luck.lib.camerax.listener.ClickCardViewListener, a class of the camerax fork the
 * app used (the served camerax v3.10.0 lacks it): hears a tap on the card camera's preview (album)
 * button.
 */
package com.luck.lib.camerax.listener;

public interface ClickCardViewListener {

    void onPreViewClick();
}
