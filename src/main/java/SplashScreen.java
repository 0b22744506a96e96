/*
 * Shows a white screen with a centred logo, then a full-screen front image, then hands over to the
 * sound list. The first showNotify starts loaderThread, which sleeps 1.5 s, sets frontReady and
 * repaints, then sleeps 3 s more and calls the owner's resumeMidlet. paint loads its image on
 * every call and draws a line of text if loading fails.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen extends Canvas implements Runnable
{
    private Digeebird owner;
	public boolean frontReady;
	public Thread loaderThread = new Thread(this);
	public boolean started = false;
	public SplashScreen(Digeebird owner) {
		this.owner = owner;
		this.owner.setScreen(this);
		System.out.println("width : " + this.getWidth() + " " + this.getHeight());
	}

	public final void showNotify() {
		// run sets started, so a later showNotify starts nothing; a Thread can be started only
		// once in any case.
		if(!started &&!loaderThread.isAlive()){
			loaderThread.start();
		}
	}

	public final void run() {
		started = true;
		try {
			Thread.sleep(1500);
		} catch (InterruptedException e) {
		}
		frontReady = true;
		
		repaint();
		try {
			Thread.sleep(3000);
		} catch (InterruptedException e1) {
		}
		owner.resumeMidlet();
		return;
	}

	public final void paint(Graphics g) {
		Digeebird.backLightOn();
		try {
			if (frontReady) {
				Image frontImage = Image.createImage("/front.jpg");
				g.drawImage(frontImage, 0,0,Graphics.TOP | Graphics.LEFT);
		   return;
			}

			g.setColor(255, 255, 255);
		
			g.fillRect(0, 0, owner.screenWidth, owner.screenHeight);
			Image logoImage = Image.createImage("/logo.jpg");
			g.drawImage(logoImage,owner.screenWidth/2,owner.screenHeight/2, Graphics.HCENTER | Graphics.VCENTER);
			
		} catch (IOException e) {
			g.drawString("This is splash Screen", 0, owner.screenHeight/2, Graphics.TOP | Graphics.LEFT);
		}
	}

}
