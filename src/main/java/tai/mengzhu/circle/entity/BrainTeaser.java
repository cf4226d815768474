/*
 * Serializable question-and-answer pair for one brain teaser, with public fields only.
 */
package tai.mengzhu.circle.entity;

import java.io.Serializable;

public class BrainTeaser implements Serializable {
    public int id;
    public String question;  // 脑筋急转弯问题
    public String answer;    // 答案
}
