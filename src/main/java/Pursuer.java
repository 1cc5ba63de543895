// Scripted actor that can chase another (map kind 98)
public final class Pursuer extends Behavior
{
  // Mode 1 plays a four-frame sequence; the other modes have none
  private static final short[][] patterns =
  new short[][]
  {
    new short[0],
    new short[]   {   0,  1, 2, 3  }
  };

  // The actor chased
  private Actor prey = null;

  public Pursuer()
  {
    animTable = patterns;
  }

  public final void initialize()
  {
    super.initialize();

    // Map parameter 24
    speed = vars[ 66 ];
  } // initialize()

  public final void chase(Actor a)
  {
    prey = a;
    setMode((short)3);
  } // chase()

  public final boolean process()
  {
    boolean primary = super.process();

    // Step toward the prey; touching it spends this one
    if ((props[ 3 ] == 3) && (prey != null))
    {
      props[ 8 ] = stepTo(props[ 8 ], prey.props[ 8 ]);
      props[ 9 ] = stepTo(props[ 9 ], prey.props[ 9 ]);

      if (touches(prey))
        setFlag(FLAG_REMOVED);
    }

    return primary;
  } // process()
} // Pursuer
