/*
 * An EditText that pins the caret to the end of its text and drops a touch-down arriving within
 * 500 ms of the previous one.
 */
package nom.amixuse.huiying.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class MyEditText extends AppCompatEditText {
/**
 * Time of the last ACTION_DOWN in milliseconds, updated whether or not that touch was dropped.
 */
public long lastTime=0;
    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Any selection change, whether from a tap or a drag, is moved back to a caret at the end.
        setSelection(getText().length());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction()==MotionEvent.ACTION_DOWN){
            long currentTimeMillis = System.currentTimeMillis();
            // Dropped touches still reset the clock. Downs at 0, 300 and 900 ms pass, drop, then
            // pass, since 900 minus 300 is 600.
            if (currentTimeMillis-lastTime<500){
                lastTime=currentTimeMillis;
                return true;
            }else {
                lastTime=currentTimeMillis;
            }
        }
        return super.onTouchEvent(event);
    }


}
