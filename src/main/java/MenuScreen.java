/*
 * Draws a scrolling list of up to 30 text rows on a full-screen canvas and turns keys and taps
 * into commands for its owner. Items live in a fixed array. firstVisible and lastVisible mark the
 * window of at most visibleRows rows, which adjustWindow keeps around selectedIndex after every
 * move or removal. FIRE sends List.SELECT_COMMAND, taps and soft keys send the right or left
 * command, all to commandListener. While the list is shown, a thread repaints every 200 ms so the
 * icons follow the owner's player; hiding frees the images and stops sound, and showing again
 * resumes a sound that was playing.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public final class MenuScreen extends Canvas implements Runnable {

	public int width, height;
	/**
	 * Capacity of items: addItem throws past it, and the owner adds exactly this many.
	 */
	public int maxItems =30;
	/**
	 * commandListener receives every command; fallbackListener is used only for FIRE, and only
	 * when commandListener is null.
	 */
	public CommandListener commandListener, fallbackListener;
	public String title;
	public int itemCount = 0;
	public int selectedIndex = 0;
	public int anchor = Graphics.TOP | Graphics.LEFT;
	public String[] items = new String[maxItems];
	/**
	 * Inclusive range of rows drawn by paint, maintained by addItem, removeItem and adjustWindow.
	 */
	public int firstVisible = 0, lastVisible = 0;
	public Image[] itemIcons;
	/**
	 * Soft key -6 and taps send rightCommand; soft key -7 sends leftCommand.
	 */
	public Command rightCommand, leftCommand;
	
	// keeps the selected item inside the visible window of rows
	private void adjustWindow() {
		if (selectedIndex < firstVisible) {
			firstVisible = selectedIndex;
			lastVisible = firstVisible + visibleRows - 1;
		} else if (selectedIndex > lastVisible) {
			lastVisible = selectedIndex;
			firstVisible = lastVisible - visibleRows + 1;
		} else {
			int visibleItemCount = lastVisible - firstVisible;
			if (visibleItemCount < visibleRows - 1) {
				firstVisible--;
			}

		}
		if (lastVisible >= itemCount) {
			lastVisible = itemCount - 1;
		}
		if(firstVisible<0){
           firstVisible =0;
		}
	}

	public final void keyPressed(int keyCode) {
		int action = getGameAction(keyCode);
		switch (action) {
			case Canvas.FIRE :
				if (commandListener != null) {
					commandListener.commandAction(List.SELECT_COMMAND, this);
				} else if (fallbackListener != null) {
					fallbackListener.commandAction(List.SELECT_COMMAND, this);
				}
			
			break;
		case Canvas.UP :
			if (itemCount > 0) {
				// Wraps upward. Java's % keeps the sign, so itemCount is added to make the result
				// non-negative: from 0 with 30 items, (-1 % 30 + 30) % 30 is 29.
				selectedIndex = (((selectedIndex - 1) % itemCount) + itemCount) % itemCount;
				adjustWindow();
				repaint();
			}
			break;
		case Canvas.DOWN :
			if (itemCount > 0) {
				// Wraps downward: from 29 with 30 items, the next index is 0.
				selectedIndex = (selectedIndex + 1) % itemCount;
				
				adjustWindow();
				repaint();
			}
		break;
		
		}
		
		// soft keys
		switch (keyCode) {
			case -7 :
				if(leftCommand!=null&&commandListener!=null){
					commandListener.commandAction(leftCommand,this);
				}
				break;
			case -6 :
				if(rightCommand!=null&&commandListener!=null){
					commandListener.commandAction(rightCommand,this);
					return;
				}
				break;
		}
	}

	public boolean animating;
	public Digeebird owner;
	/**
	 * Takes its size from the owner's fixed 240 by 400 values after setScreen, and moves the
	 * scroll bar from -7 to 233, just inside the right edge.
	 */
	public MenuScreen(String title, Digeebird owner) {
		this.title = title;
		this.owner = owner;
		this.owner.setScreen(this);
		width = this.owner.screenWidth;
		height = this.owner.screenHeight;
		scrollBarX += width;
	}
	/**
	 * Loads every image in one try, so a missing file stops loading at that point and leaves later
	 * images null. Row icons are named s1.png onward, one per current item, so the list must be
	 * filled before the screen is shown.
	 */
	private void loadImages(){
		try{
			itemIcons = new Image[itemCount];
			backgroundImage= Image.createImage("/menuback.jpg");
		unselectedButton= Image.createImage("/button_unselect.png");
		selectedButton= Image.createImage("/button_select.png");
		playIcon= Image.createImage("/play.png");
		pauseIcon= Image.createImage("/pause.png");
			for(int i=0;i<itemCount;i++){
			itemIcons[i] = Image.createImage("/s"+(i+1)+".png");
		}
		}catch(Exception e){}
	}
	private void releaseImages(){
		try{
		backgroundImage=null;
		unselectedButton= null;
		selectedButton= null;
		playIcon= null;
		pauseIcon= null;
		itemIcons = null;
		}catch(Exception e){}
	}
	/**
	 * Remembers the point for pointerDragged and pointerReleased. Within the bottom 22 px band (y
	 * of 378 or more), x from 1 to 90 acts as key -6 and x from 150 upward acts as key -7.
	 */
	public final void pointerPressed(int x, int y) {
		pointerX = x;
		pointerY = y;
		tapPending = true;
		System.out.println("x : " + x + " " + y);
		if(pointerX>=1 && pointerX <=rightKeyWidth ){
			if ( pointerY >=(height-softKeyBand) ){ 
				keyPressed(-6);
			}
		}if(pointerX>=(width-leftKeyWidth)){
			if ( pointerY >=(height-softKeyBand) ){ 
				keyPressed(-7);
			}
		}
		
	}

	/**
	 * Only drags between listTop and 20 px above the bottom count. The codes -2 and -1 go through
	 * keyPressed, where getGameAction decides which direction they mean.
	 */
	public final void pointerDragged(int x, int y) {
		if(y>listTop&&y<(height-dragBottomMargin)){
			System.out.println("pointerDragged x : " + x + " " + y);
			// A vertical drag of more than 50 px from the last point that moved the selection moves
			// it one row and clears tapPending, so the release that follows selects nothing.
			if (pointerY - y > 50) {
				tapPending =false;
				pointerY = y;
				keyPressed(-2);
			} else if (y - pointerY > 50) {
				tapPending =false;
				pointerY = y;
				keyPressed(-1);
			}
		}
		
	}
	/**
	 * A tap that a drag step did not cancel selects the row under it and then sends key -6, which
	 * is rightCommand, Select on the sound list. Worked example: y 150 gives (150 - 59) / 39 = 2,
	 * so the row is firstVisible + 2.
	 */
	public final void pointerReleased(int x, int y) {
		if(tapPending){
			if(y>listTop&&y<(height-softKeyBand)){
				tapPending =false;
				System.out.println("pointerReleased x : " + x + " " + y);
				int hitItem = (y - listTop) / rowHeight;
				selectedIndex = hitItem + firstVisible;
				keyPressed(-6);
			}
		}
	}
	public Thread myThread;
		 /**
		  * Runs while myThread still refers to this thread. While animating, it repaints about
		  * every 200 ms; otherwise it waits until showNotify calls notify. After hideNotify, the
		  * timed wait ends by itself, so the thread reaches the untimed wait within about 200 ms.
		  */
		 public final void run() {
	     	  Thread currentThread = Thread.currentThread();
	          while (currentThread ==  myThread) {
	                        if(animating){
	                            repaint();
	                             try {
	                                synchronized (this) {
	                                        this.wait(200);
	                                }
	                            } catch (Exception e) {
	                            }
	                        }else{
	                        	try {
	                                synchronized (this) {
	                                        this.wait();
	                                }
	                            } catch (Exception e) {
	                            }
	                        }
	          }
	    }
		 /**
		  * Images are loaded before the first repaint. The thread is created once and afterwards
		  * only woken, so animating must be set before notify, or the woken thread would just wait
		  * again. A sound that was playing when the screen was hidden is started again from
		  * currentSoundIndex.
		  */
		 public final void showNotify(){
			loadImages();
			try {              
				if (myThread == null) {
					myThread = new Thread(this);
					myThread.start();
				}
			} catch (Exception e) {
			}
			animating =true;
			try {
				  synchronized(this) {
					  notify();
				  }
			} catch (Exception e) {
			}
			if(resumeSoundOnShow){
				owner.playSound(owner.currentSoundIndex);
			}
			resumeSoundOnShow =false;
		 }

		 /**
		  * Play status is read before stopSound, which would otherwise make it false, so that
		  * showNotify knows whether to resume.
		  */
		 public final void hideNotify(){
			   releaseImages();
			   System.gc();
			   animating = false;
			   resumeSoundOnShow = owner.getPlayStatus();
			   owner.stopSound();
		 }
		 /**
		  * Draws nothing unless there are more items than visible rows. The thumb moves over
		  * thumbTravel, the track height minus the thumb length. With the defaults 308 - 20 = 288,
		  * 30 items and 8 rows, firstItemOnPage 11 gives 288 * 11 / 22 = 144 px. When the last
		  * item is on screen and the selection is in the window, the thumb is pinned to the
		  * bottom.
		  */
		 private static void drawScrollBar(Graphics g,
                 int scrollBarX,
                 int scrollBarY,
                 int scrollBarHeight,
                 int itemCount,
                 int visibleItemsCount,
                 int firstItemOnPage,
                 int lastItemOnScreen,
                 int selectedIndex,
                 int scrollIdentifierLength) {
				 int thumbTravel;
				 int yOffset;
					 try {
						  thumbTravel = (scrollBarHeight
									- scrollIdentifierLength);
							yOffset = 0;
							int differenceBetweenLists = itemCount - visibleItemsCount;
					         if(differenceBetweenLists > 0) {
					        	  yOffset = (thumbTravel * firstItemOnPage) /
					                differenceBetweenLists;
					         
								if(lastItemOnScreen - selectedIndex < visibleItemsCount){
									// reached end of the list
									if(lastItemOnScreen == (itemCount-1)){
									yOffset = thumbTravel;
									}
							}
							g.setColor(0,
									0,
									0);
								g.fillRect(scrollBarX-2,
									scrollBarY ,
									6,
									scrollBarHeight);
							g.setColor(255,
									255,
									255);
								g.drawRect(scrollBarX-2,
									scrollBarY ,
									6,
									scrollBarHeight);
							
							g.fillRect(scrollBarX - 1,
									scrollBarY + yOffset+ 1,
									5,
									scrollIdentifierLength-1);
				
				
					         }
					 	
					} catch (Exception e) {
						System.out.println("in scrollbar");
						e.printStackTrace();
					}
				 
		}
    /**
     * Draws the background image, or a black fill if it is not loaded. Each visible row j is drawn
     * at y = listTop + j * rowHeight, so rows sit 39 px apart from y 59. getPlayFlag, called for
     * each row, also refreshes the current sound's flag, so the pause icon turns back to play
     * after a sound ends.
     */
    public final void paint(Graphics g) {
    	Digeebird.backLightOn();
    
    g.setFont(font);
     
   int j = 0;
	   if(backgroundImage!=null) {
		   g.drawImage(backgroundImage,0,0, anchor);
	   }else{
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, width, height);
		}
			g.setColor(255, 255, 255);
		
		// An empty list draws "No Data" centred horizontally on the first row's line.
		if (itemCount <= 0) {
			String noData = "No Data";
			g.drawString(noData, (width - font.stringWidth(noData)) / 2 + 1, listTop, anchor);
		} else {
			for (int i = firstVisible; i <= lastVisible; i++) {
				if (selectedIndex == i) {
					g.setColor(255, 242, 0);
					g.drawImage(selectedButton,selectIconX,listTop+(j*rowHeight), anchor);
				}else{
					g.setColor(255, 255, 255);
					g.drawImage(unselectedButton,selectIconX,listTop+(j*rowHeight),anchor);
				}
				if(itemIcons!=null)
				g.drawImage(itemIcons[i], iconX, listTop+(j*rowHeight)+iconOffsetY, anchor);
			if(owner.getPlayFlag(i)==true){
					g.drawImage(pauseIcon,playIconX,listTop+(j*rowHeight)+playIconOffsetY, anchor);
				}else{
					g.drawImage(playIcon,playIconX,listTop+(j*rowHeight)+playIconOffsetY, anchor);
				}
				
				TextRenderer.drawText(g, items[i], textX, listTop+(j*rowHeight)+textOffsetY, anchor);
				j++;
				}
		}
   
   // The scroll bar is drawn last, so it lies over the rows.
   drawScrollBar(g,scrollBarX,listTop,scrollBarHeight,itemCount,visibleRows,firstVisible,lastVisible,selectedIndex,thumbHeight);
   g.setColor(0, 0, 0);
   
    }
    /**
     * Clears whichever slot holds this exact command; any other command is ignored.
     */
    public final void removeCommand(Command c) {
       if (c == rightCommand){
    	   rightCommand = null;
       }else if(c == leftCommand){
    	   leftCommand = null;
       }
       
       
    }

    /**
     * EXIT, BACK and CANCEL types go to the left slot and all other types to the right. A new
     * command replaces whatever held its slot, so Back and Exit, both CANCEL, share the left slot.
     */
    public final void addCommand(Command c) {
       System.out.println("addcommand "+c.getLabel());
       int val = c.getCommandType();
       if(val == Command.EXIT ||val==Command.BACK||val==Command.CANCEL){
    	   leftCommand = c;
       }else{
    	   rightCommand = c;
       }
       
    }

    public final void setCommandListener(CommandListener listener) {
        this.commandListener = listener;
    }

    /**
     * The window grows by one row per addition until it spans visibleRows: after the first item it
     * is 0 to 0, after the eighth 0 to 7, and then it stays there.
     */
    public final void addItem(String s) {
    	items[itemCount] = s;
		itemCount++;
		if ((lastVisible - firstVisible) < (visibleRows - 1)) {
			if (lastVisible < itemCount - 1)
				lastVisible++;
		}
	}
    public final void setTitle(String s) {
    	title = s;
	}

    /**
     * Shifts later items down one place and nulls the freed slot; an index at or past itemCount is
     * ignored. Removing index 0 thirty times, as buildSoundMenu does, ends with firstVisible 0 and
     * lastVisible -1 after the clamps, and addItem rebuilds the window from there.
     */
    public final void removeItem(int index) {
    	if (index < itemCount) {
			if (itemCount > 0) {
				for (int i = index; i < itemCount - 1; i++) {
					items[i] = items[i + 1];
				}
				items[itemCount - 1] = null;
				itemCount--;
				if (selectedIndex >= itemCount) {
					if (selectedIndex != 0 && lastVisible == selectedIndex)
						selectedIndex--;
				}
				
				adjustWindow();
				repaint();
			}
		}
    }

    /**
     * Bold small system font, used by paint and for centring "No Data".
     */
    public Font font = Font.getFont(0, Font.STYLE_BOLD, Font.SIZE_SMALL);
    
    /**
     * Set on each press; pointerReleased selects a row only while it is still set.
     */
    public boolean tapPending;
	public int pointerX;
    public int pointerY;
    
    // layout coordinates
    public Image backgroundImage, unselectedButton,selectedButton,playIcon,pauseIcon;
	/**
	 * listTop and rowHeight place row j at 59 + 39j, which pointerReleased inverts to find the
	 * tapped row.
	 */
	public int listTop  = 59;
	public int selectIconX = 2;
	public int textX =  55;
	public int textOffsetY= 13;
	public int rowHeight  = 39;
	public int scrollBarX = -7;
	/**
	 * Track height of 308 px, which also sets how far the thumb can move.
	 */
	public int scrollBarHeight = listTop + 249;
	/**
	 * Height of the bottom band, where presses act as soft keys and releases do not select.
	 */
	public int softKeyBand = 22;
	
	public int visibleRows = 8;
	
	public int rightKeyWidth = 90;
	
	public int iconX = 21;
	public int iconOffsetY = 5;
	public int thumbHeight = 20;
	
	public int playIconX =200;
	public int leftKeyWidth = 90;
	public int dragBottomMargin=20;
	public int playIconOffsetY = 10;
	
	/**
	 * Set by hideNotify when a sound was playing, so that showNotify plays it again.
	 */
	public boolean resumeSoundOnShow =false;
	}
