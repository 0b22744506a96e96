/*
 * Stand-in for the VservManager ad SDK, an ad service that is not rebuilt here. It shows no ad:
 * showAtStart starts the MIDlet's own code and showAtEnd ends the MIDlet.
 */
import java.util.Hashtable;

public class VservManager {

	public static boolean startMainApp = false;
	private Digeebird midlet;

	public VservManager(Digeebird midlet, Hashtable config) {
		this.midlet = midlet;
	}

	public void showAtStart() {
		midlet.constructorMainApp();
		startMainApp = true;
		midlet.startMainApp();
	}

	public void showAtEnd() {
		midlet.notifyDestroyed();
	}
}
