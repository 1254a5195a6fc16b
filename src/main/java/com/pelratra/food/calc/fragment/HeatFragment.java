/*
 * Hosts the food and motion pages as child fragments in one container. Both stay added and are
 * switched by hide and show, so each keeps its state while hidden. The selected state of the two
 * tab views mirrors which page is visible.
 */
package com.pelratra.food.calc.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.pelratra.food.calc.R;
import com.pelratra.food.calc.base.BaseFragment;

import java.util.List;

/**
 * 热量: switches between the food and the motion lists.
 */
public class HeatFragment extends BaseFragment {
    /**
     * When the page comes back after recreation, these fresh instances are replaced by the
     * restored ones and are never used.
     */
    private FoodFragment foodFragment = new FoodFragment();
    private MotionFragment motionFragment = new MotionFragment();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_heat;
    }

    @Override
    protected void initView() {
        View view = requireView();
        View food = view.findViewById(R.id.tv_food);
        View motion = view.findViewById(R.id.tv_motion);
        List<Fragment> restored = getChildFragmentManager().getFragments();
        if (restored.size() == 2) { // a recreated activity brings both lists back: keep them, add none
            // The casts depend on the add order below: food first, motion second.
            foodFragment = (FoodFragment) restored.get(0);
            motionFragment = (MotionFragment) restored.get(1);
        } else {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_container, foodFragment)
                    .add(R.id.fl_container, motionFragment)
                    .hide(motionFragment)
                    .commit();
        }
        // After a restore either page may be the hidden one, so the selection is read from the
        // fragments rather than assumed.
        food.setSelected(!foodFragment.isHidden());
        motion.setSelected(foodFragment.isHidden());
        food.setOnClickListener(v -> show(foodFragment, food, motion));
        motion.setOnClickListener(v -> show(motionFragment, motion, food));
    }

    private void show(Fragment fragment, View selected, View other) {
        selected.setSelected(true);
        other.setSelected(false);
        getChildFragmentManager().beginTransaction()
                .hide(fragment == foodFragment ? motionFragment : foodFragment)
                .show(fragment)
                .commitNow();
    }
}
