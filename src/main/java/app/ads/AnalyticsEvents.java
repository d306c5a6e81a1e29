/*
 * Every field is a public static that any class may read or overwrite at any time. Nothing here
 * checks or guards the values, so a reader sees whatever the last write left, including the empty
 * or zero starting value.
 */
package app.ads;

/**
 * Ad settings copied from the remote config by Act_Main.fetchRemoteConfig: ad unit ids, which
 * networks load, the interstitial mode of each screen, the banner and native ad types, and the
 * interstitial delays in milliseconds. Ids stay empty, switches false and numbers 0 until a fetch
 * delivers them.
 */
public class AnalyticsEvents {

    public static String admobAppId = "";
    public static String admobNativeId = "";
    public static String admobBannerId = "";
    public static String admobUnitId = "";
    public static String admobAppOpenId = "";

    public static String fbBannerId = "";
    public static String fbNativeId = "";
    public static String fbInterstitialId = "";

    public static String ironSourceId = "";

    public static boolean freeTrialUser;

    public static boolean loadAdmob;
    public static boolean loadFb;
    public static boolean loadIronSource;
    public static boolean loadAdmobAppOpen;

    /**
     * Interstitial modes are int codes; the screens that read them decide what each code means.
     */
    public static int interstitialMainAct;
    public static int interstitialAlbumAct;
    public static int interstitialPreviewAct;

    /**
     * Stored as long because they are copied from remote config numbers.
     */
    public static long bannerAdHomeAct;
    public static long bannerAdAlbumAct;
    public static long nativeAdType;
    public static long firstAdsDuration;
    public static long intervalMain;
}
