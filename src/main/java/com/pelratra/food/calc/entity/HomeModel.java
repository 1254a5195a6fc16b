/*
 * One row of a two-type list. itemType picks the row's layout through MultiItemEntity and is fixed
 * at construction; the other fields are set afterwards as the row needs them. The constructor sets
 * only name, so icon stays 0 and the other strings stay null until they are set.
 */
package com.pelratra.food.calc.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 首页列表项：0 餐别标题，1 记录
 */
public class HomeModel implements MultiItemEntity {
    /**
     * final: once constructed, a row keeps its type.
     */
    private final int itemType;
    private String name;
    private int icon;
    private String des;
    /**
     * id, weight, calories and type carry a record's data. calories is text here, unlike
     * RecordModel's double.
     */
    private long id;
    private String weight;
    private String calories;
    private String type;

    public HomeModel(int itemType, String name) {
        this.itemType = itemType;
        this.name = name;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getCalories() {
        return calories;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
