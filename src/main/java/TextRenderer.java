import javax.microedition.lcdui.Graphics;

/**
 * Draws menu text in the Graphics' current colour and font.
 */
public final class TextRenderer {

	public static void drawText(Graphics g, String text, int x, int y, int anchor) {
		g.drawString(text, x, y, anchor);
	}
}
