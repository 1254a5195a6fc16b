package com.pelratra.food.calc.entity;

/**
 * 事件：自定义食物有变动
 */
public class RefreshFoodEvent {
}
