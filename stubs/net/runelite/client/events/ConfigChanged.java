// Stand-in of the client's event for a changed setting.
package net.runelite.client.events;

public class ConfigChanged {
}
