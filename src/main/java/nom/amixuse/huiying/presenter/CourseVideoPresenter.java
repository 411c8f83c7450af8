/*
 * Loads course listings: navigation filters, series lists, video lists and search results, each
 * passed to a CourseVideoMvp view method. Every request is retried up to twice, runs on the io
 * scheduler and reports on the main thread, with onError and onComplete tagged by a string naming
 * the step. getAllSeries and getVideo each have two overloads that send the same request. The
 * overloads taking isItemClick pass that flag back with the result and use the tags
 * "getAllSeries2" and "getVideo2", so the view can tell the two kinds of call apart.
 */
package nom.amixuse.huiying.presenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.model.Course;
import nom.amixuse.huiying.model.Navigation;
import nom.amixuse.huiying.mvp.CourseVideoMvp;
import nom.amixuse.huiying.networks.MainApi;

public class CourseVideoPresenter implements CourseVideoMvp.presenter {

	private CourseVideoMvp.view view;

	public CourseVideoPresenter(CourseVideoMvp.view view) {
		this.view = view;
	}


	@Override
	public void getCourseNavigation() {
		// Up to three attempts in all; after the last failure onError("getCourseNavigation") fires
		// and onComplete does not.
		MainApi.createApi().getCourseNavigation()
				.retry(2)
				.subscribeOn(Schedulers.io())             //设置子线程执行
				.observeOn(AndroidSchedulers.mainThread())//回到UI线程显示
				.subscribe(new Observer<Navigation>() {
					@Override
					public void onSubscribe(@NonNull Disposable d) {

					}

					@Override
					public void onNext(@NonNull Navigation navigation) {
						view.getCourseNavigationResult(navigation);
					}

					@Override
					public void onError(@NonNull Throwable e) {
						view.onError("getCourseNavigation", e);
					}

					@Override
					public void onComplete() {
						view.onComplete("getCourseNavigation");
					}
				});
	}

	@Override
	public void getAllSeries(String sort, String hotId, String themeId, String lecturerId, String payMode, int page) {
		// The five filter strings and page go to the server as given, in this order, with nothing
		// checked or defaulted here.
		MainApi.createApi().getAllSeries(sort, hotId, themeId, lecturerId, payMode, page)
				.retry(2)
				.subscribeOn(Schedulers.io())             //设置子线程执行
				.observeOn(AndroidSchedulers.mainThread())//回到UI线程显示
				.subscribe(new Observer<Course>() {
					@Override
					public void onSubscribe(@NonNull Disposable d) {

					}

					@Override
					public void onNext(@NonNull Course course) {
						view.getAllSeriesResult(course);
					}

					@Override
					public void onError(@NonNull Throwable e) {
						view.onError("getAllSeries", e);
					}

					@Override
					public void onComplete() {
						view.onComplete("getAllSeries");
					}
				});

	}

	@Override
	public void getAllSeries(String sort, String hotId, String themeId, String lecturerId, String payMode, int page, boolean isItemClick) {
		// isItemClick is captured by the anonymous observer and never reaches the server; it must
		// stay effectively final for that capture to compile.
		MainApi.createApi().getAllSeries(sort, hotId, themeId, lecturerId, payMode, page)
				.retry(2)
				.subscribeOn(Schedulers.io())             //设置子线程执行
				.observeOn(AndroidSchedulers.mainThread())//回到UI线程显示
				.subscribe(new Observer<Course>() {
					@Override
					public void onSubscribe(@NonNull Disposable d) {

					}

					@Override
					public void onNext(@NonNull Course course) {
						view.getAllSeriesResult(course, isItemClick);
					}

					@Override
					public void onError(@NonNull Throwable e) {
						// The "2" suffix keeps this ending apart from the plain getAllSeries call,
						// so a view running both overloads at once can route each ending
						// correctly.
						view.onError("getAllSeries2", e);
					}

					@Override
					public void onComplete() {
						view.onComplete("getAllSeries2");
					}
				});

	}

	@Override
	public void getVideo(String sort, String columnId, String hotId, String themeId, String lecturerId, String payMode, int page) {
		// Same filters as getAllSeries plus columnId, sent second; results go to getVideoResult.
		MainApi.createApi().getVideo(sort, columnId, hotId, themeId, lecturerId, payMode, page)
				.retry(2)
				.subscribeOn(Schedulers.io())             //设置子线程执行
				.observeOn(AndroidSchedulers.mainThread())//回到UI线程显示
				.subscribe(new Observer<Course>() {
					@Override
					public void onSubscribe(@NonNull Disposable d) {

					}

					@Override
					public void onNext(@NonNull Course course) {
						view.getVideoResult(course);
					}

					@Override
					public void onError(@NonNull Throwable e) {
						view.onError("getVideo", e);
					}

					@Override
					public void onComplete() {
						view.onComplete("getVideo");
					}
				});

	}

	@Override
	public void getVideo(String sort, String columnId, String hotId, String themeId, String lecturerId, String payMode, int page, boolean isItemClick) {
		MainApi.createApi().getVideo(sort, columnId, hotId, themeId, lecturerId, payMode, page)
				.retry(2)
				.subscribeOn(Schedulers.io())             //设置子线程执行
				.observeOn(AndroidSchedulers.mainThread())//回到UI线程显示
				.subscribe(new Observer<Course>() {
					@Override
					public void onSubscribe(@NonNull Disposable d) {

					}

					@Override
					public void onNext(@NonNull Course course) {
						// The Course reply and the caller's isItemClick arrive together in one
						// call.
						view.getVideoResult(course, isItemClick);
					}

					@Override
					public void onError(@NonNull Throwable e) {
						view.onError("getVideo2", e);
					}

					@Override
					public void onComplete() {
						view.onComplete("getVideo2");
					}
				});

	}

	@Override
	public void getSearch(String word, int currentPage, int limit, int type, boolean isItemClick) {
		// Only word, currentPage and limit are sent. type and isItemClick go back to the view
		// with the result.
		MainApi.createApi().getSearch(word, currentPage, limit)
				.retry(2)
				.subscribeOn(Schedulers.io())             //设置子线程执行
				.observeOn(AndroidSchedulers.mainThread())//回到UI线程显示
				.subscribe(new Observer<Course>() {
					@Override
					public void onSubscribe(@NonNull Disposable d) {

					}

					@Override
					public void onNext(@NonNull Course course) {
						view.getSearchResult(course, type, isItemClick);
					}

					@Override
					public void onError(@NonNull Throwable e) {
						// Search failures and completions share the tag "getSearch" whatever type
						// or isItemClick was passed.
						view.onError("getSearch", e);
					}

					@Override
					public void onComplete() {
						view.onComplete("getSearch");
					}
				});
	}

}
