// Stand-in of the client's task: run() once a tick; sleep(n) lets n ticks pass without tasks.
package gg.normetro.client.plugins.fw;

public abstract class Task {
    private int sleepTicks;

    public abstract boolean run();

    protected void sleep(int ticks) {
        sleepTicks = ticks;
    }

    /** The ticks asked for by sleep() since the last call. */
    public int takeSleep() {
        int ticks = sleepTicks;
        sleepTicks = 0;
        return ticks;
    }
}
