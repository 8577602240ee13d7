/*
 * Keeps a shared set of countdown timers that are advanced once per server tick and handed out
 * with random start offsets. Each constructor call appends five fixed timers and then the hunger
 * and watering timers to one static list, and records its size. The static tick handler walks that
 * list up to the recorded size. The getters pick a timer and pair it with a random offset below
 * its end time.
 */
package com.evdetia.EcologicalGarden.common.tool.timer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.event.tick.LevelTickEvent;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;

/**
 * The class-level subscriber registers the static handler below, so ticking works without any
 * instance being passed to the event bus.
 */
@EventBusSubscriber(modid = "ecologicalgarden")
public class TimerManager{
    /**
     * Static, so every instance appends to and ticks from this same list; indices 0 to 4 are the
     * timers added by the first constructor call.
     */
    private static ArrayList<Timer> manager = new ArrayList<>();

    /**
     * timers:
     * {
     * 0-20间隔
     * 1-40间隔
     * 2-100间隔
     * 3-200间隔
     * 4-无限制可用的默认计时器
     * 5-7饥饿度计时器
     * 8灌溉计时器
     * }
     */


    //饥饿度
    private int numOfQuickHungryTimer = 1;//快速下降饥饿度
    private int numOfNormalHungryTimer = 1;//正常下降饥饿度
    private int numOfSlowHungryTimer = 1;//缓慢下降饥饿度
    private ArrayList<Timer> quickHungryTimer  = new ArrayList<Timer>();//快速下降饥饿度
    private ArrayList<Timer> normalHungryTimer = new ArrayList<Timer>();//正常下降饥饿度
    private ArrayList<Timer> slowHungryTimer   = new ArrayList<Timer>();//缓慢下降饥饿度
    //灌溉
    private ArrayList<Timer> waterTimer  = new ArrayList<Timer>();//浇水

    Random random =new Random();
    private Iterator<Timer> valueIterator;
    private static int managerSize = 0;

    //设置最大饥饿度和最小饥饿度时间差
    private int hungryMinTime    = 9000;
    /**
     * With min 9000 and max 10000, quick end times fall in 7200..8200, normal in 9000..10000 and
     * slow in 10500..11500; the +1 is needed because the upper bound of nextInt is exclusive.
     */
    private int hungryMaxTime    = 10000;
    //灌溉时间
    private int waterTime    = 7000;

    public TimerManager(){
        int i = 0;
        // 0-20间隔, 1-40间隔, 2-100间隔, 3-200间隔
        manager.add(new Timer(20));
        manager.add(new Timer(40));
        manager.add(new Timer(100));
        manager.add(new Timer(200));
        // 4-无限制可用的默认计时器
        manager.add(new NoLimitTimer());
        //5-7饥饿度计时器
        for ( i = 0; i < numOfQuickHungryTimer; i++)
            quickHungryTimer.add (new Timer(random.nextInt(hungryMinTime - 1800, hungryMaxTime + 1 - 1800) ));
        for ( i = 0; i < numOfNormalHungryTimer; i++)
            normalHungryTimer.add(new Timer(random.nextInt(hungryMinTime, hungryMaxTime + 1), "normaltimer" ));
        for ( i = 0; i < numOfSlowHungryTimer; i++)
            slowHungryTimer  .add(new Timer(random.nextInt(hungryMinTime + 1500, hungryMaxTime + 1 + 1500) ));
        //8灌溉计时器
        waterTimer.add(new Timer(waterTime) );
        //添加到总的计时器管理器
        manager.addAll(quickHungryTimer);
        // The list order fixes the layout: with one timer per list, the hunger timers sit at
        // indices 5 to 7 and the water timer at 8.
        manager.addAll(normalHungryTimer);
        manager.addAll(slowHungryTimer);
        manager.addAll(waterTimer);

        valueIterator = manager.iterator();
        // Set last so the tick loop covers every timer just added; until a constructor runs it
        // stays 0 and ticks do nothing.
        managerSize = manager.size();

    }

    /**
     * 返回迭代器
     */
    public Iterator<Timer> getIterator() {
        return valueIterator;
    }

    /**
     * Static loop counter shared by the tick handler.
     */
    private static int i = 0;

    @SubscribeEvent
    public static void onWorldTick(LevelTickEvent.Post event) {
        // The event fires for client levels too. Ticking only after the tick on the
        // overworld ServerLevel advances the timers once per server tick.
        if (event.getLevel() instanceof ServerLevel serverLevel && serverLevel.dimension() == Level.OVERWORLD) {
            // Bounded by managerSize rather than the list size, so only timers counted by the
            // latest constructor are ticked.
            for(i = 0; i < managerSize; i++)
                manager.get(i).tick();
        }
    }

    /**
     * The offset comes from nextInt(0, endTime), so the 20-tick timer yields 0..19; getEndTime()
     * must be above zero or nextInt throws.
     */
    public TimerWithValue getOneSecTimerWithValue(){
        Timer timer = manager.get(0);
        TimerWithValue timerWithValue = new TimerWithValue(timer, random.nextInt( 0 , timer.getEndTime()));
        return timerWithValue;
    }
    public TimerWithValue getTwoSecTimerWithValue(){
        Timer timer = manager.get(1);
        TimerWithValue timerWithValue = new TimerWithValue(timer, random.nextInt( 0 , timer.getEndTime()));
        return timerWithValue;
    }
    public TimerWithValue getFiveSecTimerWithValue(){
        Timer timer = manager.get(2);
        TimerWithValue timerWithValue = new TimerWithValue(timer, random.nextInt( 0 , timer.getEndTime()));
        return timerWithValue;
    }
    public TimerWithValue getTenSecTimerWithValue(){
        Timer timer = manager.get(3);
        TimerWithValue timerWithValue = new TimerWithValue(timer, random.nextInt( 0 , timer.getEndTime()));
        return timerWithValue;
    }
    /**
     * Returned bare, with no random offset.
     */
    public Timer getNoLimitTimer(){
        return manager.get(4);
    }

    /**
     * Picks a random entry from the list; with one timer per list this is always index 0, and an
     * empty list would make nextInt throw.
     */
    public TimerWithValue getQuickHungryTimerWithValue(){
        Timer timer = quickHungryTimer.get(random.nextInt(0, quickHungryTimer.size()));
        TimerWithValue timerWithValue = new TimerWithValue(timer, random.nextInt( 0 , timer.getEndTime()));
        return timerWithValue;
    }
    public TimerWithValue getNormalHungryTimerWithValue(){
        Timer timer = normalHungryTimer.get(random.nextInt(0, normalHungryTimer.size()));
        TimerWithValue timerWithValue = new TimerWithValue(timer, random.nextInt( 0 , timer.getEndTime()));
        return timerWithValue;
    }
    public TimerWithValue getSlowHungryTimerWithValue(){
        Timer timer = slowHungryTimer.get(random.nextInt(0, slowHungryTimer.size()));
        TimerWithValue timerWithValue = new TimerWithValue(timer, random.nextInt( 0 , timer.getEndTime()));
        return timerWithValue;
    }
    /**
     * The water timer has a fixed end time of 7000, so its offset lies in 0..6999.
     */
    public TimerWithValue getwaterTimerWithValue(){
        Timer timer = waterTimer.get(random.nextInt(0, waterTimer.size()));
        TimerWithValue timerWithValue = new TimerWithValue(timer, random.nextInt( 0 , timer.getEndTime()));
        return timerWithValue;
    }


}
