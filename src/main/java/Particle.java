import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Particle
{
  private Actor owner;

  public int age, fadeEnd, fadeStart;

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

  public Particle(Actor owner, int kind, int color, int duration,
                  int x, int y)
  {
    // Store to return reward after animation
    this.owner = owner;

    // Animation
    this.age = 0;
    // Blinks for ages 301 to 399, then draw() returns false after age 400.
    this.fadeStart = 400;
    this.fadeEnd = 300;

    this.kind = kind;
    this.x = x;
    this.y = y;

    // Animation
    this.phase = 0;
    this.frame = 0;
    this.tick = 0;

    this.offsetY = 0;

    // The color argument is the amount added to the owner's stat.
    this.value = color;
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
    if ((age > fadeEnd) && (age < fadeStart))
    if (age % 10 > 5)
      return true;

    // Done?
    if (age > fadeStart)
      return false;

    // Get latest target
    targetX = owner.props[ 8 ]-13;
    targetY = owner.props[ 9 ]-30;

    // Get camera offsets
    int xexc = Camera.getPosX();
    int yexc = Camera.getPosY();

    // Draw in the first two phases
    if (phase != 2)
    switch(kind)
    {
      case 0:
        g.drawImage(Images.rewardIcon, x - xexc, (phase == 1) && visible ? y - yexc-offsetY : y - yexc, 0);
        break;
      case 1:
        g.drawImage(Images.bonusIcon, x - xexc, (phase == 1) && visible ? y - yexc-offsetY : y - yexc, 0);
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
    int aac = Util.sqrt((ax * ax) + (ay * ay)) + 1;

    // Straight step towards the target
    int spdX = 12 * (targetX - x)/(aac);
    int spdY = 12 * (targetY - y)/(aac);

    // Perpendicular step
    int _spdX = -spdY;
    int _spdY = spdX;

    // Choose the turning side
    int cross = (_spdX * spdY) - (spdX * _spdY);
    if (((cross > 0) && flip) || ((cross < 0) && !flip))
    {
      _spdX = -_spdX;
      _spdY = -_spdY;
    }

    x += spdX + _spdX; y += spdY + _spdY;

    // Close enough to the target?
    if ((abs(x - targetX) <= 15) && (abs(y - targetY) <= 15))
    {
      phase = 2;
      frame = 0;
    }

    return true;
  } // steer()

  // Adds (animated) reward to sprite
  public static final void spawn(Actor mob, Actor owner, int rgb, byte kind,
                                 int keepRange)
  {
    // mob receives the reward; owner only gives the start point, up to 20 px from its center.
    Particle reward = new Particle(mob, kind, rgb, keepRange,
        owner.getCenterX() + Util.randomRange(-20, 20),
        owner.getCenterY() + Util.randomRange(-20, 20));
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
    int size;
    if ((size = particles.size()) > 0)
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
