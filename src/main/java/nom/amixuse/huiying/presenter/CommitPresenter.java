/*
 * Backs order checkout: it loads the balance, checks an order, lists usable coupons, checks for a
 * payment password and places the payment request, passing each reply to the matching CommitMvp
 * view method. Every request runs on the io scheduler and reports on the main thread. Errors and
 * completions are tagged with the method name so the view can tell which step ended. myAmount,
 * checkOrderInfo and usableCoupon retry up to three times; checkIsSetPayPwd and goodsAppPay retry
 * up to twice.
 */
package nom.amixuse.huiying.presenter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import nom.amixuse.huiying.model.BaseEntity;
import nom.amixuse.huiying.model.MyMoney;
import nom.amixuse.huiying.model.Order;
import nom.amixuse.huiying.model.Usable;
import nom.amixuse.huiying.model.Wxpay;
import nom.amixuse.huiying.mvp.CommitMvp;
import nom.amixuse.huiying.networks.MainApi;
import nom.amixuse.huiying.view.PasswordEditText;

public class CommitPresenter implements CommitMvp.presenter {

	private CommitMvp.view view;

	public CommitPresenter(CommitMvp.view view) {
		this.view = view;
	}


	@Override
	public void myAmount() {
		// retry(3) allows up to four attempts in all before onError("myAmount") is called.
		MainApi.createApi().myAmount()
				.retry(3)
				.subscribeOn(Schedulers.io())             //设置子线程执行
				.observeOn(AndroidSchedulers.mainThread())//回到UI线程显示
				.subscribe(new Observer<MyMoney>() {
					@Override
					public void onSubscribe(@NonNull Disposable d) {

					}

					@Override
					public void onNext(@NonNull MyMoney myMoney) {
						view.myAmountResult(myMoney);
					}

					@Override
					public void onError(@NonNull Throwable e) {
						view.onError("myAmount", e);
					}

					@Override
					public void onComplete() {
						view.onComplete("myAmount");
					}
				});
	}

	/**
	 * num is not sent to the server; it is returned with the Order and decides whether the view
	 * hears about failure or completion.
	 */
	@Override
	public void checkOrderInfo(List<String> goodsIds, String goodsId, String couponId, String addressId, final int num) {
		MainApi.createApi().checkOrderInfo(goodsIds, goodsId, couponId, addressId)
				.retry(3)
				.subscribeOn(Schedulers.io())             //设置子线程执行
				.observeOn(AndroidSchedulers.mainThread())//回到UI线程显示
				.subscribe(new Observer<Order>() {
					@Override
					public void onSubscribe(@NonNull Disposable d) {

					}

					@Override
					public void onNext(@NonNull Order order) {
						view.checkOrderInfoResult(order,num);
					}

					@Override
					public void onError(@NonNull Throwable e) {
						// The view gets onError or onComplete only when num is 1. For any other
						// num, such as 2, a failure after four attempts ends silently, and
						// checkOrderInfoResult is the only callback that can arrive.
						if (num == 1)
							view.onError("checkOrderInfo", e);
					}

					@Override
					public void onComplete() {
						if (num == 1)
							view.onComplete("checkOrderInfo");
					}
				});
	}

	@Override
	public void usableCoupon(List<String> goodsIds, String goodsId, int pageNumber, int pageSize) {
		// No paging state is kept here; each call asks for exactly the pageNumber and pageSize it
		// is given.
		MainApi.createApi().usableCoupon(goodsIds, goodsId, pageNumber, pageSize)
				.retry(3)
				.subscribeOn(Schedulers.io())             //设置子线程执行
				.observeOn(AndroidSchedulers.mainThread())//回到UI线程显示
				.subscribe(new Observer<Usable>() {
					@Override
					public void onSubscribe(@NonNull Disposable d) {

					}

					@Override
					public void onNext(@NonNull Usable usable) {
						view.usableCouponResult(usable);
					}

					@Override
					public void onError(@NonNull Throwable e) {
						view.onError("usableCoupon", e);
					}

					@Override
					public void onComplete() {
						view.onComplete("usableCoupon");
					}
				});
	}

	@Override
	public void checkIsSetPayPwd() {
		MainApi.createApi().checkIsSetPayPwd()
				.retry(2)
				.subscribeOn(Schedulers.io())             //设置子线程执行
				.observeOn(AndroidSchedulers.mainThread())//回到UI线程显示
				.subscribe(new Observer<BaseEntity>() {
					@Override
					public void onSubscribe(@NonNull Disposable d) {

					}

					@Override
					public void onNext(@NonNull BaseEntity baseEntity) {
						view.checkIsSetPayPwdResult(baseEntity);
					}

					@Override
					public void onError(@NonNull Throwable e) {
						view.onError("checkIsSetPayPwd", e);
					}

					@Override
					public void onComplete() {
						view.onComplete("checkIsSetPayPwd");
					}
				});
	}

	@Override
	public void goodsAppPay(List<String> goodsIds, List<String> couponIds, final String addressId, final String shippingId, final String pay_id, final String fromAd, final int isInvoice, final String goodsId, final String referer, final String encrypted, final PasswordEditText passwordEditText) {
		// All ten request fields are passed on in order, and pay_id and passwordEditText are also
		// captured to go back with the Wxpay reply. Because of retry(2), a failed payment request
		// can be submitted up to three times.
		MainApi.createApi().goodsAppPay(goodsIds, couponIds, addressId, shippingId, pay_id, fromAd, isInvoice, goodsId, referer, encrypted)
				.retry(2).subscribeOn(Schedulers.io())             //设置子线程执行
				.observeOn(AndroidSchedulers.mainThread())//回到UI线程显示
				.subscribe(new Observer<Wxpay>() {
					@Override
					public void onSubscribe(@NonNull Disposable d) {

					}

					@Override
					public void onNext(@NonNull Wxpay wxpay) {
						view.goodsAppPayResult(wxpay, pay_id, passwordEditText);
					}

					@Override
					public void onError(@NonNull Throwable e) {
						view.onError("goodsAppPay", e);
					}

					@Override
					public void onComplete() {
						view.onComplete("goodsAppPay");
					}
				});
	}
}
