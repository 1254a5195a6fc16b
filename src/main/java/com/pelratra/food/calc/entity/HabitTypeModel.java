/*
 * A health habit card stored as a LitePal row. ChoiceAdapter shows its image, title and count.
 */
package com.pelratra.food.calc.entity;

import org.litepal.crud.LitePalSupport;

/**
 * 首页健康习惯卡片
 */
public class HabitTypeModel extends LitePalSupport {
    private long id;
    /**
     * Must be a full resource name, because ChoiceAdapter looks it up with no default type or
     * package.
     */
    private String imgName;//图片资源名
    private String title;
    /**
     * Kept as text and shown unchanged.
     */
    private String count;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
