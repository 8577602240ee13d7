/*
 * Counts ticks since construction without ever wrapping; its own count field replaces the
 * parent's, and the parent's endTime plays no part here.
 */
package com.evdetia.EcologicalGarden.common.tool.timer;

/**
 * 无限制计时器类
 * 统计自开始的总tick数，与父类Timer不同，Timer在达到结束值后清零
 */
public class NoLimitTimer extends Timer {
    
    /**
     * 当前计数值
     */
    private int count = 0;
    
    /**
     * 每tick递增计数，与父类Timer不同的是，这里计数不会被重置
     */
    @Override
    public void tick() {
        count++;
    }
    
    /**
     * 获取当前计数值
     * @return 累计的总tick数
     */
    @Override
    public int getCount() {
        return count;
    }
}
