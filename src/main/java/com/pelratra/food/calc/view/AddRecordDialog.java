/*
 * Builds a record from one calorie entry and an amount the user types. onCreate fills the header
 * with the entry's rate and sets the unit hint. The confirm button runs onSureClicked, which
 * scales the entry's calories to the amount, saves the record with today's date, closes the dialog
 * and only then hands the saved record to the listener.
 */
package com.pelratra.food.calc.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.pelratra.food.calc.R;
import com.pelratra.food.calc.entity.CaloriesModel;
import com.pelratra.food.calc.entity.RecordModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Asks how much of an entry was eaten (grams) or done (minutes) and saves it as today's record.
 * Food calories are per the entry's weight (100 g when it has none), motion calories per hour.
 * Any flag other than "food" counts as motion.
 */
public class AddRecordDialog extends Dialog {

    /**
     * Matches a plain or decimal number after optional spaces; a sign or a leading dot does not
     * match, so "-5" or ".5" falls back to the default.
     */
    private static final Pattern LEADING_NUMBER = Pattern.compile("^\\s*(\\d+(\\.\\d+)?)");

    private final String mFlag;
    private final String mType;
    private final CaloriesModel mCaloriesModel;
    private final AddRecordListener mAddRecordListener;
    private EditText mAmountEdit;

    public AddRecordDialog(@NonNull Context context, String flag, String type, CaloriesModel caloriesModel, AddRecordListener addRecordListener) {
        super(context, R.style.CustomDialog);
        mFlag = flag;
        mType = type;
        mCaloriesModel = caloriesModel;
        mAddRecordListener = addRecordListener;
    }

    private boolean isFood() {
        return "food".equals(mFlag);
    }

    /**
     * The number at the start of text ("200克" gives 200), or def when there is none.
     */
    private static double leadingNumber(String text, double def) {
        if (text == null) return def;
        Matcher matcher = LEADING_NUMBER.matcher(text);
        return matcher.find() ? Double.parseDouble(matcher.group(1)) : def;
    }

    private void onSureClicked() {
        String amount = mAmountEdit.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            Toast.makeText(getContext(), "请输入数量", Toast.LENGTH_SHORT).show();
            return;
        }
        double calories = leadingNumber(mCaloriesModel.getCalories(), 0);
        // Food divides by the number at the start of the entry's weight; motion divides by 60
        // minutes because its rate is per hour. A weight with no leading number gives 0 here.
        double per = isFood() ? leadingNumber(mCaloriesModel.getWeight(), 0) : 60;
        // A zero from a missing or non-numeric weight falls back to 100 g. Example: 52 kcal per
        // 100 g with 250 typed gives 52 × 250 / 100 = 130.0.
        if (per <= 0) per = 100;

        RecordModel record = new RecordModel();
        record.setFlag(mFlag);
        record.setType(mType);
        record.setName(mCaloriesModel.getName());
        record.setWeight(amount + (isFood() ? "克" : "分钟"));
        // Rounded half up to one decimal through BigDecimal; for example, 300 kcal per hour for 25
        // minutes gives 300 × 25 / 60 = 125.0.
        record.setCalories(BigDecimal.valueOf(calories * Double.parseDouble(amount) / per)
                .setScale(1, RoundingMode.HALF_UP).doubleValue());
        record.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()));
        record.save();
        // The dialog closes before the listener runs, and the listener receives a record that
        // save() has already stored.
        dismiss();
        mAddRecordListener.onRecordAdded(record);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_record);
        String per = isFood()
                ? (TextUtils.isEmpty(mCaloriesModel.getWeight()) ? "100克" : mCaloriesModel.getWeight())
                : "小时";
        ((TextView) findViewById(R.id.tv_name)).setText(
                mCaloriesModel.getName() + "  " + mCaloriesModel.getCalories() + "千卡/" + per);
        mAmountEdit = findViewById(R.id.et_amount);
        mAmountEdit.setHint(isFood() ? "克" : "分钟");
        findViewById(R.id.tv_cancel).setOnClickListener(view -> dismiss());
        findViewById(R.id.tv_sure).setOnClickListener(view -> onSureClicked());
    }
}
