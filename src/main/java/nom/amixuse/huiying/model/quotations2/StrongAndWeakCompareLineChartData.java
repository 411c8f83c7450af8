/*
 * Chart data comparing limit-up, broken-board and limit-down counts as three parallel string
 * series, plus two success rates held as doubles.
 */
package nom.amixuse.huiying.model.quotations2;

import java.util.List;

import lombok.Data;

/**
 * 涨停、炸板、跌停对比
 */
@Data
public class StrongAndWeakCompareLineChartData {
    //涨停数数据集合
    public List<String> dataUpStops;
    //炸板数数据集合
    public List<String> dataBoomBoards;
    //跌停数数据集合
    public List<String> dataDownStops;

    //涨停成功率
    public double upStop;
    //封板成功率
    public double closeDishSuccess;

    public boolean canEqual(Object o) {
        return o instanceof StrongAndWeakCompareLineChartData;
    }
}
