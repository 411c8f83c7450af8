/*
 * Shows one block of HTML-formatted text in a TextView. getInstance stores the text, and
 * onCreateView reads it back and renders it with Html.fromHtml.
 */
package nom.amixuse.huiying.fragment.homefragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.fragment.BaseFragment;

public class AchievementFragment extends BaseFragment {

    private static final String ARG_CONTENT = "content";

    private String mContent;
    TextView introduction = null;

    /**
     * The content is held in a field and also in the arguments, so a fragment recreated by the
     * system gets it back.
     */
    public static AchievementFragment getInstance(String content) {
        AchievementFragment fragment = new AchievementFragment();
        fragment.mContent = content;
        Bundle args = new Bundle();
        args.putString(ARG_CONTENT, content);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the returned view is not attached here and
        // is handed back to the fragment host.
        View view = inflater.inflate(R.layout.fragment_teacher_introduction, null);
        introduction = view.findViewById(R.id.introduction);
        // After the system recreates the fragment, the field is null and only the arguments
        // remain. A value already in the field takes precedence over the arguments.
        if (mContent == null && getArguments() != null) {
            mContent = getArguments().getString(ARG_CONTENT);
        }
        // Null or empty content leaves the TextView with whatever the layout gives it.
        if(!TextUtils.isEmpty(mContent)){
            introduction.setText(Html.fromHtml(mContent));
        }
        return view;
    }
}
