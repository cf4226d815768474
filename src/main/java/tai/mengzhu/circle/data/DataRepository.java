/*
 * Central data access for the app. Static content is parsed once from the bundled
 * requirement_data.json asset into a JSONObject, and each list getter builds fresh entity objects
 * from it on every call. User state (learned and passed ids, favorites, settings, first-use time)
 * lives in the find_app_prefs SharedPreferences. Learned ids are kept as comma-delimited strings,
 * written by appendIdToList and read by getIdList. Favorites are a Gson-serialized list that is
 * rewritten whole on each change. The counting methods combine both stores, so getUserLevel
 * depends on the id lists and on the first-use timestamp; obtain the shared object through
 * getInstance.
 */
package tai.mengzhu.circle.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.entity.Achievement;
import tai.mengzhu.circle.entity.BrainTeaser;
import tai.mengzhu.circle.entity.ChineseCharacter;
import tai.mengzhu.circle.entity.DailyTip;
import tai.mengzhu.circle.entity.Faq;
import tai.mengzhu.circle.entity.FavoriteItem;
import tai.mengzhu.circle.entity.Idiom;
import tai.mengzhu.circle.entity.Riddle;
import tai.mengzhu.circle.entity.SpotDifferenceLevel;
import tai.mengzhu.circle.entity.ToolItem;
import tai.mengzhu.circle.entity.Xiehouyu;

/**
 * Lazily created singleton that holds the parsed asset for the life of the process. No method
 * caches the lists it parses, so a caller that needs a list repeatedly should keep its own copy.
 */
public class DataRepository {
    private static DataRepository instance;
    private final Gson gson;
    private final SharedPreferences prefs;
    /**
     * Stays null if the asset cannot be read or parsed. Each parse method then hits a
     * NullPointerException inside its own try and returns an empty list instead of failing.
     */
    private JSONObject json;

    private DataRepository() {
        // Needs App.getApp() to supply a usable Context here, so the first getInstance call must
        // come after the application object is available.
        prefs = App.getApp().getSharedPreferences("find_app_prefs", Context.MODE_PRIVATE);
        gson = new Gson();
        loadJson();
    }

    /**
     * Reads the whole asset as UTF-8 text into json. Any failure is only printed, which leaves
     * json null.
     */
    private void loadJson() {
        try {
            InputStream is = App.getApp().getAssets().open("requirement_data.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String jsonStr = new String(buffer, "UTF-8");
            json = new JSONObject(jsonStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized so that two threads arriving first cannot build two instances and read the
     * asset twice.
     */
    public static synchronized DataRepository getInstance() {
        if (instance == null) instance = new DataRepository();
        return instance;
    }

    // ========== 找不同 ==========
    public List<SpotDifferenceLevel> getSpotDifferenceLevels() {
        // Every key except image_top and image_bottom is required. A missing required key throws,
        // the catch ends the loop, and the levels parsed before the bad entry are still returned.
        List<SpotDifferenceLevel> list = new ArrayList<>();
        try {
            JSONArray arr = json.getJSONArray("spot_difference_levels");
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                SpotDifferenceLevel level = new SpotDifferenceLevel();
                level.id = obj.getInt("id");
                level.difficulty = obj.getString("difficulty");
                // diff_count is taken as given and is not checked against the number of
                // diff_points.
                level.diff_count = obj.getInt("diff_count");
                level.title = obj.getString("title");
                level.image_top = obj.optString("image_top", "");
                level.image_bottom = obj.optString("image_bottom", "");
                JSONArray pointsArr = obj.getJSONArray("diff_points");
                List<SpotDifferenceLevel.DiffPoint> points = new ArrayList<>();
                for (int j = 0; j < pointsArr.length(); j++) {
                    JSONObject p = pointsArr.getJSONObject(j);
                    SpotDifferenceLevel.DiffPoint dp = new SpotDifferenceLevel.DiffPoint();
                    // x and y are read as doubles with no range check; their scale is left to
                    // whoever draws them.
                    dp.x = p.getDouble("x");
                    dp.y = p.getDouble("y");
                    points.add(dp);
                }
                level.diff_points = points;
                list.add(level);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    // ========== 工具箱列表 ==========
    public List<ToolItem> getToolItems() {
        // Built in code rather than from the asset, so the list is identical on every call and
        // unaffected by a failed asset load; ids run 0 to 5 in insertion order.
        List<ToolItem> list = new ArrayList<>();
        list.add(new ToolItem(0, "找不同", "找不同", 12, "两图对比找出所有差异点", 0));
        list.add(new ToolItem(1, "汉字学习", "汉字学习", 50, "每日一字，学习汉字文化", 1));
        list.add(new ToolItem(2, "脑筋急转弯", "脑筋急转弯", 30, "经典脑筋急转弯题目", 2));
        list.add(new ToolItem(3, "歇后语大全", "歇后语", 30, "中华歇后语文化大全", 3));
        list.add(new ToolItem(4, "成语接龙", "成语接龙", 200, "成语接龙游戏，寓教于乐", 4));
        list.add(new ToolItem(5, "猜谜语", "猜谜语", 30, "经典谜语，趣味猜答", 5));
        return list;
    }

    // ========== 成就系统 ==========
    public List<Achievement> getAchievements() {
        List<Achievement> list = new ArrayList<>();
        try {
            // Only the static definitions come from the asset. unlocked is always false and
            // unlockTime is always empty here, so any unlock state has to be applied by the
            // caller.
            JSONArray arr = json.getJSONArray("achievements");
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                Achievement a = new Achievement();
                a.id = obj.getInt("id");
                a.name = obj.getString("name");
                a.description = obj.getString("description");
                a.icon = obj.getString("icon");
                a.condition = obj.getString("condition");
                a.unlocked = false;
                a.unlockTime = "";
                list.add(a);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public int getTotalLearnedCount() {
        // Sum of six id-list sizes, each from a fresh preference read. The lists hold no repeats
        // because appendIdToList skips ids that are already present.
        return getLearnedCharacterIds().size() + getLearnedBrainTeaserIds().size() +
                getLearnedXiehouyuIds().size() + getLearnedIdiomIds().size() +
                getLearnedRiddleIds().size() + getPassedLevelIds().size();
    }

    /**
     * Awards one point for each threshold met across ten independent checks, so the result ranges
     * from 0 to 10 and the checks are not ordered tiers. Example: on the first day with 12 items
     * learned and nothing else, daysUsed is 1 and totalLearned is 12, which gives 2. If no
     * first-use time is stored yet, calling this also records it through getDaysSinceFirstUse.
     */
    public int getUserLevel() {
        int level = 0;
        int totalLearned = getTotalLearnedCount();
        int daysUsed = getDaysSinceFirstUse();
        int levelsPassed = getPassedLevelIds().size();
        int charactersLearned = getLearnedCharacterIds().size();
        int favoritesCount = getFavoriteCount();
        if (daysUsed >= 1) level++;
        if (totalLearned >= 10) level++;
        if (levelsPassed >= 10) level++;
        if (charactersLearned >= 50) level++;
        if (totalLearned >= 50) level++;
        if (daysUsed >= 7) level++;
        if (favoritesCount >= 10) level++;
        if (getLearnedIdiomIds().size() >= 50) level++;
        if (totalLearned >= 100) level++;
        if (daysUsed >= 30) level++;
        return level;
    }

    // ========== 脑筋急转弯 ==========
    public List<BrainTeaser> getBrainTeasers() {
        List<BrainTeaser> list = new ArrayList<>();
        try {
            JSONArray arr = json.getJSONArray("brain_teasers");
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                BrainTeaser t = new BrainTeaser();
                t.id = obj.getInt("id");
                t.question = obj.getString("question");
                t.answer = obj.getString("answer");
                list.add(t);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    // ========== 汉字 ==========
    public List<ChineseCharacter> getChineseCharacters() {
        List<ChineseCharacter> list = new ArrayList<>();
        try {
            JSONArray arr = json.getJSONArray("chinese_characters");
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                ChineseCharacter c = new ChineseCharacter();
                c.id = obj.getInt("id");
                c.character = obj.getString("character");
                c.pinyin = obj.getString("pinyin");
                c.radical = obj.getString("radical");
                c.strokes = obj.getInt("strokes");
                c.structure = obj.getString("structure");
                c.meaning = obj.getString("meaning");
                List<String> words = new ArrayList<>();
                JSONArray wordsArr = obj.getJSONArray("words");
                for (int j = 0; j < wordsArr.length(); j++) words.add(wordsArr.getString(j));
                c.words = words;
                List<String> sentences = new ArrayList<>();
                JSONArray sentArr = obj.getJSONArray("sentences");
                for (int j = 0; j < sentArr.length(); j++) sentences.add(sentArr.getString(j));
                c.sentences = sentences;
                list.add(c);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Picks one tip per calendar day by taking DAY_OF_YEAR (1 to 366) modulo the tip count. With 7
     * tips, day 45 gives index 3, and the tip stays the same all day. Returns null when the asset
     * has no tips or failed to load.
     */
    public DailyTip getDailyTip() {
        List<DailyTip> tips = getDailyTips();
        if (tips.isEmpty()) return null;
        Calendar cal = Calendar.getInstance();
        int dayOfYear = cal.get(Calendar.DAY_OF_YEAR);
        return tips.get(dayOfYear % tips.size());
    }

    // ========== 每日提示 ==========
    public List<DailyTip> getDailyTips() {
        List<DailyTip> list = new ArrayList<>();
        try {
            JSONArray arr = json.getJSONArray("daily_tips");
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                DailyTip t = new DailyTip();
                t.id = obj.getInt("id");
                t.title = obj.getString("title");
                t.content = obj.getString("content");
                list.add(t);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    // ========== 常见问题 ==========
    public List<Faq> getFaqs() {
        List<Faq> list = new ArrayList<>();
        try {
            JSONArray arr = json.getJSONArray("faq_list");
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                Faq f = new Faq();
                f.id = obj.getInt("id");
                f.question = obj.getString("question");
                f.answer = obj.getString("answer");
                list.add(f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public int getFavoriteCount() {
        return getFavorites().size();
    }

    // ========== 收藏 ==========
    public List<FavoriteItem> getFavorites() {
        // This local shadows the json field. It holds the serialized favorites list and is empty
        // when nothing has been saved.
        String json = prefs.getString("favorites", "");
        if (json.isEmpty()) return new ArrayList<>();
        Type type = new TypeToken<List<FavoriteItem>>() {
        }.getType();
        // Gson can yield null here, for example when the stored text is the JSON literal null,
        // hence the fallback below.
        List<FavoriteItem> list = gson.fromJson(json, type);
        return list != null ? list : new ArrayList<>();
    }

    /**
     * The literal 全部 returns every favorite unfiltered; any other value must equal an item's type
     * exactly. getRiddlesByCategory and getXiehouyuByCategory follow the same rule.
     */
    public List<FavoriteItem> getFavoritesByType(String type) {
        List<FavoriteItem> all = getFavorites();
        if ("全部".equals(type)) return all;
        List<FavoriteItem> filtered = new ArrayList<>();
        for (FavoriteItem f : all) {
            if (f.type.equals(type)) filtered.add(f);
        }
        return filtered;
    }

    /**
     * 字体大小：0=小，1=中，2=大
     */
    public int getFontSize() {
        // Defaults to 1 when unset. TextSizeHelper maps any value other than 0 or 2 to the medium
        // sizes.
        return prefs.getInt("setting_font_size", 1);
    }

    // ========== 成语接龙 ==========
    public Idiom getRandomIdiomStartingWith(String firstChar) {
        List<Idiom> all = getIdioms();
        List<Idiom> filtered = new ArrayList<>();
        for (Idiom i : all) {
            if (i.first_char.equals(firstChar)) filtered.add(i);
        }
        if (filtered.isEmpty()) return null;
        Random r = new Random();
        return filtered.get(r.nextInt(filtered.size()));
    }

    // ========== 成语列表 ==========
    public List<Idiom> getIdioms() {
        List<Idiom> list = new ArrayList<>();
        try {
            JSONArray arr = json.getJSONArray("idioms");
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                Idiom idiom = new Idiom();
                idiom.id = obj.getInt("id");
                idiom.idiom = obj.getString("idiom");
                idiom.meaning = obj.getString("meaning");
                idiom.first_char = obj.getString("first_char");
                idiom.last_char = obj.getString("last_char");
                list.add(idiom);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public List<Integer> getLearnedBrainTeaserIds() {
        return getIdList("learned_brain_teasers");
    }

    public List<Integer> getLearnedCharacterIds() {
        return getIdList("learned_characters");
    }

    public List<Integer> getLearnedIdiomIds() {
        return getIdList("learned_idioms");
    }

    /**
     * Parses the comma-delimited form written by appendIdToList, skipping empty and non-numeric
     * pieces. For example, ',3,,7,' splits into '', '3', '', '7' and yields [3, 7].
     */
    public List<Integer> getIdList(String key) {
        String str = prefs.getString(key, "");
        List<Integer> list = new ArrayList<>();
        if (str.isEmpty()) return list;
        for (String s : str.split(",")) if (!s.isEmpty()) try {
            list.add(Integer.parseInt(s));
        } catch (NumberFormatException ignored) {
        }
        return list;
    }

    public List<Integer> getLearnedRiddleIds() {
        return getIdList("learned_riddles");
    }

    public List<Integer> getLearnedXiehouyuIds() {
        return getIdList("learned_xiehouyu");
    }

    /**
     * Counts whole days since the stored first-use time, plus one, so the first day is 1. A
     * missing value is treated as the first call: the current time is stored and 1 is returned,
     * which means this getter also writes. Example: 36 hours after first use, diff / 86400000 is
     * 1, giving 2. A clock moved back by more than a day yields 0 or less.
     */
    public int getDaysSinceFirstUse() {
        long firstUse = prefs.getLong("first_use_date", 0);
        if (firstUse == 0) {
            firstUse = System.currentTimeMillis();
            prefs.edit().putLong("first_use_date", firstUse).apply();
            return 1;
        }
        long diff = System.currentTimeMillis() - firstUse;
        return (int) (diff / (1000 * 60 * 60 * 24)) + 1;
    }

    public List<Integer> getPassedLevelIds() {
        return getIdList("passed_levels");
    }

    // ========== 猜谜语 ==========
    public List<Riddle> getRiddles() {
        List<Riddle> list = new ArrayList<>();
        try {
            JSONArray arr = json.getJSONArray("riddles");
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                Riddle r = new Riddle();
                r.id = obj.getInt("id");
                r.question = obj.getString("question");
                r.answer = obj.getString("answer");
                r.explanation = obj.optString("explanation", "");
                r.category = obj.getString("category");
                list.add(r);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Filters by exact category match, with the same 全部 rule as getFavoritesByType.
     */
    public List<Riddle> getRiddlesByCategory(String category) {
        List<Riddle> all = getRiddles();
        if ("全部".equals(category)) return all;
        List<Riddle> filtered = new ArrayList<>();
        for (Riddle r : all) {
            if (r.category.equals(category)) filtered.add(r);
        }
        return filtered;
    }

    // ========== 歇后语 ==========
    public List<Xiehouyu> getXiehouyuList() {
        List<Xiehouyu> list = new ArrayList<>();
        try {
            JSONArray arr = json.getJSONArray("xiehouyu");
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                Xiehouyu x = new Xiehouyu();
                x.id = obj.getInt("id");
                x.first_part = obj.getString("first_part");
                x.second_part = obj.getString("second_part");
                x.category = obj.getString("category");
                list.add(x);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public List<Xiehouyu> getXiehouyuByCategory(String category) {
        List<Xiehouyu> all = getXiehouyuList();
        if ("全部".equals(category)) return all;
        List<Xiehouyu> filtered = new ArrayList<>();
        for (Xiehouyu x : all) {
            if (x.category.equals(category)) filtered.add(x);
        }
        return filtered;
    }

    /**
     * Linear scan over a freshly deserialized favorites list. A favorite is identified by the pair
     * of type and id, not by id alone.
     */
    public boolean isFavorite(String type, int id) {
        for (FavoriteItem f : getFavorites()) {
            if (f.type.equals(type) && f.id == id) return true;
        }
        return false;
    }

    /**
     * 音效开关，默认开启
     */
    public boolean isSoundEnabled() {
        return prefs.getBoolean("setting_sound", true);
    }

    /**
     * Exact string match against every idiom, re-parsing the whole idiom array on each call.
     */
    public boolean hasIdiom(String idiom) {
        for (Idiom i : getIdioms()) {
            if (i.idiom.equals(idiom)) return true;
        }
        return false;
    }

    /**
     * 震动开关，默认开启
     */
    public boolean isVibrationEnabled() {
        return prefs.getBoolean("setting_vibrate", true);
    }

    public void markBrainTeaserLearned(int id) {
        appendIdToList("learned_brain_teasers", id);
    }

    public void markCharacterLearned(int id) {
        appendIdToList("learned_characters", id);
    }

    public void markIdiomLearned(int id) {
        appendIdToList("learned_idioms", id);
    }

    /**
     * Each id is stored wrapped in its own commas so that the contains check matches whole ids.
     * With ',12,' stored, id 1 looks for ',1,', is not found, and is appended to give ',12,,1,'.
     * Id 12 is already present, so nothing is written. apply updates the in-memory preferences at
     * once and writes to disk in the background.
     */
    public void appendIdToList(String key, int id) {
        String str = prefs.getString(key, "");
        if (!str.contains("," + id + ",")) {
            str += "," + id + ",";
            prefs.edit().putString(key, str).apply();
        }
    }

    public void markLevelPassed(int levelId) {
        appendIdToList("passed_levels", levelId);
    }

    public void markRiddleLearned(int id) {
        appendIdToList("learned_riddles", id);
    }

    public void markXiehouyuLearned(int id) {
        appendIdToList("learned_xiehouyu", id);
    }

    /**
     * Rebuilds the list without every entry that matches both type and id, and saves it even when
     * nothing matched.
     */
    public void removeFavorite(String type, int id) {
        List<FavoriteItem> list = getFavorites();
        List<FavoriteItem> newList = new ArrayList<>();
        for (FavoriteItem f : list) {
            if (!(f.type.equals(type) && f.id == id)) newList.add(f);
        }
        prefs.edit().putString("favorites", gson.toJson(newList)).apply();
    }

    public void setFontSize(int size) {
        prefs.edit().putInt("setting_font_size", size).apply();
    }

    public void setSoundEnabled(boolean enabled) {
        prefs.edit().putBoolean("setting_sound", enabled).apply();
    }

    public void setVibrationEnabled(boolean enabled) {
        prefs.edit().putBoolean("setting_vibrate", enabled).apply();
    }

    /**
     * Ignores an item whose type and id pair is already saved, so favorites never hold duplicates.
     * Otherwise the whole list is re-serialized and stored.
     */
    public void addFavorite(FavoriteItem item) {
        List<FavoriteItem> list = getFavorites();
        for (FavoriteItem f : list) {
            if (f.type.equals(item.type) && f.id == item.id) return;
        }
        list.add(item);
        prefs.edit().putString("favorites", gson.toJson(list)).apply();
    }

    /**
     * Removes favorites, all progress lists and the first-use time, so the next
     * getDaysSinceFirstUse restarts at 1. Sound, vibration and font settings are kept.
     */
    public void resetAllData() {
        prefs.edit()
                .remove("favorites")
                .remove("learned_characters")
                .remove("learned_brain_teasers")
                .remove("learned_xiehouyu")
                .remove("learned_idioms")
                .remove("learned_riddles")
                .remove("passed_levels")
                .remove("first_use_date")
                .apply();
    }

    /**
     * Unlike resetAllData, keeps favorites and the first-use time and clears only the six progress
     * lists.
     */
    public void clearLearningProgress() {
        prefs.edit()
                .remove("learned_characters")
                .remove("learned_brain_teasers")
                .remove("learned_xiehouyu")
                .remove("learned_idioms")
                .remove("learned_riddles")
                .remove("passed_levels")
                .apply();
    }
}
