/*
 * Holds two icons loaded once at class start, null when missing.
 */
import javax.microedition.lcdui.Image;

public final class Images
{
  public static Image rewardIcon = Util.loadImage("reward");

  public static Image bonusIcon = Util.loadImage("bonus");
} // Images
