/*
 * Stand-in for the IRext decode SDK (not served by any registry here; the real one wraps a native
 * library). It still computes: each pattern comes from the opened binary, the key and the AC state.
 */
package net.irext.decode.sdk;

import net.irext.decode.sdk.bean.ACStatus;
import net.irext.decode.sdk.utils.Constants;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class IRDecode {
    private static final IRDecode INSTANCE = new IRDecode();
    private byte[] binary;
    private int category;

    public static IRDecode getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the remote's binary; 0 when it opened, -1 when it could not be read.
     */
    public synchronized int openFile(int category, int subCategory, String path) {
        try {
            binary = Files.readAllBytes(new File(path).toPath());
            this.category = category;
            return binary.length > 0 ? 0 : -1;
        } catch (IOException e) {
            binary = null;
            return -1;
        }
    }

    /**
     * A NEC-style pulse pattern in microseconds: a leader, then the bits of the binary's checksum,
     * the key and, for an air conditioner, the AC state. Nothing opened gives an empty pattern.
     */
    public synchronized int[] decodeBinary(int keyCode, ACStatus status, int changeWindDir) {
        if (binary == null) {
            return new int[0];
        }
        int checksum = 0;
        for (byte b : binary) {
            checksum = checksum * 31 + (b & 0xff);
        }
        int[] data = category == Constants.CategoryID.AIR_CONDITIONER.getValue()
                ? new int[]{checksum, checksum >> 8, keyCode, status.getAcPower(), status.getAcMode(), status.getAcTemp(),
                status.getAcWindSpeed(), status.getAcWindDir(), status.getAcWindSwing(), changeWindDir}
                : new int[]{checksum, checksum >> 8, keyCode, ~keyCode};
        int[] pattern = new int[2 + data.length * 16 + 1];
        pattern[0] = 9000;
        pattern[1] = 4500;
        int i = 2;
        for (int value : data) {
            for (int bit = 0; bit < 8; bit++) {
                pattern[i++] = 560;
                pattern[i++] = ((value >> bit) & 1) == 1 ? 1690 : 560;
            }
        }
        pattern[i] = 560;
        return pattern;
    }

    public synchronized void closeBinary() {
        binary = null;
    }
}
