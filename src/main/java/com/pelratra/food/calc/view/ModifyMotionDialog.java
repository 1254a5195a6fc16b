/*
 * Dialog for adding an exercise entry or editing one, with name and calories fields only. Without
 * a CaloriesModel it adds the entry through ArticleDataUtil.addMotion. With one, it fills the
 * fields and saves edits through updateMotion. onCreate sets the layout, then finds, fills and
 * wires the views in that order, because each step relies on fields the previous step sets.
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

public class ModifyMotionDialog extends Dialog {

    /**
     * Null selects add mode. A successful add stores the returned model here, so a later confirm
     * on the same dialog updates it.
     */
    private CaloriesModel mCaloriesModel;
    private EditText mNameEdit;
    private EditText mCaloriesEdit;
    private QMUIAlphaTextView mCancelBtn;
    private QMUIAlphaTextView mSureBtn;
    private final ModifyCaloriesListener mModifyCaloriesListener;

    public ModifyMotionDialog(@NonNull Context context, ModifyCaloriesListener modifyCaloriesListener) {
        super(context, R.style.CustomDialog);
        mModifyCaloriesListener = modifyCaloriesListener;
    }

    public ModifyMotionDialog(@NonNull Context context, CaloriesModel caloriesModel, ModifyCaloriesListener modifyCaloriesListener) {
        super(context, R.style.CustomDialog);
        mCaloriesModel = caloriesModel;
        mModifyCaloriesListener = modifyCaloriesListener;
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    /**
     * Both fields must be non-empty, and text of only spaces still passes because
     * TextUtils.isEmpty does not trim. The dialog is dismissed before the data is saved, and the
     * listener, when not null, then receives the saved model.
     */
    private void onSureClicked(View view) {
        String name = mNameEdit.getText().toString();
        String calories = mCaloriesEdit.getText().toString();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(getContext(), "请输入运动项目！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(calories)) {
            Toast.makeText(getContext(), "请输入热量消耗(小时)！", Toast.LENGTH_SHORT).show();
            return;
        }
        dismiss();
        if (mCaloriesModel == null) {
            mCaloriesModel = ArticleDataUtil.addMotion(name, calories);
        } else {
            mCaloriesModel.setName(name);
            mCaloriesModel.setCalories(calories);
            ArticleDataUtil.updateMotion(mCaloriesModel);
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
        mCancelBtn = findViewById(R.id.tv_cancel);
        mSureBtn = findViewById(R.id.tv_sure);
    }

    /**
     * Returns at once when there is no model, so add mode starts with the fields as the layout
     * defines them.
     */
    private void showInfo() {
        if (mCaloriesModel == null) return;
        mNameEdit.setText(mCaloriesModel.getName());
        mCaloriesEdit.setText(mCaloriesModel.getCalories());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_modify_motion);
        initView();
        showInfo();
        initListener();
    }
}
