/*
 * Starts the MIDlet up to its menu, presses key code -7 there, then checks that the end
 * configuration was built and that the emulator's bridge no longer holds a context or current
 * MIDlet for it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

	@Test
	public void exitSoftKeyDestroysTheMidlet() throws Exception {
		Digeebird midlet = MidletHost.startToMenu();
		midlet.menuScreen.keyPressed(-7);

		// destroyMainApp built the end configuration for showAtEnd
		assertEquals("staticAd_end.txt", Digeebird.configHashTable.get("staticAdTemplate"));
		assertNull(MIDletBridge.getMIDletContext(midlet));
		assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
	}
}
