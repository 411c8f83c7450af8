package nom.amixuse.huiying.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import nom.amixuse.huiying.mvp.FinancialInformationMvp;
import nom.amixuse.huiying.networks.MainApi;

/**
 * News of the financial information screen: the categories, and pages of all news or of one
 * category. Error 5000000 means there is no more news.
 */
public class FinancialInformationPresenter {
    private FinancialInformationMvp.View view;

    public FinancialInformationPresenter(FinancialInformationMvp.View view) {
        this.view = view;
    }

    public void loadTypes() {
        MainApi.createApi().getNewsType("1", "3")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reply -> {
                    if (reply.isSuccess()) {
                        view.setNewsTypes(reply.getData().getList());
                    }
                }, e -> {
                    // the tabs keep their default names; the news request reports the failure
                });
    }

    /** A null type asks for all news. */
    public void loadNews(int page, String type) {
        (type == null ? MainApi.createApi().newsList(page, 10) : MainApi.createApi().byNewsTypeList(page, type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reply -> {
                    if (reply.isSuccess()) {
                        view.setNews(reply.getData().getList());
                    } else if (reply.getError().equals("5000000")) {
                        view.setNews(null);
                    } else {
                        view.onError();
                    }
                }, e -> view.onError());
    }
}
