// Stand-in of the client's dialogs.
package net.unethicalite.api.widgets;

import gg.normetro.client.World;

public final class Dialog {
    private Dialog() {
    }

    public static boolean hasOption(String option) {
        return World.dialogOptions.contains(option);
    }

    public static void chooseOption(String option) {
        World.command("dialog " + option);
    }

    public static boolean canContinue() {
        return World.dialogCanContinue;
    }

    public static void continueSpace() {
        World.command("continue dialog");
    }
}
