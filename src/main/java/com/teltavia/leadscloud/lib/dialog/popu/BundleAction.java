/*
 * Typed read access to an optional Bundle, one getter per value type. Implementers decide where
 * the Bundle comes from and what a missing key yields.
 */
package com.teltavia.leadscloud.lib.dialog.popu;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The one-argument getters take no fallback, so a missing key's result is up to the
 * implementation; the two-argument ones take a fallback, typed int for the long, float and double
 * forms and widened on return. The generic Serializable and Parcelable getters infer their type
 * from the call site, so a mismatched target fails only at the cast.
 */
public interface BundleAction {
    /**
     * 获取 Bundle 对象
     */
    @Nullable
    Bundle getBundle();

    /**
     * 获取一个字符串值
     */
    String getString(String key);

    /**
     * 获取一个布尔值
     */
    boolean getBoolean(String key);

    /**
     * 获取一个整数值
     */
    int getInt(String key);

    /**
     * 获取一个长整型
     */
    long getLong(String key);

    /**
     * 获取一个浮点值
     */
    float getFloat(String key);

    /**
     * 获取一个双精度值
     */
    double getDouble(String key);


    /**
     * 获取一个布尔值
     */
    boolean getBoolean(String key, boolean defaultValue);

    /**
     * 获取一个整数值
     */
    int getInt(String key, int defaultValue);

    /**
     * 获取一个长整型
     */
    long getLong(String key, int defaultValue);

    /**
     * 获取一个浮点值
     */
    float getFloat(String key, int defaultValue);

    /**
     * 获取一个双精度值
     */
    double getDouble(String key, int defaultValue);


    /**
     * 获取一个 Serializable 对象
     */
    <S extends Serializable> S getSerializable(String key);

    /**
     * 获取一个 Parcelable 对象
     */
    <P extends Parcelable> P getParcelable(String key);

    /**
     * 获取一个 String 集合
     */
    ArrayList<String> getStringArrayList(String key);

    /**
     * 获取一个 Integer 集合
     */
    ArrayList<Integer> getIntegerArrayList(String key);
}
