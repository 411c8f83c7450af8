/*
 * Response wrapper for the market weather forecast: data holds the body parsed from the data key
 * in the sample, and it stays null until set.
 */
package nom.amixuse.huiying.model.club;

import nom.amixuse.huiying.model.BaseEntity;

/**
 *
 * 行情天气预报实体类
 */

public class StockWeather extends BaseEntity {


    /**
     * data : {"send_time":"1573810092","weather":"3000步で","weather_date":"2019-11-15 16:21:32","dayType":"多云转阴","estimate":"无赔付预估","store":27}
     * msg : 成功获取数据
     * code : 200
     */


    public StockWeatherData data;

    public StockWeatherData getData() {
        return data;
    }

    public void setData(StockWeatherData data) {
        this.data = data;
    }
}
