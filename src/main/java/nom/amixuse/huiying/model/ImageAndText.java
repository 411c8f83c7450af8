/*
 * A mutable cell of an int icon value and a text label, filled and read through plain getters and
 * setters.
 */
package nom.amixuse.huiying.model;

/**
 * 个人中心功能格子：图标和文字
 */
public class ImageAndText {
    public int imageSrc;
    public String text;

    public int getImageSrc() {
        return imageSrc;
    }

    public void setImageSrc(int imageSrc) {
        this.imageSrc = imageSrc;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
