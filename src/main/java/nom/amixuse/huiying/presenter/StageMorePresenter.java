/*
 * Loads one course series by id and hands the view either its course list or null, so a single
 * setter covers both the content and the empty state. Failures show a toast and then call
 * view.onError().
 */
package nom.amixuse.huiying.presenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.model.SeriesCourses;
import nom.amixuse.huiying.model.SeriesList;
import nom.amixuse.huiying.mvp.StageMoreMvp;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyToast;

import retrofit2.HttpException;

public class StageMorePresenter implements StageMoreMvp.Presenter {

    private StageMoreMvp.View view;

    public StageMorePresenter(StageMoreMvp.View view){
        this.view=view;
    }
    @Override
    public void getData(String seriesId) {
        // retry(2) allows up to three attempts, so the toast and view.onError() come only after
        // the third failure.
        MainApi.createApi().getSericesDetail(seriesId)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SeriesCourses>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SeriesCourses seriesCourses) {
                        // Null covers three cases: a reply that is not a success, missing data or
                        // list, or an empty course list. For example, a successful reply with zero
                        // courses fails the size check and gives setData(null).
                        if(seriesCourses.isSuccess()){
                            if(seriesCourses.getData()!=null&&seriesCourses.getData().getList()!=null
                                    &&seriesCourses.getData().getList().getCoursesLists().size()>0){
                                SeriesList list=seriesCourses.getData().getList();
                                view.setData(list);
                            }else{
                                view.setData(null);
                            }
                        }else{
                            view.setData(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // HttpException marks a reply with an HTTP error status, which gets the
                        // server-error toast; any other failure, such as a lost connection, gets
                        // the network-error toast.
                        if(e instanceof HttpException){
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        }else{
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        view.onError();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
