package c.a.a.a.a.n;

/** Stand-in for the vendor ad SDK's video player (obfuscated name): its listener. */
public class a_2 {
    /** Told of the video: started, progress (position, duration), paused, resumed, ended, muted and the rest. */
    public interface u8975u77d8u7e92u8070u8975u6b1au8975_2 {
        void onVideoStart();

        void a(int position, int duration);

        void onVideoPause();

        void onVideoResume();

        void onVideoEnd();

        void b(boolean muted);

        void a();

        void b();

        void d();

        void e();
    }
}
