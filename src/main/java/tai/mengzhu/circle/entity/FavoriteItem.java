/*
 * Serializable record of one saved favourite. type and id together identify the source entry;
 * timestamp is the save time in epoch milliseconds.
 */
package tai.mengzhu.circle.entity;

import java.io.Serializable;

public class FavoriteItem implements Serializable {
    public int id;
    public String type;        // 类型：character、brain_teaser、xiehouyu、idiom、riddle
    public String title;       // 标题
    public String subtitle;    // 副标题
    public String content;     // 内容
    public long timestamp;     // 收藏时间

    public FavoriteItem(int id, String type, String title, String subtitle, String content, long timestamp) {
        this.id = id;
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
        this.timestamp = timestamp;
    }
}
