package nom.amixuse.huiying.mvp;

import java.util.List;

import nom.amixuse.huiying.model.IndexDataNews;
import nom.amixuse.huiying.model.NewsType;

public interface FinancialInformationMvp {
    interface View {
        void setNewsTypes(List<NewsType.DataList> types);

        /** One page of news; null when the server has no more. */
        void setNews(List<IndexDataNews> news);

        void onError();
    }
}
