import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Spark
{
  // Frame counter shared by all sparks
  private static int counter = 0;

  // Spark image numbers, weighted toward the first
  private static final short FRAME_SEQ[] =
  { 1, 1, 1, 2, 2, 3, 4, 5 };

  public Image image = null;
  public int x = 0, y = 0, dX = 0, dY = 0;
  public short[] spawnLimit = null;

  public Spark(short[] spawn)
  {
    spawnLimit = spawn;

    image = Util.loadImage("spark" + Util.randomElement(FRAME_SEQ));

    x = Util.randomRange(spawn[0], spawn[0] + spawn[2]);
    // spawn is [x, y, width, height].
    y = Util.randomRange(spawn[1], spawn[1] + spawn[3]);
  }

  // Draws animated stars
  public final void draw(Graphics g)
  {
    // Pick a new drift every third frame
    if (counter++ % 3 == 0)
    {
      dX = Util.randomRange(-1, +1);
      // dY is always negative, so sparks drift upward.
      dY = Util.randomRange(-2, -1);
    }

    // Respawn when outside the area, else drift
    if ((x < spawnLimit[0]) || (x > (spawnLimit[0] + spawnLimit[2])))
      x = Util.randomRange(spawnLimit[0], spawnLimit[0] + spawnLimit[2]);
    else
      x += dX;

    if ((y < spawnLimit[1]) || (y > (spawnLimit[1] + spawnLimit[3])))
      y = Util.randomRange(spawnLimit[1], spawnLimit[1] + spawnLimit[3]);
    else
      y += dY;

    // Draws the frame
    g.drawImage(image, x, y, Graphics.HCENTER | Graphics.VCENTER);
  }
} // Spark
