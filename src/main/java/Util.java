import java.util.Random;

import javax.microedition.lcdui.Image;

public final class Util
{
  public static Random random = new Random();

  // A random value from lo to hi, both included
  public static final int randomRange(int lo, int hi)
  {
    return lo + random.nextInt(hi - lo + 1);
  } // randomRange()

  public static final short randomElement(short[] set)
  {
    return set[random.nextInt(set.length)];
  } // randomElement()

  // Do the edge rectangles [left, top, right, bottom] overlap?
  public static final boolean intersects(short[] a, short[] b)
  {
    return (a[0] < b[2]) && (b[0] < a[2]) && (a[1] < b[3]) && (b[1] < a[3]);
  } // intersects()

  // Integer square root
  public static final int sqrt(int n)
  {
    return (int)Math.sqrt(n);
  } // sqrt()

  public static final int distance(int dx, int dy)
  {
    return sqrt((dx * dx) + (dy * dy));
  } // distance()

  // Degrees 0..359, counter-clockwise from +x with y up
  public static final int angle(int dx, int dy)
  {
    int ax = (dx < 0) ? -dx : dx, ay = (dy < 0) ? -dy : dy;

    // The nearest whole degree in the first quadrant, then mirrored into the vector's own
    int a = 0;
    while ((a < 90) && ((Math.tan(Math.toRadians(a + 0.5)) * ax) < ay))
      a++;

    if (dx < 0) a = 180 - a;
    if (dy < 0) a = 360 - a;

    return a % 360;
  } // angle()

  // len * cos(deg), rounded
  public static final int projectX(int len, int deg)
  {
    return (int)Math.floor((len * Math.cos(Math.toRadians(deg))) + 0.5);
  } // projectX()

  // len * sin(deg), rounded
  public static final int projectY(int len, int deg)
  {
    return (int)Math.floor((len * Math.sin(Math.toRadians(deg))) + 0.5);
  } // projectY()

  // Loads /name.png, null when missing
  public static final Image loadImage(String name)
  {
    try
    {
      return Image.createImage("/" + name + ".png");
    }
    catch (Exception e)
    {
      return null;
    }
  } // loadImage()
} // Util
