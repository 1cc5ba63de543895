import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GameTest
{
  @Test
  public void startedGameRunsTheScene() throws Exception
  {
    Harness.start("Game");
    for (int i = 0; (i < 100) && (Scene.player == null); i++)
      Thread.sleep(50);
    Thread.sleep(3000);

    // The player walks right along its path and the view follows it
    assertTrue(Scene.player.props[8] > 20);
    assertTrue(Camera.getPosX() > 0);
  }
}
