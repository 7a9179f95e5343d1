/*
 * Plain fields with no logic; the charge percentage follows as level * 100 / scale, for example 45
 * * 100 / 100 = 45.
 */
package com.pelletra.supercleanerpro.model;

/**
 * The last battery reading taken from an ACTION_BATTERY_CHANGED broadcast. Temperature is in tenths
 * of a degree Celsius and voltage in millivolts.
 */
public class BatteryInfo {
    public int level;
    public int scale;
    public int temperature;
    public int voltage;
    public int status;
    public String technology;
}
