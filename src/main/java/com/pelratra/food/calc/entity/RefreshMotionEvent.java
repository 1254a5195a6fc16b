package com.pelratra.food.calc.entity;

/**
 * 事件：自定义运动有变动
 */
public class RefreshMotionEvent {
}
