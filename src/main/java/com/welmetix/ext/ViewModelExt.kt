/*
 * Helpers that fetch a ViewModel from the ViewModelProvider of the given owner, so repeated calls
 * return the same instance until that owner is cleared. The activity variant lets all fragments of
 * one activity share its instance.
 */
package com.welmetix.ext

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * 根据activity获取ViewModel
 */
fun <T : ViewModel> getViewModel(activity: AppCompatActivity, clazz: Class<T>): T {
    return ViewModelProvider(activity).get(clazz)
}

/**
 * 根据fragment(获取activity的ViewModel)
 */
fun <T : ViewModel> getViewModelOfActivity(fragment: Fragment, clazz: Class<T>): T {
    return ViewModelProvider(fragment.requireActivity()).get(clazz)
}

/**
 * 根据fragment自身获取ViewModel
 */
fun <T : ViewModel> getViewModel(fragment: Fragment, clazz: Class<T>): T {
    return ViewModelProvider(fragment).get(clazz)
}
