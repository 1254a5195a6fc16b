/*
 * Shows and edits the drink target kept in the first TargetModel row stored with LitePal. initView
 * reads that row into targetModel and fills the two TextViews. Tapping bgSet opens DialogWaterSet,
 * whose chosen amount saveWater writes back before calling initView to redraw from the database.
 */
package com.pelratra.food.calc.activity;

import android.content.ContentValues;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelratra.food.calc.R;
import com.pelratra.food.calc.ad.AdActivity;
import com.pelratra.food.calc.entity.TargetModel;
import com.pelratra.food.calc.view.DialogWaterSet;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.litepal.LitePal;

public class DrinkSetActivity extends AdActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    @BindView(R.id.bannerView) FrameLayout bannerView;

    @BindView(R.id.tv_water)
    TextView tvWater;

    @BindView(R.id.tv_last)
    TextView tvLast;

    @BindView(R.id.qtvSet)
    QMUIAlphaTextView qtvSet;

    @BindView(R.id.bgSet)
    View bgSet;

    /**
     * Filled by initView; saveWater reads its id and nowCount, so it must be loaded before a value
     * is saved.
     */
    private TargetModel targetModel;



    private void onBackClick(View view) {
        this.finish();
    }

    private void saveWater(int set) {

        ContentValues values = new ContentValues();
        // The old nowCount moves into lastCount before the new value is written: with 1500 stored
        // and 2000 chosen, the row becomes lastCount 1500, nowCount 2000, and the label reads
        // 上一次：1500ml.
        values.put("lastCount", targetModel.getNowCount());
        values.put("nowCount", set);
        // Updates by id, so only the row that was loaded into targetModel changes.
        LitePal.update(TargetModel.class, values, targetModel.getId());

        showToast("修改完成");
        initView();

    }

    private void showWaterDialog(View v) {
        new DialogWaterSet(mActivity)
                .setmImgListener(drinkCount -> {
                    saveWater(drinkCount);
                })
                .show();
    }

    private void initView() {
        targetModel = LitePal.findFirst(TargetModel.class);
        if (targetModel != null) {
            // Concatenating with "" makes a String; passing the int directly would pick the
            // setText overload that takes a resource id.
            tvWater.setText("" + targetModel.nowCount);
            tvLast.setText("上一次：" + targetModel.lastCount + "ml");
        }
    }

    @Override
    protected void init() {
        topBar.setTitle("喝水目标设置").setTextColor(Color.BLACK);
        QMUIAlphaImageButton btnBack = topBar.addLeftImageButton(R.mipmap.back, R.id.topbar_left_back_button);
        btnBack.setOnClickListener(v -> this.onBackClick(v));

        initView();

        //喝水设置
        bgSet.setOnClickListener(v -> {
            showWaterDialog(v);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drink_set;
    }
}
