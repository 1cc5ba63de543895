import java.io.DataInputStream;

/**
 * Camera state is static and shared; each instance is a zone that takes over the follow range
 * while the focus is inside it.
 */
public final class Camera extends Actor
{
  // Current view position and size
  private static short posX;
  private static short posY;
  private static short width;
  private static short height;

  // The viewport rectangle
  public static short rect[];

  // Default camera range, set by setRect()
  private static short bounds[];

  // The scrolling movement limits [minX, minY, maxX, maxY]
  private static short area[];

  private static Actor focus = null;
  private static Camera owner = null;
  private static boolean moved = false;
  private static byte direction = 0;
  public static int spd = 10;
  public static boolean locked = false;
  private static boolean moving;
  private static short dstX = -1, dstY = -1, lastX = -1, lastY = -1;
  private static short moveSpeed = 0;
  private boolean active = true;

  // Per-side flags: 1 takes this camera's edge for the follow range
  public byte[] sides;

  // Straight movement trigger
  private static Actor mover;

  // Lowest top edge for straight camera moves
  public static short minY = 0;

  // Values read from the map data
  public static short stateA;
  public static short stateB;
  public static short stateC;

  public static short presetA[] = { -120, -160, 360, 480 };
  public static short presetB[] = { -16, -16, 256, 336 };

  public static Actor anchor;

  public Camera()
  {
  }

  public final void initialize()
  {
    // vars is allocated before super.initialize(). Slot 16 is the entry flag, 17 the stop flag, 18
    // and 19 the horizontal and vertical margins; a negative flag slot turns that flag off.
    vars = new int[20];
    vars[16] = props[20];
    vars[17] = props[21];
    vars[18] = props[22];
    vars[19] = props[23];

    super.initialize();

    // Order is right, left, top, bottom, matching the indexes followTarget() reads.
    sides = new byte[4];
    sides[0] = (byte)props[19];
    sides[1] = (byte)props[18];
    sides[2] = (byte)props[16];
    sides[3] = (byte)props[17];
    
    // Example: a 320 high screen gives minY 160, so startMove() never sets dstY below 0.
    minY = (short) (Screen.getHeight() - 160);
  } // initialize()

  public final boolean process()
  {
    if (active)
    {
      // Has the stop flag been raised?
      if ((vars[17] >= 0) && (GameState.flags[vars[17]] > 0))
      {
        stopFollow();
        // Returns false here, unlike the true below, because active was just cleared.
        return active;
      }

      // With no focus, every active camera resets the area to the default bounds each frame.
      if ((focus != null) && active)
      {
        // Take over when the focus enters this camera
        if ((owner != this) && touches(focus))
        {
          // Init this camera
          followTarget(this, false);
          // Passing false only records the focus; update() then glides to it over later frames.
          setTarget(focus,   false);

          // Raise the entry flag
          if (vars[16] > -1)
            GameState.flags[vars[16]] = 1;
        }
        else
        // Only the owning camera releases the follow
        if ((owner == this) && !touches(focus))
        {
          // Free camera-locking
          followTarget(null, false);
        }
      }
      else
      {
        // Free camera-locking
        followTarget(null, false);
      }
    }

    return true;
  } // process()

  // Sets not to follow this (snap)camera anymore
  public final void stopFollow()
  {
    // Nothing in this class sets active again, so a stopped camera stays out.
    active = false;
    followTarget(null, false);
  } // stopFollow()

  // Sets the view position and size
  public static final void setBounds(short x, short y, short w, short h)
  {
    // Must run before setRect(), setPosition() or update(), because it allocates rect and bounds.
    posX  = x;
    posY  = y;
    width = w;
    height= h;

    // A new array each call; an array taken earlier from getRect() stops being updated.
    rect = new short[4];

    rect[0] = posX;
    rect[1] = posY;
    rect[2] = (short)(posX + width);
    rect[3] = (short)(posY + height);

    // Default bounds
    bounds = new short[4];
    // bounds starts at all zeros until setRect() fills it.
    owner = null;
   } // setBounds()

  // Sets the camera-bounds
  public static final void setRect(int l, int t, int w, int h)
  {
    // Stores edges, not sizes. Example: l=0, w=480 gives bounds[2]=480.
    bounds[0] = (short)l;
    bounds[1] = (short)t;
    bounds[2] = (short)(l + w);
    bounds[3] = (short)(t + h);
  } // setRect()

  // Activates follow-handling
  //   followCam -- the camera to zoom onto
  //   move      -- indicates if the view snaps at once
  public static final void followTarget(Camera followCam, boolean move)
  {
    // Sides without a flag fall back to the default bounds, even when a camera is given.
    owner = followCam;

    short[] ref    = null;
    byte[]  sides  = null;

    // No camera to follow?
    if (owner == null)
    {
      // Use the default bounds on every side
      ref    = bounds;
      sides  = new byte[] { 1, 1, 1, 1 };
    }
    else // use the camera's bounds and side flags
    {
      ref    = owner.getBounds();
      sides  = owner.sides;
    }

    // Flagged sides take the reference edge, the rest the default bounds
    int l = 0, t = 0, r = 0, b = 0;

    if (sides[1] == 1) // left
      l = ref[0]; else l = bounds[0];
    if (sides[2] == 1) // top
      t = ref[1]; else t = bounds[1];

    if (sides[0] == 1) // right
      r = ref[2]; else r = bounds[2];
    if (sides[3] == 1) // bottom
      b = ref[3]; else b = bounds[3];

    // Margins widen every side, including sides taken from the default bounds. Example:
    // [100,50,300,200] with margins 10 and 5 becomes [90,45,310,205].
    if (owner != null)
    {
      // Widen by the camera's extra margins
      l = l - owner.vars[18];
      t = t - owner.vars[19];
      r = r + owner.vars[18];
      b = b + owner.vars[19];
    }

    // Casts to short wrap values outside the short range.
    setArea(new short[] { (short)l, (short)t, (short)r, (short)b }, move);
  } // followTarget()

  // Start straight-line camera movement
  public static final void startMove(Actor trigger, short tx, short ty,
                                     short spd)
  {
    // While moving is set, update() runs moveStep() instead of following the focus.
    moving = true;
    mover = trigger;

    // Limit ydest to top range
    ty = (ty > minY) ? ty : minY;

    // The destination is the given point minus 120 and 160. Example: tx=400, ty=300 gives
    // (280,140).
    dstX = (short)(tx - 120);
    dstY = (short)(ty - 160);

    // Init positioner
    lastX = -1;
    lastY = -1;
    moveSpeed = spd;
  } // startMove()

  // Straight-moving camera
  public static final boolean moveStep()
  {
    // Not moving?
    if (!moving)
      return true;

    // Reached target?
    boolean stop = false;

    // If setPosition() left the view where the last step did, the move ends, so a clamped move
    // cannot run forever.
    int xd = posX, yd = posY;

    // Already stopped?
    if ((xd == lastX) && (yd == lastY))
    {
      // No need to move anymore
      stop = true;
    }
    else
    {
      // Distance to the destination
      int dist = Util.distance(dstX - xd, dstY - yd);

      // Near target?
      if (dist < moveSpeed)
      {
        // Stop here
        stop = true;

        // Closer than one step: jump to the exact destination.
        xd = dstX; yd = dstY;
      }
      else
      {
        // Store last coords
        lastX = (short)xd;
        lastY = (short)yd;

        // Direction to the destination
        int angle = Util.angle(dstX - xd, -(dstY - yd));

        // Calc new coords
        int spdX = Util.projectX(moveSpeed, angle);
        int spdY = -(Util.projectY(moveSpeed, angle));

        // Add new screen-pos
        xd += spdX;
        yd += spdY;
      }
    }

    // Do the positioning
    setPosition((short)xd, (short)yd);

    // Reset all stuff when done
    if (stop)
    {
      // mover must be non-null here, so startMove() needs a trigger.
      mover.cameraWait = false;

      dstX = -1; dstY = -1;

      // Follow speed spd keeps the move's speed after the move ends.
      spd = moveSpeed; moveSpeed = 0;

      mover = null;
      moving = false;
    }

    return stop;
  } // moveStep()

  // Smoothly glides to its sensing point
  public static final boolean update(boolean snap)
  {
    // Locked?
    if (locked)
      return false;

    int l = 0, t = 0, r = 0, b = 0;

    // Follow the focus?
    if ((focus != null) && !moving)
    {
      int curX = posX, curY = posY;
      int xd = posX, yd = posY;

      // Recenter camera according to focus details
      short focusX = 0, focusY = 0;

      if (focus != null)
      {
        focusX = focus.props[8];
        focusY = focus.props[9];
      }

      // Place the focus in the view by its facing
      if (focus != null)
      {
        short facing = focus.props[15];
        direction = Codes.toDirection(facing);
        // Facing picks where the focus sits in the view. Example with width 240: case 0 puts it 80
        // px from the left edge, case 1 at 160. Values outside 0..7 leave the view in place.
        switch (facing)
        {
          case 0:
            xd = focusX - ((width / 3) * 1);
            yd = focusY - (height >> 1);
            break;

          case 1:
            xd = focusX - ((width / 3) * 2);
            yd = focusY - (height >> 1);
            break;

          case 2:
            yd = focusY - ((height/2) * 1);
            xd = focusX - (width >> 1);
            break;

          case 3:
            yd = focusY - ((height/2) * 1);
            xd = focusX - (width >> 1);
            break;

          case 4:
            yd = focusY - ((height/2) * 1);
            xd = focusX - ((width / 3) * 1);
            break;

          case 5:
            yd = focusY - ((height/2) * 1);
            xd = focusX - ((width / 3) * 2);
            break;

          case 6:
            xd = focusX - ((width/2) * 1);
            yd = focusY - ((height/3) * 1);
            break;

          case 7:
            yd = focusY - ((height/2) * 1);
            xd = focusX - ((width / 3) * 2);
            break;
        }
      }

      // Get limits
      l = area[0]; r = area[2];
      // area must be set by followTarget() or setArea() before the first update.
      t = area[1]; b = area[3];

      // Keep the view inside the area, centered when the area is narrower
      if ((r - l) <= width)
        xd = l + (((r - l) >> 1) - (width >> 1));
      else
      // left-limit
      if (xd < l)
        xd = l;
      // right-limit
      else if ((xd + width) > r)
        xd = r - width;

      // vertically-centered when the area is lower
      if ((b - t) <= height)
        yd = t + (((b - t) >> 1) - (height >> 1));
      else
      // top-limit
      if (yd < t)
        yd = t;
      // bottom-limit
      else if ((yd + height) > b)
        yd = b - height;

      // Moved?
      moved = ((xd != posX) || (yd != posY));

      // Scroll new screen coords to destination?
      if (!snap)
      {
        // Step towards the destination by spd
        if (curX > xd)
        {
          // Each frame moves at most spd per axis and clamps so it never passes the target.
          curX -= spd;
          if (curX < xd) curX = xd;
        }
        else
        if (curX < xd)
        {
          curX += spd;
          if (curX > xd) curX = xd;
        }

        // Vertical
        if (curY > yd)
        {
          curY -= spd;
          if (curY < yd) curY = yd;
        }
        else
        if (curY < yd)
        {
          curY += spd;
          if (curY > yd) curY = yd;
        }
      }
      else // snap-screen
      {
        curX = xd;
        curY = yd;
      }

      // Set the new position
      setPosition((short)curX, (short)curY);

      // Reached target?
      if ((curX == xd) && (curY == yd))
        return true;
      else
        return false;
    }
    else
    // Move via generic move-command
    {
      // Also reached with no focus and no move; moveStep() then returns true at once.
      return moveStep();
    }
  } // update()

  // Sets new position
  public static final void setPosition(short xd, short yd)
  {
    // Only negative values are clamped. Example: -20 becomes 0; there is no upper limit.
    posX = xd;
    posY = yd;

    // Limit to 0,0
    if (posX < 0) posX = 0;
    if (posY < 0) posY = 0;

    // Update viewing rectangle
    rect[0] = posX;
    rect[1] = posY;
    rect[2] = (short)(posX + width);
    rect[3] = (short)(posY + height);
  } // setPosition()

  public static final int getPosX()
  {
    return posX;
  }

  public static final int getPosY()
  {
    return posY;
  }

  public static final short[] getRect()
  {
    return rect;
  }

  // Sets the actor to focus on
  public static final boolean setTarget(Actor target, boolean snap)
  {
    // Focus is changing?
    if (target != focus)
    {
      focus = target;
    }

    // Snap center?
    if (snap)
    {
      // Does nothing while locked, but still returns true.
      update(true);

      return true;
    }
    else
    // Update like usual
    {
      return false;
    }
  } // setTarget()

  // Sets the movement limits
  public static final boolean setArea(short[] set, boolean snap)
  {
    // Keeps the given array itself, not a copy.
    area = set;

    // Move to target immediately?
    if (snap)
    {
      update(true);

      return true;
    }
    return false;
  } // setArea()

  // Reads the camera values from the map data
  public static final void readState(DataInputStream dis) throws Exception
  {
    // The boolean is read only to keep the stream in step; stateA comes before stateB.
    dis.readBoolean();
    stateA = dis.readShort();
    stateB = dis.readShort();
  } // readState()

  // Resets the anchor actor
  public static final void clearAnchor()
  {
    // Only anchor is cleared; the followed focus stays set.
    anchor = null;
  }

  public static final byte getDirection()
  {
    return direction;
  }

  public static final boolean isMoved()
  {
    return moved;
  }
} // Camera
