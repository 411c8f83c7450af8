/*
 * Holds one group entry as six public fields: an add time, content text, a stock code, model and
 * name, and a tactics name. Each getter returns its field and each setter overwrites it, with no
 * checks.
 */
package nom.amixuse.huiying.model.club;

public class GroupInfo {

    /**
     * add_time is a long and is 0 if it is never set.
     */
    public long add_time;
    public String content;
    public String stock_code;
    /**
     * stock_model is a free String; nothing here limits its values or ties it to stock_code.
     */
    public String stock_model;
    public String stock_name;
    public String tactics_name;

    public long getAdd_time() {
        return add_time;
    }

    public String getContent() {
        return content;
    }

    public String getStock_code() {
        return stock_code;
    }

    public String getStock_model() {
        return stock_model;
    }

    public String getStock_name() {
        return stock_name;
    }

    public String getTactics_name() {
        return tactics_name;
    }


    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setStock_code(String stock_code) {
        this.stock_code = stock_code;
    }

    public void setStock_model(String stock_model) {
        this.stock_model = stock_model;
    }

    public void setStock_name(String stock_name) {
        this.stock_name = stock_name;
    }

    public void setTactics_name(String tactics_name) {
        this.tactics_name = tactics_name;
    }
}
