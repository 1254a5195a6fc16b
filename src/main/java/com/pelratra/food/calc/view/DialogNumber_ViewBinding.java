/*
 * Wires twelve views in a DialogNumber's layout (tv_del, btn_0 to btn_9 and btn_w) so that a click
 * on any of them calls the dialog's single onClick method with the clicked view. The constructor
 * looks up each view, keeps it in a field and attaches a listener. unbind later removes those
 * listeners and drops every reference. Because all twelve share one handler, the dialog must tell
 * the keys apart by the clicked view's id. A binding is meant to be unbound once, and a second
 * unbind throws.
 */
package com.pelratra.food.calc.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.pelratra.food.calc.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DialogNumber_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the binding as already
     * cleared.
     */
    private DialogNumber target;

    /**
     * Each view field keeps the view a listener was attached to, so unbind can detach exactly that
     * listener later.
     */
    private View view7f080337;
    private View view7f0802e8;
    private View view7f0802e9;
    private View view7f0802ea;
    private View view7f0802eb;
    private View view7f0802ec;
    private View view7f0802ed;
    private View view7f0802ee;
    private View view7f0802ef;
    private View view7f0802f0;
    private View view7f0802e7;
    private View view7f0802f1;

    /**
     * Uses the dialog window's decor view as the search root, so the dialog's content must already
     * be set or the lookups below fail.
     */
    @UiThread
    public DialogNumber_ViewBinding(DialogNumber target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Looks up each id under source. findRequiredView throws an IllegalStateException naming the
     * missing view and the 'onClick' method, so every one of the twelve ids must exist in the
     * layout.
     */
    @UiThread
    public DialogNumber_ViewBinding(final DialogNumber target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_del, "method 'onClick'");
        view7f080337 = view;
        // Each listener captures the constructor's final target parameter rather than the field,
        // which is why unbind must also remove the listeners for the dialog to be released.
        // DebouncingOnClickListener filters rapid repeated clicks before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_0, "method 'onClick'");
        view7f0802e8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_1, "method 'onClick'");
        view7f0802e9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_2, "method 'onClick'");
        view7f0802ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_3, "method 'onClick'");
        view7f0802eb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_4, "method 'onClick'");
        view7f0802ec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_5, "method 'onClick'");
        view7f0802ed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_6, "method 'onClick'");
        view7f0802ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_7, "method 'onClick'");
        view7f0802ef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_8, "method 'onClick'");
        view7f0802f0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // btn_w is bound between btn_8 and btn_9. The order only decides which lookup fails first
        // when ids are missing.
        view = Utils.findRequiredView(source, R.id.btn_w, "method 'onClick'");
        view7f0802e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_9, "method 'onClick'");
        view7f0802f1 = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        view7f080337.setOnClickListener(null);
        view7f080337 = null;
        view7f0802e8.setOnClickListener(null);
        view7f0802e8 = null;
        view7f0802e9.setOnClickListener(null);
        view7f0802e9 = null;
        view7f0802ea.setOnClickListener(null);
        view7f0802ea = null;
        view7f0802eb.setOnClickListener(null);
        view7f0802eb = null;
        view7f0802ec.setOnClickListener(null);
        view7f0802ec = null;
        view7f0802ed.setOnClickListener(null);
        view7f0802ed = null;
        view7f0802ee.setOnClickListener(null);
        view7f0802ee = null;
        view7f0802ef.setOnClickListener(null);
        view7f0802ef = null;
        view7f0802f0.setOnClickListener(null);
        view7f0802f0 = null;
        view7f0802e7.setOnClickListener(null);
        view7f0802e7 = null;
        view7f0802f1.setOnClickListener(null);
        view7f0802f1 = null;
    }
}
