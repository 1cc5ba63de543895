public final class GameState
{
  // Game flags; -1 is not set
  public static int[] flags = new int[64];

  // Cleared whenever a reward particle ends
  public static boolean rewardPending = false;

  static
  {
    for (int i = 0; i < flags.length; i++)
      flags[i] = -1;
  }
} // GameState
