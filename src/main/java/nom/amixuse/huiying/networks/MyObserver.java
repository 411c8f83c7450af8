/*
 * Base RxJava observer for network calls that forwards each emitted item to onSuccess. On error it
 * shows a toast before passing the throwable to onFailed. Completion does nothing, and onSubscribe
 * is left for subclasses to implement.
 */
package nom.amixuse.huiying.networks;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;

import nom.amixuse.huiying.utils.MyToast;

import retrofit2.HttpException;

public abstract class MyObserver<T> implements Observer<T> {

    public MyObserver() {
    }

    @Override
    public void onNext(@NonNull Object t) {
        onSuccess(t);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // Retrofit's HttpException means a non-2xx response arrived and is shown as a server
        // error; anything else, such as an IOException, is reported as a network problem.
        if (e instanceof HttpException) {
            MyToast.ShowToast("服务器异常，请稍后重试");
        } else {
            MyToast.ShowToast("网络异常，请检查网络");
        }
        onFailed(e);
    }

    @Override
    public void onComplete() {

    }

    /**
     * 返回正确的结果
     *
     * @param response 返回正确信息
     */
    public abstract void onSuccess(Object response);

    /**
     * 返回错误信息
     *
     * @param throwable 错误信息
     */
    public abstract void onFailed(Throwable throwable);
}
