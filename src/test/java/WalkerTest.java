import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WalkerTest
{
  @Test
  public void waitsThenSlidesAndLeavesPastTheScreenEdge() throws Exception
  {
    // Kind 0 a plain entity, kind 1 a walker: speed 8, may hit, moving right
    Harness.load(0, new int[] { 5, 2 }, new int[0][], new short[][] {
      Harness.actor(0, 0, 20, 240, 16, 32, new int[0]),
      Harness.actor(1, 0, 200, 248, 16, 24, new int[] { 8, 1, 0, 0 })
    });
    Entity walker = (Entity)Scene.findActor(1);

    Scene.update();
    assertEquals(10, walker.props[3]);

    // Mode 10 holds it for its four-frame sequence, then mode 0 takes the speed
    for (int i = 0; i < 5; i++)
      Scene.update();
    assertEquals(3, walker.props[3]);
    assertEquals(200, walker.props[8]);

    Scene.update();
    assertEquals(208, walker.props[8]);
    assertEquals(0, walker.props[15]);

    // Past the 240 wide screen it is removed
    for (int i = 0; i < 5; i++)
      Scene.update();
    assertEquals(248, walker.props[8]);
    assertTrue(walker.hasFlag(Entity.FLAG_REMOVED));
    assertFalse(walker.hasFlag(Entity.FLAG_BUSY));
  }
}
