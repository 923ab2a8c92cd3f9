/*
 * Base class for game screens driven by GameCanvas; subclasses override onKey, render, update and
 * acceptsKey, and get the screen size from Config. Touch regions live in one static TouchRegions
 * shared by all screens: a screen rebuilds them with resetTouchKeys and addTouchKey, then
 * bindTouchKeys gives them to the canvas for pointer lookup. setActive, which the canvas calls on
 * show and hide, controls the shared sound player and turns the whole screen into one fire-key
 * region while paused.
 */
import javax.microedition.lcdui.Graphics;

public abstract class Screen {

	public Screen() {
		// The canvas must already exist; an empty region set is created only when touch is
		// available.
		if (PHTMidlet.getCanvas().hasPointerEvents()) {
			touchKeys =new TouchRegions();
		}
	}
	  
	  public void onKey(int key){}
		  
	  public void render(Graphics g){}

	  public void update(){
		  
	  }
	  
	  public boolean isTouchEnabled(){
		  return false;
	  }

	  public abstract boolean acceptsKey(int key);
	  
	  public final boolean isFinished(){return false;}
	  
	  /**
	   * Once paused is true, both show and hide rebuild the full-screen tap region and skip
	   * onEnter; otherwise showing resumes sound and calls onEnter.
	   */
	  public final void setActive(boolean b) {
	        if(b)
	        {
	            if(!paused)
	                soundPlayer.resume();
	        } else
	        {
	            soundPlayer.pause();
	            paused = true;
	        }
	        if(paused)
	        {
	        	resetTouchKeys();
	        	// 16384 is the bit mapKey returns for KeyCodes.keyFire, so a tap anywhere acts as
	        	// fire.
	        	addTouchKey(16384,0, 0, screenWidth, screenHeight);
	            bindTouchKeys();
	        } else
	        {
	            onEnter();
	        }
	    }
	  
	    public final void paintPausedHint(Graphics g)
	    {
	        // Draws only while paused, and only when a subclass calls it from its render.
	        if(paused)
	        {
	            g.setColor(0);
	            g.fillRect(0, 0, screenWidth, screenHeight);
	            g.setColor(0xff0000);
	            g.setFont(Fonts.smallFont);
	            int ax = Config.getInstance().getScreenWidth()>>1;
	            int ay=Config.getInstance().screenHeight>>1;
	            if(PHTMidlet.getCanvas().hasPointerEvents()){
	            	 g.drawString("点击继续", ax,ay, Graphics.HCENTER | Graphics.TOP);
	            }else{
	            	 g.drawString("任意键继续", ax,ay, Graphics.HCENTER | Graphics.TOP);
	            }
	        }
	    }
	    
	    public void onEnter(){
	    	
	    }

	    public static  boolean hasFlag(int keys, int flag) {
	        // Returns true if the keys share any bit with flag, so a multi-bit flag matches on any
	        // one of its bits.
	        if((keys & flag) != 0)
	        {
	            return true;
	        } else
	        {
	            return false;
	        }
	    }

	    public static void playSound(String path, int mode)
	    {
	        // Nothing plays while soundEnabled is false, and errors from the player are printed
	        // and swallowed.
	        if(soundEnabled)
	            try
	            {
	                soundPlayer.play(path, mode);
	            }
	            catch(Exception exception)
	            {
	                exception.printStackTrace();
	            }
	    }

	    public final void addLeftKey()
	    {
	        // These are 47x19 hot spots in the bottom corners. Bits 32768 and 65536 are the same
	        // values mapKey returns for KeyCodes.keyLeftSoft and keyRightSoft.
	        addTouchKey(32768,0, screenHeight - 19, 47, 19);
	    }

	    public final void addRightKey()
	    {
	        // Mirror of the left spot: it starts 47 pixels from the right edge, for example at x
	        // 193 on a 240-wide screen.
	        addTouchKey(65536,screenWidth - 47, screenHeight - 19, 47, 19);
	    }
	    
	    public static void  resetTouchKeys() {
	    	if (touchKeys != null) {
				// The canvas keeps the old region set until bindTouchKeys hands over the new one.
				touchKeys.clear();
			}
			touchKeys = new TouchRegions();
		}
	   
	    public static void bindTouchKeys() {
	    	if (touchKeys ==null) {
	    		new NullPointerException("setTouchkey(): tkey 不可为空");
			}
	    	PHTMidlet.getCanvas().touchKeys = touchKeys;
		}
	    
	    public static void addTouchKey(int key, int x, int y, int wid, int hei) {
	    	// touchKeys is null on non-touch devices until resetTouchKeys runs, so call that
	    	// first.
	    	touchKeys.addRegion(key, x, y, wid, hei) ;
		}

	    public static TouchRegions touchKeys = null;
	    public static boolean soundEnabled = false;
	    public static SoundPlayer soundPlayer = new SoundPlayer();
	    public int screenWidth;
	    public int screenHeight;
	    public static boolean paused;

		{
            // Instance initializers run before any constructor body, so subclass constructors
            // already see the screen size.
            screenWidth =  Config.getInstance().getScreenWidth();
            screenHeight =  Config.getInstance().screenHeight;
        }
	}
