/*
 * Centred, full-width dialog that asks for a water intake goal as a whole number and passes it to
 * an ImgListener. onCreate inflates dialog_water_add and wires tv_cancel and tv_sure to onClick.
 * Cancel just dismisses. Confirm validates the text and dismisses only when the value is accepted.
 * setmImgListener must be called before confirm can succeed.
 */
package com.pelratra.food.calc.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pelratra.food.calc.R;

import butterknife.OnClick;

public class DialogWaterSet extends Dialog implements View.OnClickListener {

    private final Context mContext;
    private ImgListener mImgListener;
    private View contentView;
    private TextView textView;
    private EditText editText;

    public DialogWaterSet(Context context) {
        super(context, R.style.CustomDialog);
        mContext = context;

    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        // editText is read on every confirm, so this lookup must succeed before any click.
        editText = contentView.findViewById(R.id.water_edit);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        contentView.findViewById(R.id.tv_sure).setOnClickListener(this);
    }


    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            // The input is trimmed before both the empty check and the parse. A blank field only
            // shows a toast and keeps the dialog open.
            case R.id.tv_sure:

                final String waterGoal = editText.getText().toString();
                if (waterGoal.trim().isEmpty()) {
                    Toast.makeText(mContext, "未输入喝水量", Toast.LENGTH_SHORT).show();
                } else {
                    final int goal;
                    try {
                        goal = Integer.parseInt(waterGoal.trim());
                    } catch (NumberFormatException e) {
                        // Too many digits for an int, or pasted text that is no number
                        Toast.makeText(mContext, "喝水量输入有误", Toast.LENGTH_SHORT).show();
                        // This break leaves the whole switch, so the dialog stays open and the
                        // listener is not called.
                        break;
                    }
                    // Zero is accepted and negatives are refused. For example, " 2000 " trims to
                    // 2000, reaches the listener and closes the dialog, while "-5" parses to -5
                    // and only shows a toast.
                    if (goal >= 0) {
                        mImgListener.onClick(goal);
                        dismiss();
                    } else {
                        Toast.makeText(mContext, "喝水量目标不能小于0ml", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_water_add, null);
        setContentView(contentView);
        initView();

    }


    public DialogWaterSet setmImgListener(ImgListener mImgListener) {
        this.mImgListener = mImgListener;
        return this;
    }


    public interface ImgListener {
        void onClick(int msg);
    }

    /**
     * The gravity is applied after super.show() has created the window. Zeroing the decor padding
     * lets the MATCH_PARENT width span the screen.
     */
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }
}
