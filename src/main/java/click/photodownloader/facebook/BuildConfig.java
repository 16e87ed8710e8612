package click.photodownloader.facebook;

final public class BuildConfig {
    final public static boolean DEBUG = true;
}
