// Stand-in of the client's log.
package gg.normetro.client.util;

public final class Log {
    private Log() {
    }

    public static void info(String message) {
        System.out.println("[info] " + message);
    }
}
