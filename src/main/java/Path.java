// A list of nodes, x and y pairs in pixels
public final class Path
{
  public short[] nodes;

  public Path(short[] nodes)
  {
    this.nodes = nodes;
  }

  // True when index is that of the last node or beyond; id is the number the caller knows it by
  public final boolean reached(int id, int index)
  {
    return index >= (nodes.length >> 1) - 1;
  } // reached()
} // Path
