/*
 * saveSign sends the content unchanged to updateSignature on io and delivers the outcome on the
 * main thread; an empty string is not rejected here.
 */
package nom.amixuse.huiying.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.mvp.SignMvp;
import nom.amixuse.huiying.networks.MainApi;

/**
 * Saves the personal signature; the reply goes to onSaveResult, a failure to onError.
 */
public class SignPresenter {
    private SignMvp.view view;

    public SignPresenter(SignMvp.view view) {
        this.view = view;
    }

    public void saveSign(String content) {
        MainApi.createApi().updateSignature(content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onSaveResult, view::onError);
    }
}
