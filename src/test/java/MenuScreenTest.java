/*
 * Tests the menu that all ShownMenu subclasses share: keyboard movement of the selection and of
 * its eight-row visible window, painting with art, rebuilding the list, and pointer taps and
 * drags. Each test reads the same static menu, so the selection is reset before each one.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.Before;
import org.junit.Test;

public class MenuScreenTest extends ShownMenu {

	/**
	 * The menu is started once per class and shared, so without this reset a selection left by
	 * another test would shift every expected window.
	 */
	@Before
	public void selectFirstRow() {
		menu.selectedIndex = 0;
		menu.firstVisible = 0;
		menu.lastVisible = 7;
	}

	private void assertWindow(int selected, int first, int last) {
		assertEquals(selected, menu.selectedIndex);
		assertEquals(first, menu.firstVisible);
		assertEquals(last, menu.lastVisible);
	}

	@Test
	public void upAndDownKeysMoveTheSelectionAndItsWindow() {
		// Traced from row 0 with window 0–7: up wraps to row 29 with window 22–29, down wraps back
		// to 0 with 0–7, seven downs reach 7 inside the window, and the eighth scrolls it to 1–8.
		int up = menu.getKeyCode(Canvas.UP), down = menu.getKeyCode(Canvas.DOWN);
		menu.keyPressed(up);
		assertWindow(29, 22, 29);
		menu.keyPressed(down);
		assertWindow(0, 0, 7);
		for (int i = 0; i < 7; i++) {
			menu.keyPressed(down);
		}
		assertWindow(7, 0, 7);
		menu.keyPressed(down);
		assertWindow(8, 1, 8);
	}

	@Test
	public void paintsTheMenuWithItsArt() {
		assertNotNull(menu.backgroundImage);
		assertNotNull(menu.itemIcons[29]);
		Image screen = Image.createImage(240, 400);
		menu.paint(screen.getGraphics());
		// the selected row's button is drawn in another shade than the next row's
		int[] selected = new int[1], unselected = new int[1];
		// Samples one pixel at x 5, two pixels into the first row and two pixels into the second,
		// since row 0 is the selected one.
		screen.getRGB(selected, 0, 1, 5, menu.listTop + 2, 1, 1);
		screen.getRGB(unselected, 0, 1, 5, menu.listTop + menu.rowHeight + 2, 1, 1);
		assertNotEquals(selected[0], unselected[0]);
	}

	@Test
	public void buildingTheFullMenuAgainKeepsItsThirtyRows() {
		// Rebuilding must replace the rows, not append to them, so the count stays 30 rather than
		// 60.
		midlet.buildSoundMenu(1);
		assertEquals(30, menu.itemCount);
		assertEquals("Gun 30", menu.items[29]);
	}

	@Test
	public void tapSelectsARowAndDragMovesTheSelection() {
		menu.keyPressed(menu.getKeyCode(Canvas.UP));
		// After the wrap the window is 22–29, so a tap selecting 24 falls in the third visible row
		// and also plays that row's sound.
		menu.pointerPressed(100, 150);
		menu.pointerReleased(100, 150);
		assertEquals(24, menu.selectedIndex);
		assertEquals(24, midlet.currentSoundIndex);
		Player player = midlet.player;
		assertNotNull(player);

		// Dragging moves the selection one row to 25 but plays nothing: the sound index stays 24
		// and the same Player object remains.
		menu.pointerPressed(100, 200);
		menu.pointerDragged(100, 140);
		menu.pointerDragged(100, 130);
		menu.pointerReleased(100, 130);
		assertEquals(25, menu.selectedIndex);
		assertEquals(24, midlet.currentSoundIndex);
		assertSame(player, midlet.player);
	}
}
