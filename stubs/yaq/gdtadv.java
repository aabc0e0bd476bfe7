package yaq;

/** Stand-in for the native dispatcher of the ad network protected methods: without its payload they answer nothing. */
public class gdtadv {
    public static Object getobjresult(int id, int isStatic, Object... args) {
        return null;
    }

    public static void getVresult(int id, int isStatic, Object... args) {
    }

    public static boolean getZresult(int id, int isStatic, Object... args) {
        return false;
    }

    public static int getIresult(int id, int isStatic, Object... args) {
        return 0;
    }
}
