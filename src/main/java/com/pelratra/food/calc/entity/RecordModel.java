/*
 * One logged food or motion entry, stored as a LitePal row. time holds only the day, so all
 * entries made on one date share the same value.
 */
package com.pelratra.food.calc.entity;

import org.litepal.crud.LitePalSupport;

/**
 * 饮食/运动记录
 */
public class RecordModel extends LitePalSupport {
    private long id;
    private String name;
    private String weight;
    /**
     * A number here, while CaloriesModel keeps calories as text. Values taken from a CaloriesModel
     * must therefore be parsed before they are set.
     */
    private double calories;
    private String flag;//food / motion
    private String type;//breakfast / lunch / dinner / snacks / motion
    /**
     * Because the yyyy-MM-dd form has a fixed width, these strings compare and sort in calendar
     * order.
     */
    private String time;//yyyy-MM-dd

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

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public double getCalories() {
        return calories;
    }

    public void setCalories(double calories) {
        this.calories = calories;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
