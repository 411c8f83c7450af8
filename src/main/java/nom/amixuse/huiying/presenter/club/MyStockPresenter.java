/*
 * Loads the user's stock list, adds or deletes one stock, and searches stocks by code. Each action
 * is a MainApi call that is retried up to twice, runs on the IO scheduler and is answered on the
 * main thread. Results go to the single MyStockMvp.View passed in, with null or 0 marking failure.
 * Only getData reports errors and completion to the view as separate events; the other two methods
 * report only through their result callbacks.
 */
package nom.amixuse.huiying.presenter.club;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.club.MyStock;
import nom.amixuse.huiying.model.club.SearchStock;
import nom.amixuse.huiying.mvp.club.MyStockMvp;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyToast;

import retrofit2.HttpException;

public class MyStockPresenter implements MyStockMvp.Presenter{

    private MyStockMvp.View view;

    public MyStockPresenter(MyStockMvp.View view) {
        this.view = view;
    }

    /**
     * An empty list and a rejected response both arrive as setData(null). A failed request instead
     * reaches view.onError, and a delivered response is followed by view.onComplete.
     */
    @Override
    public void getData() {
        MainApi.createApi().getMyStockList()
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyStock>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MyStock myStock) {
                        if (myStock.isSuccess()&&myStock.getData()!=null&&myStock.getData().size()>0){
                            view.setData(myStock.getData());
                        }else{
                            view.setData(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        view.onError();
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete();
                    }
                });
    }

    /**
     * type chooses the operation: 1 deletes, and any other value is treated as an add. It goes
     * straight to the API along with 1 and an empty string, and it is final because the anonymous
     * observer reads it.
     */
    @Override
    public void deleteStock(String stock_code , final int type) {
        MainApi.createApi().addOrDeleteStock(stock_code,type,1,"")
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        if (baseEntity.isSuccess()){
                            // Codes for the view: 1 after a successful delete, 2 after a
                            // successful add, and 0 for failure in either case.
                            if (type ==1){
                                MyToast.ShowToast("删除成功");
                                view.deleteOk(1);
                            }else{
                                MyToast.ShowToast("添加成功");
                                view.deleteOk(2);
                            }
                        }else{
                            // Only a failed delete shows the server's message; a failed add
                            // reports 0 without a toast.
                            if (type ==1){
                                MyToast.ShowToast(baseEntity.getMessage());
                            }
                            view.deleteOk(0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        // Errors report 0 whatever the type, so the view cannot tell a failed add
                        // from a failed delete here.
                        view.deleteOk(0);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Results go to setSearchData, with null for no match, a rejected response or an error. Unlike
     * the other methods, errors show no toast, since onError skips the HttpException check.
     */
    @Override
    public void searchStock(String stock_code) {
        MainApi.createApi().searchStock(stock_code)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SearchStock>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SearchStock searchStock) {
                        if (searchStock.isSuccess()&&searchStock.getData()!=null&&searchStock.getData().size()>0){
                            view.setSearchData(searchStock.getData());
                        }else{
                            view.setSearchData(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.setSearchData(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
