/*
 * Holds one response payload as plain data. A Cloud wraps a CloudData, which groups one Cloudfun
 * record, lists of plate entries (LongsockList, TodayStockList), Minefield entries, Stock_info
 * quotes and Strategy entries, and one Weather record. Every nested type is a non-static inner
 * class, so each object can only be created through an instance of its enclosing type, and it
 * keeps a hidden reference to that instance. No method computes anything: getters return the
 * stored field, setters replace it, and the public fields can be read or written directly without
 * either. Nothing is filled in on construction, so object and list fields read as null and numbers
 * as 0 until set.
 */
package nom.amixuse.huiying.model;

import java.io.Serializable;
import java.util.List;

/**
 * Carries the payload in data next to whatever BaseEntity supplies. The payload stays null until
 * setData or a direct write to the public field fills it, so callers must check getData() before
 * following it.
 */
public class Cloud extends BaseEntity
{

    /**
     * Public as well as reachable through the accessors, so writing cloud.data and calling setData
     * have the same effect, and neither checks for null.
     */
    public CloudData data;

    /**
     * Returns the held CloudData itself rather than a copy, so changes made through it are seen by
     * anything else that reads this Cloud.
     */
    public CloudData getData()
    {
        return data;
    }

    /**
     * Replaces the payload outright. Passing null clears it, and the object passed in is kept as
     * is.
     */
    public void setData(CloudData data)
    {
        this.data = data;
    }

    /**
     * Being an inner class, it is created as cloud.new CloudData(), and its hidden outer reference
     * stays fixed to that cloud even if the object is later given to setData of another Cloud.
     * Java serialization of this object also writes that hidden reference, so the enclosing Cloud
     * is written along with it.
     */
    public class CloudData implements Serializable
    {

        /**
         * A single record rather than a list, like weather below; both are null until set.
         */
        public Cloudfun cloudfun;
        /**
         * Each entry has exactly the twelve fields of TodayStockList with the same types, but the
         * two are separate classes. Moving an entry from one list to the other therefore means
         * building a new object and copying it field by field.
         */
        public List<LongsockList> longsockList;
        /**
         * Each list field has three distinct states a caller can meet: null when never set, empty,
         * and populated. Code that iterates must treat null separately from empty.
         */
        public List<Minefield> minefield;
        /**
         * Holds quote entries whose figures are all text; see Stock_info.
         */
        public List<Stock_info> stock_info;
        /**
         * Each Strategy carries its own nested list of Model entries, so reaching a Model means
         * walking two levels of lists.
         */
        public List<Strategy> strategy;
        public List<TodayStockList> todayStockList;
        /**
         * A Weather object, not the text field named weather that lives inside it.
         */
        public Weather weather;

        /**
         * The list getters here hand back the stored list references themselves, so adding to,
         * removing from or clearing a returned list changes this CloudData's contents directly.
         */
        public Cloudfun getCloudfun()
        {
            return cloudfun;
        }

        public List<LongsockList> getLongsockList()
        {
            return longsockList;
        }

        public List<Minefield> getMinefield()
        {
            return minefield;
        }

        public List<Stock_info> getStock_info()
        {
            return stock_info;
        }

        public List<Strategy> getStrategy()
        {
            return strategy;
        }

        public List<TodayStockList> getTodayStockList()
        {
            return todayStockList;
        }

        public Weather getWeather()
        {
            return weather;
        }

        /**
         * Setters store the argument as given, with no null check and no copy. A list passed in
         * stays shared with the caller, so the caller's later edits to it appear here as well.
         */
        public void setCloudfun(Cloudfun cloudfun)
        {
            this.cloudfun = cloudfun;
        }

        /**
         * Replacing a list drops the old reference. Code that still holds the old list keeps
         * seeing the old entries, not the new ones.
         */
        public void setLongsockList(List<LongsockList> longsockList)
        {
            this.longsockList = longsockList;
        }

        public void setMinefield(List<Minefield> minefield)
        {
            this.minefield = minefield;
        }

        public void setStock_info(List<Stock_info> stock_info)
        {
            this.stock_info = stock_info;
        }

        public void setStrategy(List<Strategy> strategy)
        {
            this.strategy = strategy;
        }

        public void setTodayStockList(List<TodayStockList> todayStockList)
        {
            this.todayStockList = todayStockList;
        }

        public void setWeather(Weather weather)
        {
            this.weather = weather;
        }

        /**
         * CloudChatIndex.Data has these five fields with the same names and types, plus ad fields.
         * The two classes are unrelated, so values move between them only by copying each field.
         * Created as cloudData.new Cloudfun().
         */
        public class Cloudfun implements Serializable
        {

            public String accountType;
            /**
             * appid is the only numeric field here. An unset appid reads 0, which cannot be told
             * apart from a stored 0.
             */
            public int appid;
            public String room_id;
            public String tourist;
            public String user_sig;

            public String getAccountType()
            {
                return accountType;
            }

            public int getAppid()
            {
                return appid;
            }

            public String getRoom_id()
            {
                return room_id;
            }

            public String getTourist()
            {
                return tourist;
            }

            public String getUser_sig()
            {
                return user_sig;
            }

            public void setAccountType(String accountType)
            {
                this.accountType = accountType;
            }

            public void setAppid(int appid)
            {
                this.appid = appid;
            }

            public void setRoom_id(String room_id)
            {
                this.room_id = room_id;
            }

            public void setTourist(String tourist)
            {
                this.tourist = tourist;
            }

            public void setUser_sig(String user_sig)
            {
                this.user_sig = user_sig;
            }
        }

        /**
         * add_time, start_time and end_time are long here, while Weather declares three of its
         * time fields as int. No ordering between start_time and end_time is enforced; any pair of
         * longs can be stored.
         */
        public class LongsockList implements Serializable
        {

            public long add_time;
            public long end_time;
            /**
             * id, is_top, sort and type are plain ints whose unset value is 0. is_top is an int
             * rather than a boolean, so it can hold any int a caller stores, not only 0 and 1.
             */
            public int id;
            public int is_top;
            public String plate_desc;
            public int plate_importance;
            public String plate_name;
            public int plate_sustainability;
            /**
             * Stored as a String, so a value such as "000123" is kept exactly, where an int field
             * would hold 123.
             */
            public String sock_id;
            public int sort;
            public long start_time;
            public int type;

            /**
             * These accessors mirror the fields one to one and do no conversion, so a getter
             * returns precisely what the matching setter or a direct field write last stored.
             */
            public long getAdd_time()
            {
                return add_time;
            }

            public long getEnd_time()
            {
                return end_time;
            }

            public int getId()
            {
                return id;
            }

            public int getIs_top()
            {
                return is_top;
            }

            public String getPlate_desc()
            {
                return plate_desc;
            }

            public int getPlate_importance()
            {
                return plate_importance;
            }

            public String getPlate_name()
            {
                return plate_name;
            }

            public int getPlate_sustainability()
            {
                return plate_sustainability;
            }

            public String getSock_id()
            {
                return sock_id;
            }

            public int getSort()
            {
                return sort;
            }

            public long getStart_time()
            {
                return start_time;
            }

            public int getType()
            {
                return type;
            }

            /**
             * Accepts any long, including negative values and 0; no range is checked.
             */
            public void setAdd_time(long add_time)
            {
                this.add_time = add_time;
            }

            public void setEnd_time(long end_time)
            {
                this.end_time = end_time;
            }

            public void setId(int id)
            {
                this.id = id;
            }

            public void setIs_top(int is_top)
            {
                this.is_top = is_top;
            }

            public void setPlate_desc(String plate_desc)
            {
                this.plate_desc = plate_desc;
            }

            public void setPlate_importance(int plate_importance)
            {
                this.plate_importance = plate_importance;
            }

            public void setPlate_name(String plate_name)
            {
                this.plate_name = plate_name;
            }

            public void setPlate_sustainability(int plate_sustainability)
            {
                this.plate_sustainability = plate_sustainability;
            }

            public void setSock_id(String sock_id)
            {
                this.sock_id = sock_id;
            }

            public void setSort(int sort)
            {
                this.sort = sort;
            }

            public void setStart_time(long start_time)
            {
                this.start_time = start_time;
            }

            public void setType(int type)
            {
                this.type = type;
            }
        }

        /**
         * add_time is a long, send_time a String and send_day an int. Comparing or ordering these
         * times requires the caller to convert send_time first; nothing here relates them.
         */
        public class Minefield implements Serializable
        {

            public long add_time;
            public String desc;
            public int id;
            /**
             * is_top and isfs are ints read as 0 when never set, so an absent value and an
             * explicit 0 look the same.
             */
            public int is_top;
            public int isfs;
            /**
             * Text fields such as new_thumb, desc and title read as null, not an empty string,
             * until set.
             */
            public String new_thumb;
            public int send_day;
            public String send_time;
            public String send_title;
            public String title;

            public long getAdd_time()
            {
                return add_time;
            }

            public String getDesc()
            {
                return desc;
            }

            public int getId()
            {
                return id;
            }

            public int getIs_top()
            {
                return is_top;
            }

            public int getIsfs()
            {
                return isfs;
            }

            public String getNew_thumb()
            {
                return new_thumb;
            }

            public int getSend_day()
            {
                return send_day;
            }

            public String getSend_time()
            {
                return send_time;
            }

            public String getSend_title()
            {
                return send_title;
            }

            public String getTitle()
            {
                return title;
            }

            /**
             * Setters overwrite without checks, as in the other inner classes.
             */
            public void setAdd_time(long add_time)
            {
                this.add_time = add_time;
            }

            public void setDesc(String desc)
            {
                this.desc = desc;
            }

            public void setId(int id)
            {
                this.id = id;
            }

            public void setIs_top(int is_top)
            {
                this.is_top = is_top;
            }

            public void setIsfs(int isfs)
            {
                this.isfs = isfs;
            }

            public void setNew_thumb(String new_thumb)
            {
                this.new_thumb = new_thumb;
            }

            public void setSend_day(int send_day)
            {
                this.send_day = send_day;
            }

            public void setSend_time(String send_time)
            {
                this.send_time = send_time;
            }

            public void setSend_title(String send_title)
            {
                this.send_title = send_title;
            }

            public void setTitle(String title)
            {
                this.title = title;
            }
        }

        /**
         * Every field, including the price and change figures, is a String, so values stay exactly
         * as set; for example "12.50" keeps its trailing zero. Any arithmetic needs a parse by the
         * caller, because nothing here parses or validates these values.
         */
        public class Stock_info implements Serializable
        {

            public String current_price;
            public String rise_fall_amount;
            public String rise_fall_range;
            public String stock_code;
            public String stock_name;
            public String stock_volume;
            public String stock_volume_amount;

            /**
             * Returns null for a field that was never set, so a caller that parses the text must
             * guard against null before parsing.
             */
            public String getCurrent_price()
            {
                return current_price;
            }

            public String getRise_fall_amount()
            {
                return rise_fall_amount;
            }

            public String getRise_fall_range()
            {
                return rise_fall_range;
            }

            public String getStock_code()
            {
                return stock_code;
            }

            public String getStock_name()
            {
                return stock_name;
            }

            public String getStock_volume()
            {
                return stock_volume;
            }

            public String getStock_volume_amount()
            {
                return stock_volume_amount;
            }

            /**
             * Stores the text unchanged; a non-numeric string is accepted as readily as a numeric
             * one.
             */
            public void setCurrent_price(String current_price)
            {
                this.current_price = current_price;
            }

            public void setRise_fall_amount(String rise_fall_amount)
            {
                this.rise_fall_amount = rise_fall_amount;
            }

            public void setRise_fall_range(String rise_fall_range)
            {
                this.rise_fall_range = rise_fall_range;
            }

            public void setStock_code(String stock_code)
            {
                this.stock_code = stock_code;
            }

            public void setStock_name(String stock_name)
            {
                this.stock_name = stock_name;
            }

            public void setStock_volume(String stock_volume)
            {
                this.stock_volume = stock_volume;
            }

            public void setStock_volume_amount(String stock_volume_amount)
            {
                this.stock_volume_amount = stock_volume_amount;
            }
        }

        /**
         * Holds its own list of Model entries. Because Model is an inner class of Strategy,
         * building one takes the whole chain: data = cloud.new CloudData(), then s = data.new
         * Strategy(), then m = s.new Model().
         */
        public class Strategy implements Serializable
        {

            public long add_time;
            public int click;
            public int countnum;
            public int id;
            /**
             * Shared by reference through getModel and setModel, like the lists in CloudData, so
             * edits to the returned list change this Strategy.
             */
            public List<Model> model;
            public int modelWidth;
            public String name;
            public String present;
            /**
             * price is an int and so holds whole numbers only; a value like 9.9 cannot be stored
             * here, unlike the text prices in Stock_info.
             */
            public int price;
            public int rank;
            public int sort;
            public int status;

            /**
             * Plain accessors; click, countnum, rank, sort and status all read 0 when never set.
             */
            public long getAdd_time()
            {
                return add_time;
            }

            public int getClick()
            {
                return click;
            }

            public int getCountnum()
            {
                return countnum;
            }

            public int getId()
            {
                return id;
            }

            public List<Model> getModel()
            {
                return model;
            }

            public int getModelWidth()
            {
                return modelWidth;
            }

            public String getName()
            {
                return name;
            }

            public String getPresent()
            {
                return present;
            }

            public int getPrice()
            {
                return price;
            }

            public int getRank()
            {
                return rank;
            }

            public int getSort()
            {
                return sort;
            }

            public int getStatus()
            {
                return status;
            }

            public void setAdd_time(long add_time)
            {
                this.add_time = add_time;
            }

            public void setClick(int click)
            {
                this.click = click;
            }

            public void setCountnum(int countnum)
            {
                this.countnum = countnum;
            }

            public void setId(int id)
            {
                this.id = id;
            }

            /**
             * Keeps the given list itself, so the caller and this Strategy share one list
             * afterwards.
             */
            public void setModel(List<Model> model)
            {
                this.model = model;
            }

            public void setModelWidth(int modelWidth)
            {
                this.modelWidth = modelWidth;
            }

            public void setName(String name)
            {
                this.name = name;
            }

            public void setPresent(String present)
            {
                this.present = present;
            }

            public void setPrice(int price)
            {
                this.price = price;
            }

            public void setRank(int rank)
            {
                this.rank = rank;
            }

            public void setSort(int sort)
            {
                this.sort = sort;
            }

            public void setStatus(int status)
            {
                this.status = status;
            }

            /**
             * The innermost type. Each Model keeps a hidden reference to the Strategy it was
             * created from, which in turn refers to its CloudData and Cloud. type is text and
             * type_id an int, and nothing ties one to the other.
             */
            public class Model implements Serializable{

                public String modelInname;
                public int sort;
                public String type;
                public int type_id;

                /**
                 * Getters return fields unchanged; an unset type reads null while an unset type_id
                 * reads 0.
                 */
                public String getModelInname()
                {
                    return modelInname;
                }

                public int getSort()
                {
                    return sort;
                }

                public String getType()
                {
                    return type;
                }

                public int getType_id()
                {
                    return type_id;
                }

                public void setModelInname(String modelInname)
                {
                    this.modelInname = modelInname;
                }

                public void setSort(int sort)
                {
                    this.sort = sort;
                }

                public void setType(String type)
                {
                    this.type = type;
                }

                public void setType_id(int type_id)
                {
                    this.type_id = type_id;
                }
            }
        }

        /**
         * Field for field the same as LongsockList. The two share no code, so a field added to one
         * is absent from the other until it is added there too, together with its accessors.
         */
        public class TodayStockList implements Serializable
        {

            public long add_time;
            public long end_time;
            public int id;
            public int is_top;
            public String plate_desc;
            public int plate_importance;
            public String plate_name;
            public int plate_sustainability;
            public String sock_id;
            public int sort;
            public long start_time;
            public int type;

            /**
             * Accessors mirror the fields one to one, as in LongsockList.
             */
            public long getAdd_time()
            {
                return add_time;
            }

            public long getEnd_time()
            {
                return end_time;
            }

            public int getId()
            {
                return id;
            }

            public int getIs_top()
            {
                return is_top;
            }

            public String getPlate_desc()
            {
                return plate_desc;
            }

            public int getPlate_importance()
            {
                return plate_importance;
            }

            public String getPlate_name()
            {
                return plate_name;
            }

            public int getPlate_sustainability()
            {
                return plate_sustainability;
            }

            public String getSock_id()
            {
                return sock_id;
            }

            public int getSort()
            {
                return sort;
            }

            public long getStart_time()
            {
                return start_time;
            }

            public int getType()
            {
                return type;
            }

            /**
             * Setters store values unchecked, including a start_time later than end_time.
             */
            public void setAdd_time(long add_time)
            {
                this.add_time = add_time;
            }

            public void setEnd_time(long end_time)
            {
                this.end_time = end_time;
            }

            public void setId(int id)
            {
                this.id = id;
            }

            public void setIs_top(int is_top)
            {
                this.is_top = is_top;
            }

            public void setPlate_desc(String plate_desc)
            {
                this.plate_desc = plate_desc;
            }

            public void setPlate_importance(int plate_importance)
            {
                this.plate_importance = plate_importance;
            }

            public void setPlate_name(String plate_name)
            {
                this.plate_name = plate_name;
            }

            public void setPlate_sustainability(int plate_sustainability)
            {
                this.plate_sustainability = plate_sustainability;
            }

            public void setSock_id(String sock_id)
            {
                this.sock_id = sock_id;
            }

            public void setSort(int sort)
            {
                this.sort = sort;
            }

            public void setStart_time(long start_time)
            {
                this.start_time = start_time;
            }

            public void setType(int type)
            {
                this.type = type;
            }
        }

        /**
         * Mixes int and long for time-like values: add_time, start_time and end_time are int,
         * while estimate_date, position_date, update_time and weather_date are long. Moving a long
         * such as LongsockList's add_time into setAdd_time needs an explicit (int) cast, which
         * keeps only the low 32 bits; for example 4294967297L becomes 1.
         */
        public class Weather implements Serializable
        {

            public int add_time;
            public String capital;
            public int end_time;
            public String equity_strategy;
            public String estimate;
            public long estimate_date;
            public int id;
            public String message_type;
            public int num;
            public long position_date;
            public int start_time;
            public int state;
            public String technical;
            public long update_time;
            /**
             * A String field inside the Weather type. Weather.getWeather() returns this text,
             * while CloudData.getWeather() returns the Weather object, so the two calls with the
             * same name give different types.
             */
            public String weather;
            public String weatherUrl;
            public long weather_date;

            /**
             * Returns an int; widening it into a long field elsewhere needs no cast and loses
             * nothing.
             */
            public int getAdd_time()
            {
                return add_time;
            }

            public String getCapital()
            {
                return capital;
            }

            public int getEnd_time()
            {
                return end_time;
            }

            public String getEquity_strategy()
            {
                return equity_strategy;
            }

            public String getEstimate()
            {
                return estimate;
            }

            public long getEstimate_date()
            {
                return estimate_date;
            }

            public int getId()
            {
                return id;
            }

            public String getMessage_type()
            {
                return message_type;
            }

            public int getNum()
            {
                return num;
            }

            public long getPosition_date()
            {
                return position_date;
            }

            public int getStart_time()
            {
                return start_time;
            }

            public int getState()
            {
                return state;
            }

            public String getTechnical()
            {
                return technical;
            }

            public long getUpdate_time()
            {
                return update_time;
            }

            public String getWeather()
            {
                return weather;
            }

            public String getWeatherUrl()
            {
                return weatherUrl;
            }

            public long getWeather_date()
            {
                return weather_date;
            }

            /**
             * Accepts only an int, with no long overload, so callers holding a long must narrow it
             * themselves.
             */
            public void setAdd_time(int add_time)
            {
                this.add_time = add_time;
            }

            public void setCapital(String capital)
            {
                this.capital = capital;
            }

            public void setEnd_time(int end_time)
            {
                this.end_time = end_time;
            }

            public void setEquity_strategy(String equity_strategy)
            {
                this.equity_strategy = equity_strategy;
            }

            public void setEstimate(String estimate)
            {
                this.estimate = estimate;
            }

            public void setEstimate_date(long estimate_date)
            {
                this.estimate_date = estimate_date;
            }

            public void setId(int id)
            {
                this.id = id;
            }

            public void setMessage_type(String message_type)
            {
                this.message_type = message_type;
            }

            public void setNum(int num)
            {
                this.num = num;
            }

            public void setPosition_date(long position_date)
            {
                this.position_date = position_date;
            }

            public void setStart_time(int start_time)
            {
                this.start_time = start_time;
            }

            public void setState(int state)
            {
                this.state = state;
            }

            public void setTechnical(String technical)
            {
                this.technical = technical;
            }

            public void setUpdate_time(long update_time)
            {
                this.update_time = update_time;
            }

            public void setWeather(String weather)
            {
                this.weather = weather;
            }

            public void setWeatherUrl(String weatherUrl)
            {
                this.weatherUrl = weatherUrl;
            }

            /**
             * Takes a long, unlike setAdd_time, setStart_time and setEnd_time in this class.
             */
            public void setWeather_date(long weather_date)
            {
                this.weather_date = weather_date;
            }
        }
    }
}
