/*
 * Keeps a counter that tick advances by one and wraps to 0 on reaching endTime (100 unless a
 * constructor sets it), so getCount cycles from 0 to endTime minus 1.
 */
package com.evdetia.EcologicalGarden.common.tool.timer;

//这是一个计时器类
//这个类的作用是为了计时，比如说一个动作，需要在一定的时间内完成，那么就需要一个计时器来计时
//这个计时器可以通过tick()方法来计时
//getCount()方法可以获取当前的计时器的值
//getEndTime()方法可以获取当前的计时器的结束值
//这个计时器的使用方法：构造方法，构造一个计时器
public class Timer {
    private int count;  //计时器的值
    private int endTime = 100; //计时器的结束值
    private int randomValue = 0;
    public String message = ""; //计时器的消息

    public Timer(){
        this.count = 0;
    }
    public Timer(int endTime){
        this.count = 0;
        this.endTime = endTime;
    }
    public Timer(int endTime, String message){  //构造一个计时器，结束值为endTime,计时结束后的消息为message
        this.count = 0;
        this.endTime = endTime;
        this.message = message;
    }

    //计时器，每次调用count加一，当count等于endTime时，清0
    public void tick(){  
        count++;
        // With endTime 3, successive ticks give 1, 2, 0; because the test is equality, an endTime
        // of 0 or below is never reached and count keeps rising.
        if(count == endTime) count = 0;
    }

    public int getCount(){
        return count;
    }

    public int getEndTime(){
        return endTime;
    }
}
