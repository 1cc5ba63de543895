/*
 * Draws one spark over 200 frames, checking that it rises inside its area, comes back inside after
 * leaving the top, and stays within a pixel of the area horizontally.
 */
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class SparkTest
{
  @Test
  public void driftsUpAndComesBackInsideItsArea() throws Exception
  {
    Harness.start(null);
    Graphics g = Image.createImage(240, 320).getGraphics();
    Spark spark = new Spark(new short[] { 10, 20, 30, 40 });
    int respawns = 0;

    for (int i = 0; i < 200; i++)
    {
      int y = spark.y;
      // Drawing also moves the spark.
      spark.draw(g);

      // Inside the area it rises; once above it, it comes back inside
      if (y >= 20)
        assertTrue(spark.y < y);
      else
      {
        assertTrue((spark.y >= 20) && (spark.y <= 60));
        respawns++;
      }
      assertTrue((spark.x >= 9) && (spark.x <= 41));
    }
    // 200 frames bring at least one return.
    assertTrue(respawns > 0);
  }
}
