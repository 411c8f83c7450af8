/*
 * Instances come either from the Builder constructor or from with() plus the chained binders.
 * Either way they end with the panel, content view, edit text and emotion button bound. build sets
 * the window to adjust-resize with the keyboard hidden. Every swap runs in three steps:
 * lockContentHeight pins the content view at its current pixel height, the panel or keyboard is
 * swapped, and unlockContentHeightDelayed puts the saved height back 200 ms later. The keyboard
 * height is read from the window's visible frame and cached in SharedPreferences, so a panel
 * opened while the keyboard is down still gets it. pairWith links two instances so that opening
 * one hides the other.
 */
package nom.amixuse.huiying.fragment.chat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.Map;

import nom.amixuse.huiying.adapter.EmotionGridViewAdapterLive;
import nom.amixuse.huiying.utils.GlobalOnItemClickManagerLiveUtils;

/**
 * Switches between the soft keyboard and an emoji panel under the edit text. The panel takes the
 * keyboard's last measured height, and the content above keeps its height while they swap, so
 * the screen does not jump.
 */
public class EmotionKeyboard {

    /**
     * These name the preferences file and key under which the last measured keyboard height is
     * kept across launches.
     */
    private static final String SHARE_PREFERENCE_NAME = "EmotionKeyboard";
    private static final String SOFT_INPUT_HEIGHT = "soft_input_height";
    /**
     * Panel height in dp before the keyboard has been measured once.
     */
    private static final int DEFAULT_HEIGHT_DP = 260;

    private Activity mActivity;
    private InputMethodManager mInputManager;
    private SharedPreferences sp;
    private View mEmotionLayout;
    private EditText mEditText;
    private View mContentView;
    /**
     * This is the content view's declared layout height from before lockContentHeight, which may
     * be MATCH_PARENT or WRAP_CONTENT rather than pixels; the delayed unlock restores it.
     */
    private int mContentHeight;
    /**
     * A second panel over the same edit text (see {@link #pairWith}), or null.
     */
    private EmotionKeyboard mOther;

    /**
     * Collects the views of a chat input (edit text, emoji panel and its button, flower button)
     * for {@link #EmotionKeyboard(Builder)}; setup() fills the panel with the emoji grid.
     */
    public static class Builder {
        private final Activity activity;
        /**
         * Passed unchanged to the grid adapter and to the click manager's listener lookup.
         */
        private int type;
        private EditText editText;
        private Map<String, String> emojiMap;
        private String emojiRegex;
        private ViewGroup emotionLayout;
        private View emotionButton;
        private View flowerButton;
        private View rootView;
        private Runnable onFlowerClick;
        private Runnable onSendClick;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void bindEditText(EditText editText) {
            this.editText = editText;
        }

        public void setEmojiMap(Map<String, String> emojiMap) {
            this.emojiMap = emojiMap;
        }

        public void setEmojiRegex(String emojiRegex) {
            this.emojiRegex = emojiRegex;
        }

        public void bindEmotionLayout(ViewGroup emotionLayout) {
            this.emotionLayout = emotionLayout;
        }

        public void bindEmotionButton(View emotionButton) {
            this.emotionButton = emotionButton;
        }

        public void bindFlowerButton(View flowerButton) {
            this.flowerButton = flowerButton;
        }

        public void bindRootView(View rootView) {
            this.rootView = rootView;
        }

        public void setOnFlowerClick(Runnable onFlowerClick) {
            this.onFlowerClick = onFlowerClick;
        }

        public void setOnSendClick(Runnable onSendClick) {
            this.onSendClick = onSendClick;
        }

        /**
         * Panel: a grid of the emoji images, then delete and send (a tap puts the emoji at the
         * cursor).
         */
        public void setup() {
            GridView grid = new GridView(activity);
            // There are seven columns but each item gets a width of one eighth; e.g. a 1080 px
            // screen gives 135 px items, 945 px across the row.
            grid.setNumColumns(7);
            int itemWidth = activity.getResources().getDisplayMetrics().widthPixels / 8;
            grid.setAdapter(new EmotionGridViewAdapterLive(activity, new ArrayList<>(emojiMap.keySet()), itemWidth, type));
            grid.setOnItemClickListener((parent, view, position, id) -> {
                // The shared click manager is rebound to this edit text and send callback on every
                // tap, so it always writes into the input that was tapped.
                GlobalOnItemClickManagerLiveUtils clicks = GlobalOnItemClickManagerLiveUtils.getInstance(activity);
                clicks.attachToEditText(editText);
                // The method reference is taken from onSendClick as the tap is handled, so
                // setOnSendClick must have been called before the first tap.
                clicks.setEmotionSendCallBack(onSendClick::run);
                clicks.getOnItemClickListener(type).onItemClick(parent, view, position, id);
            });
            emotionLayout.addView(grid, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The flower button is optional, but once one is bound onFlowerClick must be set as
            // well, because it is run without a check.
            if (flowerButton != null) {
                flowerButton.setOnClickListener(v -> onFlowerClick.run());
            }
        }
    }

    /**
     * Used only by with(), which fills in the activity, input manager and preferences.
     */
    private EmotionKeyboard() {
    }

    public EmotionKeyboard(Builder builder) {
        mActivity = builder.activity;
        mInputManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        sp = mActivity.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // The Builder's edit text and emotion button must not be null, since both get listeners
        // here; unlike with(), this path does not call build().
        setEmotionView(builder.emotionLayout).bindToContent(builder.rootView)
                .bindToEditText(builder.editText).bindToEmotionButton(builder.emotionButton);
    }

    public void hideEmotionLayout() {
        hideEmotionLayout(false);
    }

    /**
     * Same as hideEmotionLayout(): the panel closes and the keyboard is not brought up.
     */
    public void hideEmotionPanel() {
        hideEmotionLayout(false);
    }

    public void hideKeyboard() {
        hideSoftInput();
    }

    public boolean isEmotionLayoutShowing() {
        // isShown is also false when an ancestor is hidden, not only when the panel itself is
        // GONE.
        return mEmotionLayout.isShown();
    }

    /**
     * After a rotation or resize an open panel takes the keyboard height again.
     */
    public void updateLayout() {
        // showEmotionLayout measures again, falling back to the cached height when the keyboard is
        // down.
        if (mEmotionLayout.isShown()) {
            showEmotionLayout();
        }
    }

    /**
     * Two panels over one edit text act as one input: opening one closes the other, and touching
     * the edit text, back and hideAll close whichever is open.
     */
    public EmotionKeyboard pairWith(EmotionKeyboard other) {
        // The link goes both ways and only one level deep: each instance knows exactly one
        // partner.
        mOther = other;
        other.mOther = this;
        return this;
    }

    public static EmotionKeyboard with(Activity activity) {
        EmotionKeyboard keyboard = new EmotionKeyboard();
        keyboard.mActivity = activity;
        keyboard.mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.sp = activity.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return keyboard;
    }

    public EmotionKeyboard setEmotionView(View emotionView) {
        mEmotionLayout = emotionView;
        return this;
    }

    public EmotionKeyboard bindToContent(View contentView) {
        mContentView = contentView;
        return this;
    }

    /**
     * Touching the edit text while the panel is open brings the keyboard back in its place.
     */
    @SuppressLint("ClickableViewAccessibility")
    public EmotionKeyboard bindToEditText(EditText editText) {
        mEditText = editText;
        mEditText.requestFocus();
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only on ACTION_UP, so once per tap.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    hideForSoftInput();
                    if (mOther != null) {
                        mOther.hideForSoftInput();
                    }
                }
                // Returning false lets the edit text handle the touch too, placing the cursor and
                // opening the keyboard.
                return false;
            }
        });
        return this;
    }

    /**
     * Does nothing when this panel is closed; otherwise the panel is swapped for the keyboard with
     * the content height pinned.
     */
    private void hideForSoftInput() {
        if (mEmotionLayout.isShown()) {
            lockContentHeight();
            hideEmotionLayout(true);
            unlockContentHeightDelayed();
        }
    }

    public EmotionKeyboard bindToEmotionButton(View emotionButton) {
        emotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEmotionLayout.isShown()) {
                    lockContentHeight();
                    hideEmotionLayout(true);
                    unlockContentHeightDelayed();
                } else if (isSoftInputShown()) {
                    lockContentHeight();
                    showEmotionLayout();
                    unlockContentHeightDelayed();
                } else {
                    // Neither is shown, so there is nothing to swap and no pinning: the panel just
                    // appears.
                    showEmotionLayout();
                }
            }
        });
        return this;
    }

    public EmotionKeyboard build() {
        // ADJUST_RESIZE shrinks the window above the keyboard, and the visible-frame measurement
        // in getSupportSoftInputHeight depends on that.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        hideSoftInput();
        return this;
    }

    /**
     * Back closes an open panel; returns whether it did.
     */
    public boolean interceptBackPress() {
        // This panel is checked before the paired one; at most one is closed per back press.
        if (mEmotionLayout.isShown()) {
            hideEmotionLayout(false);
            return true;
        }
        if (mOther != null && mOther.mEmotionLayout.isShown()) {
            mOther.hideEmotionLayout(false);
            return true;
        }
        return false;
    }

    public void hideAll() {
        hideEmotionLayout(false);
        if (mOther != null) {
            mOther.hideEmotionLayout(false);
        }
        hideSoftInput();
    }

    private void showEmotionLayout() {
        // The height is measured before hideSoftInput, while the keyboard may still be up; in the
        // other order it would always read 0.
        int softInputHeight = getSupportSoftInputHeight();
        if (softInputHeight == 0) {
            // With the keyboard down the cached height is used, or the first time 260 dp in
            // pixels, e.g. 260 × 3.0 density = 780 px.
            softInputHeight = sp.getInt(SOFT_INPUT_HEIGHT,
                    (int) (DEFAULT_HEIGHT_DP * mActivity.getResources().getDisplayMetrics().density));
        }
        hideSoftInput();
        if (mOther != null) {
            mOther.hideEmotionLayout(false);
        }
        // The panel's layout params are changed in place, so the panel must already sit in a
        // layout with params.
        mEmotionLayout.getLayoutParams().height = softInputHeight;
        mEmotionLayout.setVisibility(View.VISIBLE);
    }

    private void hideEmotionLayout(boolean showSoftInput) {
        // When the panel is already hidden nothing happens, so the keyboard is requested only when
        // a panel really closed.
        if (mEmotionLayout.isShown()) {
            mEmotionLayout.setVisibility(View.GONE);
            if (showSoftInput) {
                showSoftInput();
            }
        }
    }

    private void lockContentHeight() {
        ViewGroup.LayoutParams params = mContentView.getLayoutParams();
        // Saves the declared height and swaps in the measured pixel height, which freezes the
        // content while the space below it changes.
        mContentHeight = params.height;
        params.height = mContentView.getHeight();
        mContentView.setLayoutParams(params);
    }

    private void unlockContentHeightDelayed() {
        // The delay lets the swap settle before the content may resize again.
        mEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = mContentView.getLayoutParams();
                params.height = mContentHeight;
                mContentView.setLayoutParams(params);
            }
        }, 200L);
    }

    public void showSoftInput() {
        mEditText.requestFocus();
        // Posted, so the keyboard request runs on a later pass of the UI thread, after
        // requestFocus has taken effect.
        mEditText.post(new Runnable() {
            @Override
            public void run() {
                mInputManager.showSoftInput(mEditText, 0);
            }
        });
    }

    private void hideSoftInput() {
        // Flag 0 hides the keyboard however it was shown.
        mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    private boolean isSoftInputShown() {
        // Any positive height counts as shown; the call also stores that height.
        return getSupportSoftInputHeight() != 0;
    }

    /**
     * The keyboard's height: the part of the window hidden below the visible frame. A non-zero
     * height is remembered for later panels.
     */
    private int getSupportSoftInputHeight() {
        Rect r = new Rect();
        View decor = mActivity.getWindow().getDecorView();
        decor.getWindowVisibleDisplayFrame(r);
        // The navigation bar also lies below the visible frame; it is not part of the keyboard.
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        mActivity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        // For example, a root height of 2340, a frame bottom of 1400, a real height of 2340 and a
        // usable height of 2200 give 2340 − 1400 − 140 = 800 px of keyboard.
        int softInputHeight = decor.getRootView().getHeight() - r.bottom - (metrics.heightPixels - usableHeight);
        // Zero or negative results are not stored, so the last real height stays cached, and they
        // are returned as 0.
        if (softInputHeight > 0) {
            sp.edit().putInt(SOFT_INPUT_HEIGHT, softInputHeight).apply();
        }
        return Math.max(softInputHeight, 0);
    }
}
