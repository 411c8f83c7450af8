/*
 * Holds one custom course card: its title and name, description, thumbnail, a type code, start and
 * end values, an audition URL, a hot-play flag, and the list of ClassSerialize installments
 * beneath it.
 */
package nom.amixuse.huiying.model.newhome;

import java.util.List;

public class CustomCourseList {
        public String class_title;
        public String class_name;
        /**
         * class_serialize stays null until set, so check it for null before looping over it.
         */
        public List<ClassSerialize> class_serialize;
        public String description;
        public String thumb;
        public int rc_type;
        /**
         * start_date and end_date are ints here, while ClassSerialize keeps start_date as
         * year-month-day text, so the two cannot be compared directly.
         */
        public int start_date;
        public int end_date;
        /**
         * audition_url is a plain String with no format check here.
         */
        public String audition_url;
        /**
         * is_hot_play is an int flag rather than a boolean, so test it by comparing it with a
         * number.
         */
        public int is_hot_play;

        public String getClass_title() {
            return class_title;
        }

        public void setClass_title(String class_title) {
            this.class_title = class_title;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public List<ClassSerialize> getClass_serialize() {
            return class_serialize;
        }

        public void setClass_serialize(List<ClassSerialize> class_serialize) {
            this.class_serialize = class_serialize;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public int getRc_type() {
            return rc_type;
        }

        public void setRc_type(int rc_type) {
            this.rc_type = rc_type;
        }

        public int getStart_date() {
            return start_date;
        }

        public void setStart_date(int start_date) {
            this.start_date = start_date;
        }

        public int getEnd_date() {
            return end_date;
        }

        public void setEnd_date(int end_date) {
            this.end_date = end_date;
        }

        public String getAudition_url() {
            return audition_url;
        }

        public void setAudition_url(String audition_url) {
            this.audition_url = audition_url;
        }

        public int getIs_hot_play() {
            return is_hot_play;
        }

        public void setIs_hot_play(int is_hot_play) {
            this.is_hot_play = is_hot_play;
        }
}
