/*
 * Shows the user's shopping cart. Items are loaded from MainApi page by page into a RecyclerView
 * through ShoppingCartAdapter, and the total shown is always the amount the server returns.
 * mStringList holds the ids of the selected items. It is rebuilt from each first page, from
 * select-all and from item taps, and it is used for deletion and passed to CommitActivity for
 * checkout. The page counter is shared by loading, refresh, load-more and the failure paths, most
 * of which reset it to 1 and reload. Every request's Disposable goes into mDisposables, which
 * onDestroy disposes.
 */
package nom.amixuse.huiying.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.ShoppingCartAdapter;
import nom.amixuse.huiying.dialog.WeiboDialogUtils;
import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.Cart;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;
import nom.amixuse.huiying.view.LinearspacingItemDecoration;

import retrofit2.HttpException;

/**
 * Registers itself in onCreate as the click listener, the adapter's item and quantity callback,
 * and the refresh and load-more listener, so every user action arrives through one of its override
 * methods.
 */
public class ShoppingCartActivity extends BaseActivity implements View.OnClickListener, ShoppingCartAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {
    private ShoppingCartAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private TextView mAll_money;
    private TextView mDelete;
    /**
     * Ids of the currently selected items. deleteGoods and isSelectedCart send this list, and
     * checkout passes it to CommitActivity.
     */
    private List<String> mStringList;
    private LinearLayout mLldeleteLayout;
    private LinearLayout mMoneyLayout;
    private SmartRefreshLayout mRefresh;
    private TextView mCommit;
    private RelativeLayout relativeLayout;
    private Dialog mWeiboDialog;
    private TextView mDeleteAll;
    private TextView mCheckbox;
    private View mLayout_box;
    /**
     * The 1-based number of the next page to request. getdata raises it only after a successful
     * page, and refresh, deletion and failed amount requests set it back to 1.
     */
    private int page = 1;
    /**
     * All loaded items across pages. setOnItemClick replaces it with the adapter's list, so
     * select-all then iterates what the adapter holds.
     */
    private List<Cart.CartDataList> mDataLists;
    /**
     * Holds just the id of the last tapped item, cleared on each tap, for isItemSelectedCart.
     */
    private List<String> itemIdList = new ArrayList<>();
    /**
     * Last quantity sent by setOnAddOrDec, for the item whose id is in mNumberId.
     */
    private int mNumber=0;
    /**
     * Id of the item in the last quantity request. It is paired with mNumber for the duplicate
     * check in setOnAddOrDec.
     */
    private String mNumberId;
    /**
     * Collects every request subscription so all of them can be disposed together when the screen
     * is destroyed.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shoppingcart);
        mRecyclerView = findViewById(R.id.recyclerView);
        mAll_money = findViewById(R.id.all_money);
        mDelete = findViewById(R.id.share);
        // The text of this top button is the mode state: onClick checks whether it contains this
        // label to decide between showing the delete bar and the total bar.
        mDelete.setText("编辑");
        mDeleteAll = findViewById(R.id.tv_all);
        mCheckbox = findViewById(R.id.checkbox);
        TextView title = findViewById(R.id.title);
        title.setText("购物车");
        mLldeleteLayout = findViewById(R.id.ll_delete);
        mMoneyLayout = findViewById(R.id.ll_my_money);
        mCommit = findViewById(R.id.tv_commit);
        mRefresh = findViewById(R.id.refresh);
        mLayout_box = findViewById(R.id.layout_box);
        mRefresh.setOnRefreshListener(this);
        mRefresh.setOnLoadMoreListener(this);
        relativeLayout = findViewById(R.id.relativeLayout);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.bottomdelete).setOnClickListener(this);
        mDeleteAll.setOnClickListener(this);
        mDelete.setOnClickListener(this);
        mCheckbox.setOnClickListener(this);
        mAdapter = new ShoppingCartAdapter(this);
        mCommit.setOnClickListener(this);
        mAdapter.setOnItemListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new LinearspacingItemDecoration(this, 1, 1, true, 16, 16, 0));
        // Starts in total mode, with the money and commit bar shown and the delete bar hidden.
        mLldeleteLayout.setVisibility(View.GONE);
        mMoneyLayout.setVisibility(View.VISIBLE);
        mStringList = new ArrayList<>();
        mDataLists = new ArrayList<>();
        // The loading dialog is created here and closed only by getdata's onError or onComplete.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, getString(R.string.loadingTips));
        // The first load is posted to the main thread to run 250 ms after onCreate rather than
        // inside it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getdata();
            }
        }, 250);
    }

    /**
     * Requests page `page` with 10 items per page. retry(2) resubscribes up to two more times on
     * error before onError is reached.
     */
    private void getdata() {
        MainApi.createApi().getCartList(page, 10)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Cart>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Cart response) {
                        // Both indicators are finished whichever gesture started the load, since
                        // getdata serves refresh and load-more alike.
                        mRefresh.finishRefresh();
                        mRefresh.finishLoadMore();
                        if (response.isSuccess()) {
                            Cart.CartData data = response.getData();
                            // Holds every loaded page's items, and select-all iterates this
                            // list.
                            mDataLists = page == 1 ? new ArrayList<Cart.CartDataList>() : new ArrayList<>(mDataLists);
                            mDataLists.addAll(data.getList());
                            // Select-all is assumed until the loop finds an item whose is_selected
                            // is not "1". Example: flags "1","0","1" add two ids to mStringList
                            // and leave the checkbox unselected.
                            mCheckbox.setSelected(true);
                            mDeleteAll.setText("取消全选");
                            // The total comes from the server's total_amount and is concatenated
                            // with "" to give a string for the format.
                            mAll_money.setText(String.format("￥%s元", data.getTotal_amount() + ""));
                            mLayout_box.setVisibility(View.GONE);
                            // a first page rebuilds the selection from scratch
                            if (page == 1) {
                                mStringList.clear();
                            }
                            for (int i = 0; i < data.getList().size(); i++) {
                                if (data.getList().get(i).getIs_selected().equals("1")) {
                                    mStringList.add(data.getList().get(i).getId());
                                } else {
                                    mCheckbox.setSelected(false);
                                    mDeleteAll.setText("全选");
                                }
                            }
                            // A first page replaces the adapter's contents. Later pages are
                            // appended in the same order as mDataLists.
                            if (page == 1) {
                                mAdapter.setData(data.getList());
                            } else {
                                mAdapter.addData(data.getList());
                            }
                            // Raised only on success, so a failed load-more asks for the same page
                            // again.
                            page = page + 1;
                            // Load-more is on only while pages remain after this one.
                            mRefresh.setEnableLoadMore(data.getPage() < data.getTotalPage());
                        } else {
                            // Error "5000000" on the first page clears the list, zeroes the total
                            // and shows layout_box. On later pages the response changes nothing
                            // and page is not advanced.
                            if (response.getError().equals("5000000") && page == 1) {
                                mAdapter.deleteData();
                                mCheckbox.setSelected(false);
                                mDeleteAll.setText("全选");
                                mAll_money.setText("￥0.00元");
                                mLayout_box.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Passing false marks the refresh or load-more as failed in
                        // SmartRefreshLayout.
                        mRefresh.finishRefresh(false);
                        mRefresh.finishLoadMore(false);
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                    }

                    @Override
                    public void onComplete() {
                        // relativeLayout is made visible only when a load completes. An errored
                        // load leaves its visibility unchanged.
                        relativeLayout.setVisibility(View.VISIBLE);
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        mRefresh.finishRefresh(true);
                        mRefresh.finishLoadMore(true);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bottomdelete:
                deleteGoods();
                break;
            case R.id.tv_all:
            case R.id.checkbox:
                // The checkbox's selected state is the select-all state. Tapping either the
                // checkbox or its label flips it.
                if (mCheckbox.isSelected()) {
                    mDeleteAll.setText("全选");
                    mCheckbox.setSelected(false);
                    // On deselect, the ids are still in mStringList when isSelectedCart(0) sends
                    // them. That call clears the list only after the server accepts.
                    mAdapter.unAllDataCheck();
                    isSelectedCart(0);
                } else {
                    mDeleteAll.setText("取消全选");
                    mCheckbox.setSelected(true);
                    mAdapter.allDataCheck();
                    // Marks every loaded item and sends them all with state 1.
                    mStringList.clear();
                    for (int i = 0; i < mDataLists.size(); i++) {
                        mStringList.add(mDataLists.get(i).getId());
                    }
                    isSelectedCart(1);
                }
                break;
            case R.id.share:
                // Switches between edit mode (delete bar) and normal mode (total and commit bar)
                // by reading the button's own label.
                if (mDelete.getText().toString().contains("编辑")) {
                    mDelete.setText("完成");
                    mMoneyLayout.setVisibility(View.GONE);
                    mLldeleteLayout.setVisibility(View.VISIBLE);
                } else {
                    mDelete.setText("编辑");
                    mMoneyLayout.setVisibility(View.VISIBLE);
                    mLldeleteLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_commit:
                // Checkout needs at least one selected id. The cast holds because onCreate creates
                // mStringList as an ArrayList. Request code 100 is matched in onActivityResult.
                if (mStringList.size()!=0){
                    startActivityForResult(new Intent(this, CommitActivity.class)
                            .putStringArrayListExtra("mShoppingCartIds", (ArrayList<String>) mStringList)
                            .putExtra("isReal", true), 100);
                }else {
                    showToastMessage("请选择商品");
                }
                break;
        }
    }

    /**
     * Deletes the ids in mStringList. On success it resets to page 1 and reloads, so the list,
     * selection and total are all rebuilt from the server.
     */
    private void deleteGoods() {
        MainApi.createApi().deleteCart(mStringList)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull BaseEntity response) {
                        if (response.isSuccess()) {
                            showToastMessage("删除成功");
                            page = 1;
                            getdata();
                        } else {
                            showToastMessage(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void setOnItemClick(int position, List<Boolean> booleanList, List<Cart.CartDataList> mDataLists) {
        itemIdList.clear();
        mStringList.clear();
        // Adopts the adapter's list so later select-all and item lookups use the same indexes as
        // booleanList.
        this.mDataLists = mDataLists;
        mCheckbox.setSelected(true);
        mDeleteAll.setText("取消全选");
        for (int i = 0; i < booleanList.size(); i++) {
            if (!booleanList.get(i)) {
                mCheckbox.setSelected(false);
                mDeleteAll.setText("全选");
            } else {
                mStringList.add(mDataLists.get(i).getId());
            }
        }
        // Only the tapped item's id is sent, with its new state taken from booleanList at the same
        // position.
        itemIdList.add(mDataLists.get(position).getId());
        if (booleanList.get(position)) {
            isItemSelectedCart(1);
        } else {
            isItemSelectedCart(0);
        }
        MyLog.e("setOnItemClick", " mStringList.size()  " + mStringList.size());
    }

    /**
     * Sends the single tapped id with its selected state. On success only the total is updated. A
     * failed response or an error resets to page 1 and reloads to resync with the server.
     */
    private void isItemSelectedCart(int is_selected) {
        MainApi.createApi().countCartAmount(itemIdList, is_selected)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Cart>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Cart response) {
                        if (response.isSuccess()) {
                            Cart.CartData data = response.getData();
                            mAll_money.setText(String.format("￥%s元", data.getTotal_amount() + ""));
                        } else {
                            page = 1;
                            getdata();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        page = 1;
                        getdata();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * Sends the whole mStringList with one state for select-all or deselect-all. The server's
     * total replaces the shown amount, and any failure reloads from page 1.
     */
    private void isSelectedCart(int is_selected) {
        MainApi.createApi().countCartAmount(mStringList, is_selected)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Cart>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Cart response) {
                        if (response.isSuccess()) {
                            // is_selected is the enclosing method's parameter, captured by the
                            // anonymous observer because it is never reassigned.
                            if (is_selected == 0) {
                                mStringList.clear();
                            }
                            Cart.CartData data = response.getData();
                            mAll_money.setText(String.format("￥%s元", data.getTotal_amount() + ""));
                        } else {
                            page = 1;
                            getdata();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        page = 1;
                        getdata();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Sets one item's quantity. A call with the same item and quantity as the last one sent
     * returns without a request.
     */
    @Override
    public void setOnAddOrDec(int position,int number, List<Cart.CartDataList> mGoodsIds) {
        String id = mGoodsIds.get(position).getId();
        if (number==mNumber && id.equals(mNumberId)){
            return;
        }
        // Stored before the request is made, so the duplicate check compares against the last
        // attempt whether or not it succeeded.
        mNumber = number;
        mNumberId = id;
        MainApi.createApi().setCartNum(id,number)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Cart>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Cart response) {
                        if (response.isSuccess()) {
                            Cart.CartData data = response.getData();
                            mAll_money.setText(String.format("￥%s元", data.getTotal_amount() + ""));
                        } else {
                            // Error "5000000" leaves the screen as it is. Any other failed
                            // response reloads from page 1.
                            if (!response.getError().equals("5000000")) {
                                page = 1;
                                getdata();
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A network or HTTP failure reloads from page 1 so the shown quantities
                        // and total match the server again.
                        page = 1;
                        getdata();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Load-more is re-enabled here because getdata turns it off once the last page has
        // arrived.
        page = 1;
        mRefresh.setEnableLoadMore(true);
        getdata();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Uses the current page, which the last successful getdata already advanced to the next
        // page.
        getdata();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 200 from the CommitActivity started with request 100 also closes the cart.
        if (requestCode == 100 && resultCode == 200) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy so no pending request delivers a result to this
        // activity's views after it is destroyed.
        mDisposables.dispose();
        super.onDestroy();
    }
}
