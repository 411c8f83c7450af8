/*
 * Fetches the live-lesson timetable once per call on an io thread and forwards the reply, an error
 * or completion to the view on the main thread, with no retry and no way to cancel.
 */
package nom.amixuse.huiying.presenter.live;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.model.CourseScheduleInfo;
import nom.amixuse.huiying.mvp.live.TimetableMvp;
import nom.amixuse.huiying.networks.MainApi;

/**
 * The week's live-lesson timetable for TimetableFragment.
 */
public class TimetablePresenter {
    private TimetableMvp.view view;

    public TimetablePresenter(TimetableMvp.view view) {
        this.view = view;
    }

    public void loadTimetable() {
        // There are no parameters, so repeated calls fetch the same timetable and each reply is
        // delivered separately.
        MainApi.createApi().getTimeTable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CourseScheduleInfo>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull CourseScheduleInfo info) {
                        // Forwarded unchecked; a reply whose data is empty still reaches
                        // getTimeTableResult.
                        view.getTimeTableResult(info);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete();
                    }
                });
    }
}
