package com.pelratra.food.calc.view;

import com.pelratra.food.calc.entity.RecordModel;

/**
 * Called after AddRecordDialog has saved a record, with the saved record.
 */
public interface AddRecordListener {
    void onRecordAdded(RecordModel model);
}
