/*
 * Binds the layout R.layout.chat_tools_view_all to typed fields. inflate builds the view tree and
 * hands its root to bind, which looks up four required children by id and stores them, together
 * with the root, in final fields. The root itself doubles as lyTools, so that field and getRoot
 * return the same RelativeLayout. Any missing child stops binding with a NullPointerException
 * naming its id, so a caller gets either a fully filled binding or none at all.
 */
package com.teltavia.leadscloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.teltavia.leadscloud.R;

/**
 * 聊天工具布局
 */

public final class ChatToolsViewAllBinding implements ViewBinding {
  /**
   * Root of the inflated tree; lyTools points to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout imToolsGroupAssistantLl;

  @NonNull
  public final LinearLayout imToolsRl;

  @NonNull
  public final RelativeLayout lyTools;

  @NonNull
  public final TabLayout tabDots;

  @NonNull
  public final ViewPager viewPagerTools;

  private ChatToolsViewAllBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout imToolsGroupAssistantLl, @NonNull LinearLayout imToolsRl,
      @NonNull RelativeLayout lyTools, @NonNull TabLayout tabDots,
      @NonNull ViewPager viewPagerTools) {
    this.rootView = rootView;
    this.imToolsGroupAssistantLl = imToolsGroupAssistantLl;
    this.imToolsRl = imToolsRl;
    this.lyTools = lyTools;
    this.tabDots = tabDots;
    this.viewPagerTools = viewPagerTools;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatToolsViewAllBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatToolsViewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; passing false still lets parent supply layout params, and
    // the root is attached by hand below. If attachToParent is true while parent is null, the
    // addView call throws.
    View root = inflater.inflate(R.layout.chat_tools_view_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatToolsViewAllBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first writes its id into id, so when a check breaks out of this block, id holds
    // the first child that was missing. For example, if im_tools_rl is absent, the message names
    // it and tabDots and view_pager_tools are never tried.
    missingId: {
      id = R.id.im_tools_group_assistant_ll;
      LinearLayout imToolsGroupAssistantLl = ViewBindings.findChildViewById(rootView, id);
      if (imToolsGroupAssistantLl == null) {
        break missingId;
      }

      id = R.id.im_tools_rl;
      LinearLayout imToolsRl = ViewBindings.findChildViewById(rootView, id);
      if (imToolsRl == null) {
        break missingId;
      }

      // This step does no lookup and cannot break out; it casts the root, so a root that is not a
      // RelativeLayout fails here with ClassCastException.
      RelativeLayout lyTools = (RelativeLayout) rootView;

      id = R.id.tabDots;
      TabLayout tabDots = ViewBindings.findChildViewById(rootView, id);
      if (tabDots == null) {
        break missingId;
      }

      id = R.id.view_pager_tools;
      ViewPager viewPagerTools = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerTools == null) {
        break missingId;
      }

      return new ChatToolsViewAllBinding((RelativeLayout) rootView, imToolsGroupAssistantLl,
          imToolsRl, lyTools, tabDots, viewPagerTools);
    }
    // Reached only through a break; turns the failing id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
