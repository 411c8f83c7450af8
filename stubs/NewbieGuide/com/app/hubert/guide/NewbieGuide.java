// Stand-in for NewbieGuide NewbieGuide: shows a sequence of guide pages over an activity, one tap a page, once per label unless alwaysShow.
package com.app.hubert.guide;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.app.hubert.guide.core.GuideLayout;
import com.app.hubert.guide.listener.OnPageChangedListener;
import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class NewbieGuide {
    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        private final List<GuidePage> pages = new ArrayList<>();
        private String label;
        private boolean alwaysShow;
        private OnPageChangedListener onPageChangedListener;
        private GuideLayout current;
        private int index;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder alwaysShow(boolean alwaysShow) {
            this.alwaysShow = alwaysShow;
            return this;
        }

        public Builder setOnPageChangedListener(OnPageChangedListener listener) {
            this.onPageChangedListener = listener;
            return this;
        }

        public Builder addGuidePage(GuidePage page) {
            pages.add(page);
            return this;
        }

        /**
         * This stub returns nothing and never checks the label, unlike NewbieGuide, whose show()
         * throws IllegalArgumentException when no label was set and returns a Controller.
         */
        public void show() {
            SharedPreferences sp = activity.getSharedPreferences("NewbieGuide", Activity.MODE_PRIVATE);
            if (pages.isEmpty() || (!alwaysShow && sp.getInt(label, 0) > 0)) return;
            sp.edit().putInt(label, sp.getInt(label, 0) + 1).apply();
            index = 0;
            showPage();
        }

        private void showPage() {
            GuidePage page = pages.get(index);
            current = new GuideLayout(activity, page);
            current.setOnClickListener(v -> next());
            ((ViewGroup) activity.getWindow().getDecorView()).addView(current,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (page.enterAnimation != null) current.startAnimation(page.enterAnimation);
            if (onPageChangedListener != null) onPageChangedListener.onPageChanged(index);
        }

        private void next() {
            final GuideLayout leaving = current;
            Animation exit = pages.get(index).exitAnimation;
            Runnable remove = () -> {
                ((ViewGroup) leaving.getParent()).removeView(leaving);
                index++;
                if (index < pages.size()) showPage();
            };
            if (exit == null) {
                remove.run();
                return;
            }
            leaving.setOnClickListener(null);
            exit.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    leaving.post(remove);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            leaving.startAnimation(exit);
        }
    }
}
