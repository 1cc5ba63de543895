// Actor that slides horizontally across the map
public final class Walker extends Entity
{
  // Set while the walker can still hit the player
  private boolean enabled;

  // Animation pattern table
  public static final short[][] patterns =
  new short[][]
  {
    new short[]   {   0,  0, 0, 0  },
    new short[]   {   0,  0, 0, 0  },
    new short[]   {   0,  0, 0, 0  },
    new short[]   {   1,  1, 1, 1  },
    new short[0],
    new short[]   {   2,  2, 2, 2  },
    new short[]   {   1,  1, 1, 1  },
    new short[0],
    new short[]   {   1,  1, 1, 1  },
    new short[0],
    new short[]   {   3,  3, 3, 3  },
    new short[]   {   3,  3, 3, 3  }
  };

  public Walker()
  {
    animTable = patterns;
  }

  public final void initialize()
  {
    // Must come before super.initialize(); slot 58 holds the direction (0 moves right).
    vars = new int[ 59 ];

    super.initialize();

    vars[ 6 ] = vars[ 5 ] = 10;
    homeX = props[ 8 ];
    homeY = props[ 9 ];

    // Only a props[17] of exactly 1 lets it hit the player.
    enabled = props[ 17 ] == 1;
    vars[ 22 ] = props[ 18 ];
    vars[ 58 ] = props[ 19 ];
  }

  public final void act()
  {
    super.act();

    // Switch to mode 10 once idle
    if (!hasFlag(FLAG_BUSY))
    if (isIdle())
    {
      setFlag(FLAG_BUSY);
      setFlag(FLAG_SCRIPTED);
      setMode((short)10);
    }
  } // act()

  public final boolean process()
  {
    switch (props[ 3 ])
    {
      case 0:
        startSliding();
        break;

      case 3:
        slide();
        break;

      case 10:
        idle();
        return true;
    } // switch

    // Allow default-routines
    return false;
  } // process()

  private void idle()
  {
    if (!hasFlag(FLAG_SCRIPTED))
    {
      setFlag(FLAG_BUSY);
      setFlag(FLAG_SCRIPTED);
    }

    // Back to mode 0 when the sequence is done
    if (isSequenceDone())
      setMode((short)0);
  } // idle()

  // Takes the speed and starts sliding if it has one
  public final void startSliding()
  {
    setDirection(vars[ 58 ]);

    speed = props[ 16 ];
    // A speed of zero or less keeps it in mode 0, retried each frame.
    if (speed > 0)
    {
      if (props[ 3 ] != 3)
      {
        setMode((short)3);
      }
    }
  } // startSliding()

  // Slides in a straight line
  public final void slide()
  {
    moveInDirection(vars[ 58 ]);

    // Direction 0 moves right
    props[ 8 ] += (vars[ 58 ] == 0) ? speed : -speed;

    // Hit the player once
    target = Scene.player;
    if (target != null)
    if (enabled)
    if (collidesWith(target))
    {
      // Cleared on the first hit, so later overlaps are ignored.
      enabled = false;
    }

    // Left the map?
    if ((props[ 8 ] < 0) || (props[ 8 ] > Screen.getWidth()))
    {
      // The exit test uses the screen width. Example: x=250 on a 240 wide screen is removed.
      setFlag(FLAG_REMOVED);
      clearFlag(FLAG_BUSY);
      clearFlag(FLAG_SCRIPTED);
    }
  } // slide()

  public final boolean collidesWith(Entity traveler)
  {
    if (Util.intersects(getHitBox(), traveler.getBodyBox()))
    {
      // Both the box overlap and the traveler's own touches() must hold.
      return traveler.touches(this);
    }

    return false;
  } // collidesWith()
} // Walker
