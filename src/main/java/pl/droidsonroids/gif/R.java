package pl.droidsonroids.gif;

public final class R {
    public static final class styleable {
        public static final int[] GifTextureView = { 2130837632, 2130837646 };
        public static final int GifTextureView_gifSource = 0;
        public static final int GifTextureView_isOpaque = 1;
        public static final int[] GifView = { 2130837630 };
        public static final int GifView_freezesAnimation = 0;
        private styleable() {
        }
    }

    public static final class attr {
        private attr() {
        }

        public static final int freezesAnimation = 2130837630;
        public static final int gifSource = 2130837632;
        public static final int isOpaque = 2130837646;
    }
}
