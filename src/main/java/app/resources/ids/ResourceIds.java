/*
 * Holds two kinds of public static final members, read by other code as a pair: int arrays named
 * IDS_n, and int constants named IDS_n_INDEX_k whose value is k, a position inside array IDS_n.
 * Reading IDS_n[IDS_n_INDEX_k] gives one element of that array. The class has no methods and no
 * state beyond these fields. The index constants are declared first and interleaved across arrays,
 * and the arrays follow in numeric order. Since every value is a literal, the order of
 * declarations has no effect on any result.
 */
package app.resources.ids;

// Attribute id arrays (IDS_n) and the position of single attributes within them (IDS_n_INDEX_k).
public final class ResourceIds {

    /**
     * Like the other index constants, this is a constant variable: code that reads it takes its
     * value when it is compiled, so changing the number needs every user rebuilt. It is meaningful
     * only with IDS_26. Traced: IDS_26 starts with seven elements below 2130968788, so IDS_26[20]
     * is 2130968806.
     */
    public static final int IDS_26_INDEX_20 = 20;
    /**
     * IDS_45 has two elements, and this constant selects the first, 2130968701. The same number is
     * the only element of IDS_47, so IDS_45[IDS_45_INDEX_0] and IDS_47[IDS_47_INDEX_0] read equal
     * values from different arrays.
     */
    public static final int IDS_45_INDEX_0 = 0;
    /**
     * IDS_71 has 21 elements, and the constants cover positions 0 to 16 plus 19 and 20. Positions
     * 17 and 18 have no constant here. Traced: IDS_71[15] is 2130969237, with 2130969236 just
     * before it at position 14.
     */
    public static final int IDS_71_INDEX_15 = 15;
    /**
     * IDS_80 and IDS_81 both have three elements and agree at positions 1 and 2. So IDS_80_INDEX_1
     * and IDS_81_INDEX_1 read 16844159 from either array, but the arrays differ at position 0.
     */
    public static final int IDS_80_INDEX_1 = 1;
    /**
     * IDS_125 has 67 elements, so its valid positions run from 0 to 66, and IDS_125_INDEX_66 names
     * the last one. Traced: seven values below 2130968728 come first, then eleven consecutive
     * values from 2130968728, so position 15 holds 2130968736.
     */
    public static final int IDS_125_INDEX_15 = 15;
    /**
     * IDS_126 has three elements, and the constants on this and the neighbouring lines cover all
     * three positions, 0 to 2.
     */
    public static final int IDS_126_INDEX_1 = 1;
    /**
     * Each IDS_26 constant is an absolute position. If an element is inserted into IDS_26 before
     * position 21, the value this constant selects moves to position 22, and this constant, like
     * every later one, must be raised by one.
     */
    public static final int IDS_26_INDEX_21 = 21;
    public static final int IDS_45_INDEX_1 = 1;
    public static final int IDS_71_INDEX_16 = 16;
    public static final int IDS_80_INDEX_2 = 2;
    public static final int IDS_125_INDEX_16 = 16;
    public static final int IDS_126_INDEX_2 = 2;
    public static final int IDS_26_INDEX_22 = 22;
    /**
     * After IDS_71_INDEX_16, the IDS_71 constants jump to 19. A caller that needs positions 17 or
     * 18 has no named constant for them in this class.
     */
    public static final int IDS_71_INDEX_19 = 19;
    public static final int IDS_125_INDEX_17 = 17;
    public static final int IDS_26_INDEX_23 = 23;
    public static final int IDS_71_INDEX_20 = 20;
    /**
     * Position 0 is where IDS_81 and IDS_80 differ: IDS_81[0] is 16842804, while IDS_80[0] is
     * 16843958. Swapping one array for the other while keeping the same index therefore changes
     * the result only at this position.
     */
    public static final int IDS_81_INDEX_0 = 0;
    /**
     * IDS_113 has eight elements, and its constants cover 0 to 7 without a gap, so every element
     * of IDS_113 has a name.
     */
    public static final int IDS_113_INDEX_0 = 0;
    public static final int IDS_125_INDEX_18 = 18;
    public static final int IDS_26_INDEX_24 = 24;
    /**
     * IDS_47 holds a single element, so 0 is its only valid index. Any other value would make
     * IDS_47[k] throw ArrayIndexOutOfBoundsException.
     */
    public static final int IDS_47_INDEX_0 = 0;
    public static final int IDS_81_INDEX_1 = 1;
    public static final int IDS_113_INDEX_1 = 1;
    public static final int IDS_125_INDEX_19 = 19;
    public static final int IDS_26_INDEX_25 = 25;
    public static final int IDS_72_INDEX_0 = 0;
    public static final int IDS_81_INDEX_2 = 2;
    public static final int IDS_113_INDEX_2 = 2;
    public static final int IDS_125_INDEX_20 = 20;
    public static final int IDS_26_INDEX_26 = 26;
    public static final int IDS_48_INDEX_0 = 0;
    public static final int IDS_72_INDEX_1 = 1;
    public static final int IDS_113_INDEX_3 = 3;
    public static final int IDS_125_INDEX_21 = 21;
    public static final int IDS_26_INDEX_27 = 27;
    public static final int IDS_48_INDEX_1 = 1;
    public static final int IDS_72_INDEX_2 = 2;
    public static final int IDS_113_INDEX_4 = 4;
    public static final int IDS_125_INDEX_22 = 22;
    /**
     * IDS_23 has 22 elements, and its constants run from 0 to 20. The last element, at position
     * 21, has no constant in this class.
     */
    public static final int IDS_23_INDEX_0 = 0;
    public static final int IDS_26_INDEX_28 = 28;
    public static final int IDS_83_INDEX_0 = 0;
    public static final int IDS_113_INDEX_5 = 5;
    public static final int IDS_125_INDEX_23 = 23;
    public static final int IDS_23_INDEX_1 = 1;
    public static final int IDS_26_INDEX_29 = 29;
    /**
     * IDS_73 has ten elements, and its constants cover 1 to 4 and 6 to 9, leaving positions 0 and
     * 5 unnamed. Traced: IDS_73[1] is 2130969015, and position 0 holds 16843277, the one value in
     * IDS_73 below that.
     */
    public static final int IDS_73_INDEX_1 = 1;
    public static final int IDS_83_INDEX_1 = 1;
    public static final int IDS_113_INDEX_6 = 6;
    public static final int IDS_125_INDEX_24 = 24;
    public static final int IDS_23_INDEX_2 = 2;
    public static final int IDS_26_INDEX_30 = 30;
    public static final int IDS_73_INDEX_2 = 2;
    public static final int IDS_83_INDEX_2 = 2;
    public static final int IDS_113_INDEX_7 = 7;
    public static final int IDS_125_INDEX_25 = 25;
    public static final int IDS_23_INDEX_3 = 3;
    public static final int IDS_26_INDEX_31 = 31;
    /**
     * IDS_51 has three elements, and this constant with the next two (values 0, 1 and 2) covers
     * each of them.
     */
    public static final int IDS_51_INDEX_0 = 0;
    public static final int IDS_73_INDEX_3 = 3;
    public static final int IDS_83_INDEX_3 = 3;
    public static final int IDS_125_INDEX_26 = 26;
    public static final int IDS_23_INDEX_4 = 4;
    public static final int IDS_26_INDEX_32 = 32;
    public static final int IDS_51_INDEX_1 = 1;
    public static final int IDS_73_INDEX_4 = 4;
    public static final int IDS_83_INDEX_4 = 4;
    public static final int IDS_125_INDEX_27 = 27;
    public static final int IDS_23_INDEX_5 = 5;
    public static final int IDS_26_INDEX_33 = 33;
    public static final int IDS_51_INDEX_2 = 2;
    public static final int IDS_73_INDEX_6 = 6;
    public static final int IDS_125_INDEX_28 = 28;
    public static final int IDS_23_INDEX_6 = 6;
    public static final int IDS_26_INDEX_34 = 34;
    public static final int IDS_73_INDEX_7 = 7;
    public static final int IDS_125_INDEX_29 = 29;
    public static final int IDS_23_INDEX_7 = 7;
    public static final int IDS_26_INDEX_35 = 35;
    public static final int IDS_73_INDEX_8 = 8;
    public static final int IDS_125_INDEX_30 = 30;
    public static final int IDS_23_INDEX_8 = 8;
    public static final int IDS_26_INDEX_36 = 36;
    public static final int IDS_73_INDEX_9 = 9;
    public static final int IDS_125_INDEX_31 = 31;
    public static final int IDS_23_INDEX_9 = 9;
    public static final int IDS_26_INDEX_37 = 37;
    public static final int IDS_125_INDEX_32 = 32;
    public static final int IDS_23_INDEX_10 = 10;
    /**
     * The IDS_26 constants skip 38 and go from 37 to 39. With IDS_26 laid out as declared below,
     * IDS_26[39] is 2130969732 and IDS_26[37] is 2130969719.
     */
    public static final int IDS_26_INDEX_39 = 39;
    /**
     * IDS_74 has ten elements, and its constants cover 0 to 9. Its first four elements are the
     * four consecutive values from 16843191 to 16843194.
     */
    public static final int IDS_74_INDEX_0 = 0;
    public static final int IDS_125_INDEX_33 = 33;
    public static final int IDS_23_INDEX_11 = 11;
    public static final int IDS_26_INDEX_40 = 40;
    public static final int IDS_74_INDEX_1 = 1;
    public static final int IDS_125_INDEX_34 = 34;
    public static final int IDS_23_INDEX_12 = 12;
    public static final int IDS_26_INDEX_41 = 41;
    public static final int IDS_74_INDEX_2 = 2;
    public static final int IDS_125_INDEX_35 = 35;
    public static final int IDS_23_INDEX_13 = 13;
    public static final int IDS_74_INDEX_3 = 3;
    /**
     * IDS_123 has 16 elements. Its constants cover 0 to 10, then 12 and 14, so positions 11, 13
     * and 15 are unnamed.
     */
    public static final int IDS_123_INDEX_0 = 0;
    public static final int IDS_125_INDEX_36 = 36;
    public static final int IDS_23_INDEX_14 = 14;
    /**
     * IDS_27 has seven elements, and its constants cover 0 to 6, so the array is fully indexed.
     */
    public static final int IDS_27_INDEX_0 = 0;
    public static final int IDS_74_INDEX_4 = 4;
    public static final int IDS_123_INDEX_1 = 1;
    public static final int IDS_125_INDEX_37 = 37;
    public static final int IDS_23_INDEX_15 = 15;
    public static final int IDS_27_INDEX_1 = 1;
    public static final int IDS_74_INDEX_5 = 5;
    public static final int IDS_123_INDEX_2 = 2;
    public static final int IDS_125_INDEX_38 = 38;
    public static final int IDS_23_INDEX_16 = 16;
    public static final int IDS_27_INDEX_2 = 2;
    public static final int IDS_74_INDEX_6 = 6;
    public static final int IDS_123_INDEX_3 = 3;
    public static final int IDS_125_INDEX_39 = 39;
    public static final int IDS_23_INDEX_17 = 17;
    public static final int IDS_27_INDEX_3 = 3;
    public static final int IDS_74_INDEX_7 = 7;
    public static final int IDS_123_INDEX_4 = 4;
    public static final int IDS_125_INDEX_40 = 40;
    public static final int IDS_23_INDEX_18 = 18;
    public static final int IDS_27_INDEX_4 = 4;
    public static final int IDS_74_INDEX_8 = 8;
    public static final int IDS_123_INDEX_5 = 5;
    public static final int IDS_125_INDEX_41 = 41;
    public static final int IDS_23_INDEX_19 = 19;
    public static final int IDS_27_INDEX_5 = 5;
    public static final int IDS_74_INDEX_9 = 9;
    public static final int IDS_123_INDEX_6 = 6;
    public static final int IDS_125_INDEX_42 = 42;
    public static final int IDS_23_INDEX_20 = 20;
    public static final int IDS_27_INDEX_6 = 6;
    public static final int IDS_123_INDEX_7 = 7;
    public static final int IDS_125_INDEX_43 = 43;
    /**
     * IDS_75 has 13 elements. Its constants cover 0 to 7, then jump to 11 and 12, leaving 8, 9 and
     * 10 unnamed.
     */
    public static final int IDS_75_INDEX_0 = 0;
    public static final int IDS_123_INDEX_8 = 8;
    public static final int IDS_125_INDEX_44 = 44;
    public static final int IDS_75_INDEX_1 = 1;
    public static final int IDS_123_INDEX_9 = 9;
    public static final int IDS_125_INDEX_45 = 45;
    /**
     * This is the only index constant for IDS_25, a 13-element array. Traced: IDS_25 begins
     * 16843071, 16843072, 2130968761, so position 3 holds 2130968762.
     */
    public static final int IDS_25_INDEX_3 = 3;
    public static final int IDS_29_INDEX_0 = 0;
    public static final int IDS_75_INDEX_2 = 2;
    public static final int IDS_123_INDEX_10 = 10;
    public static final int IDS_125_INDEX_46 = 46;
    public static final int IDS_29_INDEX_1 = 1;
    public static final int IDS_75_INDEX_3 = 3;
    /**
     * IDS_102 holds the single value 2130969463, which is also IDS_30[1]. So
     * IDS_102[IDS_102_INDEX_0] equals IDS_30[IDS_30_INDEX_1].
     */
    public static final int IDS_102_INDEX_0 = 0;
    public static final int IDS_123_INDEX_12 = 12;
    public static final int IDS_125_INDEX_47 = 47;
    /**
     * The IDS_26 constants are split into two runs in this list: 0 to 19 from here on, and 20 to
     * 41 earlier. Because the values are literals, where a constant sits in the list has no effect
     * on its value.
     */
    public static final int IDS_26_INDEX_0 = 0;
    public static final int IDS_70_INDEX_0 = 0;
    public static final int IDS_75_INDEX_4 = 4;
    public static final int IDS_123_INDEX_14 = 14;
    public static final int IDS_125_INDEX_48 = 48;
    public static final int IDS_26_INDEX_1 = 1;
    public static final int IDS_30_INDEX_0 = 0;
    public static final int IDS_70_INDEX_1 = 1;
    public static final int IDS_75_INDEX_5 = 5;
    public static final int IDS_125_INDEX_49 = 49;
    public static final int IDS_26_INDEX_3 = 3;
    public static final int IDS_30_INDEX_1 = 1;
    public static final int IDS_70_INDEX_2 = 2;
    public static final int IDS_75_INDEX_6 = 6;
    public static final int IDS_124_INDEX_0 = 0;
    public static final int IDS_125_INDEX_50 = 50;
    public static final int IDS_26_INDEX_4 = 4;
    public static final int IDS_30_INDEX_2 = 2;
    public static final int IDS_75_INDEX_7 = 7;
    public static final int IDS_125_INDEX_51 = 51;
    /**
     * IDS_11 has eight elements, and its constants cover 0 to 7. The first three positions hold
     * values below 2130969093, which sits at position 3.
     */
    public static final int IDS_11_INDEX_0 = 0;
    public static final int IDS_26_INDEX_5 = 5;
    public static final int IDS_71_INDEX_0 = 0;
    public static final int IDS_75_INDEX_11 = 11;
    /**
     * The IDS_125 constants also come in two interleaved runs, 0 to 14 and 15 to 66. Taken
     * together they skip only 57 and 58.
     */
    public static final int IDS_125_INDEX_0 = 0;
    public static final int IDS_125_INDEX_52 = 52;
    public static final int IDS_11_INDEX_1 = 1;
    public static final int IDS_26_INDEX_6 = 6;
    public static final int IDS_71_INDEX_1 = 1;
    public static final int IDS_75_INDEX_12 = 12;
    public static final int IDS_107_INDEX_0 = 0;
    public static final int IDS_125_INDEX_1 = 1;
    public static final int IDS_125_INDEX_53 = 53;
    public static final int IDS_11_INDEX_2 = 2;
    public static final int IDS_26_INDEX_7 = 7;
    public static final int IDS_71_INDEX_2 = 2;
    public static final int IDS_125_INDEX_2 = 2;
    public static final int IDS_125_INDEX_54 = 54;
    public static final int IDS_11_INDEX_3 = 3;
    public static final int IDS_26_INDEX_8 = 8;
    public static final int IDS_71_INDEX_3 = 3;
    public static final int IDS_76_INDEX_0 = 0;
    public static final int IDS_125_INDEX_3 = 3;
    public static final int IDS_125_INDEX_55 = 55;
    public static final int IDS_11_INDEX_4 = 4;
    public static final int IDS_26_INDEX_9 = 9;
    public static final int IDS_71_INDEX_4 = 4;
    public static final int IDS_76_INDEX_1 = 1;
    /**
     * IDS_109 has ten elements, and its constants cover 0 to 9. The array skips 2130968948 between
     * positions 4 and 5.
     */
    public static final int IDS_109_INDEX_0 = 0;
    public static final int IDS_125_INDEX_4 = 4;
    public static final int IDS_125_INDEX_56 = 56;
    public static final int IDS_11_INDEX_5 = 5;
    public static final int IDS_26_INDEX_10 = 10;
    public static final int IDS_71_INDEX_5 = 5;
    public static final int IDS_76_INDEX_2 = 2;
    public static final int IDS_109_INDEX_1 = 1;
    public static final int IDS_125_INDEX_5 = 5;
    /**
     * After 56, the IDS_125 constants jump to 59. IDS_125[59] is 2130969783, the first of five
     * consecutive values.
     */
    public static final int IDS_125_INDEX_59 = 59;
    public static final int IDS_11_INDEX_6 = 6;
    public static final int IDS_26_INDEX_11 = 11;
    public static final int IDS_71_INDEX_6 = 6;
    public static final int IDS_109_INDEX_2 = 2;
    public static final int IDS_125_INDEX_6 = 6;
    public static final int IDS_125_INDEX_60 = 60;
    public static final int IDS_11_INDEX_7 = 7;
    public static final int IDS_26_INDEX_12 = 12;
    public static final int IDS_71_INDEX_7 = 7;
    public static final int IDS_109_INDEX_3 = 3;
    public static final int IDS_125_INDEX_7 = 7;
    public static final int IDS_125_INDEX_61 = 61;
    public static final int IDS_26_INDEX_13 = 13;
    public static final int IDS_71_INDEX_8 = 8;
    public static final int IDS_78_INDEX_0 = 0;
    public static final int IDS_109_INDEX_4 = 4;
    public static final int IDS_125_INDEX_8 = 8;
    public static final int IDS_125_INDEX_62 = 62;
    public static final int IDS_26_INDEX_14 = 14;
    public static final int IDS_71_INDEX_9 = 9;
    public static final int IDS_78_INDEX_1 = 1;
    public static final int IDS_109_INDEX_5 = 5;
    public static final int IDS_125_INDEX_9 = 9;
    public static final int IDS_125_INDEX_63 = 63;
    /**
     * IDS_13 has three elements, and this constant with the next two covers them all.
     */
    public static final int IDS_13_INDEX_0 = 0;
    public static final int IDS_26_INDEX_15 = 15;
    public static final int IDS_71_INDEX_10 = 10;
    public static final int IDS_109_INDEX_6 = 6;
    public static final int IDS_125_INDEX_10 = 10;
    public static final int IDS_125_INDEX_64 = 64;
    public static final int IDS_13_INDEX_1 = 1;
    public static final int IDS_26_INDEX_16 = 16;
    public static final int IDS_71_INDEX_11 = 11;
    public static final int IDS_79_INDEX_0 = 0;
    public static final int IDS_109_INDEX_7 = 7;
    public static final int IDS_125_INDEX_11 = 11;
    public static final int IDS_125_INDEX_65 = 65;
    public static final int IDS_13_INDEX_2 = 2;
    public static final int IDS_26_INDEX_17 = 17;
    public static final int IDS_71_INDEX_12 = 12;
    public static final int IDS_79_INDEX_1 = 1;
    public static final int IDS_109_INDEX_8 = 8;
    public static final int IDS_125_INDEX_12 = 12;
    public static final int IDS_125_INDEX_66 = 66;
    public static final int IDS_26_INDEX_18 = 18;
    public static final int IDS_71_INDEX_13 = 13;
    public static final int IDS_109_INDEX_9 = 9;
    public static final int IDS_125_INDEX_13 = 13;
    public static final int IDS_26_INDEX_19 = 19;
    public static final int IDS_71_INDEX_14 = 14;
    /**
     * IDS_80 and IDS_126 get their position-0 constants last. Both arrays have three elements, and
     * their constants for positions 1 and 2 appear earlier in the list.
     */
    public static final int IDS_80_INDEX_0 = 0;
    public static final int IDS_125_INDEX_14 = 14;
    public static final int IDS_126_INDEX_0 = 0;

    /**
     * Unlike the index constants, the arrays are not constant variables: each is created when the
     * class is initialised. final fixes only the reference, so one array object is shared by every
     * reader, and a write to an element is seen by all of them. IDS_1 has 29 elements and no index
     * constant in this class.
     */
    public static final int[] IDS_1 = new int[]{2130968673, 2130968680, 2130968681, 2130968925, 2130968926, 2130968927, 2130968928, 2130968929, 2130968930, 2130969010, 2130969039, 2130969040, 2130969093, 2130969208, 2130969216, 2130969224, 2130969225, 2130969229, 2130969250, 2130969278, 2130969407, 2130969530, 2130969598, 2130969619, 2130969620, 2130969805, 2130969809, 2130969948, 2130969961};
    /**
     * IDS_2 and IDS_3 each hold one element. The value in IDS_3, 16843071, is also the first
     * element of IDS_25.
     */
    public static final int[] IDS_2 = new int[]{16842931};
    public static final int[] IDS_3 = new int[]{16843071};
    /**
     * IDS_4 has length zero. A loop over it runs no times, and any index into it throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] IDS_4 = new int[0];
    public static final int[] IDS_5 = new int[]{2130968673, 2130968680, 2130968852, 2130969208, 2130969809, 2130969961};
    public static final int[] IDS_6 = new int[]{2130969119, 2130969257};
    public static final int[] IDS_7 = new int[]{16842994, 2130968753, 2130968754, 2130969396, 2130969397, 2130969526, 2130969736, 2130969750};
    /**
     * IDS_8 holds the same six values in the same order as IDS_116, but the two are separate array
     * objects. So IDS_8 == IDS_116 is false, Arrays.equals returns true, and a write to one does
     * not change the other.
     */
    public static final int[] IDS_8 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] IDS_9 = new int[]{16842960, 16843161};
    public static final int[] IDS_10 = new int[]{16843161, 16843849, 16843850, 16843851};
    public static final int[] IDS_11 = new int[]{16842964, 16843919, 16844096, 2130969093, 2130969120, 2130969384, 2130969385, 2130969795};
    public static final int[] IDS_12 = new int[]{2130969789, 2130969790, 2130969792, 2130969793};
    public static final int[] IDS_13 = new int[]{2130969380, 2130969381, 2130969382};
    public static final int[] IDS_14 = new int[]{16843033, 2130969773, 2130969946, 2130969947};
    public static final int[] IDS_15 = new int[]{16843074, 2130969941, 2130969942, 2130969943};
    public static final int[] IDS_16 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * IDS_17 begins with 16842804. The same number begins IDS_16, IDS_26, IDS_81, IDS_126 and
     * IDS_128, so an index of 0 reads that value from any of them.
     */
    public static final int[] IDS_17 = new int[]{16842804, 2130968664, 2130968665, 2130968666, 2130968667, 2130968668, 2130969054, 2130969055, 2130969056, 2130969057, 2130969059, 2130969060, 2130969061, 2130969062, 2130969097, 2130969151, 2130969183, 2130969192, 2130969307, 2130969389, 2130969862, 2130969917};
    public static final int[] IDS_18 = new int[]{16842839, 16842926, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968614, 2130968615, 2130968616, 2130968617, 2130968618, 2130968619, 2130968624, 2130968638, 2130968639, 2130968640, 2130968641, 2130968663, 2130968719, 2130968745, 2130968746, 2130968747, 2130968748, 2130968749, 2130968756, 2130968757, 2130968785, 2130968795, 2130968865, 2130968866, 2130968867, 2130968869, 2130968870, 2130968871, 2130968872, 2130968889, 2130968891, 2130968902, 2130968940, 2130969029, 2130969034, 2130969035, 2130969042, 2130969047, 2130969067, 2130969068, 2130969089, 2130969090, 2130969092, 2130969224, 2130969243, 2130969392, 2130969393, 2130969394, 2130969395, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969565, 2130969566, 2130969567, 2130969597, 2130969599, 2130969639, 2130969641, 2130969642, 2130969643, 2130969697, 2130969702, 2130969704, 2130969705, 2130969761, 2130969762, 2130969826, 2130969885, 2130969887, 2130969888, 2130969889, 2130969891, 2130969892, 2130969893, 2130969894, 2130969905, 2130969906, 2130969964, 2130969965, 2130969967, 2130969968, 2130970014, 2130970032, 2130970033, 2130970034, 2130970035, 2130970036, 2130970037, 2130970038, 2130970039, 2130970040, 2130970041};
    public static final int[] IDS_19 = new int[]{2130968674, 2130968684, 2130968685, 2130968687, 2130968688, 2130968689, 2130969226, 2130969227, 2130969475, 2130969537, 2130970012, 2130970013};
    public static final int[] IDS_20 = new int[]{16843065, 2130969214, 2130969251, 2130969487, 2130969726, 2130969729, 2130969977, 2130969980, 2130969982};
    public static final int[] IDS_21 = new int[]{2130968682, 2130969093, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969217, 2130969529, 2130969551, 2130969553, 2130969554};
    public static final int[] IDS_22 = new int[]{16843072, 2130969272};
    /**
     * Traced: IDS_23 holds three values below 2130968682, then 2130968682, then 2130968703 to
     * 2130968707, so IDS_23[IDS_23_INDEX_4] is 2130968703.
     */
    public static final int[] IDS_23 = new int[]{16843039, 16843040, 16843840, 2130968682, 2130968703, 2130968704, 2130968705, 2130968706, 2130968707, 2130968709, 2130968710, 2130968711, 2130969200, 2130969430, 2130969431, 2130969432, 2130969551, 2130969553, 2130969554, 2130969557, 2130969719, 2130969722};
    public static final int[] IDS_24 = new int[]{2130968645};
    public static final int[] IDS_25 = new int[]{16843071, 16843072, 2130968761, 2130968762, 2130968763, 2130968765, 2130968766, 2130968767, 2130968931, 2130968932, 2130968934, 2130968935, 2130968937};
    /**
     * Traced with the positions named above: 0 to 6 are the values below 2130968788, 7 is
     * 2130968788, and 25 to 31 are the seven consecutive values 2130968845 to 2130968851. The
     * values are in ascending order, and its 42 elements give positions 0 to 41.
     */
    public static final int[] IDS_26 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968788, 2130968789, 2130968793, 2130968794, 2130968796, 2130968797, 2130968798, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968805, 2130968806, 2130968811, 2130968812, 2130968813, 2130968815, 2130968845, 2130968846, 2130968847, 2130968848, 2130968849, 2130968850, 2130968851, 2130969109, 2130969215, 2130969230, 2130969235, 2130969656, 2130969719, 2130969722, 2130969732, 2130969907, 2130969922};
    public static final int[] IDS_27 = new int[]{2130968787, 2130968807, 2130968808, 2130968809, 2130969714, 2130969751, 2130969753};
    public static final int[] IDS_28 = new int[]{2130969252, 2130969254, 2130969255};
    public static final int[] IDS_29 = new int[]{2130968841, 2130968844};
    public static final int[] IDS_30 = new int[]{2130968842, 2130969463, 2130969715};
    public static final int[] IDS_31 = new int[]{2130968856, 2130968857, 2130968858, 2130968938, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969136, 2130969194, 2130969478, 2130969668, 2130969670, 2130969796, 2130969948, 2130969950, 2130969951, 2130969958, 2130969963};
    public static final int[] IDS_32 = new int[]{2130969318, 2130969319};
    public static final int[] IDS_33 = new int[]{16843173, 16843551, 16844359, 2130968646, 2130969303};
    public static final int[] IDS_34 = new int[]{16843015, 2130968751, 2130968758, 2130968759};
    /**
     * IDS_35, IDS_36 and IDS_38 share long runs of identical values, yet they are separate arrays
     * of different lengths. A position that is right for one of them usually names a different
     * value in the others, and no index constants are declared for any of the three.
     */
    public static final int[] IDS_35 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968652, 2130968653, 2130968698, 2130968699, 2130968700, 2130968780, 2130968920, 2130968921, 2130969052, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969204, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969378, 2130969383, 2130969520, 2130969521, 2130969573, 2130969586, 2130969595, 2130969632, 2130969633, 2130969634, 2130969985, 2130969987, 2130969989, 2130970020};
    public static final int[] IDS_36 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968698, 2130968699, 2130968700, 2130968780, 2130968819, 2130968820, 2130968821, 2130968822, 2130968823, 2130968917, 2130968920, 2130968921, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969204, 2130969311, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969378, 2130969379, 2130969383};
    public static final int[] IDS_37 = new int[]{2130968923, 2130969591};
    public static final int[] IDS_38 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968652, 2130968653, 2130968698, 2130968699, 2130968700, 2130968780, 2130968916, 2130968920, 2130968921, 2130969028, 2130969052, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969204, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969362, 2130969363, 2130969364, 2130969365, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969378, 2130969383, 2130969520, 2130969521, 2130969573, 2130969586, 2130969595, 2130969634, 2130969987, 2130969989};
    public static final int[] IDS_39 = new int[]{2130969302, 2130969794};
    public static final int[] IDS_40 = new int[]{16842931, 2130969315, 2130969316, 2130969317, 2130969366, 2130969376, 2130969377};
    public static final int[] IDS_41 = new int[]{2130968661, 2130969004, 2130969005, 2130969006, 2130969007, 2130969008, 2130969009, 2130969011, 2130969012, 2130969013, 2130969484};
    public static final int[] IDS_42 = new int[]{2130968659, 2130968660, 2130968690, 2130968864, 2130969058, 2130969199, 2130969760, 2130969929};
    public static final int[] IDS_43 = new int[]{2130969093};
    public static final int[] IDS_44 = new int[]{2130968855, 2130969093, 2130969130, 2130969215, 2130969732, 2130969746};
    /**
     * The two elements of IDS_45, 2130968701 and 2130968702, are selected by IDS_45_INDEX_0 and
     * IDS_45_INDEX_1.
     */
    public static final int[] IDS_45 = new int[]{2130968701, 2130968702};
    public static final int[] IDS_46 = new int[]{16842766, 2130968682, 2130968683, 2130968718, 2130969093, 2130969109, 2130969142, 2130969143, 2130969215, 2130969228, 2130969477, 2130969615, 2130969656, 2130969719, 2130969722, 2130969732, 2130970006};
    /**
     * The single element of IDS_47 equals IDS_45[0].
     */
    public static final int[] IDS_47 = new int[]{2130968701};
    public static final int[] IDS_48 = new int[]{2130969289, 2130969390};
    public static final int[] IDS_49 = new int[]{2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190};
    public static final int[] IDS_50 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969182, 2130969191, 2130969192, 2130969193, 2130969994};
    public static final int[] IDS_51 = new int[]{16843017, 16843264, 2130969196};
    public static final int[] IDS_52 = new int[]{16842755, 16842960, 16842961};
    public static final int[] IDS_53 = new int[]{16842755, 16842961};
    public static final int[] IDS_54 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] IDS_55 = new int[]{16843173, 16844052};
    public static final int[] IDS_56 = new int[]{2130968650, 2130968712, 2130968739, 2130968939, 2130969001, 2130969244, 2130969245, 2130969246, 2130969247, 2130969549, 2130969658, 2130969659, 2130969660, 2130970022};
    public static final int[] IDS_57 = new int[]{2130969430, 2130969431, 2130969432, 2130969551, 2130969553, 2130969554, 2130969557};
    public static final int[] IDS_58 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969003, 2130969198, 2130969520, 2130969522, 2130969985, 2130969987, 2130969989};
    public static final int[] IDS_59 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969003, 2130969198, 2130969520, 2130969522, 2130969987, 2130969989, 2130970024, 2130970025, 2130970026, 2130970027, 2130970028};
    public static final int[] IDS_60 = new int[]{2130969003, 2130969052, 2130969198, 2130969300, 2130969522, 2130969573, 2130969575, 2130969576, 2130969577, 2130969578, 2130969754, 2130969987};
    public static final int[] IDS_61 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969003, 2130969198, 2130969520, 2130969522, 2130969987, 2130969989, 2130970023, 2130970024, 2130970025, 2130970026, 2130970027};
    public static final int[] IDS_62 = new int[]{2130969198, 2130969522, 2130969523, 2130969524, 2130969539, 2130969541, 2130969542, 2130969991, 2130969992, 2130969993, 2130970016, 2130970017, 2130970018};
    public static final int[] IDS_63 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968698, 2130968699, 2130968700, 2130968780, 2130968920, 2130968921, 2130969204, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969353, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969365, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969378, 2130969383, 2130969476, 2130969480, 2130969486, 2130969490};
    public static final int[] IDS_64 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969040, 2130969045, 2130969481, 2130969730};
    public static final int[] IDS_65 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int[] IDS_66 = new int[]{2130969249, 2130969253};
    public static final int[] IDS_67 = new int[]{16843436, 16843437};
    public static final int[] IDS_68 = new int[]{2130968675, 2130968676, 2130968677, 2130968678};
    public static final int[] IDS_69 = new int[]{2130969435, 2130969436, 2130969437, 2130969438, 2130969439, 2130969440};
    public static final int[] IDS_70 = new int[]{16843296, 2130969748, 2130969749};
    /**
     * Traced: positions 0 to 5 of IDS_71 are 16842964, then 16843191 to 16843194, then 16843237.
     * Position 9 holds 2130969093, and 17 to 20 hold 2130969719, 2130969722, 2130969797 and
     * 2130969798.
     */
    public static final int[] IDS_71 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968682, 2130968683, 2130968948, 2130969093, 2130969229, 2130969231, 2130969232, 2130969233, 2130969236, 2130969237, 2130969656, 2130969719, 2130969722, 2130969797, 2130969798};
    public static final int[] IDS_72 = new int[]{2130968786, 2130969714, 2130969753};
    /**
     * The values in IDS_73 are in ascending order. Position 5 holds 2130969536, one of the two
     * positions with no constant.
     */
    public static final int[] IDS_73 = new int[]{16843277, 2130969015, 2130969016, 2130969017, 2130969018, 2130969536, 2130969640, 2130970042, 2130970043, 2130970044};
    public static final int[] IDS_74 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969270, 2130969282, 2130969283, 2130969290, 2130969291, 2130969295};
    public static final int[] IDS_75 = new int[]{16843237, 2130968764, 2130968788, 2130968790, 2130968791, 2130968792, 2130968793, 2130969656, 2130969719, 2130969722, 2130969791, 2130969797, 2130969798};
    public static final int[] IDS_76 = new int[]{2130968758, 2130968779, 2130970007};
    public static final int[] IDS_77 = new int[]{2130969041, 2130969043, 2130969044, 2130969046, 2130969308};
    public static final int[] IDS_78 = new int[]{2130968758, 2130970007};
    public static final int[] IDS_79 = new int[]{2130969719, 2130969722};
    /**
     * IDS_80 and IDS_81 each have length 3, so the constants 0 to 2 declared for them stay in
     * range.
     */
    public static final int[] IDS_80 = new int[]{16843958, 16844159, 2130969389};
    public static final int[] IDS_81 = new int[]{16842804, 16844159, 2130969389};
    public static final int[] IDS_82 = new int[]{2130968843, 2130969301};
    public static final int[] IDS_83 = new int[]{2130969408, 2130969410, 2130969529, 2130969806, 2130969949};
    public static final int[] IDS_84 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] IDS_85 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968600, 2130968620, 2130968622, 2130968649, 2130968924, 2130969236, 2130969237, 2130969538, 2130969727, 2130969970};
    public static final int[] IDS_86 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969614, 2130969799};
    public static final int[] IDS_87 = new int[]{2130969491, 2130969492, 2130969493, 2130969494, 2130969495, 2130969496};
    public static final int[] IDS_88 = new int[]{2130968652, 2130968653, 2130969052, 2130969519, 2130969521, 2130969573, 2130969632, 2130969633, 2130969634, 2130969987};
    public static final int[] IDS_89 = new int[]{2130969540, 2130969543};
    public static final int[] IDS_90 = new int[]{2130968657, 2130969002, 2130969311, 2130969497, 2130969520, 2130969733};
    public static final int[] IDS_91 = new int[]{2130969019, 2130969312};
    public static final int[] IDS_92 = new int[]{2130969859, 2130969860, 2130969861};
    public static final int[] IDS_93 = new int[]{16843093, 16843097, 16843173, 2130969429, 2130969719};
    public static final int[] IDS_94 = new int[]{2130968682, 2130969093, 2130969268, 2130969269, 2130969274, 2130969275, 2130969279, 2130969280, 2130969281, 2130969293, 2130969294, 2130969295, 2130969306, 2130969482};
    public static final int[] IDS_95 = new int[]{2130969207, 2130969277, 2130969483, 2130969551, 2130969557};
    public static final int[] IDS_96 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968721, 2130969043, 2130969044, 2130969064, 2130969093, 2130969207, 2130969269, 2130969271, 2130969273, 2130969274, 2130969275, 2130969276, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969292, 2130969295, 2130969296, 2130969482, 2130969719, 2130969722, 2130969800, 2130969801, 2130969802, 2130969803, 2130969971};
    public static final int[] IDS_97 = new int[]{2130968840, 2130969858};
    public static final int[] IDS_98 = new int[]{2130968662, 2130969049, 2130969050, 2130969051, 2130969388, 2130969472, 2130969479, 2130969525, 2130969534, 2130969545, 2130969657, 2130969768, 2130969769, 2130969770, 2130969771, 2130969772, 2130969972, 2130969973, 2130969974};
    public static final int[] IDS_99 = new int[]{16843126, 16843465, 2130969548};
    public static final int[] IDS_100 = new int[]{2130969788};
    public static final int[] IDS_101 = new int[]{16842972, 16843551, 2130969354, 2130969520, 2130970020};
    public static final int[] IDS_102 = new int[]{2130969463};
    public static final int[] IDS_103 = new int[]{2130969488, 2130970011};
    public static final int[] IDS_104 = new int[]{2130969550, 2130969556};
    public static final int[] IDS_105 = new int[]{16842948, 16842987, 16842993, 2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969313, 2130969655, 2130969759, 2130969781};
    public static final int[] IDS_106 = new int[]{2130969260};
    public static final int[] IDS_107 = new int[]{2130968708};
    public static final int[] IDS_108 = new int[]{16842970, 16843039, 16843296, 16843364, 2130968845, 2130968915, 2130969020, 2130969201, 2130969238, 2130969309, 2130969635, 2130969636, 2130969695, 2130969696, 2130969804, 2130969813, 2130970021};
    public static final int[] IDS_109 = new int[]{2130968943, 2130968944, 2130968945, 2130968946, 2130968947, 2130968949, 2130968950, 2130968951, 2130968952, 2130968953};
    public static final int[] IDS_110 = new int[]{2130968931, 2130968932, 2130968933, 2130968934, 2130968935, 2130968936, 2130968937, 2130969719, 2130969722, 2130969797, 2130969798};
    public static final int[] IDS_111 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969205, 2130969206, 2130969304, 2130969305, 2130969930, 2130969931, 2130969932, 2130969933, 2130969934, 2130969938, 2130969939, 2130969940, 2130969944, 2130969977, 2130969978, 2130969979, 2130969981};
    public static final int[] IDS_112 = new int[]{2130969756, 2130969757, 2130969758};
    public static final int[] IDS_113 = new int[]{16843039, 2130968621, 2130968654, 2130968679, 2130968682, 2130968683, 2130969093, 2130969473};
    public static final int[] IDS_114 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969598};
    public static final int[] IDS_115 = new int[]{16842960, 2130968922};
    public static final int[] IDS_116 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] IDS_117 = new int[]{16843161};
    public static final int[] IDS_118 = new int[]{2130969021};
    public static final int[] IDS_119 = new int[]{16843044, 16843045, 16843074, 2130969735, 2130969767, 2130969822, 2130969823, 2130969827, 2130969935, 2130969936, 2130969937, 2130969976, 2130969983, 2130969984};
    public static final int[] IDS_120 = new int[]{2130970007};
    public static final int[] IDS_121 = new int[]{16842754, 16842994, 16843087};
    public static final int[] IDS_122 = new int[]{2130969830, 2130969831, 2130969832, 2130969833, 2130969834, 2130969835, 2130969836, 2130969837, 2130969838, 2130969839, 2130969840, 2130969841, 2130969842, 2130969843, 2130969844, 2130969845, 2130969846, 2130969847, 2130969848, 2130969849, 2130969850, 2130969851, 2130969853, 2130969855, 2130969856, 2130969857};
    /**
     * Traced: positions 0 to 11 of IDS_123 are the twelve values below 2130969183. Position 12,
     * which has a constant, is 2130969183, and position 14, which also has one, is 2130969862.
     */
    public static final int[] IDS_123 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969183, 2130969192, 2130969862, 2130969917};
    public static final int[] IDS_124 = new int[]{2130969912};
    /**
     * Traced count: 7 values below 2130968728, plus 11, 6, 6, 7, 1, 4, 4, 5, 3, 3, 2, 5 and 3
     * more, make 67 elements in ascending order. So IDS_125_INDEX_66 selects 2130969812.
     */
    public static final int[] IDS_125 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968728, 2130968729, 2130968730, 2130968731, 2130968732, 2130968733, 2130968734, 2130968735, 2130968736, 2130968737, 2130968738, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130968959, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969121, 2130969210, 2130969211, 2130969212, 2130969213, 2130969220, 2130969221, 2130969222, 2130969223, 2130969568, 2130969569, 2130969570, 2130969571, 2130969572, 2130969588, 2130969589, 2130969590, 2130969611, 2130969612, 2130969613, 2130969719, 2130969722, 2130969783, 2130969784, 2130969785, 2130969786, 2130969787, 2130969810, 2130969811, 2130969812};
    /**
     * The three elements of IDS_126 are selected by IDS_126_INDEX_0 to IDS_126_INDEX_2.
     */
    public static final int[] IDS_126 = new int[]{16842804, 2130969107, 2130969108};
    public static final int[] IDS_127 = new int[]{16842927, 16843072, 2130968752, 2130968853, 2130968854, 2130968925, 2130968926, 2130968927, 2130968928, 2130968929, 2130968930, 2130969407, 2130969409, 2130969474, 2130969482, 2130969527, 2130969528, 2130969598, 2130969805, 2130969807, 2130969808, 2130969948, 2130969952, 2130969953, 2130969954, 2130969955, 2130969956, 2130969957, 2130969959, 2130969960};
    public static final int[] IDS_128 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968682};
    public static final int[] IDS_129 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969985};
    public static final int[] IDS_130 = new int[]{16842960, 2130968669, 2130968918, 2130968919, 2130969087, 2130969312, 2130969517, 2130969573, 2130969782, 2130969986, 2130969988};
    public static final int[] IDS_131 = new int[]{2130968922, 2130969649, 2130969650, 2130969651, 2130969652};
    public static final int[] IDS_132 = new int[]{16842752, 16842970, 2130969552, 2130969555, 2130969927};
    public static final int[] IDS_133 = new int[]{16842964, 2130968682, 2130968683};
    /**
     * IDS_134 holds one value, 16842948, which is also the first element of IDS_36, IDS_63 and
     * IDS_105.
     */
    public static final int[] IDS_134 = new int[]{16842948};
    /**
     * IDS_135 has three elements and no index constant in this class. Its first value, 16842960,
     * also appears in IDS_9, IDS_52, IDS_115 and IDS_130.
     */
    public static final int[] IDS_135 = new int[]{16842960, 16842994, 16842995};

}
