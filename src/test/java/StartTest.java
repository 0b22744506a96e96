/*
 * Starts a fresh MIDlet and checks that the splash screen is shown first, with
 * VservManager.startMainApp already set. The menu follows, titled, with thirty "Gun n" rows and
 * Exit and Select commands.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

	@Test
	public void splashScreenThenSoundMenu() throws Exception {
		Digeebird midlet = MidletHost.start();
		// awaitCurrent returns without an error after its ten seconds, so a screen that never
		// appears fails only at the assertSame below.
		MidletHost.awaitCurrent(midlet, midlet.splashScreen);
		assertSame(midlet.splashScreen, midlet.display.getCurrent());
		assertTrue(VservManager.startMainApp);

		MenuScreen menu = midlet.menuScreen;
		MidletHost.awaitCurrent(midlet, menu);
		assertSame(menu, midlet.display.getCurrent());
		assertEquals("Gun's & Pistol Sound", menu.title);
		assertEquals(30, menu.itemCount);
		for (int i = 0; i < 30; i++) {
			assertEquals("Gun " + (i + 1), menu.items[i]);
		}
		assertEquals("Exit", menu.leftCommand.getLabel());
		assertEquals("Select", menu.rightCommand.getLabel());
	}
}
