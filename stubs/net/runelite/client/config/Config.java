// Stand-in of the client's settings interface mark.
package net.runelite.client.config;

public interface Config {
}
