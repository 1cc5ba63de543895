import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Particle
{
  private Actor owner;

  public int age, blinkStart, lifetime;

  // Kind defined in array table (0..n)
  public int kind,

             // Animation states
             phase, frame, tick, offsetY;

  // Position (absolute x,y)
  public int x, y;

  // Target coords
  public int targetX, targetY;

  // Blink state
  public boolean visible;

  // Amount added to the owner's stat on arrival
  public int value = 0;

  // Turn side used while steering
  public boolean flip;

  // Active particles
  public static Vector particles = new Vector();

  public Particle(Actor owner, int kind, int value, int duration,
                  int x, int y)
  {
    // Store to return reward after animation
    this.owner = owner;

    // Animation
    this.age = 0;
    // Blinks for ages 301 to 399, then draw() returns false after age 400.
    this.lifetime = 400;
    this.blinkStart = 300;

    this.kind = kind;
    this.x = x;
    this.y = y;

    // Animation
    this.phase = 0;
    this.frame = 0;
    this.tick = 0;

    this.offsetY = 0;

    this.value = value;
    this.visible = true;

    // Select turning side by pos
    if (owner.props[ 8 ]-13 < x)
      flip = true;
    else
      flip = false;
  }

  private int abs(int f)
  {
    // Abs
    return (f < 0) ? -f : f;
  } // abs


  public final boolean draw(Graphics g)
  {
    // Age for killtime
    age++;

    // Blink before dying
    if ((age > blinkStart) && (age < lifetime))
    if (age % 10 > 5)
      return true;

    // Done?
    if (age > lifetime)
      return false;

    // Get latest target
    targetX = owner.props[ 8 ]-13;
    targetY = owner.props[ 9 ]-30;

    // Get camera offsets
    int camX = Camera.getPosX();
    int camY = Camera.getPosY();

    // Draw in the first two phases
    if (phase != 2)
    switch(kind)
    {
      case 0:
        g.drawImage(Images.rewardIcon, x - camX, (phase == 1) && visible ? y - camY-offsetY : y - camY, 0);
        break;
      case 1:
        g.drawImage(Images.bonusIcon, x - camX, (phase == 1) && visible ? y - camY-offsetY : y - camY, 0);
        break;
    }

    visible = true;

    // Rises 5,6,...,11 px over 7 frames, 56 px in all, then hovers.
    if (phase == 0)
    {
      // Rise, faster each frame
      y -= 5 + frame;
      frame++;
      // No longer rising?
      if (frame == 7)
      {
        phase = 1;
        frame = 0;
      }
    }
    else
    if (phase == 1)
    {
      // Twitch position every even frame
      if (tick % 2 == 0)
      {
        int spdX, spdY;
        int r;

        // Random step of -1, 0 or 1
        r = Util.random.nextInt();
        if (r < 0) r = -r;
        spdX = (r % 3) - 1;

        r = Util.random.nextInt();
        if (r < 0) r = -r;
        spdY = (r % 3) - 1;

        x += spdX;
        y += spdY;
      }

      tick++;
    }
    else
    if (phase == 2)
    {
      // Die
      frame++;

      // In phase 2 nothing is drawn; the particle is dropped on the third frame.
      if (frame == 3)
        return false;
    }

    return true;
  } // draw()

  // Moves the particle towards the target along a curve
  private boolean steer()
  {
    int ax = targetX - x, ay = targetY - y;
    // Plus 1 avoids a division by zero
    int dist = Util.sqrt((ax * ax) + (ay * ay)) + 1;

    // Straight step towards the target
    int spdX = 12 * (targetX - x)/(dist);
    int spdY = 12 * (targetY - y)/(dist);

    // Perpendicular step
    int sideX = -spdY;
    int sideY = spdX;

    // Choose the turning side
    int cross = (sideX * spdY) - (spdX * sideY);
    if (((cross > 0) && flip) || ((cross < 0) && !flip))
    {
      sideX = -sideX;
      sideY = -sideY;
    }

    x += spdX + sideX; y += spdY + sideY;

    // Close enough to the target?
    if ((abs(x - targetX) <= 15) && (abs(y - targetY) <= 15))
    {
      phase = 2;
      frame = 0;
    }

    return true;
  } // steer()

  // Adds (animated) reward to sprite
  public static final void spawn(Actor owner, Actor source, int value, byte kind,
                                 int duration)
  {
    // owner receives the reward; source only gives the start point, up to 20 px from its center.
    Particle reward = new Particle(owner, kind, value, duration,
        source.getCenterX() + Util.randomRange(-20, 20),
        source.getCenterY() + Util.randomRange(-20, 20));
    particles.addElement(reward);
  } // spawn()

  // Steers the travelling particles
  public static final void updateAll()
  {
    for (int i = 0; i < particles.size();  i++)
    {
      Particle reward = (Particle)particles.elementAt(i);

      // Travelling?
      if (reward.phase == 1)
      {
        reward.offsetY = 0;
        reward.visible = false;
        reward.steer();

        particles.setElementAt(reward, i);
      }
    }
  }

  // Draws and disposes all particles as required
  public static final void drawAll(Graphics g)
  {
    if (particles.size() > 0)
    for (int i = 0; i < particles.size();  i++)
    {
      Particle reward = (Particle)particles.elementAt(i);

      if (!reward.draw(g))
      {
        // Remove from list
        particles.removeElementAt(i);
        // Stepping back keeps the next element from being skipped after the removal.
        i--;

        // Cleared on every removal.
        GameState.rewardPending = false;

        // Add the value to the owner's stat, capped when a max slot is given
        if (PARTICLES[ reward.kind ][ 2 ] >= 0)
        {
          int newPoints = reward.owner.vars[ PARTICLES[ reward.kind ][ 0 ] ] + reward.value;
          reward.owner.vars[ PARTICLES[ reward.kind ][ 0 ] ] = (newPoints > reward.owner.vars[ PARTICLES[ reward.kind ][ 2 ] ]) ?
                                                             reward.owner.vars[ PARTICLES[ reward.kind ][ 2 ] ] : newPoints;
        }
        else // simple addition
        {
          reward.owner.vars[ PARTICLES[ reward.kind ][ 0 ] ] = reward.owner.vars[ PARTICLES[ reward.kind ][ 0 ] ] + reward.value;
        }
      }
    }
  }

  // Clears all particles
  public static final void clearAll()
  {
    particles.removeAllElements();
  }

  // Per kind: stat slot and max slot
  public static final short[][] PARTICLES = { { 5, 1, 6 },
                                              { 7, 1, 8 }
                                            };
} // Particle
