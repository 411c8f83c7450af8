/*
 * Loads a lesson's homework entries and sends add-choice, delete, reply and reply-delete requests
 * for them, each through one MainApi call. Every call follows the same pipeline: retry(2), run on
 * the IO scheduler, deliver on the Android main thread, then report to the single
 * LookHomeWorkMvp.View given to the constructor. Every outcome (success, rejected response or
 * error) ends in a view callback, with null and fixed codes standing for failure. Errors also show
 * a toast that separates HTTP errors from other failures. The methods share no state besides the
 * view, so they can be called in any order.
 */
package nom.amixuse.huiying.presenter.club;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.model.club.AddChoice;
import nom.amixuse.huiying.model.club.DeleteHomeWork;
import nom.amixuse.huiying.model.club.LookHomeWork;
import nom.amixuse.huiying.model.club.ReplyTask;
import nom.amixuse.huiying.mvp.club.LookHomeWorkMvp;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyToast;

import retrofit2.HttpException;

/**
 * The view reference is the only field, so calls do not depend on each other and their results
 * arrive in whatever order the responses come back.
 */
public class LookHomeWorkPresenter implements LookHomeWorkMvp.Presenter{


    /**
     * Target of every callback below; it is set once in the constructor and never reassigned.
     */
    private LookHomeWorkMvp.View view;

    public LookHomeWorkPresenter(LookHomeWorkMvp.View view) {
        this.view = view;
    }

    /**
     * Fetches the homework list for lesson_id, passing 1 as the API's second argument. retry(2)
     * resubscribes after an error up to two more times, so onError fires only after three failed
     * attempts. RxJava ends a stream with either onError or onComplete, so the view gets exactly
     * one of view.onError or view.onComplete after any setData call.
     */
    @Override
    public void getData(String lesson_id) {
        MainApi.createApi().lookHomeWork(lesson_id,1)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LookHomeWork>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LookHomeWork homeWork) {
                        // The list is passed on only when the response succeeded and the info list
                        // is non-null with at least one entry; a successful response with an empty
                        // list still takes the else branch.
                        if (homeWork.isSuccess()&&homeWork.getData()!=null&&homeWork.getData().getInfo() !=null && homeWork.getData().getInfo().size() >0){
                            view.setData(homeWork.getData().getInfo(),homeWork.getData().getIs_lecture(), homeWork.getData().getIs_allow());
                        }else{
                            // Failure and empty results look the same to the view: a null list
                            // with 2 in place of both server flags.
                            view.setData(null,2,2);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Retrofit raises HttpException for a non-2xx HTTP reply, so that case
                        // gets the server-error toast. Any other throwable, such as a connection
                        // or parsing failure, gets the network-error toast.
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        // onComplete is not called on this path, so this is the view's only signal
                        // that loading ended in failure.
                        view.onError();
                    }

                    @Override
                    public void onComplete() {
                        view.onComplete();
                    }
                });
    }

    /**
     * Sends an add-choice request for one homework. onComplete does nothing here, so the view
     * learns the outcome only through addChoiceOk, called from onNext or onError.
     */
    @Override
    public void addChoice(String homework_id) {
        MainApi.createApi().addChoice(homework_id)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddChoice>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AddChoice addChoice) {
                        if (addChoice.isSuccess()){
                            // The status passed along is the value the server put in the response.
                            view.addChoiceOk(addChoice,addChoice.getStatus());
                        }else{
                            // 3 is the code this presenter uses for every failed attempt, both
                            // here and in onError below, so the view handles a rejection and a
                            // network failure the same way.
                            view.addChoiceOk(null,3);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        view.addChoiceOk(null,3);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Deletes one homework. deleteOk receives 1 and the response on success, and 0 and null on a
     * rejection or an error.
     */
    @Override
    public void delete(String homework_id) {
        MainApi.createApi().deleteHomework(homework_id)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeleteHomeWork>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DeleteHomeWork deleteHomeWork) {
                        if(deleteHomeWork.isSuccess()){
                            view.deleteOk(1, deleteHomeWork);
                        }else{
                            view.deleteOk(0,null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        view.deleteOk(0,null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Posts content as a reply to taskId. A successful response without data counts as a failure,
     * so replyOk(null) covers rejections, empty data and errors alike.
     */
    @Override
    public void reply(String taskId, String content) {
        MainApi.createApi().replyTask(taskId,content)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReplyTask>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ReplyTask replyTask) {
                        if (replyTask.isSuccess()&&replyTask.getData()!=null){
                            view.replyOk(replyTask.getData());
                        }else{
                            view.replyOk(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        view.replyOk(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Removes a reply by answer_id. The response is parsed as a ReplyTask, as for a posted reply,
     * and deleteReplyOk follows the same 1/0 pattern as deleteOk.
     */
    @Override
    public void deleteReply(String answer_id) {
        MainApi.createApi().deleteTeacherReply(answer_id)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReplyTask>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ReplyTask replyTask) {
                        if(replyTask.isSuccess()){
                            view.deleteReplyOk(1,replyTask);
                        }else{
                            view.deleteReplyOk(0,null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        } else {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        view.deleteReplyOk(0,null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
