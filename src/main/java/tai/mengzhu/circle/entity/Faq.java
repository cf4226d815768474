/*
 * Serializable question-and-answer pair for the help centre.
 */
package tai.mengzhu.circle.entity;

import java.io.Serializable;

public class Faq implements Serializable {
    public int id;
    public String question;  // 问题
    public String answer;    // 答案
}
