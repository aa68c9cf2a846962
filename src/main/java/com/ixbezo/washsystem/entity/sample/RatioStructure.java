/*
 * Holds a quantity, a ratio and related values; hour, speed, others and intValue start at 1, and
 * the remaining fields start at 0.
 */
package com.ixbezo.washsystem.entity.sample;

public class RatioStructure {
    public int quatity;
    public double ratio;
    public double temQuatity;
    public double hour=1;
    public double speed=1;
    public double others=1;
    public int intValue=1;
    public void reset(){
    }
}
