/*
 * Serializable description of one spot-the-difference level: two image references, a difficulty,
 * an expected difference count and the x/y coordinates of each difference.
 */
package tai.mengzhu.circle.entity;

import java.io.Serializable;
import java.util.List;

public class SpotDifferenceLevel implements Serializable {
    public int id;
    public String title;        // 关卡标题
    public String image_top;    // 上半部分图片
    public String image_bottom; // 下半部分图片
    public String difficulty;   // 难度
    /**
     * Kept separately from diff_points, and nothing in this class checks that the two agree.
     */
    public int diff_count;      // 不同点数量
    public List<DiffPoint> diff_points; // 不同点坐标列表
    // 不同点坐标数据类
    public static class DiffPoint implements Serializable {
        public double x; // 横坐标
        public double y; // 纵坐标
    }
}
