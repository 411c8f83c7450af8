/*
 * Drives the club home screen and the way into the short-term club room. getData loads the index
 * data and, only after that request completes, chains getCommentData, whose completion then calls
 * view.onComplete, so the view sees index data, then comments, then completion, while an error in
 * the first request ends the chain with view.onError. enterRoom asks the server to join the room;
 * on success it stores the IM group id, account type and SDK app id in IMManger's static fields,
 * which ChatPresenter.joinGroup later reads, and opens ShortTermClubActivity, and on known error
 * codes it offers a tutor application, the login screen or a no-permission screen. getExpireTime
 * fetches the club summary for the same fixed argument that enterRoom sends. Every request retries
 * twice, runs on the IO scheduler and calls back on the main thread, and a failure shows a
 * server-error toast for an HttpException and a network-error toast for anything else.
 */
package nom.amixuse.huiying.presenter.club;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.activity.club.HuifuClubNoPermissionActivity;
import nom.amixuse.huiying.activity.login.OneClickLoginActivity;
import nom.amixuse.huiying.activity.club.ShortTermClubActivity;
import nom.amixuse.huiying.manage.IMManger;
import nom.amixuse.huiying.model.ClubSummary;
import nom.amixuse.huiying.model.JoinClubRoom;
import nom.amixuse.huiying.model.club.ClubIndexData;
import nom.amixuse.huiying.model.club.CommentData;
import nom.amixuse.huiying.mvp.club.ClubIndexMvp;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyToast;

import retrofit2.HttpException;

public class ClubIndexPresenter implements ClubIndexMvp.Presenter {

    /**
     * The only receiver of results; a null passed to setData, setCommentData or setExpireTime
     * means the server answered but did not report success.
     */
    private ClubIndexMvp.View view;

    public ClubIndexPresenter(ClubIndexMvp.View view) {
        this.view = view;
    }

    @Override
    public void getData() {
        MainApi.createApi().getClubIndexData()
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ClubIndexData>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ClubIndexData clubIndexData) {
                        // A reply that arrives but reports failure still reaches the view, as
                        // null; the comment request runs afterwards either way, from onComplete.
                        if (clubIndexData.isSuccess()) {
                            view.setData(clubIndexData.getData());
                        }else{
                            view.setData(null);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Retrofit raises HttpException for a non-2xx HTTP status, so that case is
                        // shown as a server fault with a request to retry later; any other
                        // throwable, such as an I/O failure, is shown as a network problem.
                        if(e instanceof HttpException){
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        }else{
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        view.onError();
                    }

                    @Override
                    public void onComplete() {
                        // Within getData, comments are requested only after the index request
                        // completes and not after an error, since an Observable ends with either
                        // onError or onComplete.
                        getCommentData();
                    }

                });
    }

    @Override
    public void getCommentData() {
        MainApi.createApi().getClubCommentData()
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommentData>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CommentData commentData) {
                        // Same success check as getData: a failed reply becomes
                        // setCommentData(null).
                        if (commentData.isSuccess()) {
                            view.setCommentData(commentData.getData());
                        }else{
                            view.setCommentData(null);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        if(e instanceof HttpException){
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        }else{
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        view.onError();
                    }

                    @Override
                    public void onComplete() {
                        // Ends the chain started by getData; when getCommentData is called on its
                        // own, this fires after the comment request alone.
                        view.onComplete();
                    }

                });
    }

    /**
     * 进入活动短期圈
     */
    @Override
    public void enterRoom(Activity activity, QMUITipDialog qmuiTipDialog , ClubSummary.Info info, int freeExperienceDays) {
        // The constant 5 is passed as is, the same value getExpireTime sends; the dialog, info and
        // freeExperienceDays are used only in the callbacks, and info may be null.
        MainApi.createApi().ClubJoinRoom(5)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JoinClubRoom>() {
                               // Kept from onSubscribe so onNext can cancel the stream when the
                               // activity is already finishing.
                               private Disposable joinDisposable;

                               @Override
                               public void onSubscribe(Disposable disposable) {
                                   joinDisposable = disposable;
                               }

                               @Override
                               public void onNext(JoinClubRoom joinClubRoom) {
                                     // Once the activity is finishing, the reply is dropped and
                                     // the stream disposed, so no screen, dialog or login page is
                                     // started from that activity; after disposal the remaining
                                     // events are not delivered, so the tip dialog is not
                                     // dismissed here.
                                     if (activity.isFinishing()) {
                                         joinDisposable.dispose();
                                         return;
                                     }
                                     // Only a non-null reply carrying a non-empty error code is
                                     // examined, on the success path as well as the failure path;
                                     // any other reply does nothing here, and the tip dialog is
                                     // closed later by onComplete.
                                     if(joinClubRoom!=null&& !TextUtils.isEmpty(joinClubRoom.getError())){
                                     if(joinClubRoom.isSuccess()){
                                         // Both the data and its info are required before anything
                                         // is stored or launched; a successful reply missing
                                         // either opens nothing.
                                         if(joinClubRoom.getData()!=null&&joinClubRoom.getData().getInfo()!=null) {
                                             // 存储加入的腾讯云群组id
                                             IMManger.roomId = joinClubRoom.getData().getInfo().getTencent_group_id();
                                             // These static fields are shared with later IM calls
                                             // and are written before the chat screen is launched.
                                             IMManger.ACCOUNT_TYPE = String.valueOf(joinClubRoom.getData().getInfo().getAccountType());
                                             IMManger.SDK_APPID = joinClubRoom.getData().getInfo().getSdkappid();
                                             // Each page address falls back to a built-in default
                                             // when info or the matching field is null, for
                                             // example when enterRoom was given a null info.
                                             ShortTermClubActivity.launch(activity,
                                                     joinClubRoom.getData().getInfo().getChat_name(),
                                                     joinClubRoom.getData().getChat_id(),
                                                     joinClubRoom.getData().getIs_tutor(),
                                                     freeExperienceDays,
                                                     joinClubRoom.getData().getIs_agree_club(),
                                                     joinClubRoom.getData().getInfo().getOnlinenum(),
                                                     //是否签订入圈协议地址
                                                     info!=null && info.getAgree_club_view()!=null? info.getAgree_club_view():"https://app.example/index/club/agree_into",
                                                     //申请助教地址
                                                     info!=null && info.getApply_tutor_view()!=null? info.getApply_tutor_view():"https://app.example/index/club/tutor",
                                                     joinClubRoom.getData().getClubNoticeInfo());
                                         }
                                     } else {
                                         // Error codes are compared as strings; each known code
                                         // has its own branch, and any other code shows the
                                         // server's message as a toast.
                                         if(joinClubRoom.getError().equals("6000002")) {
                                             AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                             builder.setMessage("亲，您尚不是助教，是否申请助教");
                                             builder.setNegativeButton("取消", null);
                                             builder.setPositiveButton("确定", new DialogInterface.OnClickListener(){
                                                 @Override
                                                 public void onClick(DialogInterface dialogInterface, int i) {
                                                         // The tutor application address is read from info
                                                         // when the button is pressed; with a null info or an
                                                         // empty address, confirming does nothing.
                                                         if(info!=null && !TextUtils.isEmpty(info.getApply_tutor_view())){
                                                             view.applyAssistant(info.getApply_tutor_view());
                                                   }
                                                 }
                                             });
                                             builder.show();
                                             // 请登录
                                         }else if(joinClubRoom.getError().equals("2000001")) {
                                             activity.startActivity(new Intent(activity, OneClickLoginActivity.class));
                                         }else if(joinClubRoom.getError().equals("6000001")){
                                             HuifuClubNoPermissionActivity.newInstance(activity,"2");
                                         }else{
                                             MyToast.ShowToast(joinClubRoom.getMessage());
                                     }
                                     }
                                         // Closes the tip dialog right after an examined reply,
                                         // whether it succeeded or failed; onComplete dismisses it
                                         // again.
                                         if(qmuiTipDialog!=null){
                                             qmuiTipDialog.dismiss();
                                         }
                                     }
                               }

                               @Override
                               public void onError(Throwable e) {
                                     // After the retries are used up, the dialog is closed and a
                                     // toast is shown; the view is not told of the failure.
                                     if(qmuiTipDialog!=null){
                                         qmuiTipDialog.dismiss();
                                     }
                                   if(e instanceof HttpException){
                                       MyToast.ShowToast("服务器异常，请稍后重试");
                                   }else{
                                       MyToast.ShowToast("网络异常，请检查网络");
                                   }
                               }

                               @Override
                               public void onComplete() {
                                   // Also covers replies that skipped the examined branch, such as
                                   // one with an empty error code, which would otherwise leave the
                                   // dialog open.
                                   if(qmuiTipDialog!=null){
                                       qmuiTipDialog.dismiss();
                                   }
                               }
                           }
                );
    }

    /**
     * 获取到期时间
     */
    @Override
    public void getExpireTime() {
        MainApi.createApi().getClubList(5)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ClubSummary>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ClubSummary clubSummary) {
                        // The summary is passed on only when the reply is successful and carries
                        // data; anything else reaches setExpireTime as null.
                        if (clubSummary.isSuccess() && clubSummary.getData()!=null) {
                            view.setExpireTime(clubSummary);
                        }else{
                            view.setExpireTime(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike getData, a failure here only shows a toast; the view gets neither
                        // onError nor a null, so it keeps whatever expiry it already shows.
                        if(e instanceof HttpException){
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        }else{
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
