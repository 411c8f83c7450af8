// Stand-in for the Tencent live SDK's TXCloudVideoView: a FrameLayout holding, like the real one, its video surface as first child (nothing is rendered into it).
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
        addView(new TextureView(context));
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new TextureView(context));
    }

    public void onDestroy() {
    }
}
