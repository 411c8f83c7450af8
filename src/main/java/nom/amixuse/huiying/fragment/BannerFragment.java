/*
 * Displays a paging banner whose pages come from one of three sources: an ad list, a single page
 * chosen by a name, or three built-in drawables when neither is given. The two factories store
 * their input in the arguments. onCreateView reads them back, optionally switches to a gallery
 * look with a rotation transition and margins, hooks up the page indicator and decides whether the
 * pager loops on its own. HeaderAdapter sizes the pager and builds each page, loading ad
 * thumbnails or picking a drawable, and opens the ad's link on click. An edit field with clear,
 * confirm and cancel controls sits alongside, and cancel hides all four.
 */
package nom.amixuse.huiying.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.makeramen.roundedimageview.RoundedImageView;

import java.io.Serializable;
import java.util.List;

import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.utils.ImageUtils;
import nom.amixuse.huiying.utils.viewpager.RotateYTransformer;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.web.WebActivity;
import nom.amixuse.huiying.model.IndexDataAdv;
import nom.amixuse.huiying.utils.CircleIndicator;
import nom.amixuse.huiying.view.LoopPager;

@SuppressLint("ValidFragment")
public class BannerFragment extends BaseFragment implements View.OnClickListener {
    public static final String KEY_BANNERS = "banners";
    public static final String KEY_WEBURL = "WebUrl";
    public EditText editText;
    public ImageView clear;
    public TextView confirm;
    public TextView cancel;
    public LoopPager pagerHeader;
    public SharedPreferences mPreferences;
    /**
     * Ad entries read from the "adv" argument; null when the fragment is built by the name
     * factory.
     */
    public List<IndexDataAdv> adv;
    /**
     * When non-empty, forces a single page whose drawable depends on the text.
     */
    public String name;
    /**
     * Read from argument "b"; switches the page styling and the transition.
     */
    public boolean galleryMode;
    public static final String TAG = "BannerFragment";



    public BannerFragment() {
    }

    /**
     * The cast requires the list implementation to be Serializable, otherwise it throws here.
     */
    public static BannerFragment newInstance(boolean galleryMode, List<IndexDataAdv> advList) {

        BannerFragment fragment = new BannerFragment();
        Bundle args = new Bundle();
        args.putSerializable("adv", (Serializable) advList);
        args.putBoolean("b", galleryMode);
        fragment.setArguments(args);
        return fragment;
    }

    public static BannerFragment newInstance(String name) {

        BannerFragment fragment = new BannerFragment();
        // Also set directly on the field, and the argument read in onCreateView falls back to this
        // field.
        fragment.name = name;
        Bundle args = new Bundle();
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        // Clear empties the text, confirm has no action, and cancel hides the field and its three
        // controls.
        switch (v.getId()) {
            case R.id.clear:
                editText.setText("");
                break;
            case R.id.confirm:
                break;
            case R.id.cancel:
                confirm.setVisibility(View.GONE);
                editText.setVisibility(View.GONE);
                clear.setVisibility(View.GONE);
                cancel.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_banner, container, false);
        editText = (EditText) view.findViewById(R.id.editText);
        clear = (ImageView) view.findViewById(R.id.clear);
        clear.setOnClickListener(this);
        confirm = (TextView) view.findViewById(R.id.confirm);
        confirm.setOnClickListener(this);
        cancel = (TextView) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);

        pagerHeader = (LoopPager) view.findViewById(R.id.pagerHeader);
        mPreferences = this.getContext().getSharedPreferences("testAdv", Context.MODE_PRIVATE);

        // Missing arguments make getArguments() return null; the exception is caught and the
        // fields keep their current values, with galleryMode false and adv null.
        try {
            name = getArguments().getString("name", name);
            galleryMode = getArguments().getBoolean("b");
            adv = (List<IndexDataAdv>) getArguments().getSerializable("adv");
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (galleryMode) {
            // Gallery mode keeps up to four pages on each side alive and applies the rotation
            // transformer with a 20 px gap between pages.
            pagerHeader.setOffscreenPageLimit(4);
            pagerHeader.setPageTransformer(true, new RotateYTransformer(45.0F));
            pagerHeader.setPageMargin(20);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pagerHeader.getLayoutParams();
            // Margins are given in dp, scaled by density and truncated: at density 2.75, 20 dp
            // becomes 55 px, 15 dp becomes 41 px and 18 dp becomes 49 px.
            layoutParams.leftMargin = (int) (20 * ScreenUtils.getScreenDensity(getContext()));
            layoutParams.rightMargin = (int) (20 * ScreenUtils.getScreenDensity(getContext()));
            layoutParams.topMargin = (int) (15 * ScreenUtils.getScreenDensity(getContext()));
            layoutParams.bottomMargin = (int) (18 * ScreenUtils.getScreenDensity(getContext()));
            pagerHeader.setLayoutParams(layoutParams);
        }

        pagerHeader.setAdapter(new HeaderAdapter());
        CircleIndicator ci = (CircleIndicator) view.findViewById(R.id.ci);
        if (galleryMode) {
            ci.setisStroke(false);
            // In gallery mode the indicator draws without stroke and marks the selected dot in a
            // fixed orange.
            ci.setSelectedRadiusColor(Color.parseColor("#fc8952"));
        }
        ci.setViewPager(pagerHeader);

        // A named banner has one page, so the indicator is hidden and looping is off.
        if (!TextUtils.isEmpty(name)) {
            ci.setVisibility(View.GONE);
            pagerHeader.autoLoop(false);
        }

        // A single ad turns looping off, hides the indicator and lets parents intercept touches;
        // two or more ads turn looping on. With adv null, neither branch runs.
        if (adv != null) {
            if (adv.size() == 1) {
                ci.setVisibility(View.GONE);
                pagerHeader.autoLoop(false);
                pagerHeader.requestDisallowInterceptTouchEvent(false);
            } else {
                ci.setVisibility(View.VISIBLE);
                pagerHeader.autoLoop(true);
            }
        }


        return view;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public class HeaderAdapter extends PagerAdapter {

        private HeaderAdapter() {
        }

        /**
         * Example: with a name set the count is 1; an ad list of 5 gives 5; a null or empty list
         * without a name gives 3, one per built-in drawable.
         */
        @Override
        public int getCount() {
            if (!TextUtils.isEmpty(name)) {
                return 1;
            }
            if (adv != null && adv.size() != 0) {
                return adv.size();
            } else {
                return 3;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so the key and the view are the same
            // object.
            return view == object;
        }


        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Non-gallery pages are rounded with a 5 dp radius on all four corners. The image
            // choice and click rules are the same in both branches.
            if (!galleryMode) {
                // Re-evaluated for every page created, so in non-gallery mode a pager with more
                // than one page loops even when onCreateView did not enable it.
                pagerHeader.autoLoop(getCount() > 1);
                RoundedImageView iv = new RoundedImageView(getActivity());
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                iv.setCornerRadius(ScreenUtils.dip2px(getActivity(), 5.0F), ScreenUtils.dip2px(getActivity(), 5.0F), ScreenUtils.dip2px(getActivity(), 5.0F), ScreenUtils.dip2px(getActivity(), 5.0F));
                container.addView(iv);

                if (adv != null && adv.size() != 0) {
                    // position stays within adv because getCount returned adv.size() for a
                    // non-empty list.
                    ImageUtils.setImageView(getContext(), adv.get(position).getThumb(), iv);
                } else {
                    // The name keywords are checked in order, and a name matching neither falls
                    // back to the finance drawable.
                    if (!TextUtils.isEmpty(name)) {
                        if (name.contains("VIP精选")) {
                            iv.setImageResource(R.drawable.banner_vip);
                        } else if (name.contains("汇盈商城")) {
                            iv.setImageResource(R.drawable.banner_shopping);
                        } else {
                            iv.setImageResource(R.drawable.banner_finance);
                        }
                    } else if (adv == null || (adv != null && adv.size() == 0)) {
                        // With no ads, positions 0, 1 and 2 map to the three built-in drawables,
                        // matching the count of 3.
                        if (position == 0) {
                            iv.setImageResource(R.drawable.banner_vip);
                        } else if (position == 1) {
                            iv.setImageResource(R.drawable.banner_shopping);
                        } else if (position == 2) {
                            iv.setImageResource(R.drawable.banner_finance);
                        }
                    }
                }

                // Returning false leaves the long press unconsumed.
                iv.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return false;
                    }
                });
                iv.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("ShowToast")
                    @Override
                    public void onClick(View view) {

                        // A link of exactly "#" marks a banner with no target. Pages showing
                        // built-in drawables do nothing on click because adv is empty.
                        if (adv != null && adv.size() != 0) {
                            if (!TextUtils.isEmpty(adv.get(position).getLink()) && (adv.get(position).getLink().equals("#"))) {
                                return;
                            }
                            WebActivity.openWithData(getContext(), adv.get(position));
                        }
                    }
                });
                return iv;
            } else {
                // Gallery pages use a plain ImageView without rounded corners and leave the loop
                // setting untouched.
                ImageView iv = new ImageView(getActivity());
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                container.addView(iv);

                if (adv != null && adv.size() != 0) {
                    ImageUtils.setImageView(getContext(), adv.get(position).getThumb(), iv);
                } else {
                    if (!TextUtils.isEmpty(name)) {
                        if (name.contains("VIP精选")) {
                            iv.setImageResource(R.drawable.banner_vip);
                        } else if (name.contains("汇盈商城")) {
                            iv.setImageResource(R.drawable.banner_shopping);
                        } else {
                            iv.setImageResource(R.drawable.banner_finance);
                        }
                    } else if (adv == null || (adv != null && adv.size() == 0)) {
                        if (position == 0) {
                            iv.setImageResource(R.drawable.banner_vip);
                        } else if (position == 1) {
                            iv.setImageResource(R.drawable.banner_shopping);
                        } else if (position == 2) {
                            iv.setImageResource(R.drawable.banner_finance);
                        }
                    }
                }

                iv.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return false;
                    }
                });
                iv.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("ShowToast")
                    @Override
                    public void onClick(View view) {

                        if (adv != null && adv.size() != 0) {
                            if (!TextUtils.isEmpty(adv.get(position).getLink()) && (adv.get(position).getLink().equals("#"))) {
                                return;
                            }
                            WebActivity.openWithData(getContext(), adv.get(position));
                        }
                    }
                });
                return iv;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view added in instantiateItem so that the container holds only live
            // pages.
            container.removeView((View) object);

        }
    }
}
