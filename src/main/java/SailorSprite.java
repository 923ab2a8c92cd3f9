/*
 * Draws and moves the player's boat. reset centres it at a speed derived from its type. move
 * advances it while subtracting a scroll shift. paint picks sprite strips by state (0: boat and
 * man, 1: boat and win0, 2: the fail pair) and advances a frame counter on each call. Images are
 * loaded through ImageLoader on every paint, and the public image field keeps the last one drawn.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SailorSprite
{
   private int boatType = 0;//游戏锁定的船的类型
    public int velocity = 5;
    public int offsetX = 0;//置偏移位置
    public int x = 0;//置位置
    public Image image = null;
    /**
     * Incremented before use and wrapped after 100, so strip columns and rows cycle continuously.
     */
    private int frameCounter = 0;//框架计数
    public int state = 0;

    public SailorSprite(int type)
    {
        boatType = type;
    }

    public final void reset()
    {
        // Speed grows with the boat type; type 2 moves 8 pixels per move call.
        velocity = 6+boatType;
        offsetX = 0;
        image = null;
        // Centring depends on Config's screen width already being set.
        x =  Config.getInstance().getScreenWidth()>>1;
        state = 0;
    }

    public final void paint(Graphics g,int baseY)
    {
        frameCounter++;
        if(frameCounter> 100)
            frameCounter = 0;
        switch(state)
        {
        default:
            break;

        case 0:
             image = ImageLoader.load(Resources.instance, "/boat"+boatType+".png");
             // The boat image holds two rows, and even and odd counter values alternate between
             // the top and bottom halves.
             ImageRenderer.drawAnchoredRegion(g,image,0,frameCounter % 2 == 0? 0: image.getHeight()>>1 ,image.getWidth(), image.getHeight()/2, 0,x,baseY, Graphics.HCENTER | Graphics.TOP);//绘制船
             image = ImageLoader.load(Resources.instance, "/man"+boatType+".png");
             // % and * share precedence and evaluate left to right, so the source x is
             // (frameCounter % 6) times the column width; with a 120-pixel strip and counter 13 it
             // starts at 20.
             ImageRenderer.drawAnchoredRegion(g,image,frameCounter %  6*(image.getWidth()/6),0, image.getWidth()/6, image.getHeight(), 0,x,baseY+18, Graphics.HCENTER | Graphics.BOTTOM);//画船夫
             break;

        case 2:
             image =ImageLoader.load(Resources.instance,"/fail1.png");
             // fail1 is split into four rows that cycle every four paints, while fail0 below uses
             // three columns.
             ImageRenderer.drawAnchoredRegion(g,image,0,frameCounter % 4*(image.getHeight()/4),image.getWidth(), image.getHeight()/4, 0,x,baseY, Graphics.HCENTER | Graphics.TOP);
             image =ImageLoader.load(Resources.instance,"/fail0.png");
             ImageRenderer.drawAnchoredRegion(g,image,frameCounter % 3*(image.getWidth()/3),0, image.getWidth()/3,image.getHeight(),0, x,baseY+10, Graphics.HCENTER | Graphics.BOTTOM);
             break;

        case 1:
            image =ImageLoader.load(Resources.instance,"/boat"+boatType+".png");
            ImageRenderer.drawAnchoredRegion(g, image,0, frameCounter % 2 == 0? 0: image.getHeight()>>1,image.getWidth(),  image.getHeight()/2, 0, x, baseY, Graphics.HCENTER | Graphics.TOP);
            image =ImageLoader.load(Resources.instance,"/win0.png");
            ImageRenderer.drawAnchoredRegion(g, image,frameCounter % 3*(image.getWidth()/3), 0,image.getWidth()/3, image.getHeight(), 0,x,baseY+8 ,Graphics.HCENTER | Graphics.BOTTOM);//绘制胜利者
            break;
        }
    }

    public final void move(int shift)
    {
        // offsetX adds up the total distance travelled. x subtracts the caller's shift, so with
        // velocity 8 and shift 8 the boat stays still on screen while offsetX still grows by 8.
        offsetX += velocity;
        x += velocity - shift;
    }

    public final void setState(int newState)
    {
        state = newState;
        // Any state other than 0 stops the boat.
        if(state != 0)
            velocity = 0;
    }

}
