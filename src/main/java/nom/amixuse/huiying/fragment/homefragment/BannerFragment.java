/*
 * Shows a swipeable banner of images at the top of a screen, together with an edit box that has
 * clear and cancel buttons. One factory puts a banner list and a style flag into the arguments.
 * The other puts a name there. onCreateView reads both back, styles the LoopPager, attaches
 * HeaderAdapter and a CircleIndicator, and then decides whether the pager loops and whether the
 * indicator shows. HeaderAdapter reads the same fields, adv, name and galleryMode, to count pages
 * and to build each page. A page shows a remote thumbnail when the list has entries and a bundled
 * image otherwise. Tapping a list-backed page opens WebActivity with that banner's data.
 */
package nom.amixuse.huiying.fragment.homefragment;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.makeramen.roundedimageview.RoundedImageView;

import java.io.Serializable;
import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.activity.web.WebActivity;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.model.IndexDataAdv;
import nom.amixuse.huiying.utils.CircleIndicator;
import nom.amixuse.huiying.utils.ImageUtils;
import nom.amixuse.huiying.view.LoopPager;
import nom.amixuse.huiying.utils.ScreenUtils;
import nom.amixuse.huiying.utils.viewpager.RotateYTransformer;

public class BannerFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "BannerFragment";
    public static final String KEY_BANNERS = "banners";
    public static final String KEY_WEBURL = "WebUrl";
    private LoopPager pagerHeader;
    private EditText editText;
    private ImageView clear;
    private TextView confirm;
    private TextView cancel;
    private CircleIndicator ci;
    /**
     * This is null when the name factory was used. An empty list behaves like null and gives three
     * bundled images.
     */
    private List<IndexDataAdv> adv;
    /**
     * A non-empty name takes priority over adv in getCount and in page images.
     */
    private String name;

    private SharedPreferences mPreferences;

    private boolean galleryMode;// selects the rotated, margined banner style

    /**
     * The list is cast to Serializable, so a list type that does not implement it throws
     * ClassCastException here. galleryMode is stored under "b" and read back in onCreateView.
     */
    public static BannerFragment newInstance(boolean galleryMode, List<IndexDataAdv> adv) {
        BannerFragment fragment = new BannerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("adv", (Serializable) adv);
        bundle.putBoolean("b", galleryMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * This factory puts name into the arguments, so it survives recreation. A non-empty name gives
     * a single, non-looping page.
     */
    public static BannerFragment newInstance(String name) {
        BannerFragment fragment = new BannerFragment();
        fragment.name = name;
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_banner, container, false);

        editText = mView.findViewById(R.id.editText);
        clear = mView.findViewById(R.id.clear);
        clear.setOnClickListener(this);
        confirm = mView.findViewById(R.id.confirm);
        confirm.setOnClickListener(this);
        cancel = mView.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);

        pagerHeader = mView.findViewById(R.id.pagerHeader);
        /* 创建一个SharedPreferences */
        mPreferences = getContext().getSharedPreferences("testAdv", Context.MODE_PRIVATE);
        // The name-only factory stores no "b" or adv, leaving galleryMode false and adv null. Any
        // exception is swallowed.
        try {
            // Arguments are read on every view creation, so both factories' values come back after
            // the fragment is recreated.
            galleryMode = getArguments().getBoolean("b");
            adv = (List<IndexDataAdv>) getArguments().getSerializable("adv");
            name = getArguments().getString("name");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Gallery style keeps up to four pages on each side alive, so neighbouring pages can be
        // drawn with the 45-degree Y rotation. It leaves a 20 px gap between pages.
        if (galleryMode) {
            pagerHeader.setOffscreenPageLimit(4);

            pagerHeader.setPageTransformer(true, new RotateYTransformer(45));

            pagerHeader.setPageMargin(20);

            RelativeLayout.LayoutParams pagerHeaderLayoutParams = (RelativeLayout.LayoutParams) pagerHeader.getLayoutParams();
            // Margins are given in dp and scaled by screen density. For example, density 3 turns
            // 20 dp into 60 px on the left and right, 45 px on top and 54 px at the bottom.
            pagerHeaderLayoutParams.leftMargin = (int) (20 * ScreenUtils.getScreenDensity(getContext()));
            pagerHeaderLayoutParams.rightMargin = (int) (20 * ScreenUtils.getScreenDensity(getContext()));
            pagerHeaderLayoutParams.topMargin = (int) (15 * ScreenUtils.getScreenDensity(getContext()));
            pagerHeaderLayoutParams.bottomMargin = (int) (18 * ScreenUtils.getScreenDensity(getContext()));
            pagerHeader.setLayoutParams(pagerHeaderLayoutParams);
        }
        // The adapter is set after the transformer and margins, so the first pages are laid out
        // with the gallery style.
        pagerHeader.setAdapter(new HeaderAdapter());

        ci = (CircleIndicator) mView.findViewById(R.id.ci);

        if (galleryMode) {
            // Gallery style uses an unstroked indicator whose selected dot is orange.
            ci.setisStroke(false);
            ci.setSelectedRadiusColor(Color.parseColor("#fc8952"));
        }

        ci.setViewPager(pagerHeader);

        // With a name, getCount returns 1, so there is nothing to indicate or loop through.
        if (!TextUtils.isEmpty(name)) {
            ci.setVisibility(View.GONE);
            pagerHeader.autoLoop(false);
        }

        // This block runs after the name check, so a non-null adv decides the final state. An
        // empty list lands in the else branch and loops over the three bundled pages.
        if (adv != null) {
            if (adv.size() == 1) {
                ci.setVisibility(View.GONE);
                pagerHeader.autoLoop(false);
                // With a single page, the pager lets its parent intercept touch events again.
                pagerHeader.requestDisallowInterceptTouchEvent(false);
            } else {
                ci.setVisibility(View.VISIBLE);
                pagerHeader.autoLoop(true);
            }
        }
        return mView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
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
    public void onClick(View v) {
        // Clear empties the edit box. Cancel hides the box, its two buttons and the confirm view.
        // Any other id, including confirm, falls through without action.
        switch (v.getId()) {
            case R.id.clear:
                editText.setText("");
                break;
            case R.id.cancel:
                confirm.setVisibility(View.GONE);
                editText.setVisibility(View.GONE);
                clear.setVisibility(View.GONE);
                cancel.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Holds no state of its own. It reads the fragment's fields each time it is called, so it
     * reflects their values when the pager asks.
     */
    private class HeaderAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // A name gives 1 page. A null or empty adv gives 3 bundled pages. Otherwise there is
            // one page per entry, so a list of five banners gives 5.
            if (!TextUtils.isEmpty(name)) {
                return 1;
            } else {
                if (adv == null) {
                    return 3;
                } else {
                    if (adv.size() == 0) {
                        return 3;
                    } else {
                        return adv.size();
                    }
                }
            }
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // Each page object is the view that instantiateItem added to the container, so
            // identity comparison is enough.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // Plain style uses rounded corners of 5 dp each and sets the pager's auto loop with
            // 2000 on every page built, turning it on only when there is more than one page.
            if (!galleryMode) {
                pagerHeader.autoLoop(getCount() > 1);
                RoundedImageView rounded = new RoundedImageView(getActivity());
                rounded.setScaleType(ImageView.ScaleType.FIT_XY);
                rounded.setCornerRadius(ScreenUtils.dip2px(getActivity(), 5)
                        , ScreenUtils.dip2px(getActivity(), 5)
                        , ScreenUtils.dip2px(getActivity(), 5)
                        , ScreenUtils.dip2px(getActivity(), 5));
                container.addView(rounded);
                // Here getCount equals adv.size(), so position is always a valid index into the
                // list.
                if (adv != null && adv.size() != 0) {
                    ImageUtils.setBannerImageView(getContext(), adv.get(position).getThumb(), rounded);
                } else {
                    if (!TextUtils.isEmpty(name)) {
                        // The checks run in order and the first substring match wins. A name
                        // containing neither text gets the finance image.
                        if (name.contains("VIP精选")) {
                            rounded.setImageResource(R.mipmap.banner_vip);
                        } else if (name.contains("汇盈商城")) {
                            rounded.setImageResource(R.mipmap.banner_shopping);
                        } else {
                            rounded.setImageResource(R.mipmap.banner_finance);
                        }
                    } else {
                        // Positions 0 to 2 match the three pages that getCount gives for a null or
                        // empty list.
                        if (adv == null) {
                            if (position == 0) {
                                rounded.setImageResource(R.mipmap.banner_vip);
                            } else if (position == 1) {
                                rounded.setImageResource(R.mipmap.banner_shopping);
                            } else if (position == 2) {
                                rounded.setImageResource(R.mipmap.banner_finance);
                            }
                        } else {
                            if (adv.size() == 0) {
                                if (position == 0) {
                                    rounded.setImageResource(R.mipmap.banner_vip);
                                } else if (position == 1) {
                                    rounded.setImageResource(R.mipmap.banner_shopping);
                                } else if (position == 2) {
                                    rounded.setImageResource(R.mipmap.banner_finance);
                                }
                            }
                        }
                    }
                }
                // Returning false leaves the long press unconsumed.
                rounded.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return false;
                    }
                });
                rounded.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only list-backed pages react to taps. Bundled-image pages have no data
                        // to open.
                        if (adv != null) {
                            if (adv.size() != 0) {
                                // a "#" link means the banner is not clickable
                                if (TextUtils.isEmpty(adv.get(position).getLink())
                                        || !adv.get(position).getLink().equals("#")) {
                                    // A null or empty link makes isEmpty true, so equals is never
                                    // called on null and the page still opens. Only a link of
                                    // exactly "#" is skipped.
                                    WebActivity.openWithData(getContext(), adv.get(position));
                                }
                            }
                        }
                    }
                });
                return rounded;
            } else {

                // Gallery pages have square corners. Their image choice and tap handling mirror
                // the plain branch above.
                ImageView rounded = new ImageView(getActivity());
                rounded.setScaleType(ImageView.ScaleType.FIT_XY);
                container.addView(rounded);
                if (adv != null && adv.size() != 0) {
                    ImageUtils.setBannerImageView(getContext(), adv.get(position).getThumb(), rounded);
                } else {
                    if (!TextUtils.isEmpty(name)) {
                        if (name.contains("VIP精选")) {
                            rounded.setImageResource(R.mipmap.banner_vip);
                        } else if (name.contains("汇盈商城")) {
                            rounded.setImageResource(R.mipmap.banner_shopping);
                        } else {
                            rounded.setImageResource(R.mipmap.banner_finance);
                        }
                    } else {
                        if (adv == null) {
                            if (position == 0) {
                                rounded.setImageResource(R.mipmap.banner_vip);
                            } else if (position == 1) {
                                rounded.setImageResource(R.mipmap.banner_shopping);
                            } else if (position == 2) {
                                rounded.setImageResource(R.mipmap.banner_finance);
                            }
                        } else {
                            if (adv.size() == 0) {
                                if (position == 0) {
                                    rounded.setImageResource(R.mipmap.banner_vip);
                                } else if (position == 1) {
                                    rounded.setImageResource(R.mipmap.banner_shopping);
                                } else if (position == 2) {
                                    rounded.setImageResource(R.mipmap.banner_finance);
                                }
                            }
                        }
                    }
                }
                rounded.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return false;
                    }
                });
                rounded.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adv != null) {
                            if (adv.size() != 0) {
                                // a "#" link means the banner is not clickable
                                if (TextUtils.isEmpty(adv.get(position).getLink())
                                        || !adv.get(position).getLink().equals("#")) {
                                    WebActivity.openWithData(getContext(), adv.get(position));
                                }
                            }
                        }
                    }
                });
                return rounded;
            }
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view that instantiateItem added, keeping the container in step with the
            // pages the pager holds.
            container.removeView((View) object);
        }
    }
}
