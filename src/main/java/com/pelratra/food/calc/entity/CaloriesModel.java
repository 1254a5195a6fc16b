package com.pelratra.food.calc.entity;

import org.litepal.crud.LitePalSupport;

/**
 * 食物/运动热量。The built-in entries come from the data file (id 0); the user's own entries are
 * stored rows, told apart by flag (food / motion).
 */
public class CaloriesModel extends LitePalSupport {
    private long id;
    private String name;
    private String calories;
    private String weight;
    private String flag;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCalories() {
        return calories;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
