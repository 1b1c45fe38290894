/*
 * Shows a popup list of text rows, with rendering and click handling left to the caller's
 * OnListener. The Builder creates a vertical RecyclerView as content and attaches a TextAdapter
 * that shares the listener. It wraps the list in an ArrowPopDrawable with a top arrow, whose
 * horizontal offset depends on the gravity passed in. A row click reaches Builder.onItemClick,
 * which dismisses first when auto-dismiss is on and then reports the position and item. setList
 * supplies or replaces the rows.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teltavia.leadscloud.R;

import java.util.ArrayList;
import java.util.List;

/**
 *  Des: 普通列表选择弹窗
 */
@SuppressWarnings("unused")
public final class ListPopup {

    /**
     * Used as a raw type by the Builder and TextAdapter, so T is not checked against the list's
     * items.
     */
    public interface OnListener<T> {

        /**
         * 渲染数据
         */
        void showView(TextView name,LinearLayout ll,T bean);

        /**
         * 条目被点击时回调
         */
        void onSelected(BasePopupWindow popupWindow, int position, T data);

    }

    public static final class Builder
            extends BasePopupWindow.Builder<Builder>
            implements OnItemClickListener {

        /**
         * Built once in the constructor; it renders the rows and supplies the item for a clicked
         * position.
         */
        private final TextAdapter mAdapter;
        // 条目点击监听
        private OnListener mListener;
        // 点击条目后是否自动关闭
        private boolean mAutoDismiss = true;


        /**
         * A null listener leaves rows unrendered and makes clicks only dismiss; gravity sets the
         * arrow position and offset, not the popup's own gravity.
         */
        public Builder(Context context, OnListener listener, int gravity) {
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

            mAdapter = new TextAdapter(R.layout.popu_item_select_view,listener);
            // Sends row clicks to this Builder's onItemClick.
            mAdapter.setOnItemClickListener(this);
            recyclerView.setAdapter(mAdapter);

            // The shadow size also serves as the top and bottom padding, and its negative double
            // is the arrow offset.
            int mShadowSize = (int) getResources().getDimension(R.dimen.dp_10);
            int mRadius = (int) getResources().getDimension(R.dimen.dp_5);
            int lrPadding = (int) getResources().getDimension(R.dimen.dp_3);
            // A centered arrow gets no offset; any other gravity shifts it by twice the shadow
            // size, e.g. if dp_10 resolves to 20 px the offset is -40.
            int mArrowOffsetX = Gravity.CENTER == gravity ? 0 : -mShadowSize * 2;
            // 指定弹窗背景
            new ArrowPopDrawable.Builder(context)
                    .setArrowOrientation(Gravity.TOP)
                    .setArrowGravity(gravity)
                    .setViewPaddingTopAndBottom(mShadowSize)
                    .setShadowSize(mShadowSize)
                    .setRadius(mRadius)
                    .setArrowOffsetX(mArrowOffsetX)
                    .setViewPaddingLeftAndRight(lrPadding)
                    .setBackgroundColor(Color.WHITE)
                    .apply(recyclerView);

        }

        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            // The popup is dismissed before onSelected runs, so with auto-dismiss on the callback
            // sees a closing popup.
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
            // Replaces the adapter's data and can be called again while showing to refresh the
            // rows.
            mAdapter.setNewInstance(list);
            return this;
        }

        /**
         * 设置对齐方式
         */
        @Override
        public Builder setGravity(int gravity) {
            // Centered gravities switch to the scale animation before delegating; others keep the
            // current style.
            if (gravity == Gravity.CENTER_VERTICAL || gravity == Gravity.CENTER) {
                // 垂直居中显示动画需要改变
                setAnimStyle(AnimAction.ANIM_SCALE);
            }
            return super.setGravity(gravity);
        }
    }


    public static final class TextAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

        public OnListener         listener;

        public TextAdapter(int layoutResId, OnListener listener) {
            // The empty initial list keeps the adapter usable before setList.
            super(layoutResId,new ArrayList<>());
            this.listener = listener;
        }

        @Override
        public void convert(BaseViewHolder holder, Object o) {

            // popu_item_select_view must contain both of these ids.
            TextView name = holder.getView(R.id.tv_name);
            LinearLayout ll = holder.getView(R.id.ll_parent);

            if (listener != null){
                listener.showView(name,ll,o);
            }
        }
    }


}
