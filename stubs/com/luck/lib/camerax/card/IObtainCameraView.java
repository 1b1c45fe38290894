/*
 * Stand-in for com.luck.lib.camerax.card.IObtainCameraView, a class of the camerax fork the app
 * used (the served io.github.lucksiege:camerax v3.10.0 has it only under listener): a screen that
 * hands out its camera view.
 */
package com.luck.lib.camerax.card;

import android.view.ViewGroup;

public interface IObtainCameraView {

    ViewGroup getCustomCameraView();
}
