/*
 * Runs the student upgrade purchase screen for the service named in the launch intent. It shows
 * the plan cards, the privileges and the user's status, lets the user pick a card, a voucher and a
 * payment method, and then buys through PayPresenter. onCreate binds the views, styles the page in
 * initView and requests data with loadUpdateData. The presenter replies through the PayMvp.view
 * callbacks, and onUpdateData passes the reply to bindData. Tapping a card records the price and
 * product id and requests usable vouchers, plus the balance if it is still zero. The callbacks and
 * click handlers all read and overwrite price, cardPrice, rechargeAmount, payType and bonusIds, so
 * the order in which replies arrive decides the amounts shown and paid.
 */
package nom.amixuse.huiying.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lijiankun24.shadowlayout.ShadowLayout;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Objects;

import nom.amixuse.huiying.mvp.PayMvp;
import nom.amixuse.huiying.presenter.PayPresenter;
import nom.amixuse.huiying.utils.MyLog;
import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.utils.StatusBarUtils;
import nom.amixuse.huiying.utils.ImageUtils;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.base.BaseActivity;
import nom.amixuse.huiying.activity.login.OneClickLoginActivity;
import nom.amixuse.huiying.activity.person.MyMoneyActivity;
import nom.amixuse.huiying.activity.web.WebActivity;
import nom.amixuse.huiying.adapter.PrivilegeGridViewAdapter;
import nom.amixuse.huiying.adapter.vip.StudentUpgradeAdapter;
import nom.amixuse.huiying.model.BonusList;
import nom.amixuse.huiying.model.BuyProduct;
import nom.amixuse.huiying.model.CheckUsableBonus;
import nom.amixuse.huiying.model.MyMoney;
import nom.amixuse.huiying.model.OptionCard;
import nom.amixuse.huiying.model.StudentUpdateIndex;
import nom.amixuse.huiying.model.UsableBonus;
import nom.amixuse.huiying.model.WxRes;
import nom.amixuse.huiying.pay.wxpay.WeiXinUtil;
import nom.amixuse.huiying.view.MyGridView;
import nom.amixuse.huiying.view.MyScrollView;
import nom.amixuse.huiying.manage.IMManger;

import retrofit2.HttpException;

/**
 * 学员升级
 */

public class StudentUpgradeActivity extends BaseActivity implements PayMvp.view {
	public static String TAG = "StudentUpgradeActivity";
	@BindView(R.id.back)
	public LinearLayout        back;
	@BindView(R.id.ll_base_title_orange_theme)
	public RelativeLayout   baseTitleOrangeTheme;
	@BindView(R.id.iv_back)
	public ImageView        ivBack;
	@BindView(R.id.title)
	public TextView         title;
	@BindView(R.id.ll_bonus)
	public LinearLayout     llBonus;
	@BindView(R.id.tv_meal)
	public TextView         tvMeal;
	@BindView(R.id.function)
	public FrameLayout      function;
	@BindView(R.id.iv_setting)
	public ImageView        ivSetting;
	@BindView(R.id.scrollView)
	public MyScrollView     scrollView;
	@BindView(R.id.iv_head)
	public LinearLayout     ivHead;
	@BindView(R.id.tv_privilege)
	public TextView         tvPrivilege;
	@BindView(R.id.gv_pricilege)
	public MyGridView       gvPrivilege;
	@BindView(R.id.iv_user_icon)
	public ImageView        ivUserIcon;
	@BindView(R.id.underline)
	public View             underline;
	@BindView(R.id.tv_username)
	public TextView         tvUsername;
	@BindView(R.id.tv_status)
	public TextView         tvStatus;
	@BindView(R.id.tv_open)
	public TextView         tvOpen;
	@BindView(R.id.rv_buy_vip)
	public RecyclerView     rvBuyVip;
	@BindView(R.id.tv_money_number)
	public TextView         tvMoneyNumber;
	@BindView(R.id.tv_money_count)
	public TextView         tvMoneyCount;
	@BindView(R.id.tv_recharge)
	public TextView         tvRecharge;
	@BindView(R.id.tv_pay_price)
	public TextView         tvPayPrice;
	@BindView(R.id.tv_count_bonus)
	public TextView         tvCountBonus;
	@BindView(R.id.tv_bonus_check)
	public LinearLayout     tvBonusCheck;
	@BindView(R.id.ll_wechat_pay)
	public LinearLayout     llWechatPay;
	@BindView(R.id.ll_huiying_pay)
	public LinearLayout     llHuiyingPay;
	@BindView(R.id.tv_treaty)
	public TextView         tvTreaty;
	@BindView(R.id.sl_bg)
	public ShadowLayout     slBg;
	@BindView(R.id.iv_adv)
	public ImageView        ivAdv;
	@BindView(R.id.iv_type)
	public ImageView        ivType;
	@BindView(R.id.share)
	public TextView         share;
	@BindView(R.id.tv_huiying_checkbox)
	public TextView         tvHuiyingCheckbox;
	@BindView(R.id.tv_wechat_check)
	public TextView         tvWechatCheck;
	@BindView(R.id.loadingView)
	public LinearLayout     loadingView;
	@BindView(R.id.errorView)
	public LinearLayout     errorView;
	@BindView(R.id.tv_back)
	public TextView         textviewBack;
	@BindView(R.id.ll_hyb)
	public LinearLayout     llHyb;
	@BindView(R.id.iv_bonus)
	public ImageView        ivBonus;
	@BindView(R.id.tv_treaty2)
	public TextView         tvTreaty2;


	/**
	 * The pattern keeps at least one integer digit and exactly two decimals, so 12.5 becomes
	 * "12.50" and 0.3 becomes "0.30".
	 */
	public DecimalFormat priceFormat = new DecimalFormat("######0.00");
	/**
	 * payType starts empty, and pay() refuses to buy while it is empty. The WeChat row sets it to
	 * "13" and the other pay row sets it to "14". bonusMoney holds the chosen voucher amount as
	 * text.
	 */
	public String payType = "", serviceName, cardType, bonusMoney;
	/**
	 * usableBonusCount counts the vouchers whose minimum amount the current price reaches.
	 * selectedPosition stores the itemCount value from the card listener, and pay() sends it as
	 * the product position.
	 */
	public int usableBonusCount, selectedPosition;
	/**
	 * rechargeAmount is the shortfall: price minus balance, minus the voucher once one is applied.
	 * It is passed to the recharge screen.
	 */
	public double price, rechargeAmount;
	/**
	 * Holds the account balance. Zero makes the card listener fetch the balance through
	 * getMyAmount.
	 */
	public Double cardPrice = 0.00;
	public List<BonusList>    bonusList;
	public StudentUpdateIndex updateIndex;
	/**
	 * Built with this activity as its view, so results come back through the PayMvp.view callbacks
	 * below.
	 */
	public PayPresenter payPresenter = new PayPresenter(this);
	public StudentUpgradeAdapter buyVipAdapter;
	public PrivilegeGridViewAdapter privilegeAdapter;
	/**
	 * Two voucher id slots, sent as separate parameters to buyProduct and checkUsableBonus. Empty
	 * strings mean no voucher. The field is static, so every instance of this activity shares the
	 * one array.
	 */
	public static  String[] bonusIds = new String[2];
	/**
	 * The string form of itemCount from the card listener. It is used for voucher queries and for
	 * the voucher list screen.
	 */
	public String productId;

	/**
	 * Must run after ButterKnife.bind, because it touches the bound views. It reads service_name
	 * and card_type, wires the horizontal card list and the privilege grid, and styles the page
	 * for serviceName.
	 */
	@SuppressLint("SetTextI18n")
	public final void initView() {
		Intent mIntent = getIntent();
		serviceName = mIntent.getStringExtra("service_name");
		cardType = mIntent.getStringExtra("card_type");

		// onCreate makes the status bar transparent, so this top margin keeps the title bar from
		// sitting under it.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) baseTitleOrangeTheme.getLayoutParams();
		params.setMargins(0, IMManger.getStatusBarHeight(this), 0, 0);
		baseTitleOrangeTheme.setLayoutParams(params);

		loadingView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
		tvMoneyNumber.setVisibility(View.GONE);
		title.setText("学员升级");
		rvBuyVip.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		buyVipAdapter = new StudentUpgradeAdapter();
		rvBuyVip.setAdapter(buyVipAdapter);
		privilegeAdapter = new PrivilegeGridViewAdapter(this);
		gvPrivilege.setAdapter(privilegeAdapter);
		// A transparent selector, so tapping a grid item shows no highlight.
		gvPrivilege.setSelector(new ColorDrawable(0));
		// A serviceName not listed here leaves the layout's default images and texts. The "vip",
		// "crash" and "practice" cases share the same advert image and shadow colour and keep the
		// default type icon.
		switch (serviceName) {
		case "vip":
			ivAdv.setBackgroundResource(R.drawable.vip_adv3);
			slBg.setShadowColor(0x4DFEB289);
			tvPrivilege.setText("VIP学员特权");
			tvMeal.setText("VIP套餐");
			break;
		case "plus":
			ivAdv.setBackgroundResource(R.drawable.plus_adv3);
			ivType.setBackgroundResource(R.drawable.plus_jb);
			slBg.setShadowColor(0x4DFF9B3E);
			tvPrivilege.setText("PLUS学员特权");
			tvMeal.setText("PLUS套餐");
			break;
		case "club":
			ivAdv.setBackgroundResource(R.drawable.club_adv3);
			ivType.setBackgroundResource(R.drawable.club_jb);
			slBg.setShadowColor(0x66D2B48C);
			tvPrivilege.setText("金桥俱乐部特权");
			tvMeal.setText("金桥俱乐部套餐");
			break;
		case "cloud":
			ivAdv.setBackgroundResource(R.drawable.cloud_adv3);
			ivType.setBackgroundResource(R.drawable.cloud_jb);
			slBg.setShadowColor(0x4D60CDF5);
			tvPrivilege.setText("云端策略特权");
			tvMeal.setText("云端策略套餐");
			break;
		case "crash":
			ivAdv.setBackgroundResource(R.drawable.vip_adv3);
			slBg.setShadowColor(0x4DFEB289);
			tvPrivilege.setText("速成班特权");
			tvMeal.setText("速成班套餐");
			break;
		case "practice":
			ivAdv.setBackgroundResource(R.drawable.vip_adv3);
			slBg.setShadowColor(0x4DFEB289);
			tvPrivilege.setText("实战班特权");
			tvMeal.setText("实战班套餐");
			break;
		}
	}

	/**
	 * Fills the header from the login state, loads the cards and privileges, and installs the card
	 * listener. It then schedules the default card choice and preselects a payment method.
	 */
	@SuppressLint("SetTextI18n")
	public final void bindData(StudentUpdateIndex index) {
		// A null user name is treated as a guest. The button gets the login text, which
		// onViewClicked compares exactly, and the voucher row is disabled.
		if (index.getData().getUsernaem() == null) {
			tvOpen.setText("立即登录");
			tvUsername.setText("游客");
			llBonus.setEnabled(false);
		} else {
			if (index.getData().getMemberInfo().getIs_maturity()) {
				tvOpen.setText("立即续费");
			} else {
				tvOpen.setText("立即开通");
			}
			tvUsername.setText(index.getData().getUsernaem());
			Glide.with(this).load(ImageUtils.getImageUrl(index.getData().getHead_img())).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivUserIcon);
			llBonus.setEnabled(true);
		}
		tvStatus.setText(index.getData().getMemberInfo().getText());
		buyVipAdapter.setData(index.getData().getList());
		// Runs on each card tap. It records the price and ids, asks for vouchers, swaps the card
		// backgrounds and recomputes the shortfall.
		buyVipAdapter.setBuyVipListener(new StudentUpgradeAdapter.BuyVipListener() {
			@SuppressLint("SetTextI18n")
			@Override
			public void buyVipItem(int oldPosition, int position, int priceT, View oldView, int itemCount) {
				// priceT is an int, so tvPayPrice shows a whole number with ".0", for example 299
				// shows as "299.0".
				StudentUpgradeActivity.this.price = priceT;
				StudentUpgradeActivity.this.selectedPosition = itemCount;
				StudentUpgradeActivity.this.productId = itemCount + "";
				// The reply arrives in onUsableBonus, which recounts the usable vouchers against
				// the new price.
				payPresenter.getUsableBonus(index.getData().getProduct_type(), productId);
				// Switching cards drops any voucher that was already chosen.
				bonusIds[0] = "";
				bonusIds[1] = "";
				//选中更改背景
				if (oldPosition != -1) {
					// The previous card may be scrolled out of view, and then findViewByPosition
					// returns null. In that case the view remembered by the adapter is reset
					// instead.
					View oldItemView = Objects.requireNonNull(rvBuyVip.getLayoutManager()).findViewByPosition(oldPosition);
					if (oldItemView != null) {
						oldItemView.findViewById(R.id.ll_card_bg).setBackgroundResource(R.drawable.vip_ka_nomail);
					} else {
						if (oldView != null) {
							oldView.findViewById(R.id.ll_card_bg).setBackgroundResource(R.drawable.vip_ka_nomail);
						}
					}
				}
				// requireNonNull throws if the tapped position has no laid-out view.
				View itemView = Objects.requireNonNull(rvBuyVip.getLayoutManager()).findViewByPosition(position);
				Objects.requireNonNull(itemView).findViewById(R.id.ll_card_bg).setBackgroundResource(R.drawable.vip_ka_precssed);
				// Remembers this card so the next tap can reset its background.
				buyVipAdapter.setOldPosition(position);
				buyVipAdapter.setOldView(itemView);

				tvPayPrice.setText(price + "");
				// A positive balance below the price shows the shortfall, for example price 299
				// and balance 100 give "199.00". A balance at or above the price shows "0.00". A
				// zero balance fetches the balance, and onMyAmount then fills the field.
				if (cardPrice < price && cardPrice > 0) {
					MyLog.d(TAG, "mCardPrice：1");
					rechargeAmount = price - cardPrice;
					String rechargeFormat = priceFormat.format(rechargeAmount);
					tvRecharge.setText(rechargeFormat + "");
				} else {
					if (cardPrice >= price) {
						MyLog.d(TAG, "mCardPrice：2");
						tvRecharge.setText("0.00");
					} else {
						if (cardPrice == 0) {
							payPresenter.getMyAmount();
							MyLog.d(TAG, "mCardPrice：3");
						}
					}
				}
			}
		});

		privilegeAdapter.setServiceRights(index.getData().getServiceRights());
		gvPrivilege.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
				WebActivity.openUrl(StudentUpgradeActivity.this, index.getData().getServiceRights().get(position).getLink(), serviceName + "特权", false, "");
			}
		});
		// post waits until the RecyclerView has laid out its children, because selectDefaultCard
		// reads them with getChildAt.
		rvBuyVip.post(() -> selectDefaultCard(index.getData().getList()));

		// Goes through onViewClicked to onPayTypeClick, which sets payType to "13" each time data
		// is bound.
		llWechatPay.performClick();

		//底部协议文字
		tvTreaty2.setText(index.getData().getServiceTreaty().getText());
	}

	/**
	 * Clicks the first card flagged is_active == 1 whose child view exists, and skips flagged
	 * cards without a view. getChildAt counts attached children, so index i is item i only while
	 * the list starts at item 0. Nothing is clicked if no card is flagged.
	 */
	public final void selectDefaultCard(List<OptionCard> list) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getIs_active() == 1) {
				MyLog.d(TAG, "默认选中第" + i + "个");
				View childView = rvBuyVip.getChildAt(i);
				if (childView != null) {
					MyLog.d(TAG, "点击");
					childView.performClick();
					return;
				}
			}
		}
	}

	/**
	 * A null list, an empty list, or no voucher reaching its minimum all show the disabled "none
	 * available" state. Otherwise the row is enabled and shows the usable count.
	 */
	@SuppressLint("SetTextI18n")
	public final void refreshBonusView() {
		if (bonusList == null) {
			//没有代金券
			llBonus.setEnabled(false);
			tvBonusCheck.setBackgroundResource(R.color.white);
			ivBonus.setVisibility(View.GONE);
			tvCountBonus.setText("暂无可用 >");
			tvCountBonus.setTextColor(Color.parseColor("#BFBFBF"));
		} else {
			if(bonusList.size() > 0){
				//有代金券
				usableBonusCount = 0;
				// A voucher counts when price >= min_goods_amount. For example, price 299 with
				// minimums 100 and 300 gives a count of 1.
				for (int j = 0; j < bonusList.size(); j++) {
					// This local variable shadows the field, so the field is reached through the
					// qualified name.
					BonusList bonusList = StudentUpgradeActivity.this.bonusList.get(j);
					double minGoodsAmount = bonusList.getMin_goods_amount();
					if(price >= minGoodsAmount){
						usableBonusCount++;
					}
				}
				if(usableBonusCount > 0){
					llBonus.setEnabled(true);
					tvCountBonus.setText(usableBonusCount + "张可用");
					tvBonusCheck.setBackgroundResource(R.drawable.button_power_orange_3dp);
					tvCountBonus.setTextColor(Color.WHITE);
					ivBonus.setVisibility(View.VISIBLE);
				}else{
					llBonus.setEnabled(false);
					tvBonusCheck.setBackgroundResource(R.color.white);
					ivBonus.setVisibility(View.GONE);
					tvCountBonus.setText("暂无可用 >");
					tvCountBonus.setTextColor(Color.parseColor("#BFBFBF"));
				}
			}else{
				int size = bonusList.size();
				llBonus.setEnabled(false);
				tvBonusCheck.setBackgroundResource(R.color.white);
				ivBonus.setVisibility(View.GONE);
				tvCountBonus.setText("暂无可用 >");
				tvCountBonus.setTextColor(Color.parseColor("#BFBFBF"));
			}
		}
	}

	/**
	 * Stores the balance and recomputes the shortfall without the voucher, unformatted, so a zero
	 * balance and price 299 show "299.0". Only the balance itself goes through priceFormat.
	 */
	@SuppressLint("SetTextI18n")
	@Override
	public void onMyAmount(MyMoney bean) {
		if (bean.isSuccess()) {
			cardPrice = bean.getData().getAmount();
			if (cardPrice == 0) {
				rechargeAmount = price - cardPrice;
				tvRecharge.setText(rechargeAmount + "");
			} else {
				if (cardPrice < price) {
					rechargeAmount = price - cardPrice;
					tvRecharge.setText(rechargeAmount + "");
				} else {
					if (cardPrice >= price) {
						tvRecharge.setText("0.00");
					}
				}
			}
			String rechargeFormat = priceFormat.format(cardPrice);
			tvMoneyCount.setText(rechargeFormat + "");
		}
	}

	/**
	 * Keeps the response in updateIndex before bindData runs. The voucher screen, pay, the treaty
	 * link and the voucher check all read it later.
	 */
	@Override
	public void onUpdateData(StudentUpdateIndex index) {
		if (index.isSuccess()) {
			updateIndex = index;
			bindData(index);
			MyLog.d(TAG, "list.size：" + index.getData().getList().size());
			MyLog.d(TAG, "product_type：" + index.getData().getProduct_type());
			MyLog.d(TAG, "goodId：" + index.getData().getList().get(0).getGoods_id());
		}
	}

	/**
	 * A pay_id of "13" returns a WeChat payload, which is handed to WeiXinUtil with wxApi. Any
	 * other pay_id counts as paid, and the data is reloaded. Error "2000002" opens the phone
	 * screen with request code 223, and the return from that screen reloads the data.
	 */
	@Override
	public void onBuyProduct(BuyProduct index) {
		if (index.isSuccess()) {
			if (index.getData().getPay_id().equals("13")) {
				WxRes wxRes = index.getData().getWxRes();
				WeiXinUtil.payWeiXin(getSupportFragmentManager(), wxApi, wxRes);
			} else {
				showToastMessage("购买成功");
				loadUpdateData();
			}
		} else {
			// 未完善手机号
			if (index.getError().equals("2000002")) {
				showToastMessage("系统检测未完善手机号，请完善之后支付！");
				Intent intent = new Intent();
				intent.putExtra("isComplete", true);
				intent.setClass(this, CheckPhoneActivity.class);
				startActivityForResult(intent, 223);
				return;
			}
			showToastMessage("购买失败");
			MyLog.d(TAG, "buyError" + index.getMessage() + ":" + index.getError());
		}
	}

	/**
	 * On success the list is stored and refreshBonusView decides the row state. On failure the
	 * disabled state is set here directly, and bonusList keeps its old value.
	 */
	@Override
	public void onUsableBonus(UsableBonus index) {
		if (index.isSuccess()) {
			bonusList = index.getData().getList();
			refreshBonusView();
		} else {
			MyLog.d(TAG, "代金券" + index.getMessage() + "：" + index.getError());
			//没有代金券
			llBonus.setEnabled(false);
			tvBonusCheck.setBackgroundResource(R.color.white);
			ivBonus.setVisibility(View.GONE);
			tvCountBonus.setText("暂无可用 >");
			tvCountBonus.setTextColor(Color.parseColor("#FFBFBFBF"));
		}
	}

	/**
	 * applyBonus closes the loading dialog opened in onActivityResult on success. A rejected
	 * voucher clears both ids and closes the dialog here.
	 */
	@Override
	public void onCheckUsableBonus(CheckUsableBonus index) {
		if (index.isSuccess()) {
			applyBonus();
		} else {
			bonusIds[0] = "";
			bonusIds[1] = "";
			dismissLoading();
		}
	}

	/**
	 * Request 110 is the voucher list: result 210 returns an amount and ids, and result 220 means
	 * no voucher. Request 440 is login with result 400. Request 223 is the phone screen and reacts
	 * to any result code.
	 */
	@SuppressLint("SetTextI18n")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//选择代金券
		if (requestCode == 110 && resultCode == 210) {
			showLoadingDialog("加载中...");
			// getDoubleExtra defaults to 0, and the value is kept as text, for example "20.0".
			// applyBonus parses it back.
			bonusMoney = data.getDoubleExtra("money", 0) + "";
			// This local array shadows the static field, hence the qualified names below. It must
			// exist and hold at least two entries.
			String[] bonusIds = data.getStringArrayExtra("bonusIds");
			StudentUpgradeActivity.this.bonusIds[0] = Objects.requireNonNull(bonusIds)[0];
			StudentUpgradeActivity.this.bonusIds[1] = bonusIds[1];
			MyLog.d(TAG, "mBonusId：" + StudentUpgradeActivity.this.bonusIds[0] + ":" + StudentUpgradeActivity.this.bonusIds[1]);
			// The reply goes to onCheckUsableBonus, and the loading dialog stays open until then
			// or until onError.
			payPresenter.checkUsableBonus(updateIndex.getData().getProduct_type(), productId, StudentUpgradeActivity.this.bonusIds, payType);
		} else if (requestCode == 110 && resultCode == 220) {
			//不使用优惠券
			bonusIds[0] = "";
			bonusIds[1] = "";
			// Restores the count from the last refreshBonusView. The shortfall is recomputed only
			// when the balance is below the price.
			llBonus.setEnabled(true);

			tvCountBonus.setText(usableBonusCount + "张可用");
			tvBonusCheck.setBackgroundResource(R.drawable.button_power_orange_3dp);
			tvCountBonus.setTextColor(Color.WHITE);
			ivBonus.setVisibility(View.VISIBLE);
			tvPayPrice.setText(price + "");
			if (cardPrice < price) {
				rechargeAmount = price - cardPrice;
				tvRecharge.setText(priceFormat.format(rechargeAmount) + "");
			}
		} else if (requestCode == 440 && resultCode == 400) {
			loadUpdateData();
			MyLog.d(TAG, "登录回来了");
		} else if (requestCode == 223) {
			showToastMessage("完善手机号成功！");
			loadUpdateData();
		}

	}

	/**
	 * Order matters: the views must be bound before initView, and initView sets serviceName and
	 * cardType before loadUpdateData reads them.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_student_up);
		ButterKnife.bind(this);
		StatusBarUtils.setTransparent(this);
		initView();
		loadUpdateData();
	}

	/**
	 * getUpdateData failures replace the loading view with the error view, and tapping that view
	 * retries. Other events only show a toast and close the dialog. An HttpException gets the
	 * server message; any other error gets the network message.
	 */
	@SuppressLint("SetTextI18n")
	@Override
	public void onError(String event, Throwable e) {
		switch (event) {
		case "getUpdateData":
			if (e instanceof HttpException) {
				showToastMessage("服务器异常，请稍后重试");
			} else {
				showToastMessage("网络异常，请检查网络");
			}

			loadingView.setVisibility(View.GONE);
			errorView.setVisibility(View.VISIBLE);
			break;
		case "myAmount":
		case "buyProduct":
		case "getUsableBonus":
		case "checkUsableBonus":
			if (e instanceof HttpException) {
				showToastMessage("服务器异常，请稍后重试");
			} else {
				showToastMessage("网络异常，请检查网络");
			}
			dismissLoading();
			break;
		}
	}

	/**
	 * getUpdateData hides the loading and error views, and buyProduct closes the payment dialog.
	 */
	@Override
	public void onComplete(String event) {
		switch (event) {
		case "getUpdateData":
			loadingView.setVisibility(View.GONE);
			errorView.setVisibility(View.GONE);
			break;
		case "buyProduct":
			dismissLoading();
			break;
		}
	}

	@SuppressLint("SetTextI18n")
	@OnClick({R.id.back, R.id.ll_wechat_pay, R.id.errorView, R.id.tv_open, R.id.ll_huiying_pay, R.id.ll_bonus, R.id.tv_treaty2})
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.errorView:
			errorView.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			loadUpdateData();
			break;
		case R.id.back:
			finish();
			break;
		case R.id.ll_wechat_pay:
		case R.id.ll_huiying_pay:
			onPayTypeClick(view);
			break;
		case R.id.ll_bonus:
			Intent bonus = new Intent(this, BonusListActivity.class);
			bonus.putExtra("price", price);
			bonus.putExtra("productType", updateIndex.getData().getProduct_type());
			bonus.putExtra("productId", productId);
			bonus.putExtra("bonusIds", bonusIds);
			startActivityForResult(bonus, 110);
			break;
		case R.id.tv_open:
			if (tvOpen.getText().equals("立即登录")) {
				startActivityForResult(new Intent(this, OneClickLoginActivity.class), 440);
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				// With "14", a "0.00" shortfall asks for confirmation and then pays from the
				// balance. A balance below the price offers the recharge screen, passing
				// rechargeAmount.
				if (payType.equals("14")) {
					//余额支付：无需充值时确认支付，余额不足时提示充值
					if (tvRecharge.getText().equals("0.00")) {
						//直接弹框提示是否支付
						builder.setTitle("确认支付提醒");
						builder.setMessage("您正在使用星辰币进行支付，是否进行支付？");
						builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								showLoadingDialog("支付中...");
								// Sends selectedPosition as the product position along with both
								// voucher slots.
								pay(updateIndex.getData().getProduct_type(), selectedPosition + "", bonusIds, payType);
							}
						});
						builder.setNegativeButton("更换支付方式", null);
						Dialog dialog = builder.create();
						dialog.setCanceledOnTouchOutside(false);
						// The dialog can only be closed with its buttons; the negative button lets
						// the user switch payment method.
						dialog.setCancelable(false);
						dialog.show();
					} else if (cardPrice < price) {
						//余额不足
						builder.setTitle("余额不足提醒");
						builder.setMessage("您的余额不足，是否前往充值？");
						builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent(StudentUpgradeActivity.this, MyMoneyActivity.class);
								intent.putExtra("recharge", rechargeAmount + "");
								startActivity(intent);
							}
						});
						builder.setNegativeButton("更换支付方式", null);
						Dialog dialog = builder.create();
						dialog.setCanceledOnTouchOutside(false);
						dialog.setCancelable(false);
						dialog.show();
					}
				} else {
					//支付
					showLoadingDialog("启动微信中...");
					pay(updateIndex.getData().getProduct_type(), selectedPosition + "", bonusIds, payType);
				}
			}
			break;
		case R.id.tv_treaty2:
			// Reads updateIndex, so the screen data must already be loaded.
			Log.e("dev", "链接" + this.updateIndex.getData().getServiceTreaty().getLink() + " , " + this.updateIndex.getData().getServiceTreaty().getText());
			WebActivity.openUrl(this, this.updateIndex.getData().getServiceTreaty().getLink(), this.updateIndex.getData().getServiceTreaty().getText(), false, null);
			break;
		default:
			break;
		}
	}

	/**
	 * The WeChat choice fixes the balance row at 50dp, converted by dip2px, and hides llHyb. The
	 * balance choice lets the row wrap its content and shows llHyb.
	 */
	public final void onPayTypeClick(View view) {
		switch (view.getId()) {
		case R.id.ll_wechat_pay:
			LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(this, 50.0F));
			llHuiyingPay.setLayoutParams(mLayoutParams);
			payType = "13";
			tvWechatCheck.setSelected(true);
			tvHuiyingCheckbox.setSelected(false);
			llHyb.setVisibility(View.GONE);
			break;
		case R.id.ll_huiying_pay:
			LinearLayout.LayoutParams mLayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			llHuiyingPay.setLayoutParams(mLayoutParams2);
			payType = "14";
			tvWechatCheck.setSelected(false);
			tvHuiyingCheckbox.setSelected(true);
			llHyb.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * Checks the field payType, not the parameter; callers pass the field, so both match. Voucher
	 * slot 0 and slot 1 are placed around payType in the buyProduct call.
	 */
	public final void pay(String type, String position, String[] bonusIds, String payType) {
		if (TextUtils.isEmpty(this.payType)) {
			showToastMessage("请选择支付方式！");
			return;
		}

		MyLog.d(TAG, "bonus_id0：" + bonusIds[0] + "，" + "bonus_id1：" + bonusIds[1]);
		payPresenter.buyProduct(type, position, bonusIds[0], payType, bonusIds[1]);
	}

	/**
	 * Shows the discount and the reduced price, then recomputes the shortfall with the voucher.
	 * For example, price 299, balance 100 and voucher 20 show "279.0" to pay and "179.00" to
	 * recharge. A balance at or above the price shows "0.00".
	 */
	public final void applyBonus() {
		tvCountBonus.setText("-¥" + bonusMoney);
		tvCountBonus.setTextColor(Color.parseColor("#FC8952"));
		tvBonusCheck.setBackgroundColor(Color.WHITE);
		ivBonus.setVisibility(View.GONE);
		double v = price - Double.parseDouble(bonusMoney);
		dismissLoading();
		tvPayPrice.setText(v + "");
		if (cardPrice == 0) {
			double recharge = rechargeAmount = price - cardPrice - Double.parseDouble(bonusMoney);
			String rechargeFormat = priceFormat.format(recharge);
			tvRecharge.setText(rechargeFormat + "");
		} else {
			if (cardPrice < price) {
				double recharge = rechargeAmount = price - cardPrice - Double.parseDouble(bonusMoney);
				String rechargeFormat = priceFormat.format(recharge);
				tvRecharge.setText(rechargeFormat + "");
			} else {
				if (cardPrice >= price) {
					tvRecharge.setText("0.00");
				}
			}
		}
	}

	/**
	 * When WeChat is chosen, leaving this screen for the payment closes the loading dialog started
	 * before pay.
	 */
	@Override
	public void onStop() {
		super.onStop();
		if (payType.equals("13")) {
			dismissLoading();
		}
	}

	/**
	 * A null cardType is sent as an empty string. The responses are handled in onUpdateData and in
	 * the getUpdateData branches of onError and onComplete.
	 */
	public final void loadUpdateData() {
		if (cardType == null) {
			cardType = "";
		}
		payPresenter.getUpdateData(serviceName, "", cardType);
	}
}
