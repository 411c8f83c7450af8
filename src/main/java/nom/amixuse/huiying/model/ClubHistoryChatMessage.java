/*
 * Wraps a ClubMessageList as the data payload added to BaseEntity's fields.
 */
package nom.amixuse.huiying.model;

public class ClubHistoryChatMessage extends BaseEntity {
    public ClubMessageList data;

    public ClubMessageList getData() {
        return data;
    }

    public void setData(ClubMessageList data) {
        this.data = data;
    }
}
