/*
 * Draws a vertical index strip of 29 keys (an arrow, a star, A–Z and "#") and turns finger
 * position on it into key selections. A touch's y position is scaled to a key index. When that
 * index changes, the listener is told, the optional centre TextView shows the key, and the
 * highlight is redrawn. Releasing or cancelling clears the highlight and hides the TextView. A
 * per-key count map is kept alongside for callers.
 */
package com.teltavia.leadscloud.lib.sortlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welmetix.utils.UtilsKt;

import java.util.HashMap;
import java.util.Map;

/**
 * 右边的索引
 */

public class SideBar extends View {
    // 触摸事件
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    // 右侧 拼音字符索引
    public static String[] indexLetters = {"↑","☆","A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y",
            "Z","#"};
    /**
     * Per-key entry counts, changed through addExist and removeExist, or replaced outright by
     * setExistMap.
     */
    private Map<String, Integer> isExistMap;
    /**
     * Index of the highlighted key in indexLetters, or -1 when none is touched.
     */
    private int choose = -1;// 选中
    private Paint paint = new Paint();

    private TextView mTextDialog;

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SideBar(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        isExistMap = new HashMap<>();
        paint.setTypeface(Typeface.DEFAULT);
        paint.setAntiAlias(true);
        paint.setTextSize(UtilsKt.getDp(14));
    }

    public void addExist(String pinyin) {
        // A missing key counts from 0, so the first add stores 1.
        int count = isExistMap.containsKey(pinyin) ? isExistMap.get(pinyin) : 0;
        ++count;
        isExistMap.put(pinyin, count);
    }

    public void clearExist() {
        isExistMap.clear();
    }

    public Map<String, Integer> getExistMap() {
        return isExistMap;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        float y = event.getY();// 点击y坐标
        final int oldChoose = choose;// 上次点击y坐标所对应的字母
        final OnTouchingLetterChangedListener listener = onTouchingLetterChangedListener;
        // Scales y into 29 slots: on a 580 px view, y=110 gives 110/580*29 = 5.5, truncated to 5,
        // the key "D". Truncation toward zero makes y=-5 give 0, the arrow.
        final int c = (int) (y / getHeight() * indexLetters.length);// 点击y坐标所占总高度的比例*字母个数就是当前需要显示的字母
        switch (action) {
            // Lifting the finger clears the highlight and hides the centre hint. ACTION_CANCEL
            // does the same.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundDrawable(null);
                choose = -1;
                invalidate();
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                setBackgroundDrawable(null);
                // Work happens only when the finger reaches a different slot, so the listener
                // fires once per key change rather than on every move event.
                if (oldChoose != c) {

                        // Slots outside 0–28, reached by dragging below the strip or well above
                        // it, are ignored and keep the previous highlight.
                        if (c >= 0 && c < indexLetters.length) {
                            // Without a listener the key is still highlighted, but the centre
                            // TextView is not updated.
                            if (listener != null) {
                                listener.onTouchingLetterChanged(indexLetters[c]);
                                if (mTextDialog != null) {
                                    mTextDialog.setText(indexLetters[c]);
                                    mTextDialog.setVisibility(View.VISIBLE);
                                }
                            }
                            choose = c;
                            invalidate();
                        }

                }
                break;
        }
        return true;
    }

    /**
     * 向外公开的方法
     *
     * @param onTouchingLetterChangedListener
     */
    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    /**
     * 设置 中部提示
     *
     * @param mTextDialog
     */
    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    /**
     * Keeps a reference to the caller's map, so later changes made through either side are shared.
     */
    public void setExistMap(Map<String, Integer> isExistMap) {
        this.isExistMap = isExistMap;
        invalidate();
    }

    /**
     * 触摸字母变化的回调
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();// 获取对应高度
        int width = getWidth(); // 获取对应宽度
        // Integer slot height: 580 px gives each key 20 px, and any remainder is left blank at the
        // bottom.
        int singleHeight = height / indexLetters.length;// 获取每一个字母的高度
        for (int i = 0; i < indexLetters.length; i++) {
            // The paint is shared across iterations, so colour and bold are set for every key, not
            // only the selected one.
            if (i == choose) {
                paint.setColor(Color.parseColor("#526eff"));
                paint.setFakeBoldText(true);
            }else {
                paint.setColor(Color.parseColor("#4285F2"));
                paint.setFakeBoldText(false);
            }
            // x坐标等于中间-字符串宽度的一半.
            float xPos = width / 2 - paint.measureText(indexLetters[i]) / 2;
            // The text baseline sits at the slot's bottom edge, e.g. key 5 at 20*5+20 = 120 px
            // with 20 px slots.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(indexLetters[i], xPos, yPos, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = UtilsKt.getDp(40);
        // A wrap_content height gives each of the 29 keys 4 dp plus the font's recommended line
        // spacing.
        int height = (indexLetters.length * (UtilsKt.getDp(4) + paint.getFontMetricsInt(null)));
        // 宽或高为wrap_content时使用计算出的尺寸
        if (getLayoutParams().width == LinearLayout.LayoutParams.WRAP_CONTENT
                && getLayoutParams().height ==
                LinearLayout.LayoutParams.WRAP_CONTENT) {
            // Only wrap_content dimensions are replaced, with the 40 dp width or the computed
            // height; otherwise the super.onMeasure result stands. getLayoutParams() must be
            // non-null here.
            setMeasuredDimension(width, height);
        } else if (getLayoutParams().width == LinearLayout.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(width, heightSize);
        } else if (getLayoutParams().height ==
                LinearLayout.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(widthSize, height);
        }

    }

    public void removeExist(String pinyin) {
        // Decrements a key's count and drops the key once it reaches zero; for an absent key the
        // remove does nothing.
        int count = isExistMap.containsKey(pinyin) ? isExistMap.get(pinyin) : 0;
        if (count > 0) {
            --count;
        }
        if (count > 0) {
            isExistMap.put(pinyin, count);
        } else {
            isExistMap.remove(pinyin);
        }
    }
}
