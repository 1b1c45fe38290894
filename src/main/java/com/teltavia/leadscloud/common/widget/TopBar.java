/*
 * A title bar that reads the MyTopBar attributes in the three-argument constructor and then calls
 * initView. initView inflates the bar into itself and pushes the stored texts and drawables into
 * its child views. Texts decide visibility both ways, while each image view is only switched to
 * visible when its drawable is given. A finish icon, when configured, closes the hosting Activity
 * on click. After construction, callers change the bar through setTitle, addCenterView, the public
 * center container and the getters that return the child views.
 */
package com.teltavia.leadscloud.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welmetix.utils.UtilsKt;
import com.teltavia.leadscloud.R;

public class TopBar extends ConstraintLayout {

    /**
     * Kept so that initView can inflate with it and the finish click can reach the Activity. It is
     * set before initView runs.
     */
    private Context context;
    private ImageView iv_left;
    private TextView tv_left;
    private ImageView iv_finish;
    private ImageView iv_right;
    private TextView tv_right;
    private ImageView iv_right_two;//增加第2个图标

    /**
     * Public container for custom center content; addCenterView replaces its children.
     */
    public FrameLayout fl_center_content;
    private TextView tv_title;
    private ImageView iv_right_third;
    private String tvTitle;
    private Drawable leftDrawable;
    private Drawable leftFinishDrawable;
    private int leftDrawableWidth;
    private int leftDrawableHeight;
    private int leftFinishDrawableWidth;
    private int leftFinishDrawableHeight;
    private Drawable rightDrawable;
    private int rightDrawableWidth;
    private int rightDrawableHeight;
    private Drawable rightDrawableTwo;
    private int rightDrawableWidthTwo;
    private int rightDrawableHeightTwo;
    private Drawable rightDrawableThird;
    private int rightDrawableWidthThird;
    private int rightDrawableHeightThird;
    private String tvLeft;
    private String tvRight;


    public TopBar(Context context) {
        this(context, null);
    }

    /**
     * Static accessor for the stored context, used by the finish click handler.
     */
    public static Context getBarContext(TopBar bar){
        return bar.context;
    }

    private void initView() {
        // With a non-null root and no attach flag, inflate attaches the layout to this bar and
        // returns the bar, so each findViewById below searches the bar's own children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_top_bar, this);
        iv_left = view.findViewById(R.id.iv_left);
        tv_left = view.findViewById(R.id.tv_left);
        iv_finish = view.findViewById(R.id.iv_finish);
        iv_right = view.findViewById(R.id.iv_right);
        iv_right_two = view.findViewById(R.id.iv_right_two);
        tv_right = view.findViewById(R.id.tv_right);
        tv_title = view.findViewById(R.id.tv_title);
        iv_right_third = view.findViewById(R.id.iv_right_third);
        fl_center_content = view.findViewById(R.id.fl_center_content);

        // Empty or null text hides the label with GONE so it takes no space. Otherwise the label
        // is shown with that text.
        if (TextUtils.isEmpty(tvLeft)) {
            tv_left.setVisibility(GONE);
        } else {
            tv_left.setVisibility(VISIBLE);
            tv_left.setText(tvLeft);
        }

        if (TextUtils.isEmpty(tvRight)) {
            tv_right.setVisibility(GONE);
        } else {
            tv_right.setVisibility(VISIBLE);
            tv_right.setText(tvRight);
        }
        // A missing title becomes an empty string, so the title view is always given a text.
        String title = "";
        if (!TextUtils.isEmpty(tvTitle)) {
            title = tvTitle;

        }
        tv_title.setText(title);

        // Image views are only made visible here. When a drawable is absent, its view keeps the
        // visibility set in the layout. Bounds use the configured width and height, or the
        // getDp(24) default when no size attribute is set.
        if (leftDrawable != null) {
            iv_left.setVisibility(VISIBLE);
            leftDrawable.setBounds(0, 0, leftDrawableWidth, leftDrawableHeight);
            iv_left.setImageDrawable(leftDrawable);
        }

        if (rightDrawable != null) {
            iv_right.setVisibility(VISIBLE);
            rightDrawable.setBounds(0, 0, rightDrawableWidth, rightDrawableHeight);
            iv_right.setImageDrawable(rightDrawable);
        }

        if (rightDrawableTwo != null) {
            iv_right_two.setVisibility(VISIBLE);
            rightDrawableTwo.setBounds(0, 0, rightDrawableWidthTwo, rightDrawableHeightTwo);
            iv_right_two.setImageDrawable(rightDrawableTwo);
        }

        if (rightDrawableThird != null) {
            iv_right_third.setVisibility(VISIBLE);
            rightDrawableThird.setBounds(0, 0, rightDrawableWidthThird, rightDrawableHeightThird);
            iv_right_third.setImageDrawable(rightDrawableThird);
        }

        if (leftFinishDrawable != null) {
            iv_finish.setVisibility(VISIBLE);
            leftFinishDrawable.setBounds(0, 0, leftFinishDrawableWidth, leftFinishDrawableHeight);
            iv_finish.setImageDrawable(leftFinishDrawable);
            // Clicking the finish icon finishes the context only when it is an Activity. For any
            // other context the click does nothing.
            iv_finish.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getBarContext(TopBar.this) instanceof Activity){
                        ((Activity)(getBarContext(TopBar.this))).finish();
                    }
                }
            });
        }


    }

    public void addCenterView(View view) {
        // Does nothing if the layout has no center container. Otherwise the previous center views
        // are removed and the title text is blanked, so the title does not show alongside the new
        // view.
        if (fl_center_content != null) {
            fl_center_content.removeAllViews();
            tv_title.setText("");
            fl_center_content.addView(view);
        }
    }

    public ImageView getIv_finish() {
        return iv_finish;
    }

    public ImageView getIv_left() {
        return iv_left;
    }

    public ImageView getIv_right() {
        return iv_right;
    }

    public ImageView getIv_right_third() {
        return iv_right_third;
    }

    public ImageView getIv_right_two() {
        return iv_right_two;
    }

    public TextView getTv_left() {
        return tv_left;
    }

    public TextView getTv_right() {
        return tv_right;
    }

    public TextView getTv_title() {
        return tv_title;
    }

    /**
     * Null or empty titles are ignored, so this cannot clear the title. Use addCenterView or
     * getTv_title for that.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title))
            tv_title.setText(title);
    }


    public TopBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Attributes must be read before initView, because initView only applies the fields filled
        // here.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyTopBar);
        int defaultDimension = UtilsKt.getDp(24);
        if (typedArray != null) {
            tvTitle = typedArray.getString(R.styleable.MyTopBar_title);
            leftDrawable = typedArray.getDrawable(R.styleable.MyTopBar_left_drawable);
            leftFinishDrawable = typedArray.getDrawable(R.styleable.MyTopBar_left_finish_drawable);
            // Sizes are read with getInt and fall back to UtilsKt.getDp(24) when absent. Each
            // width and height pair becomes the bounds of its drawable in initView.
            leftDrawableWidth = typedArray.getInt(R.styleable.MyTopBar_left_drawable_width, defaultDimension);
            leftDrawableHeight = typedArray.getInt(R.styleable.MyTopBar_left_drawable_height, defaultDimension);
            leftFinishDrawableWidth = typedArray.getInt(R.styleable.MyTopBar_left_finish_drawable_width, defaultDimension);
            leftFinishDrawableHeight = typedArray.getInt(R.styleable.MyTopBar_left_finish_drawable_height, defaultDimension);
            rightDrawable = typedArray.getDrawable(R.styleable.MyTopBar_right_drawable);
            rightDrawableWidth = typedArray.getInt(R.styleable.MyTopBar_right_drawable_width, defaultDimension);
            rightDrawableHeight = typedArray.getInt(R.styleable.MyTopBar_right_drawable_height, defaultDimension);
            rightDrawableTwo = typedArray.getDrawable(R.styleable.MyTopBar_right_drawable_two);
            rightDrawableWidthTwo = typedArray.getInt(R.styleable.MyTopBar_right_drawable_width_two, defaultDimension);
            rightDrawableHeightTwo = typedArray.getInt(R.styleable.MyTopBar_right_drawable_height_two, defaultDimension);
            rightDrawableThird = typedArray.getDrawable(R.styleable.MyTopBar_right_drawable_third);
            rightDrawableWidthThird = typedArray.getInt(R.styleable.MyTopBar_right_drawable_width_third, defaultDimension);
            rightDrawableHeightThird = typedArray.getInt(R.styleable.MyTopBar_right_drawable_height_third, defaultDimension);
            tvLeft = typedArray.getString(R.styleable.MyTopBar_tv_left);
            tvRight = typedArray.getString(R.styleable.MyTopBar_tv_right);

            typedArray.recycle();
        }
        initView();
    }
}
