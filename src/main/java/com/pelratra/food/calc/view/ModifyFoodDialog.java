/*
 * Dialog for adding a food entry or editing one, with name, calories and weight fields. Built
 * without a CaloriesModel, it adds the entry through ArticleDataUtil.addFood. Built with one, it
 * fills the fields from the model and saves edits with updateFood. onCreate sets the layout, finds
 * the views, fills them and wires the buttons, in that order, because each step uses what the step
 * before set.
 */
package com.pelratra.food.calc.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.pelratra.food.calc.R;
import com.pelratra.food.calc.entity.CaloriesModel;
import com.pelratra.food.calc.util.ArticleDataUtil;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;

public class ModifyFoodDialog extends Dialog {

    /**
     * Null means add mode. After a successful add it holds the new model, so confirming again on
     * the same dialog updates that entry instead of adding another.
     */
    private CaloriesModel mCaloriesModel;
    private EditText mNameEdit;
    private EditText mCaloriesEdit;
    private EditText mWeightEdit;
    private QMUIAlphaTextView mCancelBtn;
    private QMUIAlphaTextView mSureBtn;
    private final ModifyCaloriesListener mModifyCaloriesListener;

    public ModifyFoodDialog(@NonNull Context context, ModifyCaloriesListener modifyCaloriesListener) {
        super(context, R.style.CustomDialog);
        mModifyCaloriesListener = modifyCaloriesListener;
    }

    public ModifyFoodDialog(@NonNull Context context, CaloriesModel caloriesModel, ModifyCaloriesListener modifyCaloriesListener) {
        super(context, R.style.CustomDialog);
        mCaloriesModel = caloriesModel;
        mModifyCaloriesListener = modifyCaloriesListener;
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    /**
     * Name and calories must be non-empty, and weight may be left empty. TextUtils.isEmpty does
     * not trim, so text of only spaces passes. The dialog is dismissed before saving, and the
     * listener call is skipped when it is null.
     */
    private void onSureClicked(View view) {
        String name = mNameEdit.getText().toString();
        String calories = mCaloriesEdit.getText().toString();
        String weight = mWeightEdit.getText().toString();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(getContext(), "请输入食物名称！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(calories)) {
            Toast.makeText(getContext(), "请输入食物热量(千卡)！", Toast.LENGTH_SHORT).show();
            return;
        }
        dismiss();
        if (mCaloriesModel == null) {
            mCaloriesModel = ArticleDataUtil.addFood(name, calories, weight);
        } else {
            mCaloriesModel.setName(name);
            mCaloriesModel.setCalories(calories);
            mCaloriesModel.setWeight(weight);
            ArticleDataUtil.updateFood(mCaloriesModel);
        }
        if (mModifyCaloriesListener != null) {
            mModifyCaloriesListener.onModify(mCaloriesModel);
        }
    }

    private void initListener() {
        mCancelBtn.setOnClickListener(view -> {
            onCancelClicked(view);
        });
        mSureBtn.setOnClickListener(view -> {
            onSureClicked(view);
        });
    }

    private void initView() {
        mNameEdit = findViewById(R.id.name_edit);
        mCaloriesEdit = findViewById(R.id.calories_edit);
        mWeightEdit = findViewById(R.id.weight_edit);
        mCancelBtn = findViewById(R.id.tv_cancel);
        mSureBtn = findViewById(R.id.tv_sure);
    }

    /**
     * In add mode it returns at once, leaving the fields as the layout defines them.
     */
    private void showInfo() {
        if (mCaloriesModel == null) return;
        mNameEdit.setText(mCaloriesModel.getName());
        mCaloriesEdit.setText(mCaloriesModel.getCalories());
        mWeightEdit.setText(mCaloriesModel.getWeight());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_modify_food);
        initView();
        showInfo();
        initListener();
    }
}
