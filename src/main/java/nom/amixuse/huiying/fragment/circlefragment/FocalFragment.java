/*
 * Shows the 焦点 list as a single vertical column, with this fragment acting as its adapter's click
 * listener. onCreateView wires a FocalAdapter into the RecyclerView and registers this fragment,
 * so the adapter's share and follow callbacks arrive in onShare and onGuan. onShare opens a share
 * popup anchored to the tapped view and reports the outcome with a toast. onGuan only shows a
 * toast. getInstance builds a new fragment on every call and keeps the newest one in a static
 * field.
 */
package nom.amixuse.huiying.fragment.circlefragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.annotations.Nullable;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.adapter.FocalAdapter;
import nom.amixuse.huiying.fragment.BaseFragment;
import nom.amixuse.huiying.utils.ShareCallback;
import nom.amixuse.huiying.view.MyPopupShareWindow;

/**
 * 焦点
 */
public class FocalFragment extends BaseFragment implements FocalAdapter.OnFoaclClickListener {
    private RecyclerView mRecyclerView;
    private FocalAdapter mFocalAdapter;
    private static FocalFragment mFocalFragment;
    public static FocalFragment getInstance(){
        mFocalFragment = new FocalFragment();
        return mFocalFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_focal,container,false);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mFocalAdapter = new FocalAdapter(getContext());
        mRecyclerView.setAdapter(mFocalAdapter);
        mFocalAdapter.setOnFoaclClickListener(this);
        // Nested scrolling is off so that, when this list sits inside another scrolling parent,
        // the parent takes the scroll instead of the RecyclerView handling it alone.
        mRecyclerView.setNestedScrollingEnabled(false);
        return view;
    }

    @Override
    public void onShare(View v) {


                    //分享：标题、内容、图片、链接地址和结果回调
                    new MyPopupShareWindow(getContext(),v,"我是文本","我是内容",
                            "http://images.example/Act/weekend/_01.png",
                            getString(R.string.official_website),
                            new ShareCallback() {
                                // Each of the three ShareCallback outcomes (success, failure,
                                // cancel) maps to its own toast, shown through
                                // BaseFragment.showToast.
                                @Override
                                public void success() {
                                    showToast("分享成功");

                                }

                                @Override
                                public void failure() {
                                    showToast("分享失败");
                                }

                                @Override
                                public void cancel() {
                                    showToast("取消分享");

                                }
                    }).showPopupWindow(true);

    }

    @Override
    public void onGuan() {
        showToast("已关注");
    }
}
