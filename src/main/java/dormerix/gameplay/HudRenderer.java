/*
 * Converts world coordinates to screen pixels and draws sprites through SpriteBatch. Each screen
 * position is offsetX or offsetY plus the world value times GameState.scale. The icon helpers
 * subtract a fixed half-size before scaling, so the sprite is centered on the given point.
 * drawCatcher builds the player's catcher from several textures, with a layout that depends on
 * difficulty, power-ups and the hurt flag. drawObject culls objects that are off screen and picks
 * UV coordinates for sprite-sheet frames and flips. offsetX and offsetY are static and are also
 * read by the engine's input code to map touches back into world units.
 */
package dormerix.gameplay;

import dormerix.engine.Screen;
import dormerix.graphics.SpriteBatch;
import dormerix.graphics.Texture;

public final class HudRenderer {

    // Screen-space offset added by the draw helpers
    public static float offsetX, offsetY;

    public static int frameCount;

    public static void resetHud() {
    }

    public static void flushHud() {
    }

    // ── Draw helpers: each centers a sprite of a fixed half-size on (dx, dy) ──

    public static void drawIconAt36(Texture tex, float dx, float dy) {
        // Worked example: with offsetX 0, scale 0.5 and dx 100, the left edge lands at (100 - 36)
        // * 0.5 = 32 pixels. The trailing 0, 0, 1, 1 are the UV corners selecting the whole
        // texture, as the sheet cropping in drawObject shows.
        SpriteBatch.draw(tex, offsetX + (dx - 36f) * GameState.scale, offsetY + (dy - 36f) * GameState.scale, 0.0f, 0.0f, 1.0f, 1.0f);
    }

    public static void drawIconAt123(Texture tex, float dx, float dy) {
        SpriteBatch.draw(tex, offsetX + (dx - 123f) * GameState.scale, offsetY + (dy - 123f) * GameState.scale, 0.0f, 0.0f, 1.0f, 1.0f);
    }

    public static void drawIconAt82(Texture tex, float dx, float dy) {
        SpriteBatch.draw(tex, offsetX + (dx - 82f) * GameState.scale, offsetY + (dy - 82f) * GameState.scale, 0.0f, 0.0f, 1.0f, 1.0f);
    }

    public static void drawIconAt82Mirror(Texture tex, float dx, float dy) {
        SpriteBatch.draw(tex, offsetX + (dx - 82f) * GameState.scale, offsetY + (dy - 82f) * GameState.scale, 0.0f, 0.0f, 1.0f, 1.0f);
    }

    public static void drawIconAt24(Texture tex, float dx, float dy) {
        SpriteBatch.draw(tex, offsetX + (dx - 24f) * GameState.scale, offsetY + (dy - 24f) * GameState.scale, 0.0f, 0.0f, 1.0f, 1.0f);
    }

    public static void drawIconAt64(Texture tex, float dx, float dy) {
        SpriteBatch.draw(tex, offsetX + (dx - 64f) * GameState.scale, offsetY + (dy - 64f) * GameState.scale, 0.0f, 0.0f, 1.0f, 1.0f);
    }

    public static void drawIconAt64Alt(Texture tex, float dx, float dy) {
        SpriteBatch.draw(tex, offsetX + (dx - 64f) * GameState.scale, offsetY + (dy - 64f) * GameState.scale, 0.0f, 0.0f, 1.0f, 1.0f);
    }

    public static void drawIconFaded48(Texture tex, float dx, float dy, float alpha) {
        // Blends the sprite over what is drawn with the alpha given.
        SpriteBatch.draw(tex, offsetX + (dx - 48f) * GameState.scale, offsetY + (dy - 48f) * GameState.scale, 0.0f, 0.0f, 1.0f, 1.0f, alpha);
    }

    public static void drawIconAt64Third(Texture tex, float dx, float dy) {
        SpriteBatch.draw(tex, offsetX + (dx - 64f) * GameState.scale, offsetY + (dy - 64f) * GameState.scale, 0.0f, 0.0f, 1.0f, 1.0f);
    }

    // ── Player panel rendering ──

    public static void drawCatcher(PlayerPosition player, float dx) {
        // Panel width in world units. Horizontal positions below are offsets from dx in multiples
        // of this width, while the vertical rows are fixed world values.
        float panelWidth = 102.4f;

        if (!player.hurt) {
            float boxSize;
            // boxSize widens the catcher: 1.0 normally and 1.3 with the big-size pickup, or 1.2
            // and 1.5 on hard.
            if (Difficulty.isHard()) {
                boxSize = PickupSpawner.hasBigSize() ? 1.5f : 1.2f;
            } else {
                boxSize = PickupSpawner.hasBigSize() ? 1.3f : 1.0f;
            }

            float panelTop = 684.4f;
            // Example: with boxSize 1.3 and dx 200, panelLeft = 200 - 1.3 * 102.4 / 2 = 133.44.
            float panelLeft = dx - boxSize * panelWidth / 2.0f;

            // Center panel
            SpriteBatch.draw(player.icons[1], offsetX + panelLeft * GameState.scale, offsetY + panelTop * GameState.scale, 0.0f, 0.0f, 1.0f, 1.0f);

            // Left frame
            float leftX = dx - boxSize * 8f * panelWidth / 10f;
            // The side frames sit 0.8 panel widths times boxSize away from dx, so at boxSize 1.0
            // they are 81.92 units out, the same distance the hurt branch uses.
            SpriteBatch.draw(player.walkFrames[0][player.frameIndex], offsetX + (leftX - panelWidth / 2f) * GameState.scale, offsetY + 607.6f * GameState.scale, 0.0f, 0.0f, 1.0f, 1.0f);

            // Right frame
            float rightX = dx + boxSize * 8f * panelWidth / 10f;
            SpriteBatch.draw(player.walkFrames[1][player.frameIndex], offsetX + (rightX - panelWidth / 2f) * GameState.scale, offsetY + 607.6f * GameState.scale, 0.0f, 0.0f, 1.0f, 1.0f);

            // Normal-size icon or the widened one
            if (boxSize == 1.0f) {
                // Only a boxSize of exactly 1.0 uses icons[0] centered on dx; any widened size
                // uses icons[3] placed at panelLeft.
                SpriteBatch.draw(player.icons[0], offsetX + (dx - panelWidth / 2f) * GameState.scale, offsetY + (607.6f + player.bob) * GameState.scale, 0.0f, 0.0f, 1.0f, 1.0f);
            } else {
                SpriteBatch.draw(player.icons[3], offsetX + panelLeft * GameState.scale, offsetY + (607.6f + player.bob) * GameState.scale, 0.0f, 0.0f, 1.0f, 1.0f);
            }

            // Shield indicator
            if (PickupSpawner.hasShield()) {
                // The shield and magnet icons follow player.bob like the main icon, stacked at
                // rows 582 and about 556.4.
                SpriteBatch.draw(player.shieldIcon, offsetX + (dx - panelWidth / 2f) * GameState.scale, offsetY + (582f + player.bob) * GameState.scale, 0.0f, 0.0f, 1.0f, 1.0f);
            }

            // Magnet indicator
            if (PickupSpawner.hasMagnet()) {
                SpriteBatch.draw(player.magnetIcon, offsetX + (dx - panelWidth / 2f) * GameState.scale, offsetY + (556.39996f + player.bob) * GameState.scale, 0.0f, 0.0f, 1.0f, 1.0f);
            }
        } else {
            // Hurt state uses its own set of frames
            float panelTop = 684.4f;
            // The hurt state ignores boxSize and power-ups: the panel uses the base width, and no
            // shield or magnet icon is drawn.
            float panelLeft = dx - panelWidth / 2f;

            // Center icon
            SpriteBatch.draw(player.icons[2], offsetX + panelLeft * GameState.scale, offsetY + panelTop * GameState.scale, 0.0f, 0.0f, 1.0f, 1.0f);

            // Left hurt frame
            float leftX = dx - 81.92f;
            SpriteBatch.draw(player.hurtFrames[0][player.frameIndex], offsetX + (leftX - panelWidth / 2f) * GameState.scale, offsetY + 607.6f * GameState.scale, 0.0f, 0.0f, 1.0f, 1.0f);

            // Right hurt frame
            float rightX = dx + 81.92f;
            SpriteBatch.draw(player.hurtFrames[1][player.frameIndex], offsetX + (rightX - panelWidth / 2f) * GameState.scale, offsetY + 607.6f * GameState.scale, 0.0f, 0.0f, 1.0f, 1.0f);
        }
    }

    // ── Object sprites, optionally animated from a sprite sheet and flipped ──

    public static void drawObject(ObjectInstance p) {
        // Only the first texture is used; a null one means there is nothing to draw.
        Texture frame = p.textures[0];
        if (frame == null) {
            return;
        }

        float ds = GameState.scale;
        float sx = p.x;
        float sy = p.y;

        // Skip when entirely off screen
        float left = offsetX + sx * ds;
        // Culls in screen pixels: each test converts one edge of the object's world box and
        // returns if the whole box lies beyond that screen edge.
        if (left > Screen.width) {
            return;
        }

        float right = offsetX + (sx + p.width) * ds;
        if (right < 0.0f) {
            return;
        }

        float top = offsetY + sy * ds;
        if (top > Screen.height) {
            return;
        }

        float bot = offsetY + (sy + p.height) * ds;
        if (bot < 0.0f) {
            return;
        }

        // frameCount <= 1: simple full-frame draw
        if (p.frameCount <= 1) {
            // flip==1: horizontal flip
            if (p.flip == 1) {
                // For a single frame, flips are made by swapping the UV corners; passing u from 1
                // to 0 mirrors horizontally.
                SpriteBatch.draw(frame, offsetX + sx * ds, offsetY + sy * ds, 1.0f, 0.0f, 0.0f, 1.0f);
                return;
            }

            // flip==2: vertical flip
            if (p.flip == 2) {
                SpriteBatch.draw(frame, offsetX + sx * ds, offsetY + sy * ds, 0.0f, 1.0f, 1.0f, 0.0f);
                return;
            }

            // flip==3: both flips
            if (p.flip == 3) {
                SpriteBatch.draw(frame, offsetX + sx * ds, offsetY + sy * ds, 1.0f, 1.0f, 0.0f, 0.0f);
                return;
            }

            // No flip — full frame
            SpriteBatch.draw(frame, offsetX + sx * ds, offsetY + sy * ds, 0.0f, 0.0f, 1.0f, 1.0f);
            return;
        }

        // frameCount > 1: sprite sheet — UV-crop to current frame
        float u0 = 0.0f;
        float v0 = 0.0f;
        float u1 = 1.0f;
        float v1 = 1.0f;

        if (p.frameCount > 1) {
            // Frames are laid out row by row. With 4 columns and 2 rows, frameIndex 5 gives column
            // 1 and row 1, so u runs from 0.25 to 0.5 and v from 0.5 to 1.0.
            int col = p.frameIndex % p.columns;
            int row = p.frameIndex / p.columns;
            u0 = (float) col / p.columns;
            v0 = (float) row / p.rows;
            u1 = u0 + 1.0f / p.columns;
            v1 = v0 + 1.0f / p.rows;
        }

        // flip==1: horizontal flip — swap u1/u0
        if (p.flip == 1) {
            SpriteBatch.draw(frame, offsetX + sx * ds, offsetY + sy * ds, u1, v0, u0, v1);
            return;
        }

        // flip==2: vertical flip — swap v1/v0
        if (p.flip == 2) {
            SpriteBatch.draw(frame, offsetX + sx * ds, offsetY + sy * ds, u0, v1, u1, v0);
            return;
        }

        // flip==3: both flips — swap both u and v pairs
        if (p.flip == 3) {
            SpriteBatch.draw(frame, offsetX + sx * ds, offsetY + sy * ds, u1, v1, u0, v0);
            return;
        }

        // No flip — standard UV
        SpriteBatch.draw(frame, offsetX + sx * ds, offsetY + sy * ds, u0, v0, u1, v1);
    }
}
