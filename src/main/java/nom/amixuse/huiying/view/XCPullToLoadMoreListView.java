/*
 * Puts a ListView inside a SwipeRefreshLayout and relays the pull gesture as onPullDownLoadMore.
 * The caller ends each load with one of the three finish methods, each of which hides the spinner.
 */
package nom.amixuse.huiying.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Chat list that loads earlier messages when pulled down at its top.
 */
public class XCPullToLoadMoreListView extends SwipeRefreshLayout {

    public ListView listView;

    public XCPullToLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        addView(listView);
    }

    public ListView getListView() {
        return listView;
    }

    /**
     * This overload takes this class's own listener type and wraps it in the framework listener.
     */
    public void setOnRefreshListener(final OnRefreshListener listener) {
        setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onPullDownLoadMore();
            }
        });
    }

    public void onRefreshComplete() {
        setRefreshing(false);
    }

    public void onRefreshFail() {
        setRefreshing(false);
    }

    /**
     * Nothing earlier is left: pulling down no longer loads.
     */
    public void onRefreshNoMoreData() {
        setRefreshing(false);
        // Disabling the layout blocks later pulls, and nothing in this class enables it again.
        setEnabled(false);
    }

    public interface OnRefreshListener {
        void onPullDownLoadMore();
    }
}
