import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts Digeebird in MicroEmulator's headless host, in this JVM, as the host starts it.
 */
public final class MidletHost {

	public static Digeebird start() {
		System.setProperty("java.awt.headless", "true");
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "Digeebird"});
		return (Digeebird) MIDletBridge.getCurrentMIDlet();
	}

	/** Waits up to 10 s for the display, which the host sets on its own thread, to show screen. */
	public static void awaitCurrent(Digeebird midlet, Displayable screen) throws InterruptedException {
		for (int i = 0; i < 100 && midlet.display.getCurrent() != screen; i++) {
			Thread.sleep(100);
		}
	}

	public static Digeebird startToMenu() throws InterruptedException {
		Digeebird midlet = start();
		awaitCurrent(midlet, midlet.menuScreen);
		return midlet;
	}
}
