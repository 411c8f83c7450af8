/*
 * Lombok's @Data gives the teacher's name, picture and three numbered content texts their getters
 * and setters.
 */
package nom.amixuse.huiying.model;

import lombok.Data;

/**
 * The club's teachers.
 */
@Data
public class LecturerData {
    public String name;
    public String thumb;
    public String content_1;
    public String content_2;
    public String content_3;
}
