/*
 * Displays a stock's index tab: a performance score with its caption, a scoring-trend line chart,
 * a horizontal list of financial indicators and a vertical industry-ranking list that can expand.
 * ButterKnife fills the annotated view fields when the view is created, and init then builds the
 * presenter and the two adapters. Loading starts only when a caller invokes onVisible with a stock
 * code. The presenter answers through onIndexScoreData, which hands one IndexModel to the four
 * setters. onDestroyView releases the bound views and detaches the presenter.
 */
package nom.amixuse.huiying.fragment.quotations2.inside;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import nom.amixuse.huiying.view.MoreLineAndBarChart;

import nom.amixuse.huiying.mvp.quotations2.inside.IndexMvp;
import nom.amixuse.huiying.presenter.quotations2.inside.IndexPresenter;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.quotations2.inside.index.InsideFinanceAdapter;
import nom.amixuse.huiying.adapter.quotations2.inside.index.InsideRankingAdapter;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.model.quotations2.inside.IndexModel;
import nom.amixuse.huiying.view.FakeBoldTextView;
import nom.amixuse.huiying.view.quotationsInsideView.PerformanceForecastView;

/**
 * Shows a stock's performance score, its scoring-trend chart, the financial indicators and the
 * industry ranking. Data arrives through the IndexMvp.view callbacks that IndexPresenter drives.
 */
public class InsideIndexFragment extends BaseFragment implements IndexMvp.view {
    @BindView(R.id.tv_score_num_bold)
    public FakeBoldTextView tvScoreNumBold;
    @BindView(R.id.tv_score_text)
    public TextView tvScoreText;
    @BindView(R.id.rv_ranking)
    public RecyclerView rvRanking;
    @BindView(R.id.tv_more)
    public TextView tvMore;
    @BindView(R.id.rv_finance)
    public RecyclerView rvFinance;
    @BindView(R.id.chart_inside_index_scoring_trend)
    public MoreLineAndBarChart chartInsideIndexScoringTrend;

    /**
     * Holds the object returned by ButterKnife.bind; calling unbind on it in onDestroyView nulls
     * the bound view fields.
     */
    public Unbinder unbinder;
    public IndexPresenter presenter;
    /**
     * Chart buffers reused across loads: index i of scoreDates is the x-axis label for index i of
     * scoreValues.
     */
    public List<Float> scoreValues;
    public List<String> scoreDates;
    public String stockCode = "";
    public InsideFinanceAdapter insideFinanceAdapter;
    public InsideRankingAdapter insideRankingAdapter;
    public PerformanceForecastView vPerformForecast2;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inside_index, container, false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding must come before init, which reads chartInsideIndexScoringTrend, rvFinance and
        // rvRanking.
        unbinder = ButterKnife.bind(this, view);

        init();
    }

    private void init() {
        presenter = new IndexPresenter(this);
        // getArguments() must be non-null here, so the fragment has to be given an arguments
        // Bundle before its view is created.
        stockCode = getArguments().getString("code");
        scoreValues = new ArrayList<>();
        scoreDates = new ArrayList<>();
        chartInsideIndexScoringTrend.setShowLineValue(true);

        LinearLayoutManager insideFinanceManager = new LinearLayoutManager(getContext());
        insideFinanceManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        insideFinanceAdapter = new InsideFinanceAdapter();
        rvFinance.setLayoutManager(insideFinanceManager);
        rvFinance.setAdapter(insideFinanceAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());

        insideRankingAdapter = new InsideRankingAdapter();
        rvRanking.setLayoutManager(manager);
        rvRanking.setAdapter(insideRankingAdapter);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        presenter.detach();
    }

    /**
     * Does nothing until onViewCreated has created the presenter. After that it stores the new
     * code and asks the presenter to load that stock's data, which later arrives in
     * onIndexScoreData.
     */
    public void onVisible(String stockCode_) {
        if (presenter==null){
            return;
        }
        stockCode = stockCode_;

        presenter.loadData(stockCode);
    }

    @Override
    public void onIndexScoreData(IndexModel model) {
        // Each step reads model.getData(), so both the model and its data must be non-null.
        setScore(model);
        setScoreChart(model);
        //设置财务指标
        setFinancialIndex(model.getData().getFinancial_index());
        //行业排名
        setIndustryRank(model.getData().getIndustry_ranking());
    }

    /**
     * Shows the expand control only when there are more than six rankings: 6 entries hide it and 7
     * show it. It then hands the full list to the adapter and refreshes it. The list must be
     * non-null.
     */
    private void setIndustryRank(List<IndexModel.DataBean.IndustryRankingBean> list) {

        if (list.size() <= 6) {
            tvMore.setVisibility(View.GONE);
        } else {
            tvMore.setVisibility(View.VISIBLE);
        }

        if (insideRankingAdapter != null) {
            insideRankingAdapter.setList(list);
            insideRankingAdapter.notifyDataSetChanged();
        }
    }

    private void setFinancialIndex(List<IndexModel.DataBean.FinancialIndexBean> list) {
        if (insideFinanceAdapter != null) {
            insideFinanceAdapter.setFinancial_index(list);
        }

    }

    /**
     * Turns the date-to-score map into parallel label and value lists in the map's key iteration
     * order. An empty map returns before the buffers are cleared, so the previously drawn points
     * stay. Every key must map to a non-null number, because floatValue is called on it.
     */
    private void setScoreChart(IndexModel model) {
        if (model.getData().getScoring_trend().size() == 0) {
            return;
        }
        scoreValues.clear();
        scoreDates.clear();

        Set<String> scoringKey = model.getData().getScoring_trend().keySet();
        Iterator iterator = scoringKey.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            scoreDates.add((String) next);
            scoreValues.add(Float.valueOf(model.getData().getScoring_trend().get(next).floatValue()));
        }

        // invalidate comes after both setters so that the redraw uses the new points and labels.
        chartInsideIndexScoringTrend.setLinesData(scoreValues);
        chartInsideIndexScoringTrend.setBottomValues(scoreDates);
        chartInsideIndexScoringTrend.invalidate();

    }

    private void setScore(IndexModel model) {
        tvScoreNumBold.setText(String.valueOf(model.getData().getPerformance_score().getScore()));
        tvScoreText.setText(model.getData().getPerformance_score().getScore_text());
    }

    @Override
    public void onError(int e, String msg) {

    }

    @Override
    public void onComplete() {

    }

    /**
     * The boolean returned by setClickMore picks the caption: true selects the collapse-list text
     * and false the see-more text.
     */
    @OnClick({R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_more:
                if (insideRankingAdapter != null) {
                    boolean isMore = insideRankingAdapter.setClickMore();
                    tvMore.setText(isMore ? "收起列表" : "查看更多");
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
