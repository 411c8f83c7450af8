/*
 * Shows the basic-data page for one stock: company profile text, a shareholder-count chart, and a
 * top-ten holder list that switches between two tabs. onViewCreated binds the views, and init
 * reads the stock code from the arguments and creates the presenter, the lists and the holder
 * adapter. onResume and onVisible ask the presenter to load data. The presenter answers through
 * onGetBaseDataResult, which stores the model and fills the three areas in turn. The stored model
 * is shared state: tab clicks re-read it to rebuild the list without another request.
 * onDestroyView unbinds the views and detaches the presenter.
 */
package nom.amixuse.huiying.fragment.quotations2.inside;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import nom.amixuse.huiying.utils.AmountFormatter;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.view.MoreLineAndBarChart;

import nom.amixuse.huiying.mvp.quotations2.inside.BaseDataMvp;
import nom.amixuse.huiying.presenter.quotations2.inside.BaseDataPresenter;
import nom.amixuse.huiying.utils.ScreenUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.quotations2.inside.base.InsideHolderAdapter;
import nom.amixuse.huiying.adapter.quotations2.inside.base.InsidePlateAdapter;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.model.quotations2.QuotationBasicDataTenHolderModel;
import nom.amixuse.huiying.model.quotations2.QuotationsInsideBaseDataModel;

/**
 * Acts as the view side of BaseDataMvp: BaseDataPresenter is built with this fragment and reports
 * back through onGetBaseDataResult, onError and onComplete.
 */
public class InsideBaseDataFragment extends BaseFragment implements BaseDataMvp.view {



    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_industry)
    public TextView tvIndustry;
    @BindView(R.id.tv_location)
    public TextView tvLocation;
    @BindView(R.id.tv_controller)
    public TextView tvController;
    @BindView(R.id.tv_found_time)
    public TextView tvFoundTime;
    @BindView(R.id.tv_capital)
    public TextView tvCapital;
    @BindView(R.id.tv_market_time)
    public TextView tvMarketTime;
    @BindView(R.id.tv_business)
    public TextView tvBusiness;
    @BindView(R.id.rv_plate)
    public RecyclerView rvPlate;
    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.tv_ten_stock_holder)
    public TextView tvTenStockHolder;
    @BindView(R.id.tv_ten_circulation_holder)
    public TextView tvTenCirculationHolder;
    @BindView(R.id.rv_holder)
    public RecyclerView rvHolder;
    @BindView(R.id.tv_more)
    public TextView tvMore;
    @BindView(R.id.chart_inside_base_data_stockholder)
    public MoreLineAndBarChart chartInsideBaseDataStockholder;
    public Unbinder unbinder;

    public BaseDataPresenter quotationInsideBaseDataPresenter;
    /**
     * Null until the first result that has non-null data; each later such result replaces it.
     */
    public QuotationsInsideBaseDataModel quotationsInsideBaseDataModel;
    public InsidePlateAdapter insidePlateAdapter;
    public InsideHolderAdapter insideHolderAdapter;

    /**
     * Starts true and flips on each tap of tvMore; it only picks which label tvMore shows.
     */
    public boolean isClickMore = true;
    /**
     * Set from the "code" argument in init and replaced by onVisible; onResume reloads whatever
     * code it holds.
     */
    public String stockCode = "";

    /**
     * Parallel lists refilled by setChartData, where index i of each list describes the same
     * period; they are created in init and reused for every result.
     */
    public List<Float> lineValues = null;
    public List<Float> barValues = null;
    public List<String> bottomValues = null;

    /**
     * Reused buffer for the rows given to the holder adapter, cleared before each rebuild.
     */
    public List<QuotationBasicDataTenHolderModel> tenHolderModels;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_inside_base_data, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before init, which uses rvHolder and the two tab views.
        unbinder = ButterKnife.bind(this, view);

        init();
    }

    private void init() {
        // Requires arguments that hold "code"; if the fragment has no arguments, getArguments()
        // returns null and this line throws.
        stockCode = getArguments().getString("code");

        lineValues = new ArrayList<>();
        barValues = new ArrayList<>();
        bottomValues = new ArrayList<>();
        tenHolderModels = new ArrayList<>();
        // Created only here, after binding, so onVisible can use a null presenter to tell that the
        // view is not ready yet.
        quotationInsideBaseDataPresenter = new BaseDataPresenter(this);

        insideHolderAdapter = new InsideHolderAdapter(getContext());
        rvHolder.setAdapter(insideHolderAdapter);
        // The full-holder tab starts selected; onGetBaseDataResult lists the selected tab.
        tvTenStockHolder.setSelected(true);
        tvTenCirculationHolder.setSelected(false);

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("dbg", "基本资料的onResume");

        // Reloads on every resume, so coming back to the page refreshes the data for the current
        // stockCode.
        quotationInsideBaseDataPresenter.loadBaseData(stockCode);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, so any later use of them throws
        // NullPointerException.
        unbinder.unbind();

        quotationInsideBaseDataPresenter.detach();
    }

    private void setTopData() {
        // Reads the stored model, so onGetBaseDataResult must set quotationsInsideBaseDataModel
        // first; if the company block is missing, every profile field keeps its previous text.
        QuotationsInsideBaseDataModel.DataBean.CompanyInfomationBean baseData = quotationsInsideBaseDataModel.getData().getCompany_infomation();
        if (baseData == null) {
            return;
        }
        tvName.setText(baseData.getCompany_name());//公司名称
        tvIndustry.setText(baseData.getIndustry());//所属行业
        // Joins province and city with a hyphen; for example, province A and city B give "A-B".
        tvLocation.setText(baseData.getProvinces() + "-" + baseData.getCity());//公司位置
        tvController.setText(baseData.getActual_controller());//实际控制人
        tvFoundTime.setText(baseData.getEstablish_date());//公司成立时间
        // An empty capital string skips formatting and leaves tvCapital unchanged; otherwise the
        // string must parse as a double, or parseDouble throws NumberFormatException.
        if (!baseData.getRegister_capital().isEmpty()) {
            Log.e("dbg", "tvCapital:" + baseData.getRegister_capital());
            tvCapital.setText(new AmountFormatter().format(Double.parseDouble(baseData.getRegister_capital()))); //注册资本
        }
        tvMarketTime.setText(baseData.getList_ed_date()); //上市时间
        tvBusiness.setText(baseData.getMain_business());//主营业务
    }

    //设置股东人数
    private void setChartData() {
        // With no shareholder periods, the chart keeps whatever it last drew.
        if (quotationsInsideBaseDataModel.getData().getNumber_of_shareholders().size() == 0) {
            return;
        }
        List<QuotationsInsideBaseDataModel.DataBean.NumberOfShareholdersBean> shareholdersBeans = quotationsInsideBaseDataModel.getData().getNumber_of_shareholders();
        // Clearing first keeps a repeated result from appending to the previous one's values.
        lineValues.clear();
        barValues.clear();
        bottomValues.clear();
        // Each period adds one entry to each list. For example, a bean with price "12.5" and
        // share_holders "3000" adds 12.5 to lineValues and 3000.0 to barValues, at the same index
        // as its end date. Non-numeric strings throw NumberFormatException.
        for (QuotationsInsideBaseDataModel.DataBean.NumberOfShareholdersBean bean : shareholdersBeans) {
            lineValues.add(Float.parseFloat(bean.getPrice()));
            barValues.add(Float.parseFloat(bean.getShare_holders()));
            bottomValues.add(bean.getEnd_date());
        }

        chartInsideBaseDataStockholder.setLinesColors(Color.parseColor("#FC8952"));
        chartInsideBaseDataStockholder.setLineWidth(ScreenUtils.dip2px(getContext(),1.0f));
        chartInsideBaseDataStockholder.setLinesData(lineValues);
        chartInsideBaseDataStockholder.setBarChartValues(barValues);
        chartInsideBaseDataStockholder.setBottomValues(bottomValues);
        chartInsideBaseDataStockholder.setDrawPoint(true);
        chartInsideBaseDataStockholder.setSolid(true);
        chartInsideBaseDataStockholder.setShowGrid(true);
        chartInsideBaseDataStockholder.setDrawBar(true);
        chartInsideBaseDataStockholder.setShowLineValue(true);

        // invalidate schedules a redraw so the chart shows the data and options just set.
        chartInsideBaseDataStockholder.invalidate();
    }

    /**
     * isStockHolderTab true lists the top ten shareholders, false the top ten circulating ones.
     * A tab tapped before the first result finds a null model and does nothing.
     */
    private void setStockHolderListData(boolean isStockHolderTab) {
        if(quotationsInsideBaseDataModel == null){
            return;
        }
        tenHolderModels.clear();
        // Both branches map their own bean type onto the same QuotationBasicDataTenHolderModel
        // (name, share number, share ratio, rank), so the adapter handles a single row type; share
        // number and ratio must be numeric strings.
        if (isStockHolderTab) {
            List<QuotationsInsideBaseDataModel.DataBean.TopTenShareholdersBean> shareholdersBeans = quotationsInsideBaseDataModel.getData().getTop_ten_shareholders();
            for (QuotationsInsideBaseDataModel.DataBean.TopTenShareholdersBean bean : shareholdersBeans) {
                QuotationBasicDataTenHolderModel tenHolderModel = new QuotationBasicDataTenHolderModel(bean.getShareholder_name(),
                        Double.parseDouble(bean.getShare_number()),
                        Double.parseDouble(bean.getShare_ratio()),
                        bean.getShareholder_rank());
                tenHolderModels.add(tenHolderModel);
            }
        } else {
            List<QuotationsInsideBaseDataModel.DataBean.TopTenCirculatingShareholdersBean> shareholdersBeans = quotationsInsideBaseDataModel.getData().getTop_ten_circulating_shareholders();
            for (QuotationsInsideBaseDataModel.DataBean.TopTenCirculatingShareholdersBean bean : shareholdersBeans) {
                QuotationBasicDataTenHolderModel tenHolderModel = new QuotationBasicDataTenHolderModel(bean.getShareholder_name(),
                        Double.parseDouble(bean.getShare_number()),
                        Double.parseDouble(bean.getShare_ratio()),
                        bean.getShareholder_rank());
                tenHolderModels.add(tenHolderModel);
            }
        }
        // The whole list is replaced, so notifyDataSetChanged rebinds every row.
        insideHolderAdapter.setData(tenHolderModels);
        insideHolderAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_more, R.id.tv_ten_circulation_holder, R.id.tv_ten_stock_holder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_more:
                // isClickMore starts true. The first tap makes it false and shows the collapse
                // label; the second tap restores the first label.
                isClickMore = !isClickMore;
                tvMore.setText(isClickMore ? "查看更多" : "收起列表");
                insideHolderAdapter.clickMore();
                break;
            case R.id.tv_ten_circulation_holder:
                // The selection is set before the rebuild, so the next onGetBaseDataResult keeps
                // showing the tab the user chose.
                tvTenStockHolder.setSelected(false);
                tvTenCirculationHolder.setSelected(true);
                setStockHolderListData(false);
                break;
            case R.id.tv_ten_stock_holder:
                tvTenStockHolder.setSelected(true);
                tvTenCirculationHolder.setSelected(false);
                setStockHolderListData(true);
                break;
        }
    }

    /**
     * Can be called with a new code. Before init has run, the presenter is null, so the call is
     * ignored and stockCode stays as it was.
     */
    public void onVisible(String code) {
        if (quotationInsideBaseDataPresenter == null) {
            return;
        }
        // Storing the code makes later onResume reloads fetch this same stock.
        stockCode = code;
        quotationInsideBaseDataPresenter.loadBaseData(code);
    }

    @Override
    public void onGetBaseDataResult(QuotationsInsideBaseDataModel model) {
        // A result without data is dropped, and the previous model and display stay.
        if (model.getData() == null) {
            return;
        }
        // Stored before the three setters run, because they read this field rather than the
        // parameter.
        quotationsInsideBaseDataModel = model;
        setTopData();
        setChartData();
        // Rebuilds the list for whichever tab is selected, so a reload does not reset the user's
        // tab.
        setStockHolderListData(tvTenStockHolder.isSelected());
    }

    @Override
    public void onError(int code, String des) {

    }

    @Override
    public void onComplete() {

    }
}
