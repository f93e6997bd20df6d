package dormerix.graphics;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.Graphics2D;

/**
 * Draws textures and text with Java2D into the frame being drawn.
 */
public final class SpriteBatch {
    public static Graphics2D target = null;

    public static void draw(Texture tex, float x, float y, float u0, float v0, float u1, float v1) {
        draw(tex, x, y, u0, v0, u1, v1, 1.0f);
    }

    /**
     * Draws the (u0,v0)-(u1,v1) part of the texture with its top-left at (x, y), at the texture's
     * own pixel size for that part; u1 < u0 or v1 < v0 flips it. Alpha blends it over what is
     * there.
     */
    public static void draw(Texture tex, float x, float y, float u0, float v0, float u1, float v1, float alpha) {
        if (tex == null || target == null) {
            return;
        }
        int dx = Math.round(x);
        int dy = Math.round(y);
        // The region u0 0 to u1 0.5 of a 64-pixel texture draws 32 pixels wide.
        int dw = Math.round(Math.abs(u1 - u0) * tex.width);
        int dh = Math.round(Math.abs(v1 - v0) * tex.height);
        Composite old = target.getComposite();
        target.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
        // Reversed source corners make drawImage mirror the region.
        target.drawImage(tex.image, dx, dy, dx + dw, dy + dh, Math.round(u0 * tex.width), Math.round(v0 * tex.height),
                Math.round(u1 * tex.width), Math.round(v1 * tex.height), null);
        // Restored so that later draws on the shared target are not faded.
        target.setComposite(old);
    }

    /**
     * White text of the given pixel size, its baseline starting at (x, y).
     */
    public static void drawText(String text, float x, float y, int size) {
        if (target == null) {
            return;
        }
        // The colour and font stay set on the shared target afterwards.
        target.setColor(Color.WHITE);
        target.setFont(new Font(Font.SANS_SERIF, Font.BOLD, size));
        target.drawString(text, x, y);
    }
}
