import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.microemu.app.Headless;

// Starts MicroEmulator headless and loads maps written by the tests
final class Harness
{
  private static boolean started = false;

  // The device must be set up before Image or Font work; with no MIDlet named, none is run
  static void start(String midlet) throws Exception
  {
    if (!started)
      Headless.main(midlet == null ? new String[] { "--rms", "memory" }
                                   : new String[] { "--rms", "memory", "--appclassloader", "system", midlet });
    started = true;
  }

  // An actor's props: 16 common ones, then its own
  static short[] actor(int kind, int mode, int x, int y, int w, int h, int[] own)
  {
    short[] props = new short[16 + own.length];
    props[0] = (short)kind;
    props[3] = (short)mode;
    props[8] = (short)x;
    props[9] = (short)y;
    props[10] = (short)w;
    props[11] = (short)h;
    for (int i = 0; i < own.length; i++)
      props[16 + i] = (short)own[i];
    return props;
  }

  // Behavior parameters: sequence kind, mode 0 at the end, wait or flag, actor id, path, target node, speed
  static int[] behavior(int seq, int mode0, int wait, int actor, int path, int tx, int ty, int speed)
  {
    return new int[] { seq, mode0, wait, actor, 0, path, tx, ty, speed };
  }

  // Writes a 960 x 320 map in the game's format and loads it
  static void load(int cutscene, int[] kinds, int[][] paths, short[][] actors) throws Exception
  {
    File file = new File(new File(Harness.class.getResource("/").toURI()), "test.map");
    DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
    out.writeBoolean(true);
    out.writeShort(7);
    out.writeShort(-3);
    out.writeShort(960);
    out.writeShort(320);
    out.writeShort(cutscene);
    out.writeShort(kinds.length);
    for (int i = 0; i < kinds.length; i++)
      out.writeShort(kinds[i]);
    out.writeShort(paths.length);
    for (int i = 0; i < paths.length; i++)
    {
      out.writeShort(paths[i].length / 2);
      for (int j = 0; j < paths[i].length; j++)
        out.writeShort(paths[i][j]);
    }
    out.writeShort(actors.length);
    for (int i = 0; i < actors.length; i++)
    {
      out.writeShort(actors[i].length);
      for (int j = 0; j < actors[i].length; j++)
        out.writeShort(actors[i][j]);
    }
    out.close();
    Scene.load("/test.map");
  }
}
