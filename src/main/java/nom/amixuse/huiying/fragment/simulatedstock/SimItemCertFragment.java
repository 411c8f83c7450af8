/*
 * Displays one certificate image. newInstance stores the image URL in the fragment arguments under
 * "image", and onCreateView reads it back and loads it into ivCert with Glide. Because the URL is
 * in the arguments, instances that the pager recreates from saved state can still find it.
 */
package nom.amixuse.huiying.fragment.simulatedstock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.fragment.BaseFragment;

/**
 * 模拟证书显示Fragment
 */
public class SimItemCertFragment extends BaseFragment {

    @BindView(R.id.iv_cert)
    public ImageView ivCert;


    public static SimItemCertFragment newInstance(String image) {
        Bundle args = new Bundle();
        args.putString("image", image);
        SimItemCertFragment fragment = new SimItemCertFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_sim_item_cert, container, false);
        ButterKnife.bind(this, inflate);
        Bundle arguments = getArguments();
        if (arguments != null) {
            String image = arguments.getString("image");
            // With no arguments or no context nothing is loaded, and the image view stays empty.
            if (getContext() != null)
                Glide.with(getContext()).load(image).into(ivCert);
        }
        return inflate;
    }


}
