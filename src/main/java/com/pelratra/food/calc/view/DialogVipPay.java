/*
 * Bottom-anchored, full-width dialog that offers to pay or close, reports the choice to an
 * ImgListener and then dismisses itself. onCreate inflates dialog_vip_pay and makes this dialog
 * the click listener of tv_pay and tv_close. onClick turns tv_pay into true and tv_close into
 * false. The listener must be set through setmImgListener before either button is tapped.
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
import android.widget.TextView;

import com.pelratra.food.calc.R;

import butterknife.OnClick;

public class DialogVipPay extends Dialog implements View.OnClickListener {

    private final Context mContext;
    private ImgListener mImgListener;
    private View contentView;
    private TextView textView;

    public DialogVipPay(Context context) {
        super(context, R.style.CustomDialog);
        mContext = context;

    }

    /**
     * Needs contentView, so it runs only from onCreate, after inflation.
     */
    @SuppressLint("SetTextI18n")
    private void initView() {
        contentView.findViewById(R.id.tv_pay).setOnClickListener(this);
        contentView.findViewById(R.id.tv_close).setOnClickListener(this);
    }


    /**
     * The listener is called before dismiss, so it runs while the dialog is still showing. Clicks
     * on any other id are ignored.
     */
    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pay:
                mImgListener.onClick(true);
                dismiss();
                break;
            case R.id.tv_close:
                mImgListener.onClick(false);
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_vip_pay, null);
        setContentView(contentView);
        initView();

    }


    /**
     * Returns this, so it can be chained between the constructor and show().
     */
    public DialogVipPay setmImgListener(ImgListener mImgListener) {
        this.mImgListener = mImgListener;
        return this;
    }


    public interface ImgListener {
        void onClick(boolean pay);
    }

    /**
     * The attributes change after super.show() has created the window. Zeroing the decor view's
     * padding lets the MATCH_PARENT width reach the screen edges.
     */
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }
}
