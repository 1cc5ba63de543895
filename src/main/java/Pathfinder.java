// Finds paths on the view's grid of 16 px nodes
public final class Pathfinder
{
  // The goal node's column and row
  public int goalX, goalY;

  // The start node's column and row
  private int startX, startY;

  // Sets the start from view pixels
  public final void setStart(int x, int y)
  {
    startX = x >> 4;
    startY = y >> 4;
  } // setStart()

  // The nodes between the goal and the start, goal first, in view pixels
  public final Path search()
  {
    // The grid is open: each step goes one node straight or diagonally toward the start
    int dx = startX - goalX, dy = startY - goalY;
    int steps = Math.max(Math.abs(dx), Math.abs(dy));
    short[] nodes = new short[(steps + 1) * 2];

    int x = goalX, y = goalY;
    for (int i = 0; i <= steps; i++)
    {
      nodes[i * 2]     = (short)(x << 4);
      nodes[i * 2 + 1] = (short)(y << 4);

      x += (startX > x) ? 1 : (startX < x) ? -1 : 0;
      y += (startY > y) ? 1 : (startY < y) ? -1 : 0;
    }

    return new Path(nodes);
  } // search()

  // The goal's index in a searched path
  public final int goalNode()
  {
    return 0;
  }
} // Pathfinder
