/*
 * Carries a response whose data part holds chat connection fields (accountType, appid, room_id,
 * tourist, user_sig) plus four ad fields, all read and written through plain accessors with no
 * logic. Data is a non-static inner class, so it is created as index.new Data() and keeps a hidden
 * reference to that CloudChatIndex.
 */
package nom.amixuse.huiying.model;

import java.io.Serializable;

public class CloudChatIndex extends BaseEntity implements Serializable
{

    /**
     * Null until set; getData returns this same object rather than a copy.
     */
    public Data data;

    public Data getData()
    {
        return data;
    }

    public void setData(Data data)
    {
        this.data = data;
    }

    public class Data implements Serializable
    {
        public String accountType;
        public String adContent;
        public String adLine;
        public String adTitle;
        /**
         * adType and appid are the only int fields here. Unset, they read 0 and the String fields
         * read null.
         */
        public int adType;
        public int appid;
        public String room_id;
        public String tourist;
        public String user_sig;

        public String getAccountType()
        {
            return accountType;
        }

        public String getAdContent()
        {
            return adContent;
        }

        public String getAdLine()
        {
            return adLine;
        }

        public String getAdTitle()
        {
            return adTitle;
        }

        public int getAdType()
        {
            return adType;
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

        public void setAdContent(String adContent)
        {
            this.adContent = adContent;
        }

        public void setAdLine(String adLine)
        {
            this.adLine = adLine;
        }

        public void setAdTitle(String adTitle)
        {
            this.adTitle = adTitle;
        }

        public void setAdType(int adType)
        {
            this.adType = adType;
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
}
