/*
 * Callback that receives the entry a modify dialog has just added or updated.
 */
package com.pelratra.food.calc.view;

import com.pelratra.food.calc.entity.CaloriesModel;

public interface ModifyCaloriesListener {
    void onModify(CaloriesModel model);
}
