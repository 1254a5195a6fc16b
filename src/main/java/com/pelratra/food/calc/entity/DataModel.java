/*
 * One recipe article held in memory. ArticleDataUtil fills it from data.json and sets collect from
 * the stored state. It is Serializable, so it can be passed whole between components as a
 * serialized value.
 */
package com.pelratra.food.calc.entity;

import java.io.Serializable;

/**
 * 食谱文章
 */
public class DataModel implements Serializable {
    private long id;
    private String title;
    private String content;//HTML
    private String category;
    /**
     * Any other value, 0 by default, means not collected. getListByCollect matches on the exact
     * number.
     */
    private int collect;//1 收藏

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }
}
