/*
 * Attaches click listeners that forward to onClick to the tv_cancel and tv_sure views of a
 * DialogWaterSet, and removes them in unbind. The one-argument constructor searches the dialog's
 * decor view and the other searches a given root. findRequiredView throws if either id is absent.
 */
package com.pelratra.food.calc.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.pelratra.food.calc.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DialogWaterSet_ViewBinding implements Unbinder {
    private DialogWaterSet target;

    private View view7f08035e;
    private View view7f080365;

    @UiThread
    public DialogWaterSet_ViewBinding(DialogWaterSet target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DialogWaterSet_ViewBinding(final DialogWaterSet target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        view7f08035e = view;
        // The listener captures the final target parameter, so it must be removed in unbind for
        // the dialog to be released.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
        view7f080365 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulls target before anything else, so a repeated call throws. It then detaches both
        // listeners and clears the view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        view7f08035e.setOnClickListener(null);
        view7f08035e = null;
        view7f080365.setOnClickListener(null);
        view7f080365 = null;
    }
}
