/*
 * Each public method builds a fresh API client, sends its request through onMain and hands the
 * reply or failure to the single view given at construction. No state is kept between calls, so
 * loads can overlap and finish in any order. Each setter on the view only receives the list of the
 * request it belongs to. The view has to work out which page or box a reply answers.
 */
package nom.amixuse.huiying.presenter;

import android.widget.ImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.mvp.MoreCourseMvp;
import nom.amixuse.huiying.networks.MainApi;

/**
 * The "more" course lists: a stage's courses, the course columns, one VIP box and the hot series,
 * the last three paged. A failed reply or request ends in the view's onError.
 */
public class MoreCoursePresenter {
    private MoreCourseMvp.View view;

    public MoreCoursePresenter(MoreCourseMvp.View view) {
        this.view = view;
    }

    /**
     * Subscribes on the io scheduler and observes on the main thread. Every method in this class
     * passes its request through here, so all view callbacks run on the UI thread.
     */
    private <T> Observable<T> onMain(Observable<T> request) {
        return request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public void loadStage(String stageId) {
        onMain(MainApi.createApi().getSericesDetail(stageId)).subscribe(reply -> {
            // Only the stage load checks the data and its nested list for null. A missing level at
            // any depth is treated as a failure and goes to onError, instead of throwing inside
            // the callback.
            if (reply.isSuccess() && reply.getData() != null && reply.getData().getList() != null) {
                view.setStageData(reply.getData().getList().getCoursesLists());
            } else {
                view.onError();
            }
        }, e -> view.onError());
    }

    public void loadColumns(int page) {
        // The page number is sent as a string, so page 3 becomes "3", and the page size is fixed
        // at "10".
        onMain(MainApi.createApi().getSpecialChange(page + "", "10")).subscribe(reply -> {
            if (reply.isSuccess()) {
                view.setColumnData(reply.getData().getList());
            } else {
                view.onError();
            }
        }, e -> view.onError());
    }

    public void loadBox(String boxId, int page) {
        // The box load sends only the box id and the page; no page size is passed.
        onMain(MainApi.createApi().getVipBottomDataMore(boxId, page + "")).subscribe(reply -> {
            if (reply.isSuccess()) {
                view.setBoxData(reply.getData().getVipboxList().getSubList());
            } else {
                view.onError();
            }
        }, e -> view.onError());
    }

    public void loadHot(int page) {
        onMain(MainApi.createApi().getHotMore(page + "", "10")).subscribe(reply -> {
            if (reply.isSuccess()) {
                view.setHotData(reply.getData().getList());
            } else {
                view.onError();
            }
        }, e -> view.onError());
    }

    public void collect(String vodId, ImageView ivCollect) {
        // The ImageView is not touched here. It is handed back with the reply so the view can
        // update the icon of the row that was tapped.
        onMain(MainApi.createApi().setVodColl(vodId)).subscribe(collect -> view.onCollect(collect, ivCollect), e -> view.onError());
    }
}
