/*
 * Checks that the Fonts metrics match the device's small plain system font once the emulator has
 * been started.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;

import org.junit.Test;

public class FontsTest
{
  @Test
  public void metricsComeFromTheDeviceFont() throws Exception
  {
    Harness.start(null);
    Font small = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    assertTrue(small.getHeight() > 1);
    // The line height is one pixel less than the font's.
    assertEquals(small.getHeight() - 1, Fonts.fontHeight);
    assertEquals(small.stringWidth("\u5bbd"), Fonts.charWidth);
    assertEquals(small.getBaselinePosition() - (Fonts.fontHeight >> 1), Fonts.textOffset);
  }
}
