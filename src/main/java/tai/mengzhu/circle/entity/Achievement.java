/*
 * Plain serializable record for one achievement: its display text, icon, unlock condition, and
 * whether and when it was unlocked.
 */
package tai.mengzhu.circle.entity;

import java.io.Serializable;

public class Achievement implements Serializable {
    public int id;
    public String name;           // 成就名称
    public String description;    // 成就描述
    public String icon;           // 成就图标
    public boolean unlocked;      // 是否已解锁
    public String unlockTime;     // 解锁时间
    public String condition;      // 解锁条件
}
