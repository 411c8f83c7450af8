package nom.amixuse.huiying.model;

import java.util.List;

import lombok.Data;

/**
 * One day of club notices: the date, its weekday and the notices of that day.
 */
@Data
public class ProclamationList {
    public String date;
    public String week;
    public List<CloudChatMessage> list;
}
