/*
 * Runs a sound-board MIDlet: constructorMainApp builds the commands, the display, a SplashScreen
 * and a MenuScreen, and the splash thread later calls resumeMidlet, which fills the menu with 30
 * entries. Menu selections reach commandAction, which turns the chosen row into an ID of
 * currentScreen * 10 plus the item number. ShowWindow maps IDs 11 to 40 onto soundFiles and
 * toggles playback. The one Player, playingFlags and currentSoundIndex live here; MenuScreen reads
 * them to draw play or pause icons and to stop and resume sound when it is hidden. startApp and
 * destroyApp each build a configuration table and hand it to a manager class, before and after the
 * main app.
 */
import java.io.DataInputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.midlet.MIDlet;

public class Digeebird extends MIDlet implements CommandListener {

	public Display display;
	public SplashScreen splashScreen;
	/**
	 * Screen ID last set by ShowWindow: 0 for the splash, 1 for the sound list. Sound IDs do not
	 * change it, so commandAction keeps computing selection IDs from screen 1.
	 */
	public int currentScreen;
	// Menu items
	public boolean zeroBasedItemIds;
	
	public MenuScreen menuScreen;
	/**
	 * Resource names indexed by ShowWindow's ID minus 11; the 30 entries line up with the 30 menu
	 * rows.
	 */
	public String [] soundFiles; 
	/**
	 * The single player shared by every sound; playSound replaces it when another index is
	 * requested, and stopSound releases it.
	 */
	public Player player;

	// Command items
	public Command okCommand, backCommand, exitCommand, selectCommand, proceedCommand;
	public short start1;
	/**
	 * When set, a Back or Ok press only resets currentScreen to 11 and clears the flag, instead of
	 * going back a screen.
	 */
	public boolean pendingSoundBack;
	
	public int screenWidth;
	public int screenHeight;

	/**
	 * One flag per menu row, reallocated each time ShowWindow(1) rebuilds the list; stopSound and
	 * getPlayFlag index into it, so the list must have been shown once before they run.
	 */
	public boolean [] playingFlags ;
	public VolumeControl volumeControl;
	/**
	 * lastSoundIndex is the index the current player was built for (0 until the first play);
	 * currentSoundIndex is the row whose flag tracks playback.
	 */
	public int lastSoundIndex,currentSoundIndex;
	/**
	 * Puts the canvas in full-screen mode and records a fixed 240 by 400 size, whatever the device
	 * reports; both canvases call this in their constructors and then read these values.
	 */
	public void setScreen(Canvas canvas){
		canvas.setFullScreenMode(true);
		
		screenWidth = 240;
		screenHeight = 400;
	}
	/**
	 * Called from the splash thread once its delays end; shows the sound list.
	 */
	public void resumeMidlet() {
		ShowWindow(1);
	}
	
	/**
	 * Only ID 1 is handled. Old items are removed one at a time from index 0, since removeItem
	 * shifts the rest down; then 30 rows are added, filling MenuScreen's 30-slot array. Finally
	 * the soft keys become Exit (left slot, CANCEL type) and Select (right slot, OK type).
	 */
	public final void buildSoundMenu(int id) {
		switch(id){
			
			case 1 :
				int noOfItems = menuScreen.itemCount;
				for (int n = 0; n < noOfItems; n++) {
					menuScreen.removeItem(0);
				}
				menuScreen.title = "Gun's & Pistol Sound";
				try{
					for(int i=1;i<=30;i++){
						menuScreen.addItem("Gun " + i);
					}
				}catch(Exception ee){}
				menuScreen.removeCommand(backCommand);
				menuScreen.addCommand(exitCommand);
				menuScreen.addCommand(selectCommand);
			break;
		}
	}

	/**
	 * Switches screens by ID. IDs 0 and 1 set the current display and record currentScreen. IDs 10
	 * to 40 are menu selections that toggle sound without changing the screen, and any other ID
	 * does nothing.
	 */
	public void ShowWindow(int ID) {
		
		System.out.println("ShowWindow : "+ID);
		switch (ID) {
			// splash screen
			case 0 :
		
				display.setCurrent(splashScreen);
				currentScreen = ID;
			break;
			// sound list menu
			case 1 :
				buildSoundMenu(ID);
			
				if(ID==1){
					
					display.setCurrent(menuScreen);
					menuScreen.selectedIndex = 0;
				
				}else if(ID==13){	
				  
					display.setCurrent(menuScreen);
				}else if(ID/100==0){
					
					display.setCurrent(menuScreen);
					menuScreen.selectedIndex = 0;
				}else{
					display.setCurrent(menuScreen);
				}
				
				// A fresh array clears every play flag and matches its length to the rebuilt list,
				// here 30.
				playingFlags = new boolean [menuScreen.itemCount];
				currentScreen = ID;
				
				if(currentScreen ==13){
					currentScreen =1;
					return;
				}
			break;
		// menu entries select these IDs; ID 11 plays the first sound file
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
		case 25:
		case 26:
		case 27:
		case 28:
		case 29:
		case 30:
		case 31:
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 37:
		case 38:
		case 39:
		case 40:
				backLightOn();		
				// Worked example: the first row gives ID 11 and index 0 (r1.mp3); the last row,
				// item 30, gives ID 40 and index 29 (r30.mp3).
				int SoundID = ID - 11; 
					// Works as a toggle. While any sound is playing, a selection only stops it,
					// even when a different row is chosen; the next selection then plays the
					// chosen sound.
					if(getPlayStatus()){
						stopSound();
					}else{
						playSound(SoundID);
					}
				break;
		default:
		}
	}
	

	public void startMainApp() {
	}

	public void pauseMainApp() {
	}

	/**
	 * Waits 50 ms, then builds a configuration table that uses the end template and calls
	 * showAtEnd on a new manager instance.
	 */
	public void destroyMainApp(boolean unconditional) {
		try{Thread.sleep(50);}catch(Exception e){}
		configHashTable =  new Hashtable();
		configHashTable.put("cache" , "5440");
		configHashTable.put("staticAdOnlyOnFailure" , "false");
		configHashTable.put("zoneId" , "5440");
		configHashTable.put("viewMandatory" , "true");
		configHashTable.put("showAt" , "both");
		configHashTable.put("staticAdResource" , "Your_Resource_Name.Extention");
		configHashTable.put("supportedScreens" , "352x288|300x250|216x162|168x126|120x90");
		configHashTable.put("staticAdTemplate" , "staticAd_end.txt");
		configHashTable.put("staticAdPosition" , "0");
		configHashTable.put("timeout" , "60");
		configHashTable.put("showAds" , "true");

		VservManager vservManager = new VservManager(this, configHashTable);
		vservManager.showAtEnd();

	}
	

	/**
	 * Does nothing until the manager class's static startMainApp flag is set; pauseMainApp itself
	 * is empty.
	 */
	public void pauseApp() {
		if(VservManager.startMainApp == false)
			return;
		pauseMainApp();
	}

	public void destroyApp(boolean unconditional) {
		
		destroyMainApp(unconditional);
	}
	
	public void alertShow(String str){
	}
	/**
	 * Select-type commands, including the List.SELECT_COMMAND that MenuScreen sends on FIRE, open
	 * ID currentScreen * 10 plus the item number. On screen 1, with selectedIndex 4 and
	 * zeroBasedItemIds false, value 5 gives ShowWindow(15), which plays soundFiles[4]. Back or Ok
	 * divide currentScreen by 10, so from screen 1 they go to screen 0, the splash. Exit calls
	 * destroyApp.
	 */
	public void commandAction(Command c , Displayable d){
		if(c==List.SELECT_COMMAND || c == selectCommand||c == proceedCommand){
			int value;
			if(currentScreen / 10 == 0) {
				value = menuScreen.selectedIndex;
				// item IDs on the top-level menu start at 1
				if(!zeroBasedItemIds){
					value ++;
				}
			}else if(currentScreen / 100 == 0){
				 value = menuScreen.selectedIndex;
			}else{
				value = menuScreen.selectedIndex;
			}
			ShowWindow(currentScreen * 10 + value);
			
		}else if(c==backCommand||c==okCommand){
			
			if(pendingSoundBack){
				currentScreen = 11;
				pendingSoundBack = false;
				return;
			}
			int previousScreen = currentScreen / 10;
			ShowWindow(previousScreen);
		}else if(c==exitCommand){
			 destroyApp(true);
		}
	}
	/**
	 * Reads a resource into an array sized by getLength, which reads the whole resource once
	 * first, so the stream is opened twice.
	 */
	public byte[] readFromFile(String filename) {
		byte b[] = new byte[getLength(filename)];
		DataInputStream fin = new DataInputStream(getClass().getResourceAsStream(filename));
		try {
			fin.read(b, 0, b.length);
			fin.close();
		} catch (Exception ioe) {
		}
	
		return (b);
	}
	
	/**
	 * Counts bytes one read at a time until -1. Exceptions, such as reading a resource that was
	 * not found, are swallowed and the count so far is returned, which is 0 in that case.
	 */
	public int getLength(String filename) {
		
		int c = 0;
		DataInputStream fin = new DataInputStream(getClass().getResourceAsStream(filename));
        try {
            while (fin.read() != -1) {
            	c++;
            }
			fin.close();
        }catch(Exception ioe){
            
        }
        return c;
	}
	public static void backLightOn(){
	}
	/**
	 * Releases and discards the shared player if there is one, then clears the flag of
	 * currentSoundIndex; with no player, only the flag is cleared.
	 */
	public void stopSound() {
		try {
			if(player!=null){
				player.deallocate();
					player.stop();
					player.close();
				player = null;
				System.gc();
			}
		} catch (Exception e) {
		}
		playingFlags[currentSoundIndex] = false;
	}
	/**
	 * True only while the player is in the STARTED state. With no player, the NullPointerException
	 * from getState is caught and false is returned.
	 */
	public boolean getPlayStatus() {
		try {
			int state = player.getState();
			if(state==Player.STARTED){
			    return true;
			}else{
				return false;
			}
		} catch (Exception e) {
			 return false;
		}
	}
	
/**
 * MenuScreen.paint calls this for each visible row. Before answering for row n, it copies the
 * player's state into the flag of currentSoundIndex, so the next repaint after a sound finishes
 * shows the play icon again. With no player, the flags are left as they are.
 */
public boolean getPlayFlag(int n) {
		try {
			int state = player.getState();
			if(state==Player.STARTED){
				playingFlags[currentSoundIndex] = true;
			}else{
				playingFlags[currentSoundIndex] = false;
			}
		} catch (Exception e) {
		}
		return playingFlags[n];
	}
	/**
	 * All flags are cleared first, so at most one row shows as playing.
	 */
	public void playSound(int n) {
		System.out.println("play "+n);
	for(int i=0;i<playingFlags.length;i++){
		playingFlags[i] = false;
	}

	currentSoundIndex = n;
		try {
			// release the player if it holds a different sound
			if(n!=lastSoundIndex){
				if(player!=null){
					player.deallocate();
						player.stop();
						player.close();
					player = null;
					lastSoundIndex = n;
				System.gc();
				}
			}
			if(player==null){	 
				// A new player is realized and prefetched here so that the start below runs on a
				// loaded resource; lastSoundIndex then records which file it holds.
				player = Manager.createPlayer(new DataInputStream(getClass().getResourceAsStream("/"+soundFiles[n])), "audio/mpeg");
			    player.realize();
			    player.prefetch();
			    lastSoundIndex = n;
			}
            // An already started player is left alone. Otherwise the volume is set to the maximum
            // of 100, if the player offers a VolumeControl, before starting.
            if(player.getState() != Player.STARTED) {
                if(player == null)    {
                    player = Manager.createPlayer(new DataInputStream(getClass().getResourceAsStream("/"+soundFiles[n])), "audio/mpeg");
                }
                volumeControl = (VolumeControl)player.getControl("VolumeControl");
                if (volumeControl != null) {
                  volumeControl.setLevel(100);
                }

                player.start();
              playingFlags[currentSoundIndex] = true;

            }

		} catch (Exception e) {
			System.out.println("play sound "+e);
		}

	}
	
	/**
	 * Order matters. The display is fetched and the splash is created before ShowWindow(0) shows
	 * it. menuScreen is created here, before the splash thread, after its 4.5 s of sleeps, calls
	 * resumeMidlet and buildSoundMenu uses it.
	 */
	public void constructorMainApp() {
		zeroBasedItemIds =  false;
		soundFiles = new String[] {"r1.mp3", "r2.mp3", "r3.mp3", "r4.mp3", "r5.mp3", "r6.mp3", "r7.mp3", "r8.mp3", "r9.mp3",
				"r10.mp3", "r11.mp3", "r12.mp3", "r13.mp3", "r14.mp3", "r15.mp3", "r16.mp3", "r17.mp3", "r18.mp3",
				"r19.mp3", "r20.mp3", "r21.mp3", "r22.mp3", "r23.mp3", "r24.mp3", "r25.mp3", "r26.mp3", "r27.mp3",
				"r28.mp3", "r29.mp3", "r30.mp3"};
		// Menu items
		okCommand = new Command("Ok", Command.OK, 2);
		backCommand = new Command("Back", Command.CANCEL, 1);
		exitCommand = new Command("Exit", Command.CANCEL, 2);
		selectCommand= new Command("Select", Command.OK, 1);
		proceedCommand= new Command("Proceed", Command.OK, 1);
		start1 = 0;
		pendingSoundBack = false;
		
		 display = Display.getDisplay(this);
		
		splashScreen = new SplashScreen(this);
		ShowWindow(0);
		try{
		Image selection = Image.createImage("/selection.png");
		}catch(Exception e){}
		menuScreen = new MenuScreen("Menu", this);
		menuScreen.commandListener = this;
	}
	/**
	 * Static, so that a repeated startApp call, which MIDP makes on resume from pause, skips the
	 * start-up configuration while the manager's flag is still false.
	 */
	static boolean isStartInstanceRunning = false;
    static Hashtable configHashTable;
    
	/**
	 * Once the manager's startMainApp flag is true, this calls the empty startMainApp. Otherwise
	 * only the first call builds the start-up configuration table, which uses the start template,
	 * and calls showAtStart.
	 */
	protected void startApp() {
		if(VservManager.startMainApp){
			startMainApp();
			return;
		}
		if (isStartInstanceRunning) {
			return;
		}
		isStartInstanceRunning = true;
		
		configHashTable =  new Hashtable();
		configHashTable.put("cache", "5440");
		configHashTable.put("staticAdOnlyOnFailure" , "false");
		configHashTable.put("staticAdTemplate" , "staticAd_start.txt");
		configHashTable.put("zoneId" , "5440");
		configHashTable.put("viewMandatory" , "true");
		configHashTable.put("staticAdPosition" , "0");
		configHashTable.put("showAt" , "both");
		configHashTable.put("staticAdResource" , "Your_Resource_Name.Extention");
		configHashTable.put("supportedScreens" , "352x288|300x250|216x162|168x126|120x90");
		configHashTable.put("timeout" , "60");
		configHashTable.put("showAds" , "true");
		VservManager vservManager = new VservManager(this, configHashTable);
		vservManager.showAtStart();

	}
	
	}
