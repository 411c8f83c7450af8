/*
 * Gives subclasses a title-less dialog styled with the platform's full Theme, applied in onCreate
 * before the dialog is built.
 */
package nom.amixuse.huiying.dialog;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE,android.R.style.Theme);
    }

}
