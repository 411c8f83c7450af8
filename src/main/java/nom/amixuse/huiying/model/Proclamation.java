/*
 * Row type for a sectioned list adapter: either a header row built from a title, or an item row
 * wrapping one CloudChatMessage.
 */
package nom.amixuse.huiying.model;

import com.chad.library.adapter.base.entity.SectionEntity;

//强制公告

public class Proclamation extends SectionEntity<CloudChatMessage> {
    public Proclamation(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public Proclamation(CloudChatMessage t) {
        super(t);
    }
}
