// The game canvas's size, set by the start
public final class Screen
{
  static int width = 240;
  static int height = 320;

  public static final int getWidth()
  {
    return width;
  }

  public static final int getHeight()
  {
    return height;
  }
} // Screen
