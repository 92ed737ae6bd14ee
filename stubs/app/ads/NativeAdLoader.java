// Stand-in: the native-ad loader is the ads facade under another name (see AdsConfig.java).
package app.ads;

public final class NativeAdLoader {
    private NativeAdLoader() {
    }

    public static AdsConfig getInstance() {
        return AdsConfig.getInstance();
    }
}
