/*
 * Shared test setup, run once when the class first loads: a local GameServer on a free port with
 * zs.server pointing at it, and System.out wrapped so every "RunJS: " line is kept in SCRIPT with
 * the prefix cut off. await idles the main looper until a condition holds, and script finds a
 * message by its type.
 */
package com.evsator.zsml;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zs.server.GameServer;

import java.io.IOException;
import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * What tests share: the server stand-in (started before BaseConfig reads zs.server), the commands
 * handed to the game's script, and waiting for network answers on the main looper.
 */
final class Host {
    static final GameServer SERVER;
    /**
     * A CopyOnWriteArrayList, since lines may be printed from OkHttp threads while a test reads
     * the list.
     */
    static final List<String> SCRIPT = new CopyOnWriteArrayList<>();

    static {
        try {
            // Port 0 asks the system for any free port; url() then reports the one used.
            SERVER = new GameServer(0);
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("zs.server", SERVER.url());
        // Lines are still printed after being recorded, so test output is unchanged.
        System.setOut(new PrintStream(System.out, true) {
            @Override
            public void println(String line) {
                if (line != null && line.startsWith("RunJS: ")) {
                    // 7 is the length of "RunJS: ", so only the command is stored.
                    SCRIPT.add(line.substring(7));
                }
                super.println(line);
            }
        });
    }

    static void await(String what, BooleanSupplier done) {
        // Gives up after 15 s, idling the main looper and checking the condition about every 20
        // ms.
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A timeout fails the test and names what was awaited.
        fail("timed out waiting for " + what);
    }

    /** the first script command that starts with onNativeMessage('type' */
    static String script(String type) {
        for (String cmd : SCRIPT) {
            // The closing quote is part of the match, so "video" does not match a "videoCompleted"
            // message.
            if (cmd.startsWith("onNativeMessage('" + type + "'")) {
                return cmd;
            }
        }
        return null;
    }
}
