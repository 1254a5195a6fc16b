package com.pelratra.food.calc.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelratra.food.calc.R;

/**
 * Number keypad (for millilitres of water). Digits append to tv_number, tv_del removes the last
 * one, and btn_w reports the number to ImgListener (nothing when empty) and closes the dialog.
 */
public class DialogNumber extends Dialog {

    private ImgListener mImgListener;
    private TextView mNumberView;

    public DialogNumber(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_number);
        mNumberView = findViewById(R.id.tv_number);
        new DialogNumber_ViewBinding(this);
    }

    public void onClick(View v) {
        String number = mNumberView.getText().toString();
        switch (v.getId()) {
            case R.id.tv_del:
                if (number.length() > 0) mNumberView.setText(number.substring(0, number.length() - 1));
                break;
            case R.id.btn_w:
                dismiss();
                if (number.length() > 0) mImgListener.onClick(Integer.parseInt(number));
                break;
            default:
                // The digit keys carry their digit as text. Five digits keep the value an int.
                if (number.length() < 5) mNumberView.setText(number + ((TextView) v).getText());
                break;
        }
    }

    public DialogNumber setmImgListener(ImgListener mImgListener) {
        this.mImgListener = mImgListener;
        return this;
    }

    public interface ImgListener {
        void onClick(int value);
    }
}
