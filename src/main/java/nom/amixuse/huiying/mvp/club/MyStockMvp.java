package nom.amixuse.huiying.mvp.club;

import java.util.List;

import nom.amixuse.huiying.model.club.MyStockData;
import nom.amixuse.huiying.model.club.SearchStockData;

public interface MyStockMvp {
    interface View{
        void setData(List<MyStockData> list);
        void deleteOk(int code);
        void setSearchData(List<SearchStockData> list);
        void onError();
        void onComplete();
    }

    interface Presenter{
        void getData();
        /**
         * type 1 deletes the stock and any other value adds it; code identifies the stock.
         */
        void deleteStock(String code,int type);
        void searchStock(String key);
    }
}
