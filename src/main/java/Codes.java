public final class Codes
{
  // Direction per facing: 0 right, 1 left, 2 up, 3 down, as Camera.update() places the view
  private static final byte DIRECTIONS[] = { 0, 1, 2, 3, 0, 1, 3, 1 };

  // -1 for a facing outside 0..7
  public static final byte toDirection(int facing)
  {
    if ((facing < 0) || (facing >= DIRECTIONS.length))
      return -1;

    return DIRECTIONS[facing];
  } // toDirection()
} // Codes
