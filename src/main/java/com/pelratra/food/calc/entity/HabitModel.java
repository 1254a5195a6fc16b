/*
 * Holds one habit check-in: values and times for bowel movement, early rising, early sleep and
 * drinking water, plus a title and a note. Extending LitePalSupport lets LitePal store the fields
 * as table columns, and the class is also Serializable so a whole record can be passed in
 * serialized form.
 */
package com.pelratra.food.calc.entity;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * 习惯打卡
 */
public class HabitModel  extends LitePalSupport implements Serializable {
    /**
     * LitePal uses the id field for the row's generated primary key.
     */
    private long id;
    /**
     * The date string sits beside separate year, month and day ints; nothing here derives one from
     * the other, so callers must set both.
     */
    private String date;
    /**
     * poo, early, sleep and drink are plain ints with no range checked here.
     */
    private int poo;//便便
    /**
     * pooTime, waterCount and waterTime are ints while earlyTime and sleepTime are strings; no
     * unit or format is enforced in this class.
     */
    private int pooTime;//便便耗时
    private int early;//早起
    private String earlyTime;//起床时间
    private int sleep;//早睡
    private String sleepTime;//睡觉时间
    private int drink;//喝水
    private int waterCount;//喝水次数
    private int waterTime;//喝水总耗时
    private String title;
    private String content;//备注
    private int year;
    private int month;
    private int day;


    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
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

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getPoo() {
        return poo;
    }

    public void setPoo(int poo) {
        this.poo = poo;
    }

    public int getPooTime() {
        return pooTime;
    }

    public void setPooTime(int pooTime) {
        this.pooTime = pooTime;
    }

    public int getEarly() {
        return early;
    }

    public void setEarly(int early) {
        this.early = early;
    }

    public String getEarlyTime() {
        return earlyTime;
    }

    public void setEarlyTime(String earlyTime) {
        this.earlyTime = earlyTime;
    }

    public int getSleep() {
        return sleep;
    }

    public void setSleep(int sleep) {
        this.sleep = sleep;
    }

    public String getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(String sleepTime) {
        this.sleepTime = sleepTime;
    }

    public int getDrink() {
        return drink;
    }

    public void setDrink(int drink) {
        this.drink = drink;
    }

    public int getWaterCount() {
        return waterCount;
    }

    public void setWaterCount(int waterCount) {
        this.waterCount = waterCount;
    }

    public int getWaterTime() {
        return waterTime;
    }

    public void setWaterTime(int waterTime) {
        this.waterTime = waterTime;
    }
}
