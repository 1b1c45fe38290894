/*
 * Shows a popup list whose rows each have an icon, a name and a container, and leaves all row
 * rendering to the caller's OnListener. The Builder creates a vertical RecyclerView as the popup
 * content, attaches an IconAdapter that shares the same listener, and wraps the list in an
 * ArrowPopDrawable background with its arrow on top. A row click goes from the adapter to
 * Builder.onItemClick, which dismisses first when auto-dismiss is on and then reports the position
 * and item. Rows come from setList, which can be called again to replace them.
 */
package com.teltavia.leadscloud.lib.dialog.popu;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltavia.leadscloud.R;

import java.util.ArrayList;
import java.util.List;

/**
 *  特殊列表带icon选择弹窗
 */
@SuppressWarnings("unused")
public final class ListIconPopup {

    /**
     * The caller implements this to fill each row and to react to clicks; the Builder and
     * IconAdapter use it as a raw type, so T is not checked against the list's items.
     */
    public interface OnListener<T> {

        /**
         * 渲染数据
         */
        void showView(AppCompatImageView icon,TextView name,LinearLayout ll,T data);

        /**
         * 条目被点击时回调
         */
        void onSelected(BasePopupWindow popupWindow, int position, T item);

    }

    public static final class Builder
            extends BasePopupWindow.Builder<Builder>
            implements OnItemClickListener {

        /**
         * Created once in the constructor; it renders the rows and supplies the item for a clicked
         * position.
         */
        private final IconAdapter mAdapter;
        // 条目点击监听
        private OnListener mListener;
        // 点击条目后是否自动关闭
        private boolean mAutoDismiss = true;


        /**
         * The same listener goes to the adapter, so if it is null the rows stay as inflated and
         * clicks only dismiss; gravity here only places the background's arrow.
         */
        public Builder(Context context, Integer gravity, OnListener listener) {
            super(context);

            this.mListener = listener;

            RecyclerView recyclerView = new RecyclerView(context);
            recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // 设置线性布局管理器
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            // 设置为垂直布局
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            // 设置布局管理器
            recyclerView.setLayoutManager(linearLayoutManager);

            setContentView(recyclerView);

            mAdapter = new IconAdapter(R.layout.popu_icon_item_select_view,listener);
            // Sends row clicks to this Builder's onItemClick.
            mAdapter.setOnItemClickListener(this);
            recyclerView.setAdapter(mAdapter);


            // getDimension returns pixels as a float and the int cast truncates, e.g. 12.75 px
            // becomes 12.
            int paddingTopAndBottom = (int) getResources().getDimension(R.dimen.dp_12);
            int shadowSize = (int) getResources().getDimension(R.dimen.dp_10);
            int mArrowOffset = (int) getResources().getDimension(R.dimen.dp_10);
            int mRadius = (int) getResources().getDimension(R.dimen.dp_10);
            // 指定背景
            new ArrowPopDrawable.Builder(context)
                    .setArrowOrientation(Gravity.TOP)
                    .setArrowGravity(gravity)
                    .setViewPaddingTopAndBottom(paddingTopAndBottom)
                    .setArrowOffsetX(mArrowOffset)
                    .setShadowSize(shadowSize)
                    .setRadius(mRadius)
                    .setBackgroundColor(Color.WHITE)
                    .apply(recyclerView);

        }

        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            // Dismissing comes before onSelected, so with auto-dismiss on the callback runs once
            // the popup is already closing.
            if (mAutoDismiss) {
                dismiss();
            }

            if (mListener == null) {
                return;
            }

            mListener.onSelected(getPopupWindow(), position, mAdapter.getItem(position));
        }


        /**
         * 是否自动关闭
         */
        public Builder setAutoDismiss(boolean dismiss) {
            mAutoDismiss = dismiss;
            return this;
        }

        /**
         * 设置列表数据， 当列表数据发生改变可以调用此方法进行更新
         */
        public Builder setList(List list) {
            // Replaces the adapter's data, so it can be called again while the popup is showing to
            // refresh the rows.
            mAdapter.setNewInstance(list);
            return this;
        }

        /**
         * 设置对齐方式
         */
        @Override
        public Builder setGravity(int gravity) {
            // Centered gravities switch to the scale animation before delegating; other values
            // keep the current animation style.
            if (gravity == Gravity.CENTER_VERTICAL || gravity == Gravity.CENTER) {
                // 垂直居中显示动画需要改变
                setAnimStyle(AnimAction.ANIM_SCALE);
            }
            return super.setGravity(gravity);
        }
    }


    public static final class IconAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
        public OnListener listener;

        public IconAdapter(int layoutResId, OnListener listener) {
            // Starts with an empty list so the adapter works before setList is called.
            super(layoutResId,new ArrayList<>());

            this.listener = listener;
        }

        @Override
        public void convert(BaseViewHolder holder, Object o) {
            // These ids must exist in popu_icon_item_select_view.
            AppCompatImageView pic = holder.getView(R.id.iv_pic);
            TextView name = holder.getView(R.id.tv_name);
            LinearLayout ll = holder.getView(R.id.ll_parent);

            if (listener != null){
                listener.showView(pic,name,ll,o);
            }
        }
    }


}
