// Stand-in of the client's chat message types.
package net.runelite.api;

public enum ChatMessageType {
    /**
     * Only GAMEMESSAGE, unlike RuneLite's many types.
     */
    GAMEMESSAGE
}
