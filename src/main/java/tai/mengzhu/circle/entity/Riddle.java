/*
 * Serializable record of one riddle: the question, the answer, a category and an explanation of
 * the answer.
 */
package tai.mengzhu.circle.entity;

import java.io.Serializable;

public class Riddle implements Serializable {
    public int id;
    public String question;   // 谜面
    public String answer;     // 谜底
    public String category;   // 谜语类型
    public String explanation;// 谜底解析
}
