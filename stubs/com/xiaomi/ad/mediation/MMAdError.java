// Stand-in for the ad SDK's error: a code and a message.
package com.xiaomi.ad.mediation;

public class MMAdError {
    private final int code;
    private final String msg;

    public MMAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "MMAdError{" + code + ", " + msg + "}";
    }
}
