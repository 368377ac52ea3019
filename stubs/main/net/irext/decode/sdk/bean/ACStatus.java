/*
 * Stand-in for the IRext decode SDK (not served by any registry here; the real one wraps a native
 * library). It still computes: each pattern comes from the opened binary, the key and the AC state.
 */
package net.irext.decode.sdk.bean;

import com.wywl.yaokongqi.jingling.R;

/**
 * The air conditioner's state, with the texts and mode icon the AC panel shows.
 */
public class ACStatus {
    private static final String[] MODES = {"制冷", "制热", "自动", "送风", "除湿"};
    private static final int[] MODE_ICONS = {R.drawable.ic_mode0, R.drawable.ic_mode1, R.drawable.ic_mode2, R.drawable.ic_mode3, R.drawable.ic_mode4};
    private static final String[] SPEEDS = {"自动风", "低风", "中风", "高风"};

    private int acPower;
    private int acMode;
    private int acTemp;
    private int acWindSpeed;
    private int acWindDir;
    private int acWindSwing;
    private int acDisplay;
    private int acTimer;
    private int acSleep;

    public int getAcPower() {
        return acPower;
    }

    public void setAcPower(int acPower) {
        this.acPower = acPower;
    }

    public int getAcMode() {
        return acMode;
    }

    public void setAcMode(int acMode) {
        this.acMode = acMode;
    }

    public int getAcTemp() {
        return acTemp;
    }

    public void setAcTemp(int acTemp) {
        this.acTemp = acTemp;
    }

    public int getAcWindSpeed() {
        return acWindSpeed;
    }

    public void setAcWindSpeed(int acWindSpeed) {
        this.acWindSpeed = acWindSpeed;
    }

    public int getAcWindDir() {
        return acWindDir;
    }

    public void setAcWindDir(int acWindDir) {
        this.acWindDir = acWindDir;
    }

    public int getAcWindSwing() {
        return acWindSwing;
    }

    public void setAcWindSwing(int acWindSwing) {
        this.acWindSwing = acWindSwing;
    }

    public void setAcDisplay(int acDisplay) {
        this.acDisplay = acDisplay;
    }

    public void setAcTimer(int acTimer) {
        this.acTimer = acTimer;
    }

    public void setAcSleep(int acSleep) {
        this.acSleep = acSleep;
    }

    public String getModeString() {
        return MODES[acMode % MODES.length];
    }

    public int getModeIconRes() {
        return MODE_ICONS[acMode % MODE_ICONS.length];
    }

    public String getWindSpeedString() {
        return SPEEDS[acWindSpeed % SPEEDS.length];
    }

    /**
     * Wind direction 0 (SWING_ON) sweeps.
     */
    public String getWindDirString() {
        return acWindDir == 0 ? "扫风" : "定向";
    }

    public String getTemperatureString() {
        return (16 + acTemp) + "℃";
    }
}
