// Stand-in for the Aliyun player expand module's GestureView: a transparent view that turns taps and drags into its listener's calls.
package com.aliyun.player.alivcplayerexpand.view.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class GestureView extends View {
    public GestureListener listener;
    private final GestureDetector detector;

    public GestureView(Context context) {
        super(context);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (listener != null) listener.onSingleTap();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (listener != null) listener.onDoubleTap();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent down, MotionEvent move, float dx, float dy) {
                if (listener == null || down == null) return false;
                if (Math.abs(move.getX() - down.getX()) > Math.abs(move.getY() - down.getY())) {
                    listener.onHorizontalDistance(down.getX(), move.getX());
                } else if (down.getX() < getWidth() / 2f) {
                    listener.onLeftVerticalDistance(down.getY(), move.getY());
                } else {
                    listener.onRightVerticalDistance(down.getY(), move.getY());
                }
                return true;
            }
        });
    }

    public void setOnGestureListener(GestureListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = detector.onTouchEvent(event);
        if (listener != null && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
            listener.onGestureEnd();
        }
        return handled;
    }

    public interface GestureListener {
        void onHorizontalDistance(float downX, float nowX);

        void onLeftVerticalDistance(float downY, float nowY);

        void onRightVerticalDistance(float downY, float nowY);

        void onGestureEnd();

        void onSingleTap();

        void onDoubleTap();
    }
}
