// Stand-in for MobTools' AsyncImageView (com.mob.tools.gui): an ImageView that loads a URL (with Glide)
// with rounded corners, showing a default picture until then or on failure.
package com.mob.tools.gui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class AsyncImageView extends ImageView {
    private int round;

    public AsyncImageView(Context context) {
        super(context);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Corner radius in pixels. */
    public void setRound(int round) {
        this.round = round;
    }

    public void execute(String url, int defaultRes, int errorRes) {
        if (TextUtils.isEmpty(url)) {
            setImageResource(defaultRes);
            return;
        }
        Glide.with(this).load(url).placeholder(defaultRes).error(errorRes)
                .transform(new RoundedCorners(Math.max(1, round)))
                .into(this);
    }
}
