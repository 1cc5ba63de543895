import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class CameraTest
{
  // Kind 0 a plain entity, kind 1 a camera zone
  private static final int[] KINDS = { 5, 1 };

  private static short[] player()
  {
    return Harness.actor(0, 0, 20, 240, 16, 32, new int[0]);
  }

  private static void frames(int n)
  {
    for (int i = 0; i < n; i++)
      Scene.update();
  }

  @Test
  public void viewGlidesTowardTheFocusInsideTheArea() throws Exception
  {
    Harness.load(0, KINDS, new int[0][], new short[][] { player() });
    assertEquals(7, Camera.stateA);
    assertEquals(-3, Camera.stateB);
    assertEquals(0, Camera.getPosX());

    // Facing right puts the focus a third into the view, reached by spd a frame
    Scene.player.props[8] = 500;
    frames(1);
    assertEquals(Camera.spd, Camera.getPosX());
    frames(50);
    assertEquals(420, Camera.getPosX());

    // The map's right edge holds the view
    Scene.player.props[8] = 950;
    frames(50);
    assertEquals(960 - 240, Camera.getPosX());
  }

  @Test
  public void zoneTakesTheFollowRangeUntilItsStopFlag() throws Exception
  {
    // Left and right edges from the zone, entry flag 3, stop flag 4, horizontal margin 8
    short[] zone = Harness.actor(1, 0, 400, 0, 320, 320, new int[] { 0, 0, 1, 1, 3, 4, 8, 0 });
    Harness.load(0, KINDS, new int[0][], new short[][] { player(), zone });

    Scene.player.props[8] = 420;
    frames(60);
    assertEquals(1, GameState.flags[3]);
    assertEquals(392, Camera.getPosX());

    // Leaving gives the range back
    Scene.player.props[8] = 900;
    frames(60);
    assertEquals(720, Camera.getPosX());

    // Stopped, the zone no longer takes over
    GameState.flags[4] = 1;
    GameState.flags[3] = -1;
    Scene.player.props[8] = 420;
    frames(60);
    assertEquals(-1, GameState.flags[3]);
    assertEquals(340, Camera.getPosX());
  }

  @Test
  public void straightMoveEndsAtItsDestination() throws Exception
  {
    Harness.load(0, KINDS, new int[0][], new short[][] { player() });
    Scene.player.cameraWait = true;

    // The destination is the point less 120 and 160
    Camera.startMove(Scene.player, (short)400, (short)300, (short)12);
    for (int i = 0; (i < 100) && Scene.player.cameraWait; i++)
      Camera.update(false);

    assertFalse(Scene.player.cameraWait);
    assertEquals(280, Camera.getPosX());
    assertEquals(140, Camera.getPosY());

    // The follow takes over again afterwards
    assertFalse(Camera.update(false));
  }
}
