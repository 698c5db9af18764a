// Stand-in of the client's overlays: keeps those added and draws them onto an image of the 765x503 canvas.
package net.runelite.client.ui.overlay;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

public class OverlayManager {
    private final List<Overlay> overlays = new ArrayList<>();

    public void add(Overlay overlay) {
        overlays.add(overlay);
    }

    public void remove(Overlay overlay) {
        overlays.remove(overlay);
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public BufferedImage draw() {
        BufferedImage image = new BufferedImage(765, 503, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.DARK_GRAY);
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        for (Overlay overlay : overlays) {
            // Every overlay draws from the canvas origin and its size is ignored, unlike
            // RuneLite's placed overlays.
            overlay.render((Graphics2D) graphics.create());
        }
        graphics.dispose();
        return image;
    }
}
