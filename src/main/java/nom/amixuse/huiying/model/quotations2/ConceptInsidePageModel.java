/*
 * Mutable nested holder in which a status code, message and event wrap a payload. The payload has
 * one concept index summary plus a list of per-code entries, and all values are kept as strings.
 * Lombok @Data supplies accessors, equals, hashCode and toString at each level.
 */
package nom.amixuse.huiying.model.quotations2;

import java.util.List;

import lombok.Data;

@Data
public class ConceptInsidePageModel {

    public int code;
    public String message;
    public DataBean data;
    public String event;

    @Data
    public static class DataBean {

        public ConceptIndexBean concept_index;
        public List<CodeListBean> code_list;

        @Data
        public static class ConceptIndexBean {

            public String code;
            public String concept_name;
            public String concept_pctChg;
            public String concept_pctChg_price;
            public String concept_price;

         }

        @Data
        public static class CodeListBean {

            public String name;
            public String code;
            public String price;
            public String pctChg;
            public String c_market_value;

          }
    }
}
