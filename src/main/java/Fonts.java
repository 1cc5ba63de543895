/*
 * Holds shared system fonts and metrics taken from the small font, all computed once in the static
 * block when the class loads, so every final metric is set before any other code reads it;
 * pageSize, itemHeight and separator stay mutable.
 */
import javax.microedition.lcdui.Font;

public final class Fonts
{
  public static int pageSize = 60;

  public static int itemHeight = 16;

  public static final Font smallFont = Font.getFont(Font.FACE_SYSTEM,
                                                    Font.STYLE_PLAIN,
                                                    Font.SIZE_SMALL);
 
  public static final Font plainFont = Font.getFont(Font.FACE_SYSTEM,
                                                    Font.STYLE_BOLD,
                                                    Font.SIZE_MEDIUM);

  public static final Font titleFont = Font.getFont(Font.FACE_PROPORTIONAL,
                                                    Font.STYLE_BOLD,
                                                    Font.SIZE_LARGE);

  public static final short fontHeight;

  public static final short charWidth;

  private static final short baseline;

  public static final short textOffset;

  public static String separator;

  static
  {
    // The height is kept one pixel below the font's reported height.
    fontHeight = (short)(smallFont.getHeight() - 1);
    charWidth  = (short)smallFont.stringWidth("\u5bbd");
    baseline   = (short)smallFont.getBaselinePosition();
    // Baseline minus half the height; for example, a reported height of 14 gives fontHeight 13,
    // half of that is 6, and a baseline of 11 then gives 5.
    textOffset = (short)(baseline - (fontHeight >> 1));

    String[] menuItems =
    { "\u521d\u5165\u6c5f\u6e56", "\u518d\u5f81\u6c99\u573a", "\u5173\u4e8e", "\u5e2e\u52a9",
      "\u5378\u7532\u5f52\u7530" };

    separator = " ";
  }
}
