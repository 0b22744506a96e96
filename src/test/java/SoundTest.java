/*
 * Drives sound playback through the shared menu: choosing a row with key code -6 or FIRE, choosing
 * while a sound plays, and hiding then showing the menu. Where a test needs a sound that is
 * playing, it sets midlet.player to a proxy and checks how the midlet stops it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;

import org.junit.Test;

public class SoundTest extends ShownMenu {

	/** A Player that reports itself as playing; the emulator's own never does. */
	private static Player startedPlayer() {
		// The proxy answers getState with STARTED and returns null for every other call.
		return (Player) Proxy.newProxyInstance(Player.class.getClassLoader(), new Class[] {Player.class},
				(proxy, method, args) -> "getState".equals(method.getName()) ? Integer.valueOf(Player.STARTED) : null);
	}

	@Test
	public void choosingARowPlaysItsSound() {
		// Clears any player left by another test, so the first choice starts a sound instead of
		// stopping one.
		midlet.player = null;
		menu.selectedIndex = 3;
		menu.keyPressed(-6);
		Player first = midlet.player;
		assertNotNull(first);
		assertEquals(3, midlet.currentSoundIndex);
		assertEquals(3, midlet.lastSoundIndex);

		// A second choice makes a new Player rather than reusing the first, and moves both sound
		// indices to 5.
		menu.selectedIndex = 5;
		menu.keyPressed(menu.getKeyCode(Canvas.FIRE));
		assertNotNull(midlet.player);
		assertNotSame(first, midlet.player);
		assertEquals(5, midlet.currentSoundIndex);
		assertEquals(5, midlet.lastSoundIndex);
	}

	@Test
	public void choosingARowWhileASoundPlaysOnlyStopsIt() {
		// With a started player on row 2, choosing row 7 only stops the sound: the player is
		// dropped, row 2's flag is cleared and row 7 does not play.
		midlet.player = startedPlayer();
		midlet.currentSoundIndex = 2;
		midlet.playingFlags[2] = true;
		menu.selectedIndex = 7;
		menu.keyPressed(-6);
		assertNull(midlet.player);
		assertFalse(midlet.playingFlags[2]);
		assertEquals(2, midlet.currentSoundIndex);
	}

	@Test
	public void hidingStopsTheSoundAndShowingPlaysItAgain() {
		// Hiding drops the player and sets the resume flag, and showing plays sound 4 again and
		// clears the flag.
		midlet.player = startedPlayer();
		midlet.currentSoundIndex = 4;
		menu.hideNotify();
		assertNull(midlet.player);
		assertTrue(menu.resumeSoundOnShow);

		menu.showNotify();
		assertNotNull(midlet.player);
		assertEquals(4, midlet.lastSoundIndex);
		assertFalse(menu.resumeSoundOnShow);
	}
}
