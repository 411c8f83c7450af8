/*
 * Holds a chat notice as an integer type code plus a nested Content record carrying a long
 * timestamp, an int jump value and three extension strings. All fields are public, so callers can
 * read or write them directly as well as through the accessors, and nothing here validates or
 * defaults them.
 */
package nom.amixuse.huiying.model;

public class CloudChatNotice {
    public Content content;
    public int type;

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Content is a non-static inner class, so each instance is tied to an enclosing
     * CloudChatNotice and must be created through one, for example notice.new Content().
     */
    public class Content {
        public long add_time;
        public int click_jump;
        public String extend_content;
        public String extend_link;
        public String extend_name;

        public long getAdd_time() {
            return add_time;
        }

        public int getClick_jump() {
            return click_jump;
        }

        public String getExtend_content() {
            return extend_content;
        }

        public String getExtend_link() {
            return extend_link;
        }

        public String getExtend_name() {
            return extend_name;
        }

        public void setAdd_time(long add_time) {
            this.add_time = add_time;
        }

        public void setClick_jump(int click_jump) {
            this.click_jump = click_jump;
        }

        public void setExtend_content(String extend_content) {
            this.extend_content = extend_content;
        }

        public void setExtend_link(String extend_link) {
            this.extend_link = extend_link;
        }

        public void setExtend_name(String extend_name) {
            this.extend_name = extend_name;
        }
    }
}
