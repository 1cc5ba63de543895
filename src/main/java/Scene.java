import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

// The loaded map and its actors
public final class Scene
{
  // Class code per kind: 1 Camera, 2 Walker, 98 Pursuer, anything else a plain Entity
  public static short[] kinds;

  public static Path[] paths;

  // The map's first actor
  public static Entity player;

  // All actors in map order, removed ones too
  private static Actor[] actors;

  // Reads the map from a resource
  public static final void load(String resource) throws Exception
  {
    DataInputStream dis = new DataInputStream(Scene.class.getResourceAsStream(resource));

    Camera.readState(dis);

    // The view takes the screen, the camera range the map
    short w = dis.readShort(), h = dis.readShort();
    Camera.setBounds((short)0, (short)0, (short)Screen.getWidth(), (short)Screen.getHeight());
    Camera.setRect(0, 0, w, h);
    Camera.followTarget(null, false);

    // Actors the cutscene waits for
    short n = dis.readShort();
    if (n > 0)
      new Cutscene(n);

    kinds = readShorts(dis, dis.readShort());

    // Each path: its node count, then x and y per node
    paths = new Path[dis.readShort()];
    for (int i = 0; i < paths.length; i++)
      paths[i] = new Path(readShorts(dis, dis.readShort() * 2));

    // Each actor: its props count, then its props
    actors = new Actor[dis.readShort()];
    for (int i = 0; i < actors.length; i++)
    {
      short[] props = readShorts(dis, dis.readShort());

      switch (kinds[props[0]])
      {
        case 1:
          actors[i] = new Camera();
          break;
        case 2:
          actors[i] = new Walker();
          break;
        case 98:
          actors[i] = new Pursuer();
          break;
        default:
          actors[i] = new Entity();
      }

      actors[i].props = props;
      actors[i].initialize();
    }
    dis.close();

    player = (Entity)actors[0];
    Camera.setTarget(player, true);
  } // load()

  private static short[] readShorts(DataInputStream dis, int count) throws IOException
  {
    short[] values = new short[count];
    for (int i = 0; i < count; i++)
      values[i] = dis.readShort();

    return values;
  } // readShorts()

  // The actor at index id of the map's list, null out of range
  public static final Actor findActor(int id)
  {
    if ((id < 0) || (id >= actors.length))
      return null;

    return actors[id];
  } // findActor()

  private static boolean removed(Actor a)
  {
    return (a instanceof Entity) && ((Entity)a).hasFlag(Entity.FLAG_REMOVED);
  }

  // One frame
  public static final void update()
  {
    // act() comes before process(): Walker switches to mode 10 there before mode 0 moves it on
    for (int i = 0; i < actors.length; i++)
    if (!removed(actors[i]))
    {
      actors[i].act();

      // Not handled: the default routine
      if (!actors[i].process() && (actors[i] instanceof Entity))
        ((Entity)actors[i]).walkPath();
    }

    for (int i = 0; i < actors.length; i++)
    if (!removed(actors[i]))
      actors[i].postUpdate();

    Camera.update(false);
    Particle.updateAll();
  } // update()

  public static final void draw(Graphics g)
  {
    // Clear the view
    g.setColor(0x203040);
    g.fillRect(0, 0, Screen.getWidth(), Screen.getHeight());

    g.setColor(0xE0C060);
    for (int i = 0; i < actors.length; i++)
    if ((actors[i] instanceof Entity) && !removed(actors[i]))
      ((Entity)actors[i]).draw(g, Camera.getPosX(), Camera.getPosY());

    Particle.drawAll(g);
  } // draw()
} // Scene
