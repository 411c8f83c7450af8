package nom.amixuse.huiying.mvp.club;

import java.util.List;

import nom.amixuse.huiying.model.club.MyStockData;
import nom.amixuse.huiying.model.club.SearchStockData;

public interface MyStockMvp {
    interface View{
        void setData(List<MyStockData> list);
        void deleteOk(int position);
        void setSearchData(List<SearchStockData> list);
        void onError();
        void onComplete();
    }

    interface Presenter{
        void getData();
        /**
         * position is handed back through deleteOk, while code identifies the stock.
         */
        void deleteStock(String code,int position);
        void searchStock(String key);
    }
}
