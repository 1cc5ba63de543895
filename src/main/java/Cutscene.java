// Waits until a number of actors have finished
public final class Cutscene
{
  // The running cutscene, null when none runs
  public static Cutscene active = null;

  // Actors still to finish
  private int waiting;

  public Cutscene(int actors)
  {
    waiting = actors;
    active = this;
  }

  public final void onActorFinished()
  {
    // All finished?
    if (--waiting <= 0)
      active = null;
  } // onActorFinished()
} // Cutscene
