import javax.microedition.lcdui.Graphics;

// Animated, moving map object
public class Entity extends Actor
{
  public static final int FLAG_BUSY = 1, FLAG_SCRIPTED = 2, FLAG_PASSIVE = 4, FLAG_REMOVED = 8;

  private int flags = 0;

  // One row per mode: the frames of that mode's sequence
  public short[][] animTable;

  // Frames shown of the current mode's row
  private int frame = 0;

  public int speed, homeX, homeY;

  public Entity target;

  // The path walked and the index of the node last reached
  public Path currentPath;
  public int pathIndex;

  public final void setFlag(int flag)
  {
    flags |= flag;
  }

  public final void clearFlag(int flag)
  {
    flags &= ~flag;
  }

  public final boolean hasFlag(int flag)
  {
    return (flags & flag) != 0;
  }

  // Sets the mode and restarts its sequence
  public final void setMode(short m)
  {
    props[3] = m;
    frame = 0;
  } // setMode()

  // The current mode's row, null when the table has none
  private short[] sequence()
  {
    if ((animTable == null) || (props[3] >= animTable.length))
      return null;

    return animTable[props[3]];
  } // sequence()

  public void act()
  {
    short[] row = sequence();

    // Show the next frame; the last one finishes the sequence, which then holds on it
    if ((row != null) && (frame < row.length))
    if (++frame == row.length)
      finish();
  } // act()

  // Called once the mode's sequence has been shown
  public void finish()
  {
  }

  public final boolean isSequenceDone()
  {
    short[] row = sequence();

    return (row != null) && (row.length > 0) && (frame >= row.length);
  } // isSequenceDone()

  public final boolean isIdle()
  {
    return props[3] == 0;
  }

  // 0 right, 1 left
  public final void setDirection(int d)
  {
    props[15] = (short)d;
  }

  public final void moveInDirection(int d)
  {
    setDirection(d);
  }

  public final short[] getHitBox()
  {
    return getBounds();
  }

  public final short[] getBodyBox()
  {
    return getBounds();
  }

  // Puts the entity on the first node of a map path
  public final void startPath(short id)
  {
    currentPath = Scene.paths[id];
    pathIndex = 0;

    props[8] = currentPath.nodes[0];
    props[9] = currentPath.nodes[1];
  } // startPath()

  // Default routine: walks toward the node after pathIndex, stops on the last one
  public final void walkPath()
  {
    if (currentPath == null)
      return;

    int next = (pathIndex + 1) * 2;
    short[] nodes = currentPath.nodes;

    if (next >= nodes.length)
      return;

    props[8] = stepTo(props[8], nodes[next]);
    props[9] = stepTo(props[9], nodes[next + 1]);

    // Arrived?
    if ((props[8] == nodes[next]) && (props[9] == nodes[next + 1]))
      pathIndex++;
  } // walkPath()

  // One step of speed from a coordinate toward another, never past it
  protected final short stepTo(int from, int to)
  {
    if (to > from + speed)
      return (short)(from + speed);
    if (to < from - speed)
      return (short)(from - speed);

    return (short)to;
  } // stepTo()

  // Draws a plain rectangle of the entity's size at its view position
  public Path draw(Graphics g, int xd, int yd)
  {
    g.fillRect(props[8] - xd, props[9] - yd, props[10], props[11]);

    return currentPath;
  } // draw()
} // Entity
