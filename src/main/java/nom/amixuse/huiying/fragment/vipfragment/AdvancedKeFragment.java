/*
 * Shows an advanced course block: a fixed title, a description filled in from data the host passes
 * through setData, and a horizontal course list. The "more" link opens MoreCourseActivity with
 * type 3 as an extra. Views are looked up in onViewCreated, so setData works only once the view
 * exists.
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
import nom.amixuse.huiying.adapter.vip.AdvancedKeAdapter;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.model.FourthOrderList;

public class AdvancedKeFragment extends BaseFragment implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvDesc;
    private RecyclerView rvVipKe;
    private AdvancedKeAdapter mAdvancedKeAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root view's layout attributes are not applied against any
        // container.
        View inflate = inflater.inflate(R.layout.fragment_vip_ke, null);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvTitle = view.findViewById(R.id.tv_title);
        tvDesc = view.findViewById(R.id.tv_description);
        rvVipKe = view.findViewById(R.id.rv_vip_ke);

        view.findViewById(R.id.tv_more).setOnClickListener(this);

        // Horizontal, not reversed, so courses scroll left to right.
        rvVipKe.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mAdvancedKeAdapter = new AdvancedKeAdapter();
        rvVipKe.setAdapter(mAdvancedKeAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_more) {
            Intent intent = new Intent(getActivity(), MoreCourseActivity.class);
            // MoreCourseActivity receives the integer 3 under the "type" key.
            intent.putExtra("type", 3);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Null input is ignored; a non-null call before onViewCreated would reach tvTitle while it is
     * still unset.
     */
    public void setData(FourthOrderList fourthOrderList) {
        if (fourthOrderList != null) {
            setInfo(fourthOrderList);
        }
    }

    private void setInfo(FourthOrderList fourthOrderList) {
        tvTitle.setText("盘口系列，掌握大盘必杀技");
        // Concatenating with an empty string turns the returned value into a String before it
        // reaches setText.
        tvDesc.setText("" + fourthOrderList.getAdvanced());
    }
}
