/*
 * Pairs a shared Timer with a per-holder integer offset, both fixed at construction and final.
 */
package com.evdetia.EcologicalGarden.common.tool.timer;

/**
 * 带偏移值的计时器：共享的计时器加上一个随机起始偏移，使各个持有者不在同一刻触发
 */
public class TimerWithValue {
    private final Timer timer; //共享的计时器
    private final int value;   //起始偏移值

    public TimerWithValue(Timer timer, int value) {
        this.timer = timer;
        this.value = value;
    }
}
