// Base of every map object
public class Actor
{
  // Map parameters: 0 kind, 3 mode, 8 and 9 top-left, 10 and 11 size, 15 facing
  public short[] props;

  // State slots
  public int[] vars;

  // Set while a camera move started by this actor runs
  public boolean cameraWait;

  // Shared by all actors, made on first use
  public static Pathfinder pathfinder;

  public void initialize()
  {
    // Subclasses may allocate their own slots first
    if (vars == null)
      vars = new int[67];
  } // initialize()

  // Per-frame hooks
  public void act()
  {
  }

  public void postUpdate()
  {
  }

  // Returns false: not handled, allow default routines
  public boolean process()
  {
    return false;
  } // process()

  // The edges [left, top, right, bottom]
  public short[] getBounds()
  {
    return new short[] { props[8], props[9],
                         (short)(props[8] + props[10]), (short)(props[9] + props[11]) };
  } // getBounds()

  public int getCenterX()
  {
    return props[8] + (props[10] >> 1);
  }

  public int getCenterY()
  {
    return props[9] + (props[11] >> 1);
  }

  public boolean touches(Actor a)
  {
    return Util.intersects(getBounds(), a.getBounds());
  }
} // Actor
