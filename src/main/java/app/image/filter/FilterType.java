/*
 * Names every filter preset the editor can select: 399 constants in one flat list with no fields
 * or methods. Because ordinal() and values() follow declaration order, a constant inserted in the
 * middle shifts the ordinal of every constant after it, and renaming one changes what valueOf
 * accepts. Blank lines split the list into prefix groups, and the comments below give each group's
 * current ordinal range.
 */
package app.image.filter;

public enum FilterType {


    /**
     * Ordinal 0; TEST follows at 1 and is a different name from TEST_1 further down.
     */
    NOFILTER ,
    TEST,

    /**
     * Ordinals 2 to 37, the 36 constants from AMARO to VESPER.
     */
    AMARO,
    MAYFAIR,
    RISE,
    HUDSON,
    VALENCIA,
    SIERRA,
    TOASTER,
    BRANNAN,
    WALDEN,
    HEFE,
    NASHVILLE,
    KELVIN,
    Y1970,
    Y1975,
    Y1977,
    Y1980,
    WILLOW,
    INKWELL,
    BWRetro,
    EARLYBIRD,
    SUTRO,
    LOFI,
    XPRO2,
    ASHBY,
    BROOKLYN,
    CHARMES,
    CLARENDON,
    DOGPATCH,
    GINGHAM,
    GINZA,
    HELENA,
    MAVEN,
    MOON,
    SKYLINE,
    STINSON,
    VESPER,


    /**
     * Ordinals 38 to 40.
     */
    ABAO,
    RIXI,
    ABAO2,

    /**
     * The DAT_ group, 22 constants at ordinals 41 to 62.
     */
    DAT_ZIRAN,
    DAT_LANDIAOPATH,
    DAT_LANDIAO,
    DAT_XIAOZHEN,
    DAT_LOMOPATH,
    DAT_LOMO,
    DAT_HEIBAI,
    DAT_WEIMEI,
    DAT_SHENLAN,
    DAT_QINGXIN,
    DAT_FENNEN,
    DAT_QIUSE,
    DAT_HUIYI,
    DAT_BANBO,
    DAT_BETTERSKIN,
    DAT_DEEPWHITE,
    DAT_HDR,
    DAT_JDHDR,
    DAT_NATURALWHITE,
    DAT_SKINSMOOTH,
    DAT_SUNNY,
    DAT_SWEETY,

    /**
     * The OLD_ group, 30 constants at ordinals 63 to 92; OLD_TOASTER is distinct from TOASTER at
     * ordinal 8.
     */
    OLD_T7AM,
    OLD_Y1974,
    OLD_ABSINTH,
    OLD_BUENOS_AIRES,
    OLD_DENIM,
    OLD_ROYAL_BLUE,
    OLD_SMOKY,
    OLD_TOASTER,
    OLD_BK1,
    OLD_BK2,
    OLD_BK3,
    OLD_BK4,
    OLD_BK5,
    OLD_BK6,
    OLD_BK7,
    OLD_BK8,
    OLD_SKETCH,
    OLD_CLASSICSKETCH,
    OLD_COLORSKETCH,
    OLD_KRAFT,
    OLD_OLDPHOTO,
    OLD_OLDMOVIE,
    OLD_Y1974_SHOT,
    OLD_ABSINTH_SHOT,
    OLD_BUENOS_AIRES_SHOT,
    OLD_DENIM_SHOT,
    OLD_DENIM2_SHOT,
    OLD_ROYAL_BLUE_SHOT,
    OLD_SMOKY_SHOT,
    OLD_TOASTER_SHOT,

    /**
     * VSCO1 to VSCO18, ordinals 93 to 110.
     */
    VSCO1,
    VSCO2,
    VSCO3,
    VSCO4,
    VSCO5,
    VSCO6,
    VSCO7,
    VSCO8,
    VSCO9,
    VSCO10,
    VSCO11,
    VSCO12,
    VSCO13,
    VSCO14,
    VSCO15,
    VSCO16,
    VSCO17,
    VSCO18,

    /**
     * Ordinals 111 to 131; the BLEND_ run that starts with BLEND_COLOR_BURN continues after the
     * blank line.
     */
    CONTRAST,               /// 对比度
    SHARPEN,                /// 锐化
    GAMMA,                  ///  伽马线
    BRIGHTNESS,             /// 亮度
    SATURATION,             /// 饱和度
    EXPOSURE,               /// 曝光
    WHITE_BALANCE,          /// 白平衡
    OPACITY,                /// 透明度
    GRAYSCALE,              /// 灰度
    SEPIA,                  /// 深茶色
    SOBEL_EDGE_DETECTION,
    THREE_X_THREE_CONVOLUTION ,
    EMBOSS,                 /// 浮雕
    POSTERIZE,              /// 色调分离
    INVERT,                 ///反色
    PIXELATION,
    HIGHLIGHT_SHADOW,
    MONOCHROME,
    RGB,
    HUE,
    BLEND_COLOR_BURN,

    /**
     * Ordinals 132 to 153, ending with BLEND_NORMAL.
     */
    BLEND_COLOR_DODGE,
    BLEND_DARKEN,
    BLEND_DIFFERENCE ,
    BLEND_DISSOLVE ,
    BLEND_EXCLUSION,
    BLEND_SOURCE_OVER,
    BLEND_HARD_LIGHT,
    BLEND_LIGHTEN ,
    BLEND_ADD ,
    BLEND_DIVIDE,
    BLEND_MULTIPLY,
    BLEND_OVERLAY,
    BLEND_SCREEN,
    BLEND_COLOR,
    BLEND_HUE,
    BLEND_SATURATION,
    BLEND_LUMINOSITY,
    BLEND_LINEAR_BURN,
    BLEND_SOFT_LIGHT,
    BLEND_SUBTRACT,
    BLEND_CHROMA_KEY,
    BLEND_NORMAL,  /// 正常

    /**
     * VIGNETTE and its eleven VIGNETTE_ variants take ordinals 154 to 165; VIGNETTE_BLUR,
     * VIGNETTE_ZOOM and VIGNETTE_NORMAL sit much later, at 289 to 291.
     */
    VIGNETTE,
    VIGNETTE_CONTRAST,
    VIGNETTE_BRIGHTNESS,
    VIGNETTE_COLORINVERT,
    VIGNETTE_EXPOSURE,
    VIGNETTE_GAMMA, /// 伽马
    VIGNETTE_GSBLUR, ///模糊
    VIGNETTE_GRAYSCALE,  ///灰度
    VIGNETTE_HUE,
    VIGNETTE_MAPSELFBLEND,
    VIGNETTE_SHARPNESS,
    VIGNETTE_TONECURVEMAP,

    /**
     * Ordinals 166 to 172.
     */
    SOFTLIGHT,
    GSBLUR,  ///模糊
    LOOKUP_AMATORKA,
    MAPSELFBLEND,
    MAPBLEND,
    TONE_CURVE,
    TONE_CURVE_MAP,

    /**
     * 53 constants at ordinals 173 to 225, mixing the SCENE_, LEMO_ and FILM_ prefixes.
     */
    COM_FILTER_GROUP,
    SCENE_MS,
    SCENE_SN,
    SCENE_NG,
    SCENE_RL,
    SCENE_SGD,
    SCENE_FJ,
    LEMO_JD,
    LEMO_PR,
    LEMO_PY,
    LEMO_PB,
    LEMO_PO,
    LEMO_JDR,
    LEMO_JDY,
    LEMO_JDB,
    LEMO_PB2,
    FILM_A4,
    FILM_A5,
    FILM_A6,
    FILM_ADEN,
    FILM_B1,
    FILM_B5,
    FILM_CREMA,
    FILM_HB1,
    FILM_LUDWIG,
    FILM_M5,
    FILM_SLUMBER,
    FILM_T1,
    FILM_X1,
    SCENE_W_FIREWORK,
    SCENE_W_NIGHT,
    SCENE_W_SUNSET,
    SCENE_W_BACKLIT,
    SCENE_W_DARKEN,
    SCENE_W_BRIGHTEN,
    SCENE_W_HIGHSAT,
    SCENE_W_LOWSAT,
    SCENE_F_BACKLIT,
    SCENE_F_CLOUDY,
    SCENE_F_DARKEN,
    SCENE_F_FLASH,
    SCENE_F_FLUORESCENT,
    SCENE_F_FOOD,
    SCENE_F_LANDSCAPE,
    SCENE_F_NIGHT,
    SCENE_F_PORTRAIT,
    SCENE_F_SANDSNOW,
    SCENE_F_SHADE,
    SCENE_F_SUNSET,
    SCENE_F_THEATRE,
    SCENE_WN_FENGJING  ,
    SCENE_WN_SHIWU  ,
    SCENE_WN_YANHUO ,

    /**
     * LOOKUP_01 to LOOKUP_21 take ordinals 226 to 246. The run that follows reaches BEAUTY at 292,
     * and Y1978 lands at 247, apart from Y1970 to Y1980 at 14 to 17.
     */
    LOOKUP_01,
    LOOKUP_02,
    LOOKUP_03,
    LOOKUP_04,
    LOOKUP_05,
    LOOKUP_06,
    LOOKUP_07,
    LOOKUP_08,
    LOOKUP_09,
    LOOKUP_10,
    LOOKUP_11,
    LOOKUP_12,
    LOOKUP_13,
    LOOKUP_14,
    LOOKUP_15,
    LOOKUP_16,
    LOOKUP_17,
    LOOKUP_18,
    LOOKUP_19,
    LOOKUP_20,
    LOOKUP_21,
    Y1978,
    ALONE,
    APPLE,  //苹果
    BANANA, //香蕉
    BLACKBERRY, //黑莓
    CHERRY,// 樱桃
    DIAMOND,// 钻石
    DREAM,  //梦幻
    DURIAN, // 榴莲
    GRAPE,  // 葡萄
    LEMON,  // 柠檬
    LOVE,
    MEMORIES,   //记忆
    MISS,
    MOMORY,
    MORNING,
    OCEAN,
    ORANGE, // 橘子
    PEAR,   // 梨
    ROSE,   // 玫瑰
    SKY,    //天空
    SNOW,   //飘雪
    STAWBERRY,  // 草莓
    SUMMER, // 夏天
    VENUS,  // 金星
    YOUNG,
    COOL,
    COOLIGHT,   //冷光
    GREENSILK,
    LIGHT,
    LIGHTEN,
    PURPLE, //紫色
    REDFOX, //狐狸
    REDSILK,
    ROSY,
    TEXTURE,    //质感
    WARM,
    M1,
    M2,
    M3,
    M4,
    M5,
    VIGNETTE_BLUR,
    VIGNETTE_ZOOM,
    VIGNETTE_NORMAL,
    BEAUTY, // 美化滤镜

    /**
     * LIGHT_1 to LIGHT_21, ordinals 293 to 313.
     */
    LIGHT_1 ,
    LIGHT_2 ,
    LIGHT_3 ,
    LIGHT_4 ,
    LIGHT_5 ,
    LIGHT_6 ,
    LIGHT_7 ,
    LIGHT_8 ,
    LIGHT_9 ,
    LIGHT_10 ,
    LIGHT_11 ,
    LIGHT_12 ,
    LIGHT_13 ,
    LIGHT_14 ,
    LIGHT_15 ,
    LIGHT_16 ,
    LIGHT_17 ,
    LIGHT_18 ,
    LIGHT_19 ,
    LIGHT_20 ,
    LIGHT_21 ,

    /**
     * The TONE_ group, 19 constants at ordinals 314 to 332.
     */
    TONE_YOUNG, // 年轻
    TONE_WARM, //  温暖
    TONE_NATURAL,
    TONE_ROMANCE, // 浪漫
    TONE_PURE,  // 纯净
    TONE_TIME,
    TONE_MORNING,
    TONE_ONCE, // 从前
    TONE_CUPCAKE, // 蛋糕
    TONE_FROYO, // 酸奶
    TONE_ECLAIR,
    TONE_APPLE, // 苹果
    TONE_CHERRY, // 樱桃
    TONE_COCONUT, // 椰汁
    TONE_FILTER_15,
    TONE_PINK, // 粉色
    TONE_YELLOW, // 明黄
    TONE_HULK, // 浩克
    TONE_BLUE,

    /**
     * Ordinals 333 to 335.
     */
    BLEND_1,
    BLEND_2,
    BLEND_3,

    /**
     * PIXEL_P1 to PIXEL_P24, ordinals 336 to 359.
     */
    PIXEL_P1,
    PIXEL_P2,
    PIXEL_P3,
    PIXEL_P4,
    PIXEL_P5,
    PIXEL_P6,
    PIXEL_P7,
    PIXEL_P8,
    PIXEL_P9,
    PIXEL_P10,
    PIXEL_P11,
    PIXEL_P12,
    PIXEL_P13,
    PIXEL_P14,
    PIXEL_P15,
    PIXEL_P16,
    PIXEL_P17,
    PIXEL_P18,
    PIXEL_P19,
    PIXEL_P20,
    PIXEL_P21,
    PIXEL_P22,
    PIXEL_P23,
    PIXEL_P24,

    /**
     * PCC_S1 to PCC_S6 take ordinals 360 to 365; the Q and N runs follow at 366 to 372 and 373 to
     * 378.
     */
    PCC_S1,
    PCC_S2,
    PCC_S3,
    PCC_S4,
    PCC_S5,
    PCC_S6,

    PCC_Q1,
    PCC_Q2,
    PCC_Q3,
    PCC_Q4,
    PCC_Q5,
    PCC_Q6,
    PCC_Q7,

    PCC_N1 ,
    PCC_N2 ,
    PCC_N3 ,
    PCC_N4 ,
    PCC_N5 ,
    PCC_N6 ,

    /**
     * TEST_1 to TEST_20, ordinals 379 to 398, the last constants.
     */
    TEST_1,
    TEST_2,
    TEST_3,
    TEST_4,
    TEST_5,
    TEST_6,
    TEST_7,
    TEST_8,
    TEST_9,
    TEST_10,
    TEST_11,
    TEST_12,
    TEST_13,
    TEST_14,
    TEST_15,
    TEST_16,
    TEST_17,
    TEST_18,
    TEST_19,
    TEST_20
    ;



}
