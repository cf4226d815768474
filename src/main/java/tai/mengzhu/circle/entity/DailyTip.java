/*
 * Serializable record holding one daily tip's title and content text.
 */
package tai.mengzhu.circle.entity;

import java.io.Serializable;

public class DailyTip implements Serializable {
    public int id;
    public String title;       // 小贴士标题
    public String content;     // 小贴士内容
}
