package g.a.a.c;

/**
 * Stand-in for the video player library's player factory: the stand-in player needs no decoder.
 */
public class c_2 {
    private static final c_2 instance = new c_2();

    public static c_2 b() {
        return instance;
    }
}
