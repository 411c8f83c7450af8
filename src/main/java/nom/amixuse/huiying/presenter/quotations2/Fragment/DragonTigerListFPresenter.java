/*
 * Builds one fixed DragonTigerListData in memory and passes it synchronously to the view's result
 * callback; nothing is fetched, and the view field is the only state.
 */
package nom.amixuse.huiying.presenter.quotations2.Fragment;

import java.util.ArrayList;
import java.util.List;

import nom.amixuse.huiying.model.quotations2.DragonTigerListData;
import nom.amixuse.huiying.mvp.quotations2.Fragment.DragonTigerListFMvp;

public class DragonTigerListFPresenter implements DragonTigerListFMvp.presenter{
    private DragonTigerListFMvp.view view;
    public DragonTigerListFPresenter(DragonTigerListFMvp.view view) {
        this.view=view;
    }

    @Override
    public void getDragonTigerListData() {
        DragonTigerListData dragonTigerListData = new DragonTigerListData();
        List<DragonTigerListData.ListData> listData=new ArrayList<DragonTigerListData.ListData>();
        // ListData is an inner class, so it is instantiated through the outer dragonTigerListData.
        DragonTigerListData.ListData listData1 = dragonTigerListData.new ListData();
        listData1.setShareName("君正集团");
        listData1.setShareNum("300856");
        List<String> concepts=new ArrayList<String>();
        concepts.add("新能源汽车");
        concepts.add("科创板");
        listData1.setTuyereConcept(concepts);
        listData1.setSharePct("10.02%");
        listData1.setShareNet("1860万");
        // Adds the same listData1 twenty times, so every row shares one object and one concepts
        // list.
        for(int i=0;i<20;i++)
        {
            listData.add(listData1);
        }
        dragonTigerListData.setListData(listData);
        view.getDragonTigerListDataResult(dragonTigerListData);
    }
}
