/*
 * Holds Android view ID constants that layouts assign to views and that code uses to look those
 * views up. Each name gets one ID shared across every layout, so two layouts that use the same
 * name, for example btnNext, produce views with the same ID, and a lookup must run on the correct
 * root view. The fields are not final, so click handlers cannot use them as switch case labels and
 * must compare with if/else.
 */
package com.mirodor.anime.cute.avatar.creator;

public final class R$id {
    /**
     * actionBar (2131361860), flActionBar (2131362200) and layoutActionBar (2131362288) are three
     * distinct IDs; code must look up the one set in the layout it inflated, because a lookup by
     * any of the others returns null from that root.
     */
    public static int actionBar = 2131361860;
    public static int ad_advertiser = 2131361884;
    public static int ad_app_icon = 2131361885;
    public static int ad_body = 2131361886;
    public static int ad_call_to_action = 2131361887;
    public static int ad_headline = 2131361890;
    public static int ad_media = 2131361891;
    public static int ad_unit_content = 2131361893;
    public static int bevel = 2131361951;
    public static int btnActionBarCenter = 2131361965;
    public static int btnActionBarLeft = 2131361966;
    public static int btnActionBarNextToRight = 2131361967;
    public static int btnActionBarRight = 2131361968;
    public static int btnActionBarRightText = 2131361969;
    public static int btnAddColor = 2131361970;
    public static int btnAddImage = 2131361971;
    public static int btnBackground = 2131361972;
    public static int btnBottomLeft = 2131361973;
    public static int btnBottomRight = 2131361974;
    public static int btnCancel = 2131361975;
    public static int btnCharacter = 2131361976;
    public static int btnClose = 2131361977;
    public static int btnColor = 2131361978;
    public static int btnCreation = 2131361979;
    public static int btnDelete = 2131361980;
    public static int btnDesign = 2131361981;
    public static int btnDone = 2131361982;
    public static int btnDoneEditText = 2131361983;
    public static int btnDownload = 2131361984;
    public static int btnEdit = 2131361985;
    public static int btnFlip = 2131361986;
    public static int btnHide = 2131361987;
    public static int btnImage = 2131361988;
    public static int btnLang = 2131361989;
    /**
     * btnVeldeRen must be used exactly as spelled; its value 2131361990 falls between btnLang and
     * btnMaker. Lookups depend only on the value, so the order of the fields carries no meaning.
     */
    public static int btnVeldeRen = 2131361990;
    public static int btnMaker = 2131361991;
    public static int btnNext = 2131361992;
    public static int btnNextFirst = 2131361993;
    public static int btnNo = 2131361994;
    public static int btnNone = 2131361995;
    public static int btnPolicy = 2131361996;
    public static int btnRadio = 2131361997;
    public static int btnRandom = 2131361998;
    public static int btnRate = 2131361999;
    public static int btnReset = 2131362000;
    public static int btnRoll = 2131362001;
    public static int btnSelect = 2131362002;
    public static int btnShare = 2131362003;
    public static int btnSpeech = 2131362004;
    public static int btnSticker = 2131362005;
    public static int btnTelegram = 2131362006;
    public static int btnText = 2131362007;
    public static int btnVote = 2131362008;
    public static int btnWhatsapp = 2131362009;
    public static int btnYes = 2131362010;
    /**
     * Entries such as center, centerCrop, centerInside, oval, miter and onTouch share one
     * numbering with the view IDs; their values, for example 2131362018 to 2131362020 for the
     * first three, are unique only within R$id.
     */
    public static int center = 2131362018;
    public static int centerCrop = 2131362019;
    public static int centerInside = 2131362020;
    public static int cltDescription = 2131362036;
    public static int colorPickerView = 2131362038;
    public static int ctlItem = 2131362065;
    public static int cvBottom = 2131362070;
    public static int cvImage = 2131362071;
    public static int cvMain = 2131362072;
    public static int cvNoItem = 2131362073;
    public static int diagonal = 2131362089;
    public static int dotsIndicator = 2131362101;
    public static int drawView = 2131362110;
    public static int edtName = 2131362119;
    public static int edtSpeech = 2131362120;
    public static int edtText = 2131362121;
    public static int fitCenter = 2131362192;
    public static int flActionBar = 2131362200;
    public static int flBottomNav = 2131362201;
    public static int flColor = 2131362202;
    public static int flFunction = 2131362203;
    public static int flNativeCollab = 2131362204;
    public static int flNext = 2131362205;
    public static int flOutSide = 2131362206;
    public static int flSave = 2131362207;
    public static int flText = 2131362208;
    public static int gl052 = 2131362222;
    public static int gl056 = 2131362223;
    public static int hueSlider = 2131362243;
    public static int imageView2 = 2131362252;
    public static int imgPermission = 2131362254;
    public static int imvAppName = 2131362256;
    public static int imvAvtRate = 2131362257;
    public static int imvBackground = 2131362258;
    public static int imvBubble = 2131362259;
    public static int imvColor = 2131362260;
    public static int imvContent = 2131362261;
    public static int imvFlag = 2131362262;
    public static int imvIconLang = 2131362263;
    public static int imvImage = 2131362264;
    public static int imvPolicy = 2131362265;
    public static int imvRate = 2131362266;
    public static int imvShare = 2131362267;
    public static int imvSticker = 2131362268;
    public static int layoutActionBar = 2131362288;
    public static int layoutBot = 2131362289;
    public static int layoutBubble = 2131362290;
    public static int layoutCustomLayer = 2131362291;
    public static int layoutMain = 2131362292;
    public static int layoutNoItem = 2131362293;
    public static int layoutNotification = 2131362294;
    public static int layoutRoot = 2131362295;
    public static int layoutStorage = 2131362296;
    public static int layoutText = 2131362297;
    public static int leftToRight = 2131362299;
    public static int ll1 = 2131362309;
    public static int lnlAdd = 2131362311;
    public static int lnlBackground = 2131362312;
    public static int lnlBottom = 2131362313;
    public static int lnlFirst = 2131362314;
    public static int lnlNor = 2131362315;
    public static int lnlSpeech = 2131362316;
    public static int lnlSticker = 2131362317;
    public static int lnlText = 2131362318;
    public static int lnlType = 2131362319;
    /**
     * loading here is 2131362320, while R$raw.loading is 2131886084; the two share a name but not
     * a value, so passing one where the other is expected fails or resolves to something else.
     */
    public static int loading = 2131362320;
    public static int main = 2131362323;
    public static int miter = 2131362541;
    /**
     * nativeAds (2131362575) and native_ads (2131362579) are two distinct IDs; a view tagged with
     * one is not found by a lookup using the other.
     */
    public static int nativeAds = 2131362575;
    public static int native_ads = 2131362579;
    public static int off = 2131362606;
    public static int on = 2131362610;
    public static int onTouch = 2131362614;
    public static int oval = 2131362636;
    /**
     * rcv and the rcv-prefixed IDs run consecutively from 2131362662 to 2131362674, thirteen
     * entries, and each names its own view.
     */
    public static int rcv = 2131362662;
    public static int rcvBackgroundColor = 2131362663;
    public static int rcvBackgroundImage = 2131362664;
    public static int rcvCharacter = 2131362665;
    public static int rcvChooseAvatar = 2131362666;
    public static int rcvColor = 2131362667;
    public static int rcvDesign = 2131362668;
    public static int rcvFont = 2131362669;
    public static int rcvLayer = 2131362670;
    public static int rcvNavigation = 2131362671;
    public static int rcvSpeech = 2131362672;
    public static int rcvSticker = 2131362673;
    public static int rcvTextColor = 2131362674;
    public static int rectangle = 2131362675;
    public static int rectangleHorizontalOnly = 2131362676;
    public static int rectangleVerticalOnly = 2131362677;
    public static int rl_collap = 2131362692;
    public static int rlmedia = 2131362693;
    public static int round = 2131362694;
    public static int scvText = 2131362707;
    public static int swNotification = 2131362772;
    public static int swStorage = 2131362773;
    public static int titleColor = 2131362811;
    public static int titleFont = 2131362813;
    public static int topToBottom = 2131362818;
    /**
     * tv1, tv11, tv2, tv22, tv3 and tv33 follow name order, so their values from 2131362833 to
     * 2131362838 do not rise with the numeric value of the digits; tv2 is 2131362835, which is
     * above tv11.
     */
    public static int tv1 = 2131362833;
    public static int tv11 = 2131362834;
    public static int tv2 = 2131362835;
    public static int tv22 = 2131362836;
    public static int tv3 = 2131362837;
    public static int tv33 = 2131362838;
    public static int tvCenter = 2131362839;
    public static int tvColorCode = 2131362840;
    public static int tvContent = 2131362841;
    public static int tvContinue = 2131362842;
    public static int tvFont = 2131362843;
    public static int tvGetText = 2131362844;
    public static int tvLang = 2131362845;
    public static int tvNo = 2131362846;
    public static int tvNoItem = 2131362847;
    public static int tvRightText = 2131362848;
    public static int tvSuccess = 2131362849;
    public static int tvTelegram = 2131362850;
    public static int tvTitle = 2131362851;
    public static int tvWhatsapp = 2131362852;
    public static int tvYes = 2131362853;
    public static int txtPer = 2131362854;
    public static int txtPermission = 2131362855;
    public static int txtThisAction = 2131362856;
    public static int txtTitle = 2131362857;
    public static int vColor = 2131362864;
    public static int vFocus = 2131362865;
    public static int vpgTutorial = 2131362878;
}
