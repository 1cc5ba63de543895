import javax.microedition.lcdui.Graphics;

// Scripted object behavior
public abstract class Behavior extends Entity
{
  private int timer = -1;

  public boolean done = false;

  private boolean pathing = false;
  private boolean hasTarget = false;
  private Path    path = null;

  // Bit 1: target handled, bit 2: path handled
  private int     phase = 0;

  // Copies the map parameters into the state slots
  public void initialize()
  {
    super.initialize();

    // Slot 58 is the sequence kind, 59 asks for mode 0 at the end, 60 is a wait or flag index, 61
    // an actor id, 63 a path, 64 and 65 a target node.
    vars[ 58 ] = props[ 16 ];
    vars[ 59 ] = props[ 17 ];
    vars[ 60 ] = props[ 18 ];
    vars[ 61 ] = props[ 19 ];
    vars[ 62 ] = props[ 20 ];
    vars[ 63 ] = props[ 21 ];
    vars[ 64 ] = props[ 22 ];
    vars[ 65 ] = props[ 23 ];
    vars[ 66 ] = props[ 24 ];
  }

  public Path draw(Graphics g, int xd, int yd)
  {
    Path p = super.draw(g, xd, yd);

    if (pathing)
      checkPath();

    return p;
  }

  // Continuous logic routine
  public final void tick()
  {
    // Once target and path are both finished, the sequence logic stops for good.
    if (handlePhase())
      return;

    if (!done)
    {
      // Handle inner wait state
      if (timer > 0)
      {
        // Counts down one per tick; the tick that reaches 0 marks done.
        timer--;

        // Go next on wait end?
        if (timer <= 0)
        {
          done = true;
          prepare();
        }

        // All done for this tick
        return;
      }

      // Sequencing logic
      switch (vars[58])
      {
        // Done at once
        case 0:
          done = true;
          break;

        // Waits for the given actor of kind 98 to reach mode 3
        case 1:
          Behavior other;
          if ((other = (Behavior)Scene.findActor(vars[61])) != null)
          if (Scene.kinds[other.props[0]] == 98)
          if (other.props[3] == 3)
          {
            // Pause further activity?
            if (vars[ 60 ] > 0)
              timer = vars[ 60 ];
            else
              done = true;
          }
          break;

        // Done once the camera view overlaps this object
        case 2:
          if (Util.intersects(Camera.getRect(), getBounds()))
            done = true;
          break;

        // Done once the given actor is flagged as removed
        case 3:
          if ((other = (Behavior)Scene.findActor(vars[61])) != null)
          if (other.hasFlag(FLAG_REMOVED))
          {
            done = true;

            if (this instanceof Pursuer)
            {
              // Place just off-screen on this object's side of the player
              if (this.getCenterX() > Scene.player.getCenterX())
                this.props[ 8 ] = (short)(Camera.getPosX() + 240 + 50);
              else
                this.props[ 8 ] = (short)(Camera.getPosX() - 50);

              setFlag(FLAG_BUSY);
              setFlag(FLAG_SCRIPTED);
              setFlag(FLAG_PASSIVE);

              ((Pursuer)this).chase(Scene.player);
            }
          }
          break;

        // Timed wait
        case 4:
          timer = vars[ 60 ];
          break;
        // Done once the given game flag is not negative
        case 5:
          // Here vars[60] is read as a flag index, not as a wait time.
          if (GameState.flags[vars[60]] >= 0)
            done = true;
          break;
        // Never done by itself
        case 6:
          done = false;
          break;
      }

      // Go next?
      if (done)
        prepare();
    }
  } // tick()

  // Handles the state after target and path are both finished
  private boolean handlePhase()
  {
    if (phase == 3)
    {
      // FLAG_BUSY guards the switch, so mode 0 is set only once.
      if ((vars[ 59 ] == 1))
      if (!hasFlag(FLAG_BUSY))
      {
        setFlag(FLAG_BUSY);
        setMode((short)0);
      }

      return true;
    }
    else
      return false;
  } // handlePhase()

  // Starts new sequence
  public final void prepare()
  {
    // Target given and not handled yet?
    if ((hasTarget = ((vars[64] > -1) &&
                      (vars[65] > -1)  &&
                     ((phase & 1) == 0)))
        == false) phase |= 1;

    // Path given and not handled yet?
    if ((pathing = (vars[ 63 ] > -1) && (phase & 2) == 0)) {
        // Without a path, bit 2 is set at once. Without a target, bit 1 is set just above.
        startPath((short)vars[ 63 ]);
        setFlag(FLAG_SCRIPTED);
    }
    else
    {
      phase |= 2;
    }
  }

  // Clock-end handler
  public final void postUpdate()
  {
    super.postUpdate();

    syncPath();
  } // postUpdate()

  // Walks towards the target node
  public final void syncPath()
  {
    if (!hasTarget)
      return;

    // Create the shared pathfinder?
    if (Actor.pathfinder == null)
      Actor.pathfinder = new Pathfinder();

    // Set objective
    Actor.pathfinder.goalX       = vars[ 64 ];
    Actor.pathfinder.goalY       = vars[ 65 ];

    // Reached goal?
    if ((path != null) &&
        (path.reached(vars[ 65 ], Actor.pathfinder.goalNode())))
    {
      // Reaching the goal sets bit 1 and stops the per-frame search.
      setFlag(FLAG_SCRIPTED);

      hasTarget = false;
      phase |= 1;

      handlePhase();

      return;
    }

    // Start from the screen position
    Actor.pathfinder.setStart(props[ 8 ] - Camera.getPosX(),
                  props[ 9 ] - Camera.getPosY());

    // Searched again on every postUpdate until the goal is reached; the start is in view
    // coordinates.
    path = Actor.pathfinder.search();
  }

  // Follows the scripted path
  private void checkPath()
  {
    // A missing currentPath counts as a finished path.
    if ((currentPath == null) || currentPath.reached(vars[ 63 ], pathIndex))
    {
      pathing = false;
      phase |= 2;

      handlePhase();
    }
  } // checkPath()

  public boolean process()
  {
    boolean primary = super.process();

    if (primary)
      return true;
    else
    if (!primary)
    switch (props[ 3 ])
    {
      // Mode 10 always counts as handled
      case 10:
        primary = true;
        break;
    }
    return primary;
  } // process()

  public void act()
  {
    super.act();

    // Time logic
    tick();
  } // act()

  public void finish()
  {
    super.finish();

    // The done check makes sure the cutscene hears of each finish only once.
    if (isSequenceDone() && !done)
    {
      done = true;

      // Notify the running cutscene
      if (Cutscene.active != null)
        Cutscene.active.onActorFinished();
    }
  } // finish()
} // Behavior
