/*
 * Connects a NewVideoActivity to the views under a given root view. The constructor looks up each
 * view by resource id, casts it to the type of the matching activity field and stores it there.
 * Fifteen of those views also get a click listener that forwards to the activity's onViewClicked.
 * The binding keeps its own reference to each clickable view so that unbind can still detach those
 * listeners after it has cleared the activity's fields. Construct it once per view hierarchy and
 * call unbind once; a second call throws.
 */
package nom.amixuse.huiying.activity.course;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.flyco.tablayout.CommonTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.view.HuiyingEditTextView;

/**
 * Implements Unbinder so the owner can hold this object through that interface and release every
 * binding with one unbind call, without knowing the activity type.
 */
public class NewVideoActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields get filled. unbind sets it to null, and that null marks the
     * bindings as cleared, so a repeated unbind fails on the check instead of touching cleared
     * state.
     */
    public NewVideoActivity target;

    /**
     * These fields hold exactly the views that receive click listeners. They live on the binding,
     * not only on the activity, because unbind nulls the activity's fields first and still needs
     * these references to remove each listener.
     */
    public View maskLoginView;
    public View maskOpenVipView;
    public View maskOpenPlusView;
    public View maskUseTicketView;
    public View maskBuyView;
    public View bottomTipActionView;
    public View likeView;
    public View shareView;
    public View listBuyView;
    public View errorLayoutView;
    public View writeEvaluationView;
    public View collectView;
    public View addPlanView;
    public View bottomBuyView;
    public View submitView;

    /**
     * Every lookup uses a required helper, so if a view id is missing under source, or the view
     * found is not of the expected class, construction throws IllegalStateException whose message
     * quotes the description string. No view here is optional. source must therefore already
     * contain the full layout before this runs.
     */
    public NewVideoActivity_ViewBinding(final NewVideoActivity target, View source) {
        // Stored so unbind can reach the activity later. The anonymous listeners below capture the
        // final parameter instead, so each one keeps the activity reachable until its listener is
        // removed.
        this.target = target;

        // findRequiredViewAsType does the lookup and the cast in one call. It is used wherever a
        // view needs only a field and no listener.
        target.aliyunPlayer = Utils.findRequiredViewAsType(source, R.id.aliyun_player, "field 'aliyunPlayer'", AliyunVodPlayerView.class);
        target.tvMaskTip1 = Utils.findRequiredViewAsType(source, R.id.tv_mask_tip1, "field 'tvMaskTip1'", TextView.class);
        target.tvMaskTip2 = Utils.findRequiredViewAsType(source, R.id.tv_mask_tip2, "field 'tvMaskTip2'", TextView.class);
        // For clickable views the lookup and cast are split. The untyped View is kept in a local
        // so it can be both cast into the activity field and saved on the binding for later
        // listener removal. The description names the method too, so an error about a missing view
        // mentions both uses.
        View maskLoginView = Utils.findRequiredView(source, R.id.tv_mask_login, "field 'tvMaskLogin' and method 'onViewClicked'");
        target.tvMaskLogin = Utils.castView(maskLoginView, R.id.tv_mask_login, "field 'tvMaskLogin'", TextView.class);
        this.maskLoginView = maskLoginView;
        // DebouncingOnClickListener calls doClick only when its shared enabled flag is set, and it
        // re-enables the flag by posting to the main thread. Two taps landing before that post
        // runs therefore reach onViewClicked once, not twice.
        maskLoginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All fifteen listeners call the same onViewClicked with the clicked view. The
                // activity must tell the views apart by that argument, so any clickable view added
                // here also needs handling there.
                target.onViewClicked(v);
            }
        });
        // Only assigned, with no listener, so it needs no binding field and unbind has nothing to
        // detach for it.
        target.llMaskTip3Login = Utils.findRequiredViewAsType(source, R.id.ll_mask_tip3_login, "field 'llMaskTip3Login'", LinearLayout.class);
        View maskOpenVipView = Utils.findRequiredView(source, R.id.tv_mask_open_vip, "field 'tvMaskOpenVip' and method 'onViewClicked'");
        target.tvMaskOpenVip = Utils.castView(maskOpenVipView, R.id.tv_mask_open_vip, "field 'tvMaskOpenVip'", TextView.class);
        this.maskOpenVipView = maskOpenVipView;
        maskOpenVipView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View maskOpenPlusView = Utils.findRequiredView(source, R.id.tv_mask_open_plus, "field 'tvMaskOpenPlus' and method 'onViewClicked'");
        target.tvMaskOpenPlus = Utils.castView(maskOpenPlusView, R.id.tv_mask_open_plus, "field 'tvMaskOpenPlus'", TextView.class);
        this.maskOpenPlusView = maskOpenPlusView;
        maskOpenPlusView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View maskUseTicketView = Utils.findRequiredView(source, R.id.tv_mask_use_ticket, "field 'tvMaskUseTicket' and method 'onViewClicked'");
        target.tvMaskUseTicket = Utils.castView(maskUseTicketView, R.id.tv_mask_use_ticket, "field 'tvMaskUseTicket'", TextView.class);
        this.maskUseTicketView = maskUseTicketView;
        maskUseTicketView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View maskBuyView = Utils.findRequiredView(source, R.id.tv_mask_buy, "field 'tvMaskBuy' and method 'onViewClicked'");
        target.tvMaskBuy = Utils.castView(maskBuyView, R.id.tv_mask_buy, "field 'tvMaskBuy'", TextView.class);
        this.maskBuyView = maskBuyView;
        maskBuyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlMask = Utils.findRequiredViewAsType(source, R.id.rl_mask, "field 'rlMask'", RelativeLayout.class);
        target.tvBottomTip = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tip, "field 'tvBottomTip'", TextView.class);
        View bottomTipActionView = Utils.findRequiredView(source, R.id.tv_bottom_tip_action, "field 'tvBottomTipAction' and method 'onViewClicked'");
        target.tvBottomTipAction = Utils.castView(bottomTipActionView, R.id.tv_bottom_tip_action, "field 'tvBottomTipAction'", TextView.class);
        this.bottomTipActionView = bottomTipActionView;
        bottomTipActionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llBottomTips = Utils.findRequiredViewAsType(source, R.id.ll_bottom_tips, "field 'llBottomTips'", LinearLayout.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CommonTabLayout.class);
        target.tvIntroductionTitle = Utils.findRequiredViewAsType(source, R.id.tv_introduction_title, "field 'tvIntroductionTitle'", TextView.class);
        target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
        target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
        // The listener goes on the container llLike. The icon and label inside it, ivLike and
        // tvLike, are bound above only as fields, without listeners of their own.
        View likeView = Utils.findRequiredView(source, R.id.ll_like, "field 'llLike' and method 'onViewClicked'");
        target.llLike = Utils.castView(likeView, R.id.ll_like, "field 'llLike'", LinearLayout.class);
        this.likeView = likeView;
        likeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View shareView = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
        target.llShare = Utils.castView(shareView, R.id.ll_share, "field 'llShare'", LinearLayout.class);
        this.shareView = shareView;
        shareView.setOnClickListener(new DebouncingOnClickListener() {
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
        // Same pattern as the mask buttons: a kept View reference plus a forwarding listener, here
        // for the buy action of the list section.
        View listBuyView = Utils.findRequiredView(source, R.id.tv_list_buy, "field 'tvListBuy' and method 'onViewClicked'");
        target.tvListBuy = Utils.castView(listBuyView, R.id.tv_list_buy, "field 'tvListBuy'", TextView.class);
        this.listBuyView = listBuyView;
        listBuyView.setOnClickListener(new DebouncingOnClickListener() {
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
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        // The binding names this reference errorLayoutView while the activity field is errorView.
        // Both point to the single View at R.id.error_view, so tapping the error layout also goes
        // through onViewClicked.
        View errorLayoutView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView' and method 'onViewClicked'");
        target.errorView = Utils.castView(errorLayoutView, R.id.error_view, "field 'errorView'", LinearLayout.class);
        this.errorLayoutView = errorLayoutView;
        errorLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // loadingView gets no listener, unlike errorView, so unbind does nothing for it beyond
        // nulling the field.
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LinearLayout.class);
        View writeEvaluationView = Utils.findRequiredView(source, R.id.tv_write_evaluation, "field 'tvWriteEvaluation' and method 'onViewClicked'");
        target.tvWriteEvaluation = Utils.castView(writeEvaluationView, R.id.tv_write_evaluation, "field 'tvWriteEvaluation'", TextView.class);
        this.writeEvaluationView = writeEvaluationView;
        writeEvaluationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
        View collectView = Utils.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'onViewClicked'");
        target.llCollect = Utils.castView(collectView, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
        this.collectView = collectView;
        collectView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View addPlanView = Utils.findRequiredView(source, R.id.ll_add_plan, "field 'llAddPlan' and method 'onViewClicked'");
        target.llAddPlan = Utils.castView(addPlanView, R.id.ll_add_plan, "field 'llAddPlan'", LinearLayout.class);
        this.addPlanView = addPlanView;
        addPlanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvBottomBuy and tvBottomPrice have no listener. The click for this area is bound on
        // their container llBottomBuy just below.
        target.tvBottomBuy = Utils.findRequiredViewAsType(source, R.id.tv_bottom_buy, "field 'tvBottomBuy'", TextView.class);
        target.tvBottomPrice = Utils.findRequiredViewAsType(source, R.id.tv_bottom_price, "field 'tvBottomPrice'", TextView.class);
        View bottomBuyView = Utils.findRequiredView(source, R.id.ll_bottom_buy, "field 'llBottomBuy' and method 'onViewClicked'");
        target.llBottomBuy = Utils.castView(bottomBuyView, R.id.ll_bottom_buy, "field 'llBottomBuy'", LinearLayout.class);
        this.bottomBuyView = bottomBuyView;
        bottomBuyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        // Typed as HuiyingEditTextView, so the layout must place that class or a subclass at
        // R.id.et_evaluate; a plain EditText there would fail the cast and throw during
        // construction.
        target.etEvaluate = Utils.findRequiredViewAsType(source, R.id.et_evaluate, "field 'etEvaluate'", HuiyingEditTextView.class);
        View submitView = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(submitView, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        this.submitView = submitView;
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llBottomWrite = Utils.findRequiredViewAsType(source, R.id.ll_bottom_write, "field 'llBottomWrite'", LinearLayout.class);
        target.ivPlan = Utils.findRequiredViewAsType(source, R.id.iv_plan, "field 'ivPlan'", ImageView.class);
        target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
        target.ivEmotion = Utils.findRequiredViewAsType(source, R.id.iv_emotion, "field 'ivEmotion'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", RelativeLayout.class);
        // Looked up without a type, so any View class at R.id.v_top is accepted and no cast check
        // happens.
        target.vTop = Utils.findRequiredView(source, R.id.v_top, "field 'vTop'");
        target.rlAliyunParent = Utils.findRequiredViewAsType(source, R.id.rl_aliyun_parent, "field 'rlAliyunParent'", RelativeLayout.class);
        // Last lookup of the constructor. If any earlier lookup throws, fields assigned before it
        // stay set and listeners already attached stay attached, because nothing here rolls them
        // back.
        target.flEmotion = Utils.findRequiredViewAsType(source, R.id.fl_emotion, "field 'flEmotion'", FrameLayout.class);
    }

    /**
     * Reverses the constructor. It marks the binding as cleared, nulls every activity field bound
     * above, then detaches each of the fifteen listeners and drops the binding's own view
     * references. After that, this object no longer keeps the views or the activity reachable.
     */
    @Override
    public void unbind() {
        // Read into a local first because the field must become null before anything else is
        // cleared, yet the method still needs the activity to null its view fields.
        NewVideoActivity target = this.target;
        // On a second call target is already null, so this throws IllegalStateException before any
        // of the view fields below are touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field the constructor assigned is nulled here in the same order. A field added to
        // the constructor needs a matching line here, or the activity keeps a reference to that
        // view after unbind.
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
        target.ivPlan = null;
        target.llVideo = null;
        target.ivEmotion = null;
        target.progressBar = null;
        target.vTop = null;
        target.rlAliyunParent = null;
        target.flEmotion = null;

        // Listeners are removed through the binding's own references because the activity's fields
        // were just nulled. Passing null drops the anonymous listener, which captured the
        // activity.
        maskLoginView.setOnClickListener(null);
        // Clearing the binding's reference after the listener removal means only the view, not
        // this binding, keeps that view alive.
        maskLoginView = null;
        maskOpenVipView.setOnClickListener(null);
        maskOpenVipView = null;
        maskOpenPlusView.setOnClickListener(null);
        maskOpenPlusView = null;
        maskUseTicketView.setOnClickListener(null);
        maskUseTicketView = null;
        maskBuyView.setOnClickListener(null);
        maskBuyView = null;
        bottomTipActionView.setOnClickListener(null);
        bottomTipActionView = null;
        likeView.setOnClickListener(null);
        likeView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        listBuyView.setOnClickListener(null);
        listBuyView = null;
        // This is the same View as the activity's errorView field cleared above, detached here
        // under the binding's name for it.
        errorLayoutView.setOnClickListener(null);
        errorLayoutView = null;
        writeEvaluationView.setOnClickListener(null);
        writeEvaluationView = null;
        collectView.setOnClickListener(null);
        collectView = null;
        addPlanView.setOnClickListener(null);
        addPlanView = null;
        bottomBuyView.setOnClickListener(null);
        // After the last pair below runs, the binding holds no view, listener or activity
        // reference, so a later unbind only reaches the target check.
        bottomBuyView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
