/*
 * Stand-in for the IRext decode SDK (not served by any registry here; the real one wraps a native
 * library). It still computes: each pattern comes from the opened binary, the key and the AC state.
 */
package net.irext.decode.sdk.utils;

public class Constants {
    public enum CategoryID {
        AIR_CONDITIONER(1), TV(2), STB(3), NET_BOX(4), IPTV(5), DVD(6), FAN(7), PROJECTOR(8), STEREO(9);
        private final int value;

        CategoryID(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Power 0 is on and 1 is off, as the AC panel reads it.
     */
    public enum ACPower {
        POWER_ON(0), POWER_OFF(1);
        private final int value;

        ACPower(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ACMode {
        MODE_COOL(0), MODE_HEAT(1), MODE_AUTO(2), MODE_FAN(3), MODE_DEHUMIDITY(4);
        private final int value;

        ACMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Temperatures as an index from 0 (16 degrees) to 14 (30 degrees).
     */
    public enum ACTemperature {
        TEMP_16(0), TEMP_25(9), TEMP_30(14);
        private final int value;

        ACTemperature(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ACWindSpeed {
        SPEED_AUTO(0), SPEED_LOW(1), SPEED_MEDIUM(2), SPEED_HIGH(3);
        private final int value;

        ACWindSpeed(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ACSwing {
        SWING_ON(0), SWING_OFF(1);
        private final int value;

        ACSwing(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ACFunction {
        FUNCTION_SWITCH_POWER(1), FUNCTION_CHANGE_MODE(2), FUNCTION_TEMPERATURE_UP(3), FUNCTION_TEMPERATURE_DOWN(4),
        FUNCTION_SWITCH_WIND_SPEED(5), FUNCTION_SWITCH_WIND_DIR(6), FUNCTION_SWITCH_SWING(7);
        private final int value;

        ACFunction(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
