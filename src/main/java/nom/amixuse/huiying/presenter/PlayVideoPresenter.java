package nom.amixuse.huiying.presenter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.model.LivePower;
import nom.amixuse.huiying.model.PlayAuth;
import nom.amixuse.huiying.model.PlaySeries;
import nom.amixuse.huiying.model.PlayVodDataInfo;
import nom.amixuse.huiying.mvp.PlayVideoMvp;
import nom.amixuse.huiying.networks.MainApi;

/**
 * Loads playback data for one video. The view receives the series, auth and power results through
 * separate setters.
 */
public class PlayVideoPresenter implements PlayVideoMvp.Presenter {
    private PlayVideoMvp.View view;

    public PlayVideoPresenter(PlayVideoMvp.View view){
        this.view=view;
    }

    @Override
    public void getVideoData(String videoId) {
        // The three requests run concurrently, and their replies arrive in whatever order they
        // finish, so the setters must not depend on each other. retry(2) resubscribes all three
        // when any one fails, so setters that have already fired can fire again.
        Observable.merge(MainApi.createApi().getPlayVod(videoId),MainApi.createApi().getPlayAuth(videoId),
                MainApi.createApi().vodPower(videoId))
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        // This dispatches on the runtime type of each reply. An object of any
                        // other type is ignored.
                        if(o instanceof PlaySeries){
                            PlaySeries playSeries=(PlaySeries)o;
                            // A reply that is unsuccessful or has no data is passed on as null, so
                            // every setter must accept null.
                            if(playSeries.isSuccess()&&playSeries.getData()!=null){
                                view.setVideoData(((PlaySeries) o).getData());
                            }else{
                                view.setVideoData(null);
                            }
                        }else if(o instanceof PlayAuth){
                            PlayAuth playAuth=(PlayAuth)o;
                            if(playAuth.isSuccess()&&playAuth.getData()!=null){
                                view.setVideoAuth(((PlayAuth) o).getData());
                            }else{
                                view.setVideoAuth(null);
                            }
                        }else if(o instanceof LivePower){
                            LivePower power=(LivePower) o;
                            if(power.isSuccess()&&power.getData()!=null){
                                view.setPowerData(power.getData());
                            }else{
                                view.setPowerData(null);
                            }
                        }

                    }

                    // An error that remains after the retries is dropped here. In that case
                    // view.onComplete is never called.
                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // This runs only after all three merged requests have completed.
                        view.onComplete();
                    }

                });
    }

    @Override
    public void getPowerData(String videoId) {
            // This refreshes only the power data and follows the same null rule as getVideoData.
            MainApi.createApi().vodPower(videoId)
                    .retry(2)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<LivePower>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull LivePower livePower) {
                            if(livePower.isSuccess()&&livePower.getData()!=null){
                                view.setPowerData(livePower.getData());
                            }else{
                                view.setPowerData(null);
                            }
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
    public void keepLookTime(String vodid, String time) {

    }

    @Override
    public void addPlan(String vodid) {

    }

    @Override
    public void sendComment(String qwrite, String vodid) {

    }

    @Override
    public void addLike(String vodid) {

    }

    @Override
    public void collection(String videoId) {

    }

    @Override
    public void useCoupon(String couponId) {

    }

    @Override
    public void shareVideo(PlayVodDataInfo playVodDataInfo) {

    }
}
