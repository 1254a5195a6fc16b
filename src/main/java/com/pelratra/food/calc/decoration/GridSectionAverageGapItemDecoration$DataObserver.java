package com.pelratra.food.calc.decoration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * It declares no overrides, so every change callback keeps the base class's empty behaviour.
 */
class GridSectionAverageGapItemDecoration$DataObserver extends RecyclerView.AdapterDataObserver {
}
