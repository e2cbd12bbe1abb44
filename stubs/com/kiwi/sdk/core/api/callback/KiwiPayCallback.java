// Stand-in for the game SDK's pay callback.
package com.kiwi.sdk.core.api.callback;

public interface KiwiPayCallback {
    void onFinish(int code, String msg);
}
