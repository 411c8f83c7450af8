/*
 * Turns taps on emoji grid cells into edits of one EditText. The shared instance holds the
 * application context, a weak reference to the current EditText and a send callback, and each
 * listener it hands out reads those fields at click time. A tap on the last cell calls the
 * callback, a tap on the second-to-last sends a delete key, and any other tap inserts that cell's
 * code as an image span at the cursor. attachToEditText must have been called before a delete or
 * emoji tap, since those paths use the EditText.
 */
package nom.amixuse.huiying.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * One click listener for every emoji grid page (EmotionGridViewAdapterLive layout: the emoji,
 * then a delete cell, then a send cell last). An emoji is put in the attached EditText at the
 * cursor, shown as its image.
 */
public class GlobalOnItemClickManagerLiveUtils {

    /**
     * The single shared instance keeps only the application context.
     */
    @SuppressLint("StaticFieldLeak")
    private static GlobalOnItemClickManagerLiveUtils instance;
    private Context context;
    /**
     * Held weakly so the manager does not keep the EditText alive after its screen is gone; get()
     * then returns null.
     */
    private WeakReference<EditText> mEditTextRef;
    private EmotionSendCallBack mEmotionSendCallBack;

    /**
     * Creates the instance on the first call, and every call replaces its context with the
     * caller's application context.
     */
    public static GlobalOnItemClickManagerLiveUtils getInstance(Context context) {
        if (instance == null) {
            instance = new GlobalOnItemClickManagerLiveUtils();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void attachToEditText(EditText editText) {
        mEditTextRef = new WeakReference<>(editText);
    }

    public void setEmotionSendCallBack(EmotionSendCallBack callBack) {
        mEmotionSendCallBack = callBack;
    }

    /**
     * emotion_map_type picks which EmotionUtils emoji map the tapped code is looked up in for its
     * image asset.
     */
    public AdapterView.OnItemClickListener getOnItemClickListener(final int emotion_map_type) {
        return new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are judged against the adapter count, so the last two cells act as
                // send and delete whatever the page size; with count 23, position 22 sends and 21
                // deletes.
                int count = parent.getAdapter().getCount();
                final EditText mEditText = mEditTextRef != null ? mEditTextRef.get() : null;
                if (position == count - 1) {
                    if (mEmotionSendCallBack != null) {
                        mEmotionSendCallBack.sendEmotion();
                    }
                } else if (position == count - 2) {
                    mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                } else {
                    String name = (String) parent.getAdapter().getItem(position);
                    // A cell whose item is empty inserts nothing.
                    if (!name.isEmpty()) {
                        mEditText.getText().insert(mEditText.getSelectionStart(), toSpan(emotion_map_type, name));
                    }
                }
            }
        };
    }

    /**
     * The code with its image over it; the plain code if the image cannot be read.
     */
    private CharSequence toSpan(int type, String name) {
        SpannableString span = new SpannableString(name);
        try (InputStream is = context.getAssets().open(EmotionUtils.getEmojiMap(type).get(name))) {
            // The image is scaled to the EditText's text size in pixels on both sides, so a 42px
            // font gives a 42x42 emoji.
            int size = (int) mEditTextRef.get().getTextSize();
            Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(is), size, size, true);
            span.setSpan(new ImageSpan(context, bitmap), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return span;
    }

    public interface EmotionSendCallBack {
        void sendEmotion();
    }
}
