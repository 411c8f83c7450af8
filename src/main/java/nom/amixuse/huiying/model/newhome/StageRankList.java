/*
 * Pairs a label string, stage_rank_text, with a list of StageRank entries. The setters store both
 * as given, and either one reads back as null when unset.
 */
package nom.amixuse.huiying.model.newhome;

import java.util.List;

public class StageRankList {

    public String stage_rank_text;
    public List<StageRank> list;

    public String getStage_rank_text() {
        return stage_rank_text;
    }

    public List<StageRank> getList() {
        return list;
    }

    public void setStage_rank_text(String stage_rank_text) {
        this.stage_rank_text = stage_rank_text;
    }

    public void setList(List<StageRank> list) {
        this.list = list;
    }

}
