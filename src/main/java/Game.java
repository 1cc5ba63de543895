import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;

// Starts the game: shows the canvas, loads the scene and runs the frames
public final class Game extends MIDlet
{
  private View view = null;

  // The frame thread; cleared to end it
  private Thread thread = null;

  protected void startApp()
  {
    // First start?
    if (view == null)
    {
      view = new View();
      Display.getDisplay(this).setCurrent(view);

      Screen.width  = view.getWidth();
      Screen.height = view.getHeight();

      try
      {
        Scene.load("/scene.map");
      }
      catch (Exception e)
      {
        throw new RuntimeException(e.toString());
      }
    }

    thread = new Thread(view);
    thread.start();
  } // startApp()

  protected void pauseApp()
  {
    thread = null;
  }

  protected void destroyApp(boolean unconditional)
  {
    thread = null;
  }

  // The full-screen canvas, drawn by the frame thread
  private final class View extends GameCanvas implements Runnable
  {
    View()
    {
      super(false);
      setFullScreenMode(true);
    }

    // About 15 frames a second
    public void run()
    {
      Graphics g = getGraphics();

      while (thread == Thread.currentThread())
      {
        Scene.update();
        Scene.draw(g);
        flushGraphics();

        try
        {
          Thread.sleep(66);
        }
        catch (InterruptedException e)
        {
        }
      }
    } // run()
  } // View
} // Game
