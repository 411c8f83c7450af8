/*
 * Connects a NewVideoActivity to the views of its layout and later disconnects it. The constructor
 * looks up each required view under the given root by resource id, casts it to the declared type
 * and stores it in a field of the activity. Fourteen of those views also get a click listener that
 * forwards every tap to the activity's single onViewClicked method, and the binding keeps its own
 * reference to each of them. unbind reverses this: it drops the activity reference, nulls every
 * field the constructor set and detaches the fourteen listeners, so it can run only once and only
 * after a constructor has completed.
 */
package nom.amixuse.huiying.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.flyco.tablayout.CommonTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.view.MyScrollView;
import nom.amixuse.huiying.view.NoHorizontalScrollerViewPager;

/**
 * Implementing Butter Knife's Unbinder lets whoever created this object release all bindings
 * through that one interface method.
 */
public class NewVideoActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind sets it to null and uses that null to detect a
     * second call.
     */
    private NewVideoActivity target;

    /**
     * Each of these fourteen fields keeps the untyped view that received a click listener in the
     * constructor, so unbind can still remove that listener after the activity's typed field for
     * the same view has been nulled.
     */
    private View view7f0908a8;

    private View view7f0908aa;

    private View view7f0908a9;

    private View view7f0908ad;

    private View view7f0908a7;

    private View view7f0907d3;

    private View view7f090405;

    private View view7f09043c;

    private View view7f09088e;

    private View view7f0909be;

    private View view7f0903cb;

    private View view7f0903b6;

    private View view7f0903be;

    private View view7f090971;

    /**
     * Searches the whole window decor view, so it should be called only after the activity has set
     * its content layout; any id missing from the tree makes the lookup throw.
     */
    @UiThread
    public NewVideoActivity_ViewBinding(NewVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against an explicit root view instead of the decor view. target is final because every
     * anonymous click listener below captures it.
     */
    @UiThread
    public NewVideoActivity_ViewBinding(final NewVideoActivity target, View source) {
        this.target = target;

        // Reused for each view that needs both a typed field and a click listener: it is fetched
        // untyped, cast for the activity field, then stored in one of the view7f fields for
        // unbind.
        View view;
        // Butter Knife's findRequiredViewAsType throws an exception quoting the description string
        // when the id is absent or the view is not an AliyunVodPlayerView, so a mismatched layout
        // fails here at bind time rather than later as a null or cast error.
        target.aliyunPlayer = Utils.findRequiredViewAsType(source, R.id.aliyun_player, "field 'aliyunPlayer'", AliyunVodPlayerView.class);
        target.tvMaskTip1 = Utils.findRequiredViewAsType(source, R.id.tv_mask_tip1, "field 'tvMaskTip1'", TextView.class);
        target.tvMaskTip2 = Utils.findRequiredViewAsType(source, R.id.tv_mask_tip2, "field 'tvMaskTip2'", TextView.class);
        // The description names both the field and the handler, so a failed lookup reports that
        // the click binding is lost too.
        view = Utils.findRequiredView(source, R.id.tv_mask_login, "field 'tvMaskLogin' and method 'onViewClicked'");
        // The cast is done apart from the lookup so the same untyped view object can also be kept
        // for listener cleanup.
        target.tvMaskLogin = Utils.castView(view, R.id.tv_mask_login, "field 'tvMaskLogin'", TextView.class);
        view7f0908a8 = view;
        // DebouncingOnClickListener drops taps that arrive before the previous tap's handling has
        // finished, so a quick double tap on a mask button reaches the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All fourteen listeners call the same method, so the activity can tell the
                // buttons apart only through the view passed in; a new clickable view bound here
                // reaches that same handler.
                target.onViewClicked(v);
            }
        });
        target.llMaskTip3Login = Utils.findRequiredViewAsType(source, R.id.ll_mask_tip3_login, "field 'llMaskTip3Login'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_mask_open_vip, "field 'tvMaskOpenVip' and method 'onViewClicked'");
        target.tvMaskOpenVip = Utils.castView(view, R.id.tv_mask_open_vip, "field 'tvMaskOpenVip'", TextView.class);
        view7f0908aa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mask_open_plus, "field 'tvMaskOpenPlus' and method 'onViewClicked'");
        target.tvMaskOpenPlus = Utils.castView(view, R.id.tv_mask_open_plus, "field 'tvMaskOpenPlus'", TextView.class);
        view7f0908a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mask_use_ticket, "field 'tvMaskUseTicket' and method 'onViewClicked'");
        target.tvMaskUseTicket = Utils.castView(view, R.id.tv_mask_use_ticket, "field 'tvMaskUseTicket'", TextView.class);
        view7f0908ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mask_buy, "field 'tvMaskBuy' and method 'onViewClicked'");
        target.tvMaskBuy = Utils.castView(view, R.id.tv_mask_buy, "field 'tvMaskBuy'", TextView.class);
        view7f0908a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // No listener is attached to views bound this way, so unbind only has to null their
        // activity fields.
        target.rlMask = Utils.findRequiredViewAsType(source, R.id.rl_mask, "field 'rlMask'", RelativeLayout.class);
        target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tip, "field 'tvBottomTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_bottom_tip_action, "field 'tvBottomTipAction' and method 'onViewClicked'");
        target.tvBottomTipAction = Utils.castView(view, R.id.tv_bottom_tip_action, "field 'tvBottomTipAction'", TextView.class);
        view7f0907d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llBottomTips = Utils.findRequiredViewAsType(source, R.id.ll_bottom_tips, "field 'llBottomTips'", LinearLayout.class);
        target.rlAuthority = Utils.findRequiredViewAsType(source, R.id.rl_authority, "field 'rlAuthority'", RelativeLayout.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CommonTabLayout.class);
        target.tvIntroductionTitle = Utils.findRequiredViewAsType(source, R.id.tv_introduction_title, "field 'tvIntroductionTitle'", TextView.class);
        target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
        target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_like, "field 'llLike' and method 'onViewClicked'");
        target.llLike = Utils.castView(view, R.id.ll_like, "field 'llLike'", LinearLayout.class);
        view7f090405 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
        target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
        view7f09043c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPlayNum = Utils.findRequiredViewAsType(source, R.id.tv_play_num, "field 'tvPlayNum'", TextView.class);
        target.tvVideoIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_video_introduction, "field 'tvVideoIntroduction'", TextView.class);
        target.llCourseIntroduction = Utils.findRequiredViewAsType(source, R.id.ll_course_introduction, "field 'llCourseIntroduction'", LinearLayout.class);
        target.ivListImage = Utils.findRequiredViewAsType(source, R.id.iv_list_image, "field 'ivListImage'", RoundedImageView.class);
        target.tvListTitle = Utils.findRequiredViewAsType(source, R.id.tv_list_title, "field 'tvListTitle'", TextView.class);
        target.tvListTeacher = Utils.findRequiredViewAsType(source, R.id.tv_list_teacher, "field 'tvListTeacher'", TextView.class);
        target.tvListPrice = Utils.findRequiredViewAsType(source, R.id.tv_list_price, "field 'tvListPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_list_buy, "field 'tvListBuy' and method 'onViewClicked'");
        target.tvListBuy = Utils.castView(view, R.id.tv_list_buy, "field 'tvListBuy'", TextView.class);
        view7f09088e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.llCourseList = Utils.findRequiredViewAsType(source, R.id.ll_course_list, "field 'llCourseList'", LinearLayout.class);
        target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
        target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
        target.tvEvaluateNum = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_num, "field 'tvEvaluateNum'", TextView.class);
        target.rvEvaluate = Utils.findRequiredViewAsType(source, R.id.rv_evaluate, "field 'rvEvaluate'", RecyclerView.class);
        target.llEvaluate = Utils.findRequiredViewAsType(source, R.id.ll_evaluate, "field 'llEvaluate'", LinearLayout.class);
        // MyScrollView and NoHorizontalScrollerViewPager are app classes; the type check here only
        // confirms the layout declares those classes or subclasses of them.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_write_evaluation, "field 'tvWriteEvaluation' and method 'onViewClicked'");
        target.tvWriteEvaluation = Utils.castView(view, R.id.tv_write_evaluation, "field 'tvWriteEvaluation'", TextView.class);
        view7f0909be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'onViewClicked'");
        target.llCollect = Utils.castView(view, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
        view7f0903cb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add_plan, "field 'llAddPlan' and method 'onViewClicked'");
        target.llAddPlan = Utils.castView(view, R.id.ll_add_plan, "field 'llAddPlan'", LinearLayout.class);
        view7f0903b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvBottomBuy = Utils.findRequiredViewAsType(source, R.id.tv_bottom_buy, "field 'tvBottomBuy'", TextView.class);
        target.tvBottomPrice = Utils.findRequiredViewAsType(source, R.id.tv_bottom_price, "field 'tvBottomPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_bottom_buy, "field 'llBottomBuy' and method 'onViewClicked'");
        target.llBottomBuy = Utils.castView(view, R.id.ll_bottom_buy, "field 'llBottomBuy'", LinearLayout.class);
        view7f0903be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.etEvaluate = Utils.findRequiredViewAsType(source, R.id.et_evaluate, "field 'etEvaluate'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        view7f090971 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llBottomWrite = Utils.findRequiredViewAsType(source, R.id.ll_bottom_write, "field 'llBottomWrite'", LinearLayout.class);
        target.vpEmotionviewLayout = Utils.findRequiredViewAsType(source, R.id.vp_emotionview_layout, "field 'vpEmotionviewLayout'", NoHorizontalScrollerViewPager.class);
        target.llEmotionLayout = Utils.findRequiredViewAsType(source, R.id.ll_emotion_layout, "field 'llEmotionLayout'", LinearLayout.class);
        target.ivPlan = Utils.findRequiredViewAsType(source, R.id.iv_plan, "field 'ivPlan'", ImageView.class);
        target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
        // If any lookup above throws, the constructor never returns, so the activity is left
        // partly bound with no Unbinder available to clear it.
        target.ivEmotion = Utils.findRequiredViewAsType(source, R.id.iv_emotion, "field 'ivEmotion'", ImageView.class);
    }

    /**
     * Releases every reference this binding created. CallSuper requires any overriding subclass to
     * call this method, otherwise these fields and listeners would stay attached.
     */
    @Override
    @CallSuper
    public void unbind() {
        NewVideoActivity target = this.target;
        // A second call finds target already null and throws, so callers must not unbind twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the binding stops pointing at the activity while the local copy is
        // still used to null the fields below.
        this.target = null;

        // Code in the activity that reads any of these view fields after unbind will get null.
        target.aliyunPlayer = null;
        target.tvMaskTip1 = null;
        target.tvMaskTip2 = null;
        target.tvMaskLogin = null;
        target.llMaskTip3Login = null;
        target.tvMaskOpenVip = null;
        target.tvMaskOpenPlus = null;
        target.tvMaskUseTicket = null;
        target.tvMaskBuy = null;
        target.rlMask = null;
        target.tvBottomTip = null;
        target.tvBottomTipAction = null;
        target.llBottomTips = null;
        target.rlAuthority = null;
        target.tab = null;
        target.tvIntroductionTitle = null;
        target.ivLike = null;
        target.tvLike = null;
        target.llLike = null;
        target.llShare = null;
        target.tvPlayNum = null;
        target.tvVideoIntroduction = null;
        target.llCourseIntroduction = null;
        target.ivListImage = null;
        target.tvListTitle = null;
        target.tvListTeacher = null;
        target.tvListPrice = null;
        target.tvListBuy = null;
        target.rvList = null;
        target.llCourseList = null;
        target.rvRecommend = null;
        target.llRecommend = null;
        target.tvEvaluateNum = null;
        target.rvEvaluate = null;
        target.llEvaluate = null;
        target.scrollView = null;
        target.refresh = null;
        target.errorView = null;
        target.loadingView = null;
        target.tvWriteEvaluation = null;
        target.ivCollect = null;
        target.llCollect = null;
        target.llAddPlan = null;
        target.tvBottomBuy = null;
        target.tvBottomPrice = null;
        target.llBottomBuy = null;
        target.llBottom = null;
        target.etEvaluate = null;
        target.tvSubmit = null;
        target.llBottomWrite = null;
        target.vpEmotionviewLayout = null;
        target.llEmotionLayout = null;
        target.ivPlan = null;
        target.llVideo = null;
        target.ivEmotion = null;

        // Each listener is an anonymous class holding the activity, so clearing it breaks the
        // chain from view to listener to activity; the field is then nulled so this binding holds
        // no view either.
        view7f0908a8.setOnClickListener(null);
        view7f0908a8 = null;
        view7f0908aa.setOnClickListener(null);
        view7f0908aa = null;
        view7f0908a9.setOnClickListener(null);
        view7f0908a9 = null;
        view7f0908ad.setOnClickListener(null);
        view7f0908ad = null;
        view7f0908a7.setOnClickListener(null);
        view7f0908a7 = null;
        view7f0907d3.setOnClickListener(null);
        view7f0907d3 = null;
        view7f090405.setOnClickListener(null);
        view7f090405 = null;
        view7f09043c.setOnClickListener(null);
        view7f09043c = null;
        view7f09088e.setOnClickListener(null);
        view7f09088e = null;
        view7f0909be.setOnClickListener(null);
        view7f0909be = null;
        view7f0903cb.setOnClickListener(null);
        view7f0903cb = null;
        view7f0903b6.setOnClickListener(null);
        view7f0903b6 = null;
        view7f0903be.setOnClickListener(null);
        view7f0903be = null;
        view7f090971.setOnClickListener(null);
        view7f090971 = null;
    }
}
