/*
 * LitePal-stored record of two counts, lastCount and nowCount, with an id; its fields are public,
 * also have getters and setters, and the class is Serializable.
 */
package com.pelratra.food.calc.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class TargetModel extends LitePalSupport implements Serializable {
    public long id;

    public int lastCount;
    public int nowCount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getLastCount() {
        return lastCount;
    }

    public void setLastCount(int lastCount) {
        this.lastCount = lastCount;
    }

    public int getNowCount() {
        return nowCount;
    }

    public void setNowCount(int nowCount) {
        this.nowCount = nowCount;
    }
}
