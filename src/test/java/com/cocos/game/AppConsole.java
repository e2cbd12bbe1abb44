/*
 * Runs the real AppActivity interactively under Robolectric. A daemon thread copies stdin lines
 * into a queue, and the test thread polls that queue every 200 ms. Each line becomes a back press,
 * a dialog button click or a script event, after which the main looper runs until idle. report()
 * then compares the newest dialog, any started intents, the launch image's visibility, the
 * finishing flag and the process-kill flag with the last pass, so each change prints once. The run
 * ends when input ends or the process is killed.
 */
package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.cocos.lib.JsbBridgeWrapper;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The start: Robolectric plays Android and starts AppActivity as the launcher activity; standard
 * input plays the game script's part, a line at a time:
 * "EVENT PAYLOAD" fires a script event, "click LABEL" presses a button of the dialog that shows,
 * "back" presses the back key. Not a test: run with `mvn -q test-compile exec:java`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppConsole {
    /**
     * The reader thread queues this once stdin closes or fails. It begins with a NUL character, so
     * a typed line could only be taken for it by containing that character.
     */
    private static final String END = "\0end";

    public static void main(String[] args) {
        // runClasses runs the @Test method inside the Robolectric runner; a failure's stack trace
        // is printed rather than thrown.
        for (Failure failure : JUnitCore.runClasses(AppConsole.class).getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Robolectric's main thread is no daemon: end the JVM here.
        System.exit(0);
    }

    private AppActivity activity;
    private AlertDialog shownDialog;
    /**
     * Starts at VISIBLE because the start message already announces the image; only later changes
     * print.
     */
    private int imageVisibility = View.VISIBLE;
    private boolean finishing;

    @Test
    public void run() throws Exception {
        // Every android.util.Log call, from the bridge and the SDK alike, is echoed to the
        // console.
        ShadowLog.stream = System.out;
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"))) {
                for (String line; (line = in.readLine()) != null; ) {
                    lines.put(line);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Queued after both normal end of input and an exception, so the main loop always gets
            // a signal to stop.
            lines.add(END);
        });
        // A daemon thread, so a reader still blocked in readLine cannot keep the JVM alive.
        reader.setDaemon(true);
        reader.start();

        // setup() takes the activity through create, start and resume, so onCreate's bridge start
        // and network check have already run here.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        System.out.println("> started " + activity.getComponentName().flattenToShortString() + ", launch image shown");
        while (true) {
            // The UI thread runs what was posted, also by the network check, between typed lines.
            String line = lines.poll(200, TimeUnit.MILLISECONDS);
            try {
                if (END.equals(line)) {
                    return;
                } else if (line == null || line.isBlank()) {
                    // nothing typed
                } else if (line.equals("back")) {
                    activity.onBackPressed();
                } else if (line.startsWith("click ")) {
                    click(line.substring(6).trim());
                } else {
                    String[] parts = line.trim().split(" ", 2);
                    JsbBridgeWrapper.getInstance().fireScriptEvent(parts[0], parts.length > 1 ? parts[1] : "");
                }
                // Runs everything posted to the main looper, including GlobalObject.runOnUiThread
                // posts. It also runs on empty polls, so results that arrive late still show.
                shadowOf(Looper.getMainLooper()).idle();
            } catch (RuntimeException e) {
                System.out.println("> error: " + e);
            }
            if (report()) {
                return;
            }
        }
    }

    private static List<Button> buttons(AlertDialog dialog) {
        List<Button> buttons = new ArrayList<>();
        for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
            Button button = dialog.getButton(which);
            // getButton gives null for an unknown kind; a button the dialog never set stays
            // hidden, so only visible buttons are offered or printed.
            if (button != null && button.getVisibility() == View.VISIBLE) {
                buttons.add(button);
            }
        }
        return buttons;
    }

    private void click(String label) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // With no dialog, or the newest one dismissed, the list is empty and the "no button"
        // message prints.
        for (Button button : dialog != null && dialog.isShowing() ? buttons(dialog) : List.<Button>of()) {
            if (label.contentEquals(button.getText())) {
                button.performClick();
                return;
            }
        }
        System.out.println("> no button " + label + " on screen");
    }

    /** Prints what a person would see change; true once the process has ended. */
    private boolean report() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // An identity comparison, so a dialog that stays up over many passes prints once; only the
        // newest dialog is ever looked at.
        if (dialog != null && dialog != shownDialog && dialog.isShowing()) {
            shownDialog = dialog;
            StringBuilder labels = new StringBuilder();
            for (Button button : buttons(dialog)) {
                labels.append(" [").append(button.getText()).append("]");
            }
            System.out.println("> dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage() + labels);
        }
        // getNextStartedActivity removes each intent it returns, so every started activity prints
        // exactly once.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            Bundle extras = intent.getExtras();
            System.out.println("> activity started: " + intent.getAction() + " " + intent.getDataString() + " "
                    + intent.getComponent() + (extras == null || extras.isEmpty() ? "" : " " + extras));
        }
        if (activity.imageView.getVisibility() != imageVisibility) {
            imageVisibility = activity.imageView.getVisibility();
            System.out.println(imageVisibility == View.VISIBLE ? "> launch image shown" : "> launch image hidden");
        }
        if (activity.isFinishing() && !finishing) {
            finishing = true;
            System.out.println("> activity finishing");
        }
        // Becomes true once the process killed its own pid, as restartGame does; that ends the
        // session.
        if (ShadowProcess.wasKilled(android.os.Process.myPid())) {
            System.out.println("> process ended");
            return true;
        }
        return false;
    }
}
