/*
 * Describes one tile of the health list: an image resource id, a title and a count text. getData
 * builds a new list on each call with four tiles: water, early rising, early sleep and bowel
 * movement, in that order. Each starts with the placeholder text for no record yet.
 */
package com.pelratra.food.calc.entity;

import com.pelratra.food.calc.R;

import java.util.ArrayList;
import java.util.List;

public class HeathTypeModel {
    public String title;
    public int img;
    public String count;

    public HeathTypeModel(int img, String title, String count) {
        this.img = img;
        this.title = title;
        this.count = count;
    }


    public static List<HeathTypeModel> getData() {
        List<HeathTypeModel> list = new ArrayList<>();

        list.add(new HeathTypeModel(R.mipmap.item_water, "喝水", "暂无记录"));
        list.add(new HeathTypeModel(R.mipmap.item_qi, "早起", "暂无记录"));
        list.add(new HeathTypeModel(R.mipmap.item_shui, "早睡", "暂无记录"));
        list.add(new HeathTypeModel(R.mipmap.item_bian, "便便", "暂无记录"));
        return list;
    }

}
