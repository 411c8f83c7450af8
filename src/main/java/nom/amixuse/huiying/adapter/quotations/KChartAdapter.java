/*
 * Holds the k-line entries behind a chart view, keeping a reference to the list it is given. It
 * notifies the chart after each bulk insert or item replacement.
 */
package nom.amixuse.huiying.adapter.quotations;

import com.github.zaldavex.kchartlib.chart.BaseKChartAdapter;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.model.quotations.DayKLineData;

public class KChartAdapter extends BaseKChartAdapter {
    public List<DayKLineData.KLineEntity> datas = new ArrayList<>();

    public KChartAdapter(List<DayKLineData.KLineEntity> datas){
        this.datas = datas;
    }

    /**
     * Inserts at the front, so every existing entry's index shifts by the number added. Null or
     * empty input changes nothing and sends no notification.
     */
    public void addFooterData(List<DayKLineData.KLineEntity> footerDatas) {
        if (footerDatas != null && !footerDatas.isEmpty()) {
            datas.addAll(0, footerDatas);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends at the end, leaving existing indices unchanged.
     */
    public void addHeaderData(List<DayKLineData.KLineEntity> headerDatas) {
        if (headerDatas != null && !headerDatas.isEmpty()) {
            datas.addAll(headerDatas);
            notifyDataSetChanged();
        }
    }

    public void changeItem(int position, DayKLineData.KLineEntity data) {
        // An out-of-range position makes List.set throw before any notification is sent.
        datas.set(position, data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    public List<DayKLineData.KLineEntity> getDatas() {
        return datas;
    }

    @Override
    public String getDate(int position) {
        // Any failure, such as an out-of-range position, is logged and yields null instead of
        // throwing.
        try {
            return datas.get(position).getDatetime();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public Object getItem(int position) {

        return datas.get(position);
    }
    public void notifyDataSetChangedKChat(){
        notifyDataSetChanged();
    }
    /**
     * Replaces the list without notifying, so call notifyDataSetChangedKChat afterwards to redraw.
     */
    public void setDatas(List<DayKLineData.KLineEntity> datas) {
        this.datas = datas;
    }

}
