/*
 * Loads homework lists and group homework for a club chat, and sends like and stock add or remove
 * actions for them. Every call builds a request through MainApi, retries it twice, runs it on the
 * IO scheduler and delivers the reply to the single view on the main thread. List results reach
 * the view tagged "HomeWork" or "GroupHome", and the like and stock calls pass the caller's
 * ImageView, position or flag back unchanged with the reply. Like failures reach no handler code,
 * and stock failures only show a toast.
 */
package nom.amixuse.huiying.presenter.club;

import android.widget.ImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.Collect;
import nom.amixuse.huiying.model.club.Group;
import nom.amixuse.huiying.model.club.HomeWork;
import nom.amixuse.huiying.mvp.club.HomeWorkMvp;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyToast;

public class HomeWorkPresenter implements HomeWorkMvp.presenter {
/**
 * The single receiver of all results; the same instance is kept for the presenter's lifetime.
 */
private HomeWorkMvp.view view;

    public HomeWorkPresenter(HomeWorkMvp.view view) {
        this.view = view;
    }

    @Override
    public void getHomeWorkList(String type, String chatId, String timeFrame) {
        // chatId and timeFrame go to the API as strings, unchanged. Errors and completion for
        // this list reach the view tagged "HomeWork".
        MainApi.createApi().getHomeWorkList(type,chatId,timeFrame)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeWork>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull HomeWork homeWork) {
                        // The raw reply is passed on whether or not it reports success; no success
                        // check is made here.
                        view.getHomeWorkListResult(homeWork);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.onError("HomeWork",e);
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete("HomeWork");
                    }
                });
    }

    @Override
    public void getGroupHomeWork(String type, String chatId, String timeFrame) {
        // Same pipeline and arguments as getHomeWorkList; the "GroupHome" tag lets both requests
        // share the view's onError and onComplete.
        MainApi.createApi().getGroupHomeWork(type,chatId,timeFrame)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Group>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Group group) {
                        view.getGroupHomeWorkResult(group);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.onError("GroupHome",e);
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete("GroupHome");
                    }
                });
    }

    @Override
    public void likeHomeWork(String id, ImageView imageView, int position) {
        // imageView and position are not sent; the observer captures them and returns them with
        // the Collect reply, and nothing reaches the view if the request still fails after its
        // retries.
        MainApi.createApi().likeTask(id)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Collect>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Collect collect) {
                        view.likeHomeWorkResult(collect,imageView,position);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void likeGroup(String group_id, ImageView imageView, int flag) {
        // Works like likeHomeWork for a group, returning flag where likeHomeWork returns a
        // position.
        MainApi.createApi().likeGroup(group_id)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Collect>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Collect collect) {
                        view.likeGroupResult(collect,imageView,flag);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void addOrDeleteStock(int position, String stock_code, int is_delete, String clubTaskId) {
        // The third argument is a fixed 0; position and is_delete are echoed back with the reply
        // to addOrDeleteStockResult.
        MainApi.createApi().addOrDeleteStock(stock_code,is_delete,0,clubTaskId)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        view.addOrDeleteStockResult(baseEntity,position,is_delete);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only is_delete equal to 1 counts as a removal: with 1 the toast reports
                        // a failed delete, and with 0 or any other value it reports a failed add.
                        if(is_delete==1){
                            MyToast.ShowToast("删除失败，请稍后重试！");
                        }else{
                            MyToast.ShowToast("加入失败，请稍后重试！");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
