/*
 * Hosts a payment-password keypad: it inflates pay_password_layout and sends clicks from every
 * leaf view under the keyboard container, and from the close icon, into onClick. onClick turns
 * each click into an addition to or deletion from the PasswordEditText, or into a callback. The
 * edit text reports a complete password through passwordFull, and all events go to the one
 * PayPasswordListener set by setPayPasswordListener; until one is set, those events are dropped.
 */
package nom.amixuse.huiying.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import nom.amixuse.huiying.utils.MyLog;

import nom.amixuse.huiying.R;

public class PayPasswordView extends LinearLayout implements View.OnClickListener, PasswordEditText.PasswordFullListener {

    public LinearLayout mKeyBoardView;
    public PasswordEditText mPasswordEditText;

    public PayPasswordListener mPayPasswordListener;

    public PayPasswordView(Context context) {
        this(context, null);
    }

    public PayPasswordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.pay_password_layout, this);

        mKeyBoardView = findViewById(R.id.keyboard);
        // The close icon gets its listener here, separately from the walk over the keyboard below.
        findViewById(R.id.iv_close).setOnClickListener(this);

        mPasswordEditText = findViewById(R.id.passwordEdt);
        mPasswordEditText.setPasswordFullListener(this);

        setItemClickListener(mKeyBoardView);
    }

    /**
     * 动态绑定点击监听器
     */
    private void setItemClickListener(View view) {
        // Only leaf views get the listener; containers are walked recursively, so keys nested in
        // rows at any depth are reached, and an empty group adds nothing.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = group.getChildAt(i);
                setItemClickListener(child);
            }
        } else {
            view.setOnClickListener(this);
        }

    }

    @Override
    public void onClick(View view) {
        //TextView 点击监听
        if (view instanceof TextView) {
            // The forget-password text is checked by id before the key path, so its label never
            // goes into the password.
            if (view.getId() == R.id.tv_forgetPwd) {
                if (mPayPasswordListener != null) {
                    mPayPasswordListener.forgetPwd();
                }
                return;
            }
            // The key's label, trimmed, is the character passed on.
            String value = ((TextView) view).getText().toString().trim();
            mPasswordEditText.addPassword(value);
        }
        // Every ImageView other than iv_close is treated as the delete key.
        if (view instanceof ImageView) {
            MyLog.e("fsgsdgsiugfsgs", view.getId() + "");
            if (view.getId() == R.id.iv_close) {
                if (mPayPasswordListener != null) {
                    mPayPasswordListener.inputCancel();
                }
            } else {
                mPasswordEditText.deletePassword();
            }
        }

    }

    /**
     * 输入回调
     *
     * @param password 密码
     */
    @Override
    public void passwordFull(String password, PasswordEditText passwordEditText) {
        if (mPayPasswordListener != null) {
            mPayPasswordListener.inputPwdFinish(password, passwordEditText);
        }

    }


    /**
     * 输入监听
     */
    public interface PayPasswordListener {
        void inputPwdFinish(String password, PasswordEditText passwordEditText);

        void inputCancel();

        void forgetPwd();
    }

    public void setPayPasswordListener(PayPasswordListener payPasswordListener) {
        this.mPayPasswordListener = payPasswordListener;
    }

}
