/*
 * Defines a fixed table of speech-bubble styles as one static array of BubbleTemplate values,
 * built once when the class loads. Each entry pairs a drawable resource from R with a text color,
 * four float insets in left, top, right, bottom order, a font name and a bold flag. BubbleTemplate
 * hands these back through its getters. Entries sit in groups by drawable family: conversation,
 * bland, low, sugar, stroke, quotes, cutie, gradientful, water, comic, square and plast.
 * Neighbouring entries in a group often share insets, font and color, so a new entry can copy its
 * group's values.
 */
package bubble;

import android.graphics.Color;

import photoeditor.com.makeupeditor.R;

/**
 * Holds only static data, with no instance state and no methods, so callers read
 * BubbleCatalog.templates directly and never need an instance. Color.BLACK, Color.WHITE and the
 * hex literals such as 0xff46694c are all the same kind of packed ARGB int, so a new entry may use
 * either form for its text color. Only the sugar, gradientful and comic groups pass true for the
 * last argument; every other entry passes false.
 */
public class BubbleCatalog {

    /**
     * Array order is the catalog order: bubble_conversation_01 sits at index 0, and the 87 entries
     * run from index 0 to 86. The reference is final but its slots are not, so any code can
     * overwrite an entry. Inserting or removing an entry shifts every later index, which matters
     * to any code that picks a template by position. Worked example: bubble_comic_04 passes 0.12,
     * 0.27, 0.45, 0.27, so its getX is 0.12, getY 0.27, getWidth 0.45 and getHeight 0.27. Every
     * inset value in the table lies between 0.03 and 0.45.
     */
    public static final BubbleTemplate[] templates = new BubbleTemplate[]{
            new BubbleTemplate(R.drawable.bubble_conversation_01, Color.BLACK, 0.10f, 0.15f, 0.25f, 0.15f, "Pacifico", false),
            new BubbleTemplate(R.drawable.bubble_conversation_02, Color.BLACK, 0.18f, 0.20f, 0.33f, 0.20f, "Pacifico", false),
            new BubbleTemplate(R.drawable.bubble_conversation_03, Color.BLACK, 0.15f, 0.20f, 0.40f, 0.20f, "Pacifico", false),
            new BubbleTemplate(R.drawable.bubble_conversation_04, Color.BLACK, 0.15f, 0.20f, 0.30f, 0.20f, "Pacifico", false),
            new BubbleTemplate(R.drawable.bubble_conversation_05, Color.BLACK, 0.15f, 0.15f, 0.20f, 0.15f, "Pacifico", false),
            new BubbleTemplate(R.drawable.bubble_conversation_06, Color.BLACK, 0.20f, 0.15f, 0.20f, 0.15f, "Pacifico", false),
            new BubbleTemplate(R.drawable.bubble_conversation_07, Color.BLACK, 0.06f, 0.08f, 0.28f, 0.08f, "Pacifico", false),
            new BubbleTemplate(R.drawable.bubble_conversation_08, Color.BLACK, 0.18f, 0.20f, 0.25f, 0.20f, "Pacifico", false),
            new BubbleTemplate(R.drawable.bubble_conversation_09, Color.BLACK, 0.06f, 0.08f, 0.28f, 0.08f, "Pacifico", false),

            new BubbleTemplate(R.drawable.bubble_bland_01, Color.BLACK, 0.05f, 0.13f, 0.32f, 0.13f, "BungeeInline", false),
            new BubbleTemplate(R.drawable.bubble_bland_02, Color.WHITE, 0.05f, 0.13f, 0.32f, 0.13f, "BungeeInline", false),
            new BubbleTemplate(R.drawable.bubble_bland_03, Color.WHITE, 0.05f, 0.13f, 0.32f, 0.13f, "BungeeInline", false),
            new BubbleTemplate(R.drawable.bubble_bland_04, Color.WHITE, 0.05f, 0.13f, 0.32f, 0.13f, "BungeeInline", false),
            new BubbleTemplate(R.drawable.bubble_bland_05, Color.WHITE, 0.05f, 0.13f, 0.32f, 0.13f, "BungeeInline", false),
            new BubbleTemplate(R.drawable.bubble_bland_06, Color.WHITE, 0.05f, 0.13f, 0.32f, 0.13f, "BungeeInline", false),

            new BubbleTemplate(R.drawable.bubble_low_01, Color.BLACK, 0.15f, 0.06f, 0.38f, 0.06f, "BalooChettan", false),
            new BubbleTemplate(R.drawable.bubble_low_02, Color.BLACK, 0.15f, 0.06f, 0.38f, 0.06f, "BalooChettan", false),
            new BubbleTemplate(R.drawable.bubble_low_03, Color.BLACK, 0.15f, 0.06f, 0.38f, 0.06f, "BalooChettan", false),
            new BubbleTemplate(R.drawable.bubble_low_04, Color.BLACK, 0.15f, 0.06f, 0.38f, 0.06f, "BalooChettan", false),
            new BubbleTemplate(R.drawable.bubble_low_05, Color.BLACK, 0.15f, 0.06f, 0.38f, 0.06f, "BalooChettan", false),
            new BubbleTemplate(R.drawable.bubble_low_06, Color.BLACK, 0.15f, 0.06f, 0.38f, 0.06f, "BalooChettan", false),


            new BubbleTemplate(R.drawable.bubble_sugar_01, Color.WHITE, 0.15f, 0.15f, 0.15f, 0.18f, "Lacquer", true),
            new BubbleTemplate(R.drawable.bubble_sugar_02, Color.WHITE, 0.13f, 0.15f, 0.25f, 0.15f, "Lacquer", true),
            new BubbleTemplate(R.drawable.bubble_sugar_03, Color.WHITE, 0.29f, 0.13f, 0.20f, 0.10f, "Lacquer", true),
            new BubbleTemplate(R.drawable.bubble_sugar_04, Color.WHITE, 0.13f, 0.25f, 0.12f, 0.25f, "Lacquer", true),
            new BubbleTemplate(R.drawable.bubble_sugar_05, Color.WHITE, 0.22f,  0.18f, 0.13f, 0.18f, "Lacquer", true),
            new BubbleTemplate(R.drawable.bubble_sugar_06, Color.WHITE, 0.13f, 0.20f, 0.12f, 0.20f, "Lacquer", true),
            new BubbleTemplate(R.drawable.bubble_sugar_07, Color.WHITE, 0.09f, 0.15f, 0.23f, 0.13f, "Lacquer", true),
            new BubbleTemplate(R.drawable.bubble_sugar_08, Color.WHITE, 0.18f,  0.23f, 0.20f, 0.23f, "Lacquer", true),
            new BubbleTemplate(R.drawable.bubble_sugar_09, Color.WHITE, 0.10f, 0.15f, 0.25f, 0.15f, "Lacquer", true),

            new BubbleTemplate(R.drawable.bubble_stroke_01, 0xff46694c, 0.10f, 0.10f, 0.10f, 0.30f, "BalooChettan", false),
            new BubbleTemplate(R.drawable.bubble_stroke_02, 0xff4e5f69,0.10f, 0.10f, 0.10f, 0.30f, "BalooChettan", false),
            new BubbleTemplate(R.drawable.bubble_stroke_03, 0xff5e3241, 0.10f, 0.10f, 0.10f, 0.30f, "BalooChettan", false),
            new BubbleTemplate(R.drawable.bubble_stroke_04, 0xff568b9a, 0.10f, 0.10f, 0.10f, 0.30f, "BalooChettan", false),
            new BubbleTemplate(R.drawable.bubble_stroke_05, 0xff9f914c,  0.10f, 0.10f, 0.10f, 0.30f, "BalooChettan", false),
            new BubbleTemplate(R.drawable.bubble_stroke_06, 0xfff06292, 0.10f, 0.10f, 0.10f, 0.30f, "BalooChettan", false),

            new BubbleTemplate(R.drawable.bubble_quotes_01, Color.WHITE, 0.27f, 0.15f, 0.30f, 0.25f, "Pacifico", false),
            new BubbleTemplate(R.drawable.bubble_quotes_02, Color.WHITE, 0.27f, 0.15f, 0.30f, 0.25f, "Pacifico", false),
            new BubbleTemplate(R.drawable.bubble_quotes_03, Color.WHITE, 0.27f, 0.15f, 0.30f, 0.25f, "Pacifico", false),

            new BubbleTemplate(R.drawable.bubble_quotes_04, Color.WHITE, 0.27f, 0.25f, 0.30f, 0.15f, "Pacifico", false),
            new BubbleTemplate(R.drawable.bubble_quotes_05, Color.WHITE, 0.27f, 0.25f, 0.30f, 0.15f, "Pacifico", false),
            new BubbleTemplate(R.drawable.bubble_quotes_06, Color.WHITE, 0.27f, 0.25f, 0.30f, 0.15f, "Pacifico", false),

            new BubbleTemplate(R.drawable.bubble_quotes_07, Color.WHITE, 0.36f, 0.22f, 0.35f, 0.15f, "Pacifico", false),
            new BubbleTemplate(R.drawable.bubble_quotes_08, Color.WHITE, 0.36f, 0.22f, 0.35f, 0.15f, "Pacifico", false),
            new BubbleTemplate(R.drawable.bubble_quotes_09, Color.WHITE, 0.36f, 0.22f, 0.35f, 0.15f, "Pacifico", false),

            new BubbleTemplate(R.drawable.bubble_cutie_01, 0xffffb6ff, 0.23f, 0.15f, 0.20f, 0.25f, "ShadowsIntoLight", false),
            new BubbleTemplate(R.drawable.bubble_cutie_02, 0xffffb2b2, 0.23f, 0.15f, 0.20f, 0.25f, "ShadowsIntoLight", false),
            new BubbleTemplate(R.drawable.bubble_cutie_03, 0xff00f5cf, 0.23f, 0.15f, 0.20f, 0.25f, "ShadowsIntoLight", false),

            new BubbleTemplate(R.drawable.bubble_cutie_04, 0xffffb2b2, 0.37f, 0.15f, 0.23f, 0.20f, "ShadowsIntoLight", false),
            new BubbleTemplate(R.drawable.bubble_cutie_05, 0xff00f5cf,  0.37f, 0.15f, 0.23f, 0.20f, "ShadowsIntoLight", false),
            new BubbleTemplate(R.drawable.bubble_cutie_06, 0xffffb6ff,  0.37f, 0.15f, 0.23f, 0.20f, "ShadowsIntoLight", false),

            new BubbleTemplate(R.drawable.bubble_cutie_07, 0xff00f5cf, 0.25f, 0.13f, 0.20f, 0.27f, "ShadowsIntoLight", false),
            new BubbleTemplate(R.drawable.bubble_cutie_08, 0xffffb6ff, 0.25f, 0.13f, 0.20f, 0.27f, "ShadowsIntoLight", false),
            new BubbleTemplate(R.drawable.bubble_cutie_09, 0xffffb2b2, 0.25f, 0.13f, 0.20f, 0.27f, "ShadowsIntoLight", false),

            new BubbleTemplate(R.drawable.bubble_gradientful_01, Color.WHITE, 0.30f, 0.20f, 0.25f, 0.25f, "BalooChettan", true),
            new BubbleTemplate(R.drawable.bubble_gradientful_02, Color.WHITE, 0.33f, 0.20f, 0.25f, 0.25f, "BalooChettan", true),
            new BubbleTemplate(R.drawable.bubble_gradientful_03, Color.WHITE, 0.27f, 0.23f, 0.30f, 0.18f, "BalooChettan", true),

            new BubbleTemplate(R.drawable.bubble_water_01, Color.WHITE, 0.13f, 0.15f, 0.20f, 0.15f, "TitanOne", false),
            new BubbleTemplate(R.drawable.bubble_water_02, Color.WHITE, 0.08f, 0.17f, 0.27f, 0.17f, "TitanOne", false),
            new BubbleTemplate(R.drawable.bubble_water_03, Color.WHITE, 0.06f, 0.21f, 0.20f, 0.22f, "TitanOne", false),
            new BubbleTemplate(R.drawable.bubble_water_04, Color.WHITE, 0.20f, 0.16f, 0.28f, 0.15f, "TitanOne", false),
            new BubbleTemplate(R.drawable.bubble_water_05, Color.WHITE, 0.06f, 0.16f, 0.23f, 0.12f, "TitanOne", false),
            new BubbleTemplate(R.drawable.bubble_water_06, Color.WHITE, 0.11f, 0.19f, 0.32f, 0.19f, "TitanOne", false),

            new BubbleTemplate(R.drawable.bubble_comic_01, Color.BLACK, 0.18f, 0.27f, 0.35f, 0.27f, "Knewave", true),
            new BubbleTemplate(R.drawable.bubble_comic_02, Color.BLACK, 0.23f, 0.27f, 0.36f, 0.27f, "Knewave", true),
            new BubbleTemplate(R.drawable.bubble_comic_03, Color.BLACK, 0.03f, 0.28f, 0.37f, 0.28f, "Knewave", true),
            new BubbleTemplate(R.drawable.bubble_comic_04, Color.BLACK, 0.12f, 0.27f, 0.45f, 0.27f, "Knewave", true),
            new BubbleTemplate(R.drawable.bubble_comic_05, Color.BLACK, 0.08f, 0.19f, 0.40f, 0.19f, "Knewave", true),
            new BubbleTemplate(R.drawable.bubble_comic_06, Color.BLACK, 0.04f, 0.18f, 0.42f, 0.25f, "Knewave", true),

            new BubbleTemplate(R.drawable.bubble_square_01, Color.WHITE, 0.10f, 0.15f, 0.10f, 0.10f, "TitanOne", false),
            new BubbleTemplate(R.drawable.bubble_square_02, Color.WHITE, 0.10f, 0.15f, 0.10f, 0.10f, "TitanOne", false),
            new BubbleTemplate(R.drawable.bubble_square_03, Color.WHITE, 0.10f, 0.15f, 0.10f, 0.10f, "TitanOne", false),
            new BubbleTemplate(R.drawable.bubble_square_04, Color.WHITE, 0.10f, 0.15f, 0.10f, 0.10f, "TitanOne", false),
            new BubbleTemplate(R.drawable.bubble_square_05, Color.WHITE, 0.10f, 0.15f, 0.10f, 0.10f, "TitanOne", false),
            new BubbleTemplate(R.drawable.bubble_square_06, Color.WHITE, 0.10f, 0.15f, 0.10f, 0.10f, "TitanOne", false),
            new BubbleTemplate(R.drawable.bubble_square_07, 0xff66757f, 0.10f, 0.15f, 0.10f, 0.10f, "TitanOne", false),
            new BubbleTemplate(R.drawable.bubble_square_08, Color.WHITE, 0.10f, 0.15f, 0.10f, 0.10f, "TitanOne", false),
            new BubbleTemplate(R.drawable.bubble_square_09, Color.WHITE, 0.10f, 0.15f, 0.10f, 0.10f, "TitanOne", false),

            new BubbleTemplate(R.drawable.bubble_plast_01, Color.WHITE, 0.08f, 0.06f, 0.24f, 0.06f, "JuliusSansOne", false),
            new BubbleTemplate(R.drawable.bubble_plast_02, Color.WHITE, 0.08f, 0.06f, 0.24f, 0.06f, "JuliusSansOne", false),
            new BubbleTemplate(R.drawable.bubble_plast_03, Color.BLACK, 0.08f, 0.06f, 0.24f, 0.06f, "JuliusSansOne", false),

            new BubbleTemplate(R.drawable.bubble_plast_04, Color.WHITE, 0.12f, 0.06f, 0.27f, 0.06f, "JuliusSansOne", false),
            new BubbleTemplate(R.drawable.bubble_plast_05, Color.WHITE, 0.12f, 0.06f, 0.27f, 0.06f, "JuliusSansOne", false),
            new BubbleTemplate(R.drawable.bubble_plast_06, Color.BLACK, 0.12f, 0.06f, 0.27f, 0.06f, "JuliusSansOne", false),

            new BubbleTemplate(R.drawable.bubble_plast_07, Color.WHITE, 0.08f, 0.10f, 0.28f, 0.10f, "JuliusSansOne", false),
            new BubbleTemplate(R.drawable.bubble_plast_08, Color.WHITE, 0.08f, 0.10f, 0.28f, 0.10f, "JuliusSansOne", false),
            new BubbleTemplate(R.drawable.bubble_plast_09, Color.BLACK, 0.08f, 0.10f, 0.28f, 0.10f, "JuliusSansOne", false)
    };

}
