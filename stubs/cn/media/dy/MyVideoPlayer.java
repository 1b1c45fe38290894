/*
 * Stand-in for cn.media.dy.MyVideoPlayer, the app's video player view (its source is not in the
 * tree): JiaoZiVideoPlayer's standard player (cn.jzvd.JzvdStd, served) with a download button,
 * iv_down_load, at the end of the player's top bar. The screen that shows the player sets the
 * button's click listener.
 */
package cn.media.dy;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

public class MyVideoPlayer extends JzvdStd {

    /** Set in init(), which the super constructor calls, so it carries no initializer. */
    public ImageView iv_down_load;

    public MyVideoPlayer(Context context) {
        super(context);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        int size = Math.round(40 * context.getResources().getDisplayMetrics().density);
        int padding = size / 4;
        iv_down_load = new ImageView(context);
        iv_down_load.setImageResource(android.R.drawable.stat_sys_download);
        iv_down_load.setPadding(padding, padding, padding, padding);
        if (topContainer != null) {
            topContainer.addView(iv_down_load, size, size);
        } else {
            addView(iv_down_load, size, size);
        }
    }
}
