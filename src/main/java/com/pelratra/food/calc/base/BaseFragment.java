/*
 * The loaded flag lives on the fragment instance, not on its view. A page whose view is destroyed
 * and rebuilt runs initView again but never runs lazyLoad a second time. EventBus registrations
 * end with the view rather than with the fragment.
 */
package com.pelratra.food.calc.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Inflates getLayoutId, calls initView once the view exists and lazyLoad the first time the page is resumed.
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    private boolean loaded;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false lets the fragment manager add the view to the container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When paged by FragmentAdapter, this first resume happens when the page is first shown,
        // not when it is first created.
        if (!loaded) {
            loaded = true;
            lazyLoad();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected void lazyLoad() {
    }

    protected void loadData() {
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
