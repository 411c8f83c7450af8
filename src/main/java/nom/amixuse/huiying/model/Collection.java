/*
 * Models a list of saved items: Collection adds a CollectionData to BaseEntity, and CollectionData
 * holds a list of CollectionDataList entries. Unlike the inner classes in sibling models, both
 * nested classes are static, so they can be created without an enclosing Collection instance.
 */
package nom.amixuse.huiying.model;

import java.util.List;

public class Collection extends BaseEntity {
    public CollectionData data;

    public CollectionData getData() {
        return data;
    }

    public void setData(CollectionData data) {
        this.data = data;
    }

    public static class CollectionData {
        public List<CollectionDataList> list;

        public List<CollectionDataList> getList() {
            return list;
        }

        /**
         * setList stores the given reference as it is; a null list stays null and later getList
         * calls return it.
         */
        public void setList(List<CollectionDataList> list) {
            this.list = list;
        }
    }

    public static class CollectionDataList {
        public long add_time;
        /**
         * Every identifier here, id, coll_id and user_id, is a String, as is coll_type, so ids are
         * compared as text rather than numbers; only add_time is numeric.
         */
        public String coll_id;
        public String coll_type;
        public String detail_url;
        public String id;
        public String thumb;
        public String title;
        public String user_id;

        public long getAdd_time() {
            return add_time;
        }

        public String getColl_id() {
            return coll_id;
        }

        public String getColl_type() {
            return coll_type;
        }

        public String getDetail_url() {
            return detail_url;
        }

        public String getId() {
            return id;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setAdd_time(long add_time) {
            this.add_time = add_time;
        }

        public void setColl_id(String coll_id) {
            this.coll_id = coll_id;
        }

        public void setColl_type(String coll_type) {
            this.coll_type = coll_type;
        }

        public void setDetail_url(String detail_url) {
            this.detail_url = detail_url;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
