/*
 * Shows a list of image paths or URLs as a grid of square cells inside a frame, with column count,
 * spacing, display limit and placeholder read once from XML attributes. setData copies the
 * caller's list into photos and hides the whole view when that list is empty. setData and
 * setIsExpand both call notifyDataSetChanged, so the inner adapter recomputes how many cells to
 * show. While collapsed, the adapter reports only maxItemDisplayBeforeExpand cells, and a click on
 * the last shown cell goes to Delegate.onClickExpand rather than onClickNinePhotoItem.
 */
package com.teltavia.leadscloud.chat.webchat.ninephoto;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.teltavia.leadscloud.R;
import com.welmetix.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片：最多 itemSpanCount 列；未展开时只显示 maxItemDisplayBeforeExpand 张，点最后一张为展开
 */
public class BGANinePhotoLayout extends FrameLayout {

    /**
     * Both callbacks receive the live photos list, not a copy, so a receiver that changes it
     * alters what the grid shows after the next notify.
     */
    public interface Delegate {
        void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models);

        void onClickExpand(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models);
    }

    private final BGAHeightWrapGridView gridView;
    private final PhotoAdapter photoAdapter = new PhotoAdapter();
    /**
     * The layout owns this list: setData copies into it, so later changes to the caller's list do
     * not reach the grid, while getData hands out this same instance.
     */
    private final ArrayList<String> photos = new ArrayList<>();
    private Delegate delegate;

    private boolean isExpand;
    private int itemSpanCount;
    private int itemWhiteSpacing;
    private int maxItemDisplayBeforeExpand;
    private int placeholderDrawable;

    public BGANinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGANinePhotoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGANinePhotoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 4 dp in pixels, used when the XML gives no item spacing; on a screen with density 2.0
        // this is 8 px.
        int defaultSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BGANinePhotoLayout);
        isExpand = a.getBoolean(R.styleable.BGANinePhotoLayout_bga_npl_isExpand, false);
        // Clamped to at least 1 so the column count and the width division in getView never see
        // zero.
        itemSpanCount = Math.max(1, a.getInteger(R.styleable.BGANinePhotoLayout_bga_npl_itemSpanCount, 3));
        itemWhiteSpacing = a.getDimensionPixelSize(R.styleable.BGANinePhotoLayout_bga_npl_itemWhiteSpacing, defaultSpacing);
        // Default 9: with 12 photos and not expanded, getCount returns 9 and the cell at position
        // 8 becomes the expand trigger.
        maxItemDisplayBeforeExpand = a.getInteger(R.styleable.BGANinePhotoLayout_bga_npl_maxItemDisplayBeforeExpand, 9);
        placeholderDrawable = a.getResourceId(R.styleable.BGANinePhotoLayout_bga_npl_placeholderDrawable, com.welmetix.R.drawable.image_default);
        // Every attribute is copied into a field before the TypedArray is recycled.
        a.recycle();

        gridView = new BGAHeightWrapGridView(context);
        gridView.setNumColumns(itemSpanCount);
        gridView.setHorizontalSpacing(itemWhiteSpacing);
        gridView.setVerticalSpacing(itemWhiteSpacing);
        // photoAdapter is built in its field initializer, which runs before this constructor body,
        // so it already exists here.
        gridView.setAdapter(photoAdapter);
        addView(gridView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setData(List<String> data) {
        photos.clear();
        if (data != null) {
            photos.addAll(data);
        }
        // An empty or null list sets the whole layout to GONE, so no empty grid space is left
        // behind.
        setVisibility(photos.isEmpty() ? GONE : VISIBLE);
        photoAdapter.notifyDataSetChanged();
    }

    public ArrayList<String> getData() {
        return photos;
    }

    /**
     * Changes only what getCount reports; the photos themselves stay as they are.
     */
    public void setIsExpand(boolean isExpand) {
        this.isExpand = isExpand;
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * True only when not expanded and there are more photos than the limit; with exactly the
     * limit, such as 9 of 9, every photo shows and no cell acts as the expand trigger.
     */
    private boolean isCollapsed() {
        return !isExpand && photos.size() > maxItemDisplayBeforeExpand;
    }

    private class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return isCollapsed() ? maxItemDisplayBeforeExpand : photos.size();
        }

        @Override
        public String getItem(int position) {
            // Positions stay below getCount, which never exceeds photos.size().
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled view is reused only if it is an ImageView; anything else gets a fresh
            // one.
            ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
            // Before the grid is laid out its width is 0, so the cell falls back to WRAP_CONTENT;
            // once laid out, a width of 1000 px with 3 columns and 12 px spacing gives (1000 - 24)
            // / 3 = 325 px cells.
            int width = parent.getWidth() > 0
                    ? (parent.getWidth() - itemWhiteSpacing * (itemSpanCount - 1)) / itemSpanCount
                    : ViewGroup.LayoutParams.WRAP_CONTENT;
            // Width and height share one value so every cell is square.
            imageView.setLayoutParams(new AbsListView.LayoutParams(width, width));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final String model = getItem(position);
            ImageLoader.Companion.getInstance().loadImage(model, imageView, placeholderDrawable);
            // The listener is replaced on every bind, so a recycled view reports its new position
            // and model.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a delegate, clicks are ignored.
                    if (delegate == null) {
                        return;
                    }
                    // isCollapsed is checked at click time, so after setIsExpand(true) the same
                    // last cell reports an ordinary item click.
                    if (isCollapsed() && position == maxItemDisplayBeforeExpand - 1) {
                        delegate.onClickExpand(BGANinePhotoLayout.this, v, position, model, photos);
                    } else {
                        delegate.onClickNinePhotoItem(BGANinePhotoLayout.this, v, position, model, photos);
                    }
                }
            });
            return imageView;
        }
    }
}
