/*
 * Shows a stock's performance announcements in a vertical list. Unlike the index and valuation
 * tabs, it finds its single RecyclerView with findViewById rather than ButterKnife. init creates
 * the presenter and the adapter, and loading begins only when onVisible supplies a stock code.
 * onResult receives the ImportantInformationModel and passes its announcement list to the adapter.
 * onDestroyView detaches the presenter.
 */
package nom.amixuse.huiying.fragment.quotations2.inside;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import nom.amixuse.huiying.mvp.quotations2.inside.InformationMvp;
import nom.amixuse.huiying.presenter.quotations2.inside.InformationPresenter;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.quotations2.inside.information.InsideNoticeAdapter;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.model.quotations2.inside.ImportantInformationModel;

public class InsideInformationFragment extends BaseFragment implements InformationMvp.view {

    public RecyclerView rvNotice;
    public InformationPresenter presenter;
    public String stockCode = "";
    public ImportantInformationModel model;
    public InsideNoticeAdapter insideNoticeAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inside_information, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first, because init attaches the layout manager and the adapter to
        // rvNotice.
        initView(view);
        init();
    }

    private void init() {
        presenter = new InformationPresenter(this);
        // Throws if the fragment was created without an arguments Bundle.
        stockCode = getArguments().getString("code");
        insideNoticeAdapter = new InsideNoticeAdapter();
        rvNotice.setLayoutManager(new LinearLayoutManager(getContext()));
        rvNotice.setAdapter(insideNoticeAdapter);
    }

    private void initView(@NonNull View view) {
        rvNotice = view.findViewById(R.id.rv_notice);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Ignored before onViewCreated has built the presenter. After that it stores the code and
     * starts a load that answers through onResult.
     */
    public void onVisible(String stockCode_) {
        if (presenter==null){
            return;
        }
        stockCode = stockCode_;

        presenter.loadData(stockCode);
    }

    @Override
    public void onResult(ImportantInformationModel model) {
        // The latest model is kept in a field, and only its performance-announcement list reaches
        // the adapter; getData() must be non-null.
        this.model = model;
        if (insideNoticeAdapter != null) {
            insideNoticeAdapter.setList(model.getData().getPerformance_announcement());
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detach();
    }
}
