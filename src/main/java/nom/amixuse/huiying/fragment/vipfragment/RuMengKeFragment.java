/*
 * Shows a course card with a fixed title, a description field and a horizontal list, plus a "more"
 * link that opens MoreCourseActivity with type 1. Views are looked up in onViewCreated, which then
 * calls initData to set the title text.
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

public class RuMengKeFragment extends BaseFragment implements View.OnClickListener {


    private TextView tvTitle, tvDesc;
    private RecyclerView rvVipKe;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the layout's own root layout parameters are not resolved against a
        // parent container.
        View view = inflater.inflate(R.layout.fragment_vip_ke, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle = view.findViewById(R.id.tv_title);
        tvDesc = view.findViewById(R.id.tv_description);
        rvVipKe = view.findViewById(R.id.rv_vip_ke);
        view.findViewById(R.id.tv_more).setOnClickListener(this);
        // The list scrolls horizontally and is not reversed.
        rvVipKe.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        initData();
    }

    private void initData() {
        tvTitle.setText("K线系列，秒懂个股买卖点");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_more:
                // The intent starts from the host activity, so the fragment must be attached when
                // the tap arrives.
                Intent intent=new Intent(getActivity(), MoreCourseActivity.class);
                intent.putExtra("type",1);
                getActivity().startActivity(intent);
                break;
        }
    }

    public void setData(FourthOrderList data) {
    }

    private void setInfo(FourthOrderList data) {
        // Reads the advanced field of the order list into the description view.
        tvDesc.setText(data.getAdvanced());
    }
}
