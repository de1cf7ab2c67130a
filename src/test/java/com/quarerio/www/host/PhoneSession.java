/*
 * Runs the app interactively as a JUnit test under Robolectric with a 360×760 dp screen: it finds
 * the manifest's launcher activity, launches it through a Phone and prints the screen. It then
 * reads commands line by line from standard input, maps each to a Phone call and prints the screen
 * after each one, until quit or end of input. The Native subclass runs the same session with
 * native graphics and saves screenshots.
 */
package com.quarerio.www.host;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * The start's session (no test: Surefire runs none of this package's classes by name): launches the
 * manifest's launcher activity, then takes commands on standard input until it ends.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(qualifiers = "w360dp-h760dp")
public class PhoneSession {
    /**
     * Printed at start and for any unknown command, including an empty line.
     */
    static final String HELP = "commands: show | tap <id or text> [n] | type <id> <text> | swipe <left|right|up|down> [id or text] | back | wait <seconds> | open | quit";

    /**
     * Takes the first activity matching MAIN and LAUNCHER in the app's own package; get(0) throws
     * if the manifest declares none.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void run() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        Phone phone = new Phone();
        // Only a subclass such as Native writes screenshots, into target/screens relative to the
        // working directory.
        if (getClass() != PhoneSession.class) {
            phone.screenshots = new File("target/screens");
        }
        Class<? extends Activity> first = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
        phone.launch(first);
        System.out.print(phone.show());
        System.out.println(HELP);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            // A limit of 3 keeps spaces in the last word: "type et_address Main Road 1" gives the
            // text "Main Road 1".
            String[] w = line.trim().split("\\s+", 3);
            switch (w[0]) {
                case "tap":
                    // n counts from 1 among matches in one window, as Phone.tap counts.
                    phone.tap(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 1);
                    break;
                case "type":
                    phone.type(w[1], w.length > 2 ? w[2] : "");
                    break;
                case "swipe":
                    phone.swipe(w[1], w.length > 2 ? w[2] : null);
                    break;
                case "back":
                    phone.back();
                    break;
                case "wait":
                    // Without a number the clock moves one second.
                    phone.waitSeconds(w.length > 1 ? Double.parseDouble(w[1]) : 1);
                    break;
                case "open":
                    // the app's icon: starts it again once it was left (same process)
                    if (phone.top() == null) {
                        phone.launch(first);
                    }
                    break;
                case "show":
                    System.out.print(phone.show());
                    // continue skips the print after the switch, so show and unknown commands
                    // print just once.
                    continue;
                case "quit":
                    // Ends the session; reaching the end of input ends it too.
                    return;
                default:
                    System.out.println(HELP);
                    continue;
            }
            System.out.print(phone.show());
        }
    }

    /** Where native graphics run (x86), the same session draws real pixels for its screenshots. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Native extends PhoneSession {
    }
}
