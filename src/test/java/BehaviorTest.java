import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class BehaviorTest
{
  // Kind 0 a Pursuer, kind 1 a plain entity
  private static final int[] KINDS = { 98, 5 };

  private static short[] player()
  {
    return Harness.actor(1, 0, 20, 240, 16, 32, new int[0]);
  }

  private static short[] pursuer(int mode, int x, int y, int[] behavior)
  {
    return Harness.actor(0, mode, x, y, 16, 16, behavior);
  }

  private static Entity actor(int id)
  {
    return (Entity)Scene.findActor(id);
  }

  // Started actors stand on the first node of path 0
  private static boolean started(int id)
  {
    return (actor(id).props[8] == 100) && (actor(id).props[9] == 100);
  }

  private static void frames(int n, Graphics g)
  {
    for (int i = 0; i < n; i++)
    {
      Scene.update();
      if (g != null)
        Scene.draw(g);
    }
  }

  @Test
  public void eachSequenceKindGatesTheStart() throws Exception
  {
    Harness.load(0, KINDS, new int[][] { { 100, 100, 100, 140 } }, new short[][] {
      player(),
      pursuer(0, 300, 200, Harness.behavior(0, 0, 0, -1, 0, -1, -1, 0)),   // 1: at once
      pursuer(0, 300, 200, Harness.behavior(1, 0, 3, 7, 0, -1, -1, 0)),    // 2: actor 7 in mode 3, then 3 frames
      pursuer(0, 600, 200, Harness.behavior(2, 0, 0, -1, 0, -1, -1, 0)),   // 3: view overlap
      pursuer(0, 300, 200, Harness.behavior(3, 0, 0, 7, -1, -1, -1, 20)),  // 4: actor 7 removed, then chase
      pursuer(0, 300, 200, Harness.behavior(4, 0, 5, -1, 0, -1, -1, 0)),   // 5: 5 frames
      pursuer(0, 300, 200, Harness.behavior(5, 0, 2, -1, 0, -1, -1, 0)),   // 6: flag 2 set
      pursuer(0, 300, 200, Harness.behavior(6, 0, 0, -1, 0, -1, -1, 0))    // 7: never
    });

    frames(1, null);
    assertTrue(started(1));
    for (int id = 2; id <= 7; id++)
      assertFalse(started(id));

    frames(4, null);
    assertFalse(started(5));
    frames(1, null);
    assertTrue(started(5));

    actor(7).setMode((short)3);
    frames(3, null);
    assertFalse(started(2));
    frames(1, null);
    assertTrue(started(2));

    GameState.flags[2] = 0;
    frames(1, null);
    assertTrue(started(6));

    Camera.locked = true;
    Camera.setPosition((short)500, (short)0);
    frames(1, null);
    assertTrue(started(3));
    assertFalse(started(7));

    // The chaser re-enters just off the view on its side of the player, and is spent on touching it
    assertFalse(actor(4).props[3] == 3);
    actor(7).setFlag(Entity.FLAG_REMOVED);
    frames(1, null);
    assertEquals(3, actor(4).props[3]);
    assertEquals(500 + 240 + 50 - 20, actor(4).props[8]);
    frames(60, null);
    assertTrue(actor(4).hasFlag(Entity.FLAG_REMOVED));
    Camera.locked = false;
  }

  @Test
  public void pathThenTargetEndInModeZeroWhenAsked() throws Exception
  {
    Harness.load(0, KINDS, new int[][] { { 100, 240, 160, 240 } }, new short[][] {
      player(),
      // Target node on the path's first node (column 6, row 15 of the view)
      pursuer(2, 100, 240, Harness.behavior(0, 1, 0, -1, 0, 6, 15, 4)),
      // Target node never reached
      pursuer(2, 100, 240, Harness.behavior(0, 1, 0, -1, 0, 0, 0, 4)),
      // Mode 0 not asked for
      pursuer(2, 100, 240, Harness.behavior(0, 0, 0, -1, 0, 6, 15, 4))
    });
    Harness.start(null);
    Graphics g = Image.createImage(240, 320).getGraphics();

    // Target reached, path still walking
    frames(10, g);
    assertEquals(2, actor(1).props[3]);

    frames(10, g);
    assertEquals(160, actor(1).props[8]);
    assertEquals(0, actor(1).props[3]);
    assertEquals(2, actor(2).props[3]);
    assertEquals(2, actor(3).props[3]);
  }

  @Test
  public void finishedSequenceTellsTheCutsceneOnce() throws Exception
  {
    Harness.load(2, KINDS, new int[0][], new short[][] {
      player(),
      pursuer(1, 100, 100, Harness.behavior(6, 0, 0, -1, -1, -1, -1, 0)),
      pursuer(0, 140, 100, Harness.behavior(6, 0, 0, -1, -1, -1, -1, 0))
    });

    frames(6, null);
    assertNotNull(Cutscene.active);

    // The same actor's sequence again counts no more
    actor(1).setMode((short)1);
    frames(6, null);
    assertNotNull(Cutscene.active);

    actor(2).setMode((short)1);
    frames(3, null);
    assertNotNull(Cutscene.active);
    frames(1, null);
    assertNull(Cutscene.active);
  }
}
