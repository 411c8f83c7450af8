// Stand-in for zxing ScannerView: a camera preview with a framed laser line that decodes preview frames with the zxing core until a code is found.
package com.mylhyl.zxing.scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;

public class ScannerView extends FrameLayout implements SurfaceHolder.Callback {
    private final SurfaceView mSurfaceView;
    private final View mViewfinder;
    private final Paint mPaint = new Paint();
    private final MultiFormatReader mReader = new MultiFormatReader();
    private OnScannerCompletionListener mListener;
    private Camera mCamera;
    private boolean mSurfaceReady;
    private boolean mResumed;
    private boolean mShowThumbnail;
    private int mLaserColor = 0xFF00FF00;
    private int mFrameColor = 0xFFFFFFFF;
    private int mLaserLineHeight = 2;
    private int mLaserY;

    public ScannerView(Context context) {
        this(context, null);
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSurfaceView = new SurfaceView(context);
        mSurfaceView.getHolder().addCallback(this);
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewfinder = new View(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                drawViewfinder(canvas, getWidth(), getHeight());
                postInvalidateDelayed(20);
            }
        };
        addView(mViewfinder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnScannerCompletionListener(OnScannerCompletionListener listener) {
        mListener = listener;
    }

    public void setLaserColor(int color) {
        mLaserColor = color;
    }

    public void setLaserFrameBoundColor(int color) {
        mFrameColor = color;
    }

    /** Laser line height in dp. */
    public void setLaserLineHeight(int dp) {
        mLaserLineHeight = dp;
    }

    /** Whether the listener also gets a greyscale thumbnail of the decoded frame. */
    public void isShowResThumbnail(boolean show) {
        mShowThumbnail = show;
    }

    public void onResume() {
        mResumed = true;
        if (mSurfaceReady) startCamera();
    }

    public void onPause() {
        mResumed = false;
        stopCamera();
    }

    /** The scan frame: a centred square of 2/3 of the shorter side. */
    private Rect frame(int width, int height) {
        int size = Math.min(width, height) * 2 / 3;
        int left = (width - size) / 2, top = (height - size) / 2;
        return new Rect(left, top, left + size, top + size);
    }

    private void drawViewfinder(Canvas canvas, int width, int height) {
        Rect frame = frame(width, height);
        float density = getResources().getDisplayMetrics().density;
        mPaint.setColor(0x60000000);
        canvas.drawRect(0, 0, width, frame.top, mPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, mPaint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, mPaint);
        canvas.drawRect(0, frame.bottom, width, height, mPaint);
        mPaint.setColor(mFrameColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(density);
        canvas.drawRect(frame, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mLaserColor);
        mLaserY = mLaserY + (int) (2 * density);
        if (mLaserY < frame.top || mLaserY > frame.bottom) mLaserY = frame.top;
        canvas.drawRect(frame.left, mLaserY, frame.right, mLaserY + mLaserLineHeight * density, mPaint);
    }

    private void startCamera() {
        if (mCamera != null) return;
        mCamera = Camera.open();
        try {
            mCamera.setPreviewDisplay(mSurfaceView.getHolder());
        } catch (IOException e) {
            stopCamera();
            return;
        }
        mCamera.setDisplayOrientation(90);
        mCamera.startPreview();
        requestFrame();
    }

    private void stopCamera() {
        if (mCamera == null) return;
        mCamera.setOneShotPreviewCallback(null);
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
    }

    private void requestFrame() {
        if (mCamera != null) mCamera.setOneShotPreviewCallback((data, camera) -> {
            Camera.Size size = camera.getParameters().getPreviewSize();
            new Thread(() -> decode(data, size.width, size.height)).start();
        });
    }

    /** Decodes one NV21 preview frame; on success reports it, otherwise asks for the next frame. */
    private void decode(byte[] data, int width, int height) {
        // Decodes the whole preview frame, not just the drawn scan frame. The library, like
        // zxing's own scanner, crops the luminance source to the framing rectangle.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        Result result;
        try {
            result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            result = null;
        } finally {
            mReader.reset();
        }
        final Result found = result;
        Bitmap thumbnail = null;
        if (found != null && mShowThumbnail) {
            thumbnail = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
        }
        final Bitmap barcode = thumbnail;
        post(() -> {
            if (found == null) {
                requestFrame();
            } else if (mListener != null) {
                mListener.onScannerCompletion(found, ResultParser.parseResult(found), barcode);
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        if (mResumed) startCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
        stopCamera();
    }
}
