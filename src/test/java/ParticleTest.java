/*
 * Checks that a reward particle rises, then flies to its owner and ends, raising the owner's stats
 * only up to their caps.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class ParticleTest
{
  @Test
  public void rewardRisesFliesToItsOwnerAndRaisesTheStat() throws Exception
  {
    Harness.start(null);
    Harness.load(0, new int[] { 5 }, new int[0][], new short[][] {
      Harness.actor(0, 0, 200, 240, 16, 32, new int[0]),
      Harness.actor(0, 0, 40, 100, 16, 16, new int[0])
    });
    Graphics g = Image.createImage(240, 320).getGraphics();
    Entity owner = Scene.player;

    // Slot 5 capped by slot 6, slot 7 by slot 8
    owner.vars[5] = 7;
    owner.vars[6] = 10;
    owner.vars[7] = 1;
    owner.vars[8] = 100;
    Particle.spawn(owner, Scene.findActor(1), 5, (byte)0, 0);
    Particle.spawn(owner, Scene.findActor(1), 5, (byte)1, 0);
    // The particle at index 0 is the one followed by the checks below.
    Particle reward = (Particle)Particle.particles.elementAt(0);
    int y = reward.y;

    // Seven frames of rising, 56 px in all
    for (int i = 0; i < 7; i++)
    {
      Scene.update();
      Scene.draw(g);
    }
    assertEquals(y - 56, reward.y);
    // Phase 1 follows the rise.
    assertEquals(1, reward.phase);

    // At most 100 frames, stopping once every particle has ended.
    for (int i = 0; (i < 100) && (Particle.particles.size() > 0); i++)
    {
      Scene.update();
      Scene.draw(g);
    }
    assertEquals(0, Particle.particles.size());
    // 7 plus 5 is 12, held at the cap of 10, while 1 plus 5 gives 6, well under its cap of 100.
    assertEquals(10, owner.vars[5]);
    assertEquals(6, owner.vars[7]);
  }
}
