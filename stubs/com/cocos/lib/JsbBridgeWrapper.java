// Stand-in for the Cocos engine's script bridge. No script engine runs here: whoever plays the
// script's part fires script events with fireScriptEvent and reads what Java sent in sentToScript.
package com.cocos.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsbBridgeWrapper {
    public interface ScriptEventListener {
        void onScriptEvent(String arg);
    }

    private static final String TAG = "JsbBridgeWrapper";
    private static final JsbBridgeWrapper instance = new JsbBridgeWrapper();
    private final Map<String, ScriptEventListener> listeners = new HashMap<>();
    /** Each event sent to the script, in order: its name, then a space and its argument if it has one. */
    public final List<String> sentToScript = new ArrayList<>();

    public static JsbBridgeWrapper getInstance() {
        return instance;
    }

    /** A later listener under the same name takes the earlier one's place. */
    public void addScriptEventListener(String eventName, ScriptEventListener listener) {
        // The Cocos engine's wrapper keeps every listener added under a name and calls them all;
        // this stub keeps only one per name.
        listeners.put(eventName, listener);
    }

    public void dispatchEventToScript(String eventName) {
        Log.d(TAG, "to script: " + eventName);
        sentToScript.add(eventName);
    }

    public void dispatchEventToScript(String eventName, String arg) {
        Log.d(TAG, "to script: " + eventName + " " + arg);
        sentToScript.add(eventName + " " + arg);
    }

    /** The script's side: sends the event to the listener registered under its name. */
    public void fireScriptEvent(String eventName, String arg) {
        Log.d(TAG, "from script: " + eventName + " " + arg);
        ScriptEventListener listener = listeners.get(eventName);
        if (listener == null) {
            Log.w(TAG, "no listener for " + eventName);
        } else {
            listener.onScriptEvent(arg);
        }
    }
}
