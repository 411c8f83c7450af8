package nom.amixuse.huiying.model;

/**
 * One feature of the club page: an icon, a title and a description.
 */
public class UniqueFeature {
    public String title;
    public String description;
    public int imgRes;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }
}
