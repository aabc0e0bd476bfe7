/*
 * Runs the app as a program under Robolectric instead of checking results. It starts the local
 * GameServer on the port of the manifest's game_server setting, launches the launcher activity the
 * package manager resolves and prints its view tree. It then calls the GameActivity methods named
 * in the calls system property by reflection. find chooses an overload, converts checks that each
 * argument parses to its parameter's type, and convert does that parsing, so one type table serves
 * both choosing a method and calling it.
 */
package com.evsator;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import gameserver.GameServer;

import java.lang.reflect.Method;
import java.net.URL;
import java.util.Arrays;

/**
 * The start, run by the README's start command (not a test): starts the game server stand-in where the setting
 * game_server points, launches the manifest's launcher activity through create, start and resume, prints the
 * screen, then makes the game's calls given in -Dcalls ("name" or "name:arg,arg", separated by spaces) on it,
 * as Unity would, and prints each result.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    @Test
    public void start() throws Exception {
        // Sends Android log output to the console, so the app's logs appear alongside the printed
        // results.
        ShadowLog.stream = System.out;
        // The address is read from the application's manifest meta-data, the same setting the
        // activity uses for its server.
        String server = RuntimeEnvironment.getApplication().getPackageManager().getApplicationInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_META_DATA).metaData.getString("game_server");
        GameServer gameServer = GameServer.start(new URL(server).getPort());
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        System.out.println("launching " + info.activityInfo.name);
        // asSubclass throws ClassCastException at once if the launcher activity is not a
        // GameActivity.
        GameActivity activity = (GameActivity) Robolectric.buildActivity(
                Class.forName(info.activityInfo.name).asSubclass(GameActivity.class), launcher).setup().get();
        System.out.println("screen:");
        print(activity.getWindow().getDecorView(), "  ");
        // An empty or blank calls property splits into a single empty string, which the loop
        // skips.
        for (String call : System.getProperty("calls", "").trim().split("\\s+")) {
            if (call.isEmpty()) {
                continue;
            }
            String name = call.split(":", 2)[0];
            // Splitting only at the first colon keeps any later colons inside the arguments:
            // "orderPay:3,600" gives the name orderPay with args 3 and 600, and a name without a
            // colon gets no args.
            String[] args = call.contains(":") ? call.split(":", 2)[1].split(",") : new String[0];
            Method method = find(name, args);
            Object[] values = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                values[i] = convert(method.getParameterTypes()[i], args[i]);
            }
            // The call runs on this thread; the half-second sleep lets answers from other threads
            // arrive, and one second of looper time then runs what they posted.
            Object result = method.invoke(activity, values);
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            System.out.println(name + Arrays.toString(args) + " -> "
                    + (method.getReturnType() == void.class ? "(void)" : result));
        }
        gameServer.stop();
    }

    /** The game's method of that name whose parameters the arguments convert to (numbers first). */
    private static Method find(String name, String[] args) {
        Method found = null;
        // Among overloads with the right count whose parameters all accept the arguments, a later
        // match replaces the current one only if the current one has a String parameter; for "f:5"
        // with f(String) and f(int), f(int) wins whichever is seen first.
        for (Method m : GameActivity.class.getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length && converts(m, args)
                    && (found == null || Arrays.asList(found.getParameterTypes()).contains(String.class))) {
                found = m;
            }
        }
        if (found == null) {
            throw new IllegalArgumentException("GameActivity has no " + name + " for " + Arrays.toString(args));
        }
        return found;
    }

    private static boolean converts(Method method, String[] args) {
        try {
            for (int i = 0; i < args.length; i++) {
                Class<?> type = method.getParameterTypes()[i];
                // Only primitives and String can take text; any other parameter type rules the
                // method out.
                if (!type.isPrimitive() && type != String.class) {
                    return false;
                }
                // The converted value is discarded; only a NumberFormatException matters here.
                convert(type, args[i]);
            }
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static Object convert(Class<?> type, String text) {
        if (type == int.class) {
            return Integer.parseInt(text);
        } else if (type == long.class) {
            return Long.parseLong(text);
        } else if (type == float.class) {
            return Float.parseFloat(text);
        } else if (type == double.class) {
            return Double.parseDouble(text);
        } else if (type == boolean.class) {
            return Boolean.parseBoolean(text);
        }
        // String parameters receive the text unchanged.
        return text;
    }

    private static void print(View view, String indent) {
        // A text view's text is printed in quotes after the class name and measured size.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getName() + " " + view.getWidth() + "x" + view.getHeight() + text);
        // Children are printed depth first, each level indented two spaces more than its parent.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
