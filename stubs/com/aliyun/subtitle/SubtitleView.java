// Stand-in for Aliyun's subtitle.SubtitleView (served only by Aliyun's own repository): the view
// that Aliyun's player draws subtitles into; our code only places it in a layout.
package com.aliyun.subtitle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SubtitleView extends FrameLayout {
    public SubtitleView(Context context) {
        super(context);
    }

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
