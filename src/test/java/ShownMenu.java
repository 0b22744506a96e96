import org.junit.BeforeClass;

/**
 * Base of the tests that work on the menu that Digeebird shows after its splash screen.
 */
public abstract class ShownMenu {

	static Digeebird midlet;
	static MenuScreen menu;

	@BeforeClass
	public static void startMidlet() throws Exception {
		midlet = MidletHost.startToMenu();
		menu = midlet.menuScreen;
	}
}
