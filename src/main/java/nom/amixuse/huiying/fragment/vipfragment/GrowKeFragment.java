/*
 * Inflates a card with a title, a description and a horizontal RecyclerView, and finds those views
 * in onViewCreated. The host fills the card later through setData. That call must come after
 * onViewCreated, because the TextViews are null before then. Tapping "more" opens
 * MoreCourseActivity.
 */
package nom.amixuse.huiying.fragment.vipfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.annotations.Nullable;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.course.MoreCourseActivity;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.model.FourthOrderList;

/**
 * Card with a fixed title, a description taken from FourthOrderList and a horizontal list; "more"
 * opens MoreCourseActivity with type 2.
 */
public class GrowKeFragment extends BaseFragment implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvDesc;
    private RecyclerView rvVipKe;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so layout params on the layout's root element are ignored and
        // the host container decides the size.
        return inflater.inflate(R.layout.fragment_vip_ke,null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle = view.findViewById(R.id.tv_title);
        tvDesc = view.findViewById(R.id.tv_description);
        rvVipKe = view.findViewById(R.id.rv_vip_ke);
        view.findViewById(R.id.tv_more).setOnClickListener(this);
        // Horizontal and not reversed, so items scroll left to right.
        rvVipKe.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_more) {
            Intent intent = new Intent(getActivity(), MoreCourseActivity.class);
            // KillerKeFragment sends 4 here, which tells the two cards apart in
            // MoreCourseActivity.
            intent.putExtra("type", 2);
            getActivity().startActivity(intent);
        }
    }

    /**
     * A null list is ignored and the card keeps its current text.
     */
    public void setData(FourthOrderList fourthOrderList){
        if (fourthOrderList != null) {
            setInfo(fourthOrderList);
        }
    }

    private void setInfo(FourthOrderList fourthOrderList) {
        // The title is a fixed string; only the description comes from
        // FourthOrderList.getAdvanced().
        tvTitle.setText("指标系列，读懂基本技术指标");
        tvDesc.setText(fourthOrderList.getAdvanced());
    }
}
