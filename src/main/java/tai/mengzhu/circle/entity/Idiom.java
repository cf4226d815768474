/*
 * Serializable record of one idiom, with its meaning and its first and last characters stored as
 * separate fields.
 */
package tai.mengzhu.circle.entity;

import java.io.Serializable;

public class Idiom implements Serializable {
    public int id;
    public String idiom;       // 成语内容
    public String first_char;  // 开头汉字
    public String last_char;   // 结尾汉字
    public String meaning;     // 成语释义
}
