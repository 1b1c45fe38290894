/*
 * Binds a layout whose root is its only view, a single AppCompatTextView exposed both as the root
 * and as tvTitle. bind does no child lookup, so it has no missing-ID path; it only checks for null
 * and casts.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.teltavia.leadscloud.R;

public final class ItemChatTranslationViewBinding implements ViewBinding {
    @NonNull
    private final AppCompatTextView rootView;

    /**
     * The same object as rootView.
     */
    @NonNull
    public final AppCompatTextView tvTitle;

    private ItemChatTranslationViewBinding(@NonNull AppCompatTextView rootView,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatTranslationViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatTranslationViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_chat_translation_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatTranslationViewBinding bind(@NonNull View rootView) {
        // Casting null would succeed and pass null to the constructor, so this explicit check
        // throws first, naming the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other class throws ClassCastException here.
        AppCompatTextView tvTitle = (AppCompatTextView) rootView;

        return new ItemChatTranslationViewBinding((AppCompatTextView) rootView, tvTitle);
    }
}
