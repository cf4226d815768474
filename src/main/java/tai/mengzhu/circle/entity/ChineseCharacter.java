/*
 * Serializable record of one Chinese character, with its reading, meaning, structure and stroke
 * data, plus lists of example words and sentences.
 */
package tai.mengzhu.circle.entity;

import java.io.Serializable;
import java.util.List;

public class ChineseCharacter implements Serializable {
    public int id;
    public String character;   // 汉字
    public String pinyin;      // 拼音
    public String meaning;     // 含义
    public String structure;   // 结构类型
    public int strokes;        // 笔画数
    public String radical;     // 部首
    public List<String> words; // 相关词汇
    public List<String> sentences; // 例句
}
