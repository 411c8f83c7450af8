/*
 * Holds the body of a market weather forecast: when it was sent, a weather text, a readable date,
 * the day's condition text, an estimate text and an int score.
 */
package nom.amixuse.huiying.model.club;

public class StockWeatherData {
            /**
             * send_time : 1573810092
             * weather : 3000步で纠月
             * weather_date : 2019-11-15 16:21:32
             * dayType : 多云转阴
             * estimate : 无赔付预估
             * store : 27
             */

            public String send_time;
            public String weather;
            /**
             * weather_date is formatted date-time text and send_time is numeric text, and both are
             * Strings, so parse them before comparing them or doing time arithmetic.
             */
            public String weather_date;
            public String dayType;
            public String estimate;
            /**
             * store is the only numeric field, an int such as 27 in the sample; the other fields
             * arrive as text even when they hold numbers.
             */
            public int store;

            public String getSend_time() {
                return send_time;
            }

            public void setSend_time(String send_time) {
                this.send_time = send_time;
            }

            public String getWeather() {
                return weather;
            }

            public void setWeather(String weather) {
                this.weather = weather;
            }

            public String getWeather_date() {
                return weather_date;
            }

            public void setWeather_date(String weather_date) {
                this.weather_date = weather_date;
            }

            public String getDayType() {
                return dayType;
            }

            public void setDayType(String dayType) {
                this.dayType = dayType;
            }

            public String getEstimate() {
                return estimate;
            }

            public void setEstimate(String estimate) {
                this.estimate = estimate;
            }

            public int getStore() {
                return store;
            }

            public void setStore(int store) {
                this.store = store;
            }


}
