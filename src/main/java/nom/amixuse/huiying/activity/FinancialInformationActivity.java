/*
 * Shows paged news through a presenter: onCreate asks it for the category list and the first page,
 * and it answers through setNewsTypes, setNews or onError. The shared page counter and newsType
 * shape every request. A pull refresh resets page to 1, and a load-more increments it before the
 * call, so setNews replaces the list on page 1 and appends otherwise. After a failed later page,
 * onError steps page back so the next load-more asks for the same page again. Tab clicks change
 * newsType and restart from page 1.
 */
package nom.amixuse.huiying.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import butterknife.ButterKnife;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.adapter.NewsListAdapter;
import nom.amixuse.huiying.model.IndexDataNews;
import nom.amixuse.huiying.model.NewsType;
import nom.amixuse.huiying.mvp.FinancialInformationMvp;
import nom.amixuse.huiying.presenter.FinancialInformationPresenter;
import nom.amixuse.huiying.view.MyScrollView;

/**
 * 财经资讯: all news, paged; the three category tabs switch the list to one category. A tap on a
 * news item opens it in the web page.
 */
public class FinancialInformationActivity extends BaseActivity implements FinancialInformationMvp.View, OnRefreshListener, OnLoadMoreListener {
    public ImageView ivBack;
    public TextView textviewBack;
    public LinearLayout back;
    public TextView title;
    public View underline;
    public TextView share;
    public ImageView ivSetting;
    public FrameLayout function;
    public View view;
    public RelativeLayout baseTitleOrangeTheme;
    public FrameLayout flBanner;
    public TextView tvToday;
    public LinearLayout llToday;
    public TextView tvTheme;
    public LinearLayout llTheme;
    public TextView tvEveryday;
    public LinearLayout llEveryday;
    public RecyclerView recyclerView;
    public MyScrollView sv;
    public LinearLayout loadingView;
    public LinearLayout errorView;
    public SmartRefreshLayout refresh;

    public FinancialInformationPresenter presenter;
    public NewsListAdapter adapter;
    public List<NewsType.DataList> types;
    /** The shown category's id; null shows all news. */
    public String newsType;
    /**
     * The page last requested; setNews and onError read it to choose between replacing the list,
     * appending to it or showing the error view.
     */
    public int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financial_information);
        ButterKnife.bind(this);
        title.setText("财经资讯");
        back.setOnClickListener(v -> finish());
        adapter = new NewsListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refresh.setOnRefreshListener(this);
        refresh.setOnLoadMoreListener(this);
        presenter = new FinancialInformationPresenter(this);
        presenter.loadTypes();
        // newsType is still null here, so the first page is all news. loadTypes and loadNews are
        // issued together, so a tab can be clicked before the categories arrive.
        presenter.loadNews(page, newsType);
    }

    public void onViewClicked(View v) {
        // Maps the clicked view to tab 0, 1 or 2; any other id gives -1, which keeps the current
        // category and only reloads page 1.
        int tab = v.getId() == R.id.ll_today ? 0 : v.getId() == R.id.ll_theme ? 1 : v.getId() == R.id.ll_everyday ? 2 : -1;
        if (tab >= 0) {
            // a tab before the categories arrived shows all news
            newsType = types != null && tab < types.size() ? types.get(tab).getId() : null;
            llToday.setSelected(tab == 0);
            llTheme.setSelected(tab == 1);
            llEveryday.setSelected(tab == 2);
        }
        // Hides an earlier error and shows the loading view until setNews or onError hides it.
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        onRefresh(refresh);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        // Re-enables load-more, which setNews turns off after an empty page, so a refresh or a new
        // category can page again.
        refresh.setEnableLoadMore(true);
        presenter.loadNews(page, newsType);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Pre-increments so the request asks for the next page; onError undoes the step on
        // failure. Example: after page 3 loaded this requests 4, and if that fails page goes back
        // to 3.
        presenter.loadNews(++page, newsType);
    }

    /** The tabs take the first three category names; a tab without a category is hidden. */
    @Override
    public void setNewsTypes(List<NewsType.DataList> types) {
        this.types = types;
        TextView[] names = {tvToday, tvTheme, tvEveryday};
        LinearLayout[] tabs = {llToday, llTheme, llEveryday};
        // Example: with two categories, the first two tabs take their names and the third is
        // hidden.
        for (int i = 0; i < 3; i++) {
            if (types != null && i < types.size()) {
                names[i].setText(types.get(i).getName());
            } else {
                tabs[i].setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setNews(List<IndexDataNews> news) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadingView.setVisibility(View.GONE);
        // An empty or null page turns off load-more until the next refresh.
        if (news == null || news.isEmpty()) {
            refresh.setEnableLoadMore(false);
        }
        // page is the page just requested, so page 1 replaces the list and later pages append to
        // it.
        if (page == 1) {
            adapter.setData(news);
        } else if (news != null) {
            adapter.addData(news);
        }
    }

    @Override
    public void onError() {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        loadingView.setVisibility(View.GONE);
        // A failed first page shows the error view. A failed later page keeps the list and steps
        // page back so that the next load-more retries it.
        if (page == 1) {
            errorView.setVisibility(View.VISIBLE);
        } else {
            page--;
        }
    }
}
