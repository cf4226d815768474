/*
 * Serializable record for one item with its name, category, count, description and icon code, all
 * set at once by its constructor.
 */
package tai.mengzhu.circle.entity;

import java.io.Serializable;

public class ToolItem implements Serializable {
    public int id;
    public String name;          // 物品名称
    public String category;      // 物品类别
    public int itemCount;        // 数量
    public String description;   // 物品描述
    public int iconType;         // 图标标识

    // 构造函数
    public ToolItem(int id, String name, String category, int itemCount, 
                   String description, int iconType) {
        // Arguments are stored exactly as given, with no checks on the count or on null strings.
        this.id = id;
        this.name = name;
        this.category = category;
        this.itemCount = itemCount;
        this.description = description;
        this.iconType = iconType;
    }
}
