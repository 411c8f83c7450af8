/*
 * Builds a password one key at a time. addPassword appends a key while fewer than six characters
 * are present and notifies the listener when the length reaches six; deletePassword drops the last
 * character.
 */
package nom.amixuse.huiying.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The six-digit pay password field filled from PayPasswordView's keys; when the sixth digit is
 * typed the listener gets the password.
 */
public class PasswordEditText extends AppCompatEditText {
    public static final int PASSWORD_LENGTH = 6;
    public PasswordFullListener passwordFullListener;

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPasswordFullListener(PasswordFullListener listener) {
        this.passwordFullListener = listener;
    }

    public void addPassword(String number) {
        String password = getText().toString();
        // When the field is already full, further keys are ignored, so the listener fires only on
        // the step to six characters and not on extra presses.
        if (password.length() >= PASSWORD_LENGTH) {
            return;
        }
        password += number;
        setText(password);
        if (password.length() == PASSWORD_LENGTH) {
            // Precondition: a listener has been set before the sixth key arrives.
            passwordFullListener.passwordFull(password, this);
        }
    }

    public void deletePassword() {
        String password = getText().toString();
        // Empty text is left unchanged.
        if (password.length() > 0) {
            setText(password.substring(0, password.length() - 1));
        }
    }

    public interface PasswordFullListener {
        void passwordFull(String password, PasswordEditText passwordEditText);
    }
}
