/*
 * Handles stock-consultation posts in a live room. getHistoryStock loads a fixed request of stock
 * posts for a room. sendStock posts a stock tip to the server and, on success, hands the original
 * fields plus the server's Message back to the view. sendStockToTx sends a text to the Tencent IM
 * group named by IMManger.roomId and returns the sent TIMMessage with the text. None of the three
 * reports failures to the view: sendStock shows a toast, sendStockToTx writes a log, and
 * getHistoryStock does nothing.
 */
package nom.amixuse.huiying.presenter.live;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.manage.IMManger;
import nom.amixuse.huiying.model.Message;
import nom.amixuse.huiying.model.StockList;
import nom.amixuse.huiying.mvp.live.ChatLiveStockConsultMvp;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.MyToast;
import retrofit2.HttpException;

public class ChatLiveStockConsultPresenter implements ChatLiveStockConsultMvp.presenter {

    private ChatLiveStockConsultMvp.view view;

    public ChatLiveStockConsultPresenter(ChatLiveStockConsultMvp.view view) {
        this.view = view;
    }

    @Override
    public void getHistoryStock(int room_id) {
        // The first two arguments are fixed, so every call makes the same request for the room and
        // there is no paging state.
        MainApi.createApi().getStockList(20, 1, room_id)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StockList>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull StockList stockList) {
                        view.getHistoryStockResult(stockList);
                    }

                    // Errors end here with no toast and no view call, so the view gets no signal
                    // when the history load fails.
                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void sendStock(final String stockCode, final String stockPrice, final String  say, final String useHyb, String isUpdate, int room_id ) {
        MainApi.createApi().sendStock(stockCode,stockPrice,say,useHyb,isUpdate,room_id)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Message>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Message message) {
                        view.sendStockResult(stockCode,stockPrice,say,useHyb, message);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Retrofit raises HttpException for a non-2xx response. Any other failure,
                        // such as a timeout, no connection or a parse error, is shown as a network
                        // problem.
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
    public void sendStockToTx(final String gp_message) {
        // gp_message is final so the success callback can return it together with the TIMMessage.
        // roomId is the static field LivePresnter.getLiveData sets from the play-live response.
        IMManger.sendMessagetoGroup(gp_message, IMManger.roomId, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int i, String s) {
                // Failure is only logged and the view is not told.
                MyLog.e("股票咨询发送失败","错误码："+i+"    错误原因："+s);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
                view.sendStockToTxResult(timMessage, gp_message);
            }
        });
    }
}
