/*
 * A numeric EditText capped at six characters by a length filter. A text watcher reports after
 * every change whether the box now holds exactly six characters.
 */
package nom.amixuse.huiying.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Entry box for a six-digit SMS code; tells its listener when the code is complete.
 */
public class VerifyCodeView extends EditText {
    public static final int LENGTH = 6;
    private InputCompleteListener inputCompleteListener;

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The filter also trims pasted text to six characters, so the watcher never sees more.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Changes made before a listener is set report nothing, including any text already
                // present.
                if (inputCompleteListener == null) return;
                // Every edit reports: reaching six characters calls inputComplete, and any other
                // length, such as deleting back to five or clearing the box, calls invalidContent.
                if (s.length() == LENGTH) {
                    inputCompleteListener.inputComplete();
                } else {
                    inputCompleteListener.invalidContent();
                }
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public String getEditContent() {
        return getText().toString();
    }

    public interface InputCompleteListener {
        void inputComplete();

        void invalidContent();
    }
}
