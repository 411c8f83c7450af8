/*
 * Binds stock rows of a concept page, showing name, code, formatted latest price, change percent
 * and market value text, from a list given in the constructor or by setConceptInsidePageData. The
 * price and percent come from parsing strings, and a failed parse is reported through CrashReport
 * without stopping the bind. Taps pass only the row position to the listener, so the caller looks
 * the stock up in its own list. A null list yields zero rows.
 */
package nom.amixuse.huiying.adapter.quotations2.concept;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;


import nom.amixuse.huiying.R;
import nom.amixuse.huiying.model.quotations2.ConceptInsidePageModel;
import nom.amixuse.huiying.utils.PriceFormatter;

public class ConceptInsidePageAdapter extends RecyclerView.Adapter<ConceptInsidePageAdapter.ViewHolder> {

    public List<ConceptInsidePageModel.DataBean.CodeListBean> conceptInsidePageData;
    public Context context;

    public ConceptInsidePageAdapter(List<ConceptInsidePageModel.DataBean.CodeListBean> conceptInsidePageData) {
        this.conceptInsidePageData = conceptInsidePageData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_concept_inside_page, parent, false);
        this.context = parent.getContext();
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ConceptInsidePageAdapter.ViewHolder holderStock2, int position) {
        holderStock2.tv_sharename.setText(conceptInsidePageData.get(position).getName());
        holderStock2.tv_sharenum.setText(conceptInsidePageData.get(position).getCode());

        // Fake bold is set on each view's paint on every bind; setting it again on a recycled
        // holder changes nothing.
        holderStock2.tv_shareprice_bold.getPaint().setFakeBoldText(true);
        holderStock2.tv_sharepct_bold.getPaint().setFakeBoldText(true);
        holderStock2.tv_sharevalue_bold.getPaint().setFakeBoldText(true);
        // If the price is not numeric, the percent is skipped as well. The exception is reported
        // through CrashReport and binding goes on with the market value. A null string makes
        // parseDouble throw NullPointerException, which this catch also handles.
        holderStock2.tv_shareprice_bold.setText("");
        holderStock2.tv_sharepct_bold.setText("");
        try {
            //最新
            holderStock2.tv_shareprice_bold.setText(PriceFormatter.formatPrice(Double.parseDouble(conceptInsidePageData.get(position).getPrice())));
            //涨跌
            PriceFormatter.applyChangeColor(context, Double.parseDouble(conceptInsidePageData.get(position).getPctChg()), holderStock2.tv_sharepct_bold);
        } catch (NumberFormatException | NullPointerException e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }

        // The market value is set as given, without parsing, so it appears even when the try block
        // above failed.
        holderStock2.tv_sharevalue_bold.setText(conceptInsidePageData.get(position).getC_market_value());
        holderStock2.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnItemClick(position);
                }
            }
        });
    }

    public OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list, possible through the constructor or setConceptInsidePageData, gives zero
        // rows rather than an exception.
        return conceptInsidePageData != null ? conceptInsidePageData.size() : 0;
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    public void setConceptInsidePageData(List<ConceptInsidePageModel.DataBean.CodeListBean> conceptInsidePageData) {
        // Only swaps the reference; rows change on screen when the caller next notifies the
        // adapter or rows are rebound.
        this.conceptInsidePageData = conceptInsidePageData;
    }

    /**
     * An inner class, not static, so each holder keeps a reference to its adapter. It only caches
     * the five text views of the row layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_sharename, tv_sharenum, tv_shareprice_bold, tv_sharepct_bold, tv_sharevalue_bold;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_sharename = itemView.findViewById(R.id.tv_sharename);
            tv_sharenum = itemView.findViewById(R.id.tv_sharenum);
            tv_shareprice_bold = itemView.findViewById(R.id.tv_shareprice_bold);
            tv_sharepct_bold = itemView.findViewById(R.id.tv_sharepct_bold);
            tv_sharevalue_bold = itemView.findViewById(R.id.tv_sharevalue_bold);
        }
    }
}
