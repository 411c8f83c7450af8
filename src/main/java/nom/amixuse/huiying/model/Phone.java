/*
 * Holds the phone binding reply: data gives an int card count, a username, an int status and int
 * start and end times.
 */
package nom.amixuse.huiying.model;

import lombok.Data;

/**
 * Reply of My/bindMobilePhone and My/confirmUnPhone.
 */
@Data
public class Phone extends BaseEntity {
    public PhoneData data;

    @Data
    public static class PhoneData {
        public int card_num;
        public String username;
        public int status;
        public int start_time;
        public int end_time;
    }
}
