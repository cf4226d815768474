/*
 * Serializable two-part saying, split into its first and second halves plus a category.
 */
package tai.mengzhu.circle.entity;

import java.io.Serializable;

public class Xiehouyu implements Serializable {
    public int id;
    public String first_part;  // 前半部分
    public String second_part; // 后半部分
    public String category;    // 类别
}
