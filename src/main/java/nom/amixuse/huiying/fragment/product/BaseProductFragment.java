/*
 * Fetches a PowerCard for one service type and moves a product screen between its loading, content
 * and error panels. getData runs the request on the IO scheduler, gets results on the main thread,
 * and passes a successful card to the subclass's setInfo. Subclasses must assign mContentView,
 * mLoadingView, mErrorView and type before getData runs, because getData and the retry click both
 * use them. Each subscription goes into one CompositeDisposable, which is cleared when the view is
 * destroyed.
 */
package nom.amixuse.huiying.fragment.product;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.utils.ACache;
import nom.amixuse.huiying.utils.MyToast;

import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.model.PowerCard;

import retrofit2.HttpException;

public abstract class BaseProductFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * Service type sent with the request; onClick reuses it for a retry, so each subclass sets it
     * when its view is built.
     */
    public String type;
    public ACache mCache;

    public LinearLayout mContentView;
    public LinearLayout mLoadingView;
    public LinearLayout mErrorView;
    /**
     * Holds the subscription of every request so the requests can be cut off when the view goes
     * away.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroyView()
    {
        // clear() disposes the pending requests but leaves the container usable, so requests made
        // after the view is recreated can still be added.
        mDisposables.clear();
        super.onDestroyView();
    }


    public void getData(String type)
    {
        // The error panel becomes the retry trigger, and onClick below handles the tap.
        mErrorView.setOnClickListener(this);
        // retry(2) resubscribes up to two more times, so a failing call is tried three times
        // before onError. Results arrive on the main thread, where the views can be changed.
        MainApi.createApi().getPowerCard(type)
                .retry(2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PowerCard>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(PowerCard powerCard)
                    {
                        // A reply the server marks as unsuccessful is not bound, and only a toast
                        // is shown.
                        if (powerCard.isSuccess())
                        {
                            setInfo(powerCard);

                        }
                        else
                        {
                            MyToast.ShowToast("状态异常！");
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        // HttpException means the server answered with an error status; any other
                        // failure, such as no connection, gets the network message.
                        if (e instanceof HttpException)
                        {
                            MyToast.ShowToast("服务器异常，请稍后重试");
                        }
                        else
                        {
                            MyToast.ShowToast("网络异常，请检查网络");
                        }
                        if (mErrorView!=null)
                        {
                            mLoadingView.setVisibility(View.GONE);
                            mErrorView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onComplete()
                    {
                        // This runs after onNext whether or not isSuccess was true, so the content
                        // panel is shown in both cases. The null checks skip it if the views were
                        // never assigned.
                        if (mContentView!=null&&mLoadingView!=null&&mErrorView!=null)
                        {
                            mContentView.setVisibility(View.VISIBLE);
                            mLoadingView.setVisibility(View.GONE);
                            mErrorView.setVisibility(View.GONE);
                        }

                    }
                });
    }

    /**
     * Binds a successful card to the subclass's views; it is called on the main thread.
     */
    public abstract void setInfo(PowerCard powerCard);


    @Override
    public void onClick(View v)
    {
        // Swaps the error panel for the loading panel, then retries with the stored type.
        mErrorView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
        getData(type);
    }
}
