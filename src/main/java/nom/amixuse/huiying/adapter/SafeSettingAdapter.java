/*
 * Lists SafeSettingModel entries as a name plus a SwitchButton set from the model's isOpen state.
 */
package nom.amixuse.huiying.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.List;

import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.SafeSettingModel;

public class SafeSettingAdapter extends BaseQuickAdapter<SafeSettingModel, BaseViewHolder> {
    public SafeSettingAdapter(@LayoutRes int layoutResId, @Nullable List<SafeSettingModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SafeSettingModel mItem) {
        baseViewHolder.setText(R.id.tv_name, mItem.getName());
        SwitchButton switchButton = baseViewHolder.getView(R.id.sb_button);
        // setCheckedNoEvent sets the switch without firing its change listener, so binding or
        // rebinding a row is not reported as a user toggle.
        switchButton.setCheckedNoEvent(mItem.isOpen());
    }
}
