/*
 * Every public read goes back to the sources. data.json is parsed again by Gson on each call and
 * the user's rows are queried each time, so nothing is cached and each call costs a full asset
 * read. Food and motion share one code path keyed by the flag text food or motion.
 */
package com.pelratra.food.calc.util;

import com.google.gson.Gson;
import com.pelratra.food.calc.App;
import com.pelratra.food.calc.entity.CaloriesModel;
import com.pelratra.food.calc.entity.DataModel;

import org.litepal.LitePal;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Food, motion and article data. The built-in entries come from assets/data.json; the user's own
 * food and motion entries (the first category) are stored CaloriesModel rows; the collect state
 * of articles is kept in SpUtils("Collect"), keyed by article id. Every call returns fresh lists.
 */
public class ArticleDataUtil {
    /**
     * Name of the first category. Choosing it returns stored rows instead of built-in entries.
     */
    private static final String OWN_CATEGORY = "自定义";
    /**
     * Number of entries per search page.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Field names must match the top-level keys of data.json for Gson to fill them. A missing key
     * leaves the field null.
     */
    private static class Data {
        Map<String, List<CaloriesModel>> food;
        Map<String, List<CaloriesModel>> motion;
        List<DataModel> articles;
    }

    private static Data data() {
        // try-with-resources closes the asset stream even when parsing fails.
        try (Reader reader = new InputStreamReader(App.getInstance().getAssets().open("data.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, Data.class);
        } catch (IOException e) {
            // A missing or unreadable data.json becomes an unchecked exception, so callers have no
            // checked IOException to handle.
            throw new RuntimeException(e);
        }
    }

    private static Map<String, List<CaloriesModel>> builtIn(String flag) {
        Data data = data();
        // Any flag other than food selects the motion map.
        return "food".equals(flag) ? data.food : data.motion;
    }

    public static List<String> getCategories(String flag) {
        List<String> list = new ArrayList<>();
        list.add(OWN_CATEGORY);
        // Categories follow the map Gson built. For a Map field Gson keeps the keys in the order
        // they appear in the file.
        list.addAll(builtIn(flag).keySet());
        return list;
    }

    // The user's own entries, newest first.
    private static List<CaloriesModel> own(String flag) {
        // The query returns a new list, so reversing it in place changes nothing shared.
        List<CaloriesModel> list = LitePal.where("flag=?", flag).find(CaloriesModel.class);
        Collections.reverse(list);
        return list;
    }

    private static List<CaloriesModel> get(String flag, String category) {
        if (OWN_CATEGORY.equals(category)) return own(flag);
        List<CaloriesModel> list = builtIn(flag).get(category);
        // An unknown category yields a new empty list rather than null.
        return list == null ? new ArrayList<>() : list;
    }

    // Page `page` (0-based) of all entries, own ones first, whose name contains keyword.
    private static List<CaloriesModel> search(String flag, String keyword, int page) {
        List<CaloriesModel> all = own(flag);
        // all is the new list from own, so adding the built-in entries to it leaves the parsed
        // maps untouched.
        for (List<CaloriesModel> list : builtIn(flag).values()) all.addAll(list);
        List<CaloriesModel> found = new ArrayList<>();
        for (CaloriesModel m : all) {
            // Plain case-sensitive substring match. An empty keyword matches every entry.
            if (m.getName().contains(keyword)) found.add(m);
        }
        // Example: with 45 matches, page 2 gives from = min(40, 45) = 40 and an end of 45, so 5
        // entries; page 3 gives from 45 and an empty list. A negative page makes subList throw.
        int from = Math.min(page * PAGE_SIZE, found.size());
        // Copied so the caller does not hold a view that is backed by found.
        return new ArrayList<>(found.subList(from, Math.min(from + PAGE_SIZE, found.size())));
    }

    private static CaloriesModel add(String flag, String name, String calories, String weight) {
        CaloriesModel model = new CaloriesModel();
        model.setFlag(flag);
        model.setName(name);
        model.setCalories(calories);
        model.setWeight(weight);
        // save inserts the row and sets the model's id, and the model is then returned.
        model.save();
        return model;
    }

    public static List<CaloriesModel> getFoods(String category) {
        return get("food", category);
    }

    public static List<CaloriesModel> getMotions(String category) {
        return get("motion", category);
    }

    public static List<CaloriesModel> searchFood(String keyword, int page) {
        return search("food", keyword, page);
    }

    public static List<CaloriesModel> searchMotion(String keyword, int page) {
        return search("motion", keyword, page);
    }

    public static CaloriesModel addFood(String name, String calories, String weight) {
        return add("food", name, calories, weight);
    }

    public static CaloriesModel addMotion(String name, String calories) {
        // Motion entries are stored with a null weight.
        return add("motion", name, calories, null);
    }

    public static void updateFood(CaloriesModel model) {
        // Calling save on a model that is already stored updates its row by id.
        model.save();
    }

    public static void updateMotion(CaloriesModel model) {
        model.save();
    }

    public static void deleteFood(long id) {
        // Deletes by id alone without checking the flag, so deleteFood and deleteMotion behave the
        // same.
        LitePal.delete(CaloriesModel.class, id);
    }

    public static void deleteMotion(long id) {
        LitePal.delete(CaloriesModel.class, id);
    }

    // All articles, each with its stored collect state.
    private static List<DataModel> articles() {
        SpUtils sp = new SpUtils(App.getInstance(), "Collect");
        List<DataModel> list = data().articles;
        // 0 is passed as the fallback, so an id with no stored value reads as not collected.
        for (DataModel m : list) m.setCollect(sp.getInt(String.valueOf(m.getId()), 0));
        return list;
    }

    public static List<DataModel> getListByCategory(String category) {
        List<DataModel> list = new ArrayList<>();
        for (DataModel m : articles()) {
            // Exact match on the category text.
            if (m.getCategory().equals(category)) list.add(m);
        }
        return list;
    }

    public static List<DataModel> getListByCollect(int collect) {
        List<DataModel> list = new ArrayList<>();
        for (DataModel m : articles()) {
            // An argument of 1 gives the collected articles; 0 gives the rest.
            if (m.getCollect() == collect) list.add(m);
        }
        return list;
    }

    public static void updateCollect(DataModel model, int collect) {
        // The store is written first, then the in-memory model, so later lists built by articles()
        // carry the same value.
        new SpUtils(App.getInstance(), "Collect").putInt(String.valueOf(model.getId()), collect);
        model.setCollect(collect);
    }
}
