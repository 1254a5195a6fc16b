/*
 * Attaches click listeners that forward to onClick to the tv_pay and tv_close views of a
 * DialogVipPay, and removes them again in unbind. The one-argument constructor searches the
 * dialog's decor view, while the two-argument one searches any root it is given. Both ids must
 * exist there, or findRequiredView throws.
 */
package com.pelratra.food.calc.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.pelratra.food.calc.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DialogVipPay_ViewBinding implements Unbinder {
    private DialogVipPay target;

    private View view7f080367;
    private View view7f08035d;

    @UiThread
    public DialogVipPay_ViewBinding(DialogVipPay target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DialogVipPay_ViewBinding(final DialogVipPay target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
        view7f080367 = view;
        // The listener holds the constructor's final target parameter, so unbind must detach it
        // before the dialog can be released.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClick'");
        view7f08035d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls target first, so a second call throws. It then detaches both listeners and drops the
     * view references.
     */
    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        view7f080367.setOnClickListener(null);
        view7f080367 = null;
        view7f08035d.setOnClickListener(null);
        view7f08035d = null;
    }
}
