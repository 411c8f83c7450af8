package nom.amixuse.huiying.presenter.quotations2.Activity;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.model.quotations2.EventDrivenData;
import nom.amixuse.huiying.mvp.quotations2.Activity.EventDrivenAMvp;

//事件驱动列表
public class EventDrivenAPresenter implements EventDrivenAMvp.presenter {

    private EventDrivenAMvp.view view;

    public EventDrivenAPresenter(EventDrivenAMvp.view view) {
        this.view = view;
    }


    @Override
    public void getData() {
        EventDrivenData data = new EventDrivenData();
        List<EventDrivenData.DrivenData> list = new ArrayList<>();
        EventDrivenData.DrivenData po = data.new DrivenData();
        // Item_Event and Item_Share are inner classes, so each needs an enclosing instance; both
        // are created once here, from po and item_event.
        EventDrivenData.DrivenData.Item_Event item_event = po.new Item_Event();
        EventDrivenData.DrivenData.Item_Event.Item_Share item_share =item_event.new Item_Share();


        List<EventDrivenData.DrivenData.Item_Event.Item_Share> list_drivenDataBeans = new ArrayList<>();
        List<EventDrivenData.DrivenData.Item_Event> list_item_events = new ArrayList<>();

        // Shape of the result: ten day entries, each with two events, each event with four shares.
        for (int i = 0; i < 10; i++) {
            //模拟时间
            po.setDate("2020-08-03  星期一 "+i);

            //先清除掉 然后模拟
            list_item_events.clear();
            for (int j = 0; j < 2; j++) {
                item_event.setEvent_name("涨价 "+j);
                item_event.setEvent_time("13:34 "+j);
                item_event.setEvent_data("丁二烯市场价格为3473元/吨，同期环比上涨22.50% "+j);

                // Cleared per event so the share list holds exactly four entries rather than
                // accumulating across events and days.
                list_drivenDataBeans.clear();
                for (int k = 0; k < 4; k++) {
                    item_share.setShare_name("华锦股份 "+k);
                    item_share.setShare_pct("+3.26% "+k);
                    list_drivenDataBeans.add(item_share);
                }

                item_event.setItem_shares(list_drivenDataBeans);

                //初始化bean
                list_item_events.add(item_event);
            }

            po.setItem_events(list_item_events);
            list.add(po);
        }
        data.setDrivenData(list);
        //MVP传值
        view.getDataResult(data);
    }
}
