/*
 * Supplies fixed lookup tables of attribute ids as static int arrays, some followed by int
 * constants that name positions in that same array. A table and its constants go together:
 * IDS_11_INDEX_3 is 3 and IDS_11[3] is 2130968951, so IDS_11[IDS_11_INDEX_3] yields that id. There
 * are no methods and no call order; the arrays are built once when the class initializes. Many ids
 * recur across tables at different positions, so an index constant only fits the table whose
 * number it carries.
 */
package app.resources;

/**
 * Styleable attribute tables. Each {@code IDS_n} array lists attribute resource ids, and each
 * {@code IDS_n_INDEX_m} constant is the position of an attribute within {@code IDS_n}.
 */
@SuppressWarnings({"ALL", "SpellCheckingInspection", "unused"})
public final class ResourceIds {
    // 29 ids at positions 0 to 28, and no index constants, so code reading a position here uses a
    // literal index. For example, 2130968951 sits at position 12. Ids in this table rise in
    // numeric order, so inserting a new id by value shifts every later position. The final
    // modifier fixes only the array reference, so a write such as IDS_1[0] = x changes the value
    // seen by every reader in the process.
    public static final int[] IDS_1 = new int[]{2130968652, 2130968659, 2130968660, 2130968830, 2130968831, 2130968832,
            2130968833, 2130968834, 2130968835, 2130968906, 2130968925, 2130968926, 2130968951, 2130969039, 2130969046,
            2130969052, 2130969053, 2130969069, 2130969116, 2130969135, 2130969250, 2130969346, 2130969394, 2130969402,
            2130969403, 2130969527, 2130969531, 2130969621, 2130969633};
    // One-element table whose only valid index is 0. Its id, 16842931, also leads IDS_40 and
    // IDS_62, but each of those is a separate array object.
    public static final int[] IDS_2 = new int[]{16842931};
    // Holds only 16843071, the same id found at position 0 of IDS_25, position 3 of IDS_123 and
    // position 11 of IDS_35.
    public static final int[] IDS_3 = new int[]{16843071};
    // Zero-length table: a loop over it runs no times, and any index, even 0, throws
    // ArrayIndexOutOfBoundsException. Because new int[0] makes a fresh object, it is not the same
    // reference as any other empty array.
    public static final int[] IDS_4 = new int[0];
    // Shares its first two ids with IDS_1. 2130969039, 2130969531 and 2130969633 also appear
    // there, but at positions 13, 26 and 28 instead of 3, 4 and 5. Positions from one table cannot
    // be reused on the other.
    public static final int[] IDS_5 = new int[]{2130968652, 2130968659, 2130968787, 2130969039, 2130969531, 2130969633};
    public static final int[] IDS_6 = new int[]{2130968972, 2130969122};
    public static final int[] IDS_7 = new int[]{16842994, 2130968706, 2130968707, 2130969237, 2130969238, 2130969342,
            2130969491, 2130969493};
    // Same six ids in the same order as IDS_111. They are still two distinct arrays, so == between
    // them is false and a write into one leaves the other unchanged.
    public static final int[] IDS_8 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    // 16843161 is at index 1 here, index 0 in IDS_10, and the only entry of IDS_112. The position
    // of one id differs by table.
    public static final int[] IDS_9 = new int[]{16842960, 16843161};
    public static final int[] IDS_10 = new int[]{16843161, 16843849, 16843850, 16843851};
    // Eight ids, with constants IDS_11_INDEX_0 to IDS_11_INDEX_7 naming each position.
    // IDS_11_INDEX_3 picks out 2130968951, which is instead at position 1 in IDS_21 and position
    // 12 in IDS_1.
    public static final int[] IDS_11 = new int[]{16842964, 16843919, 16844096, 2130968951, 2130968973, 2130969227,
            2130969228, 2130969521};
    // Each IDS_n_INDEX_m is a static final int set from a literal, so it is a compile-time
    // constant that javac copies into calling classes. If an array is reordered and these numbers
    // change, callers must be recompiled or they keep the old positions. The arrays are not
    // constants and are read at run time.
    public static final int IDS_11_INDEX_0 = 0;
    public static final int IDS_11_INDEX_1 = 1;
    public static final int IDS_11_INDEX_2 = 2;
    public static final int IDS_11_INDEX_3 = 3;
    public static final int IDS_11_INDEX_4 = 4;
    public static final int IDS_11_INDEX_5 = 5;
    public static final int IDS_11_INDEX_6 = 6;
    public static final int IDS_11_INDEX_7 = 7;
    // Four ids with no index constants; this table and the next one are reached only by literal
    // positions.
    public static final int[] IDS_12 = new int[]{2130969515, 2130969516, 2130969518, 2130969519};
    public static final int[] IDS_13 = new int[]{2130969225, 2130969226};
    public static final int IDS_13_INDEX_0 = 0;
    public static final int IDS_13_INDEX_1 = 1;
    // This table, IDS_15 and IDS_16 carry no index constants. 16843033, 16843074 and 16842804 lead
    // them, and each of those ids also appears in other tables.
    public static final int[] IDS_14 = new int[]{16843033, 2130969506, 2130969619, 2130969620};
    public static final int[] IDS_15 = new int[]{16843074, 2130969615, 2130969616, 2130969617};
    public static final int[] IDS_16 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    // 21 ids at positions 0 to 20. The tail 2130969018, 2130969027, 2130969571, 2130969599 also
    // closes IDS_118, at positions 12 to 15 there against 14, 15, 19 and 20 here.
    public static final int[] IDS_17 = new int[]{16842804, 2130968646, 2130968647, 2130968648, 2130968649, 2130968650,
            2130968934, 2130968935, 2130968936, 2130968937, 2130968939, 2130968940, 2130968941, 2130968942, 2130968996,
            2130969018, 2130969027, 2130969157, 2130969230, 2130969571, 2130969599};
    // The longest table here, with 127 ids at positions 0 to 126 and no index constants. The
    // rising run skips 2130968601, which is listed in IDS_81 instead, so a position counted by
    // assuming consecutive ids would be off by one from there on.
    public static final int[] IDS_18 = new int[]{16842839, 16842926, 2130968588, 2130968589, 2130968590, 2130968591,
            2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
            2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610,
            2130968611, 2130968612, 2130968613, 2130968614, 2130968615, 2130968616, 2130968617, 2130968618, 2130968619,
            2130968620, 2130968624, 2130968627, 2130968628, 2130968629, 2130968630, 2130968645, 2130968682, 2130968699,
            2130968700, 2130968701, 2130968702, 2130968703, 2130968709, 2130968710, 2130968729, 2130968738, 2130968795,
            2130968796, 2130968797, 2130968798, 2130968799, 2130968800, 2130968801, 2130968808, 2130968809, 2130968816,
            2130968845, 2130968920, 2130968921, 2130968922, 2130968927, 2130968929, 2130968944, 2130968945, 2130968947,
            2130968948, 2130968949, 2130969052, 2130969114, 2130969233, 2130969234, 2130969235, 2130969236, 2130969239,
            2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969369,
            2130969370, 2130969371, 2130969392, 2130969395, 2130969408, 2130969410, 2130969411, 2130969412, 2130969473,
            2130969474, 2130969475, 2130969476, 2130969503, 2130969504, 2130969538, 2130969582, 2130969584, 2130969585,
            2130969586, 2130969588, 2130969589, 2130969590, 2130969591, 2130969594, 2130969595, 2130969635, 2130969636,
            2130969637, 2130969638, 2130969676, 2130969685, 2130969686, 2130969687, 2130969688, 2130969689, 2130969690,
            2130969691, 2130969692, 2130969693, 2130969694};
    // Seven ids fully covered by IDS_19_INDEX_0 to IDS_19_INDEX_6, each constant equal to its
    // element's position.
    public static final int[] IDS_19 = new int[]{2130968653, 2130968663, 2130968665, 2130969054, 2130969286, 2130969351,
            2130969675};
    public static final int IDS_19_INDEX_0 = 0;
    public static final int IDS_19_INDEX_1 = 1;
    public static final int IDS_19_INDEX_2 = 2;
    public static final int IDS_19_INDEX_3 = 3;
    public static final int IDS_19_INDEX_4 = 4;
    public static final int IDS_19_INDEX_5 = 5;
    public static final int IDS_19_INDEX_6 = 6;
    // Nine ids with no index constants; 16843065 is the only id here below the 2130968xxx range.
    public static final int[] IDS_20 = new int[]{16843065, 2130969044, 2130969117, 2130969311, 2130969484, 2130969486,
            2130969645, 2130969648, 2130969650};
    // Eleven ids and no constants. 2130968951 sits at position 1 here, while IDS_11_INDEX_3 names
    // it in IDS_11, so that constant must not be used on this array.
    public static final int[] IDS_21 = new int[]{2130968661, 2130968951, 2130968984, 2130968985, 2130968986, 2130968987,
            2130968988, 2130969047, 2130969362, 2130969364, 2130969365};
    // A one-element table with its single constant IDS_22_INDEX_0 set to 0.
    public static final int[] IDS_22 = new int[]{2130969130};
    public static final int IDS_22_INDEX_0 = 0;
    // 18 ids at positions 0 to 17. The constants stop at IDS_23_INDEX_16, so position 17, holding
    // 2130969482, has no name. Positions 12 to 15 hold the four ids that make up IDS_54.
    public static final int[] IDS_23 = new int[]{16843039, 16843840, 2130968661, 2130968672, 2130968673, 2130968674,
            2130968675, 2130968676, 2130968678, 2130968679, 2130968680, 2130969033, 2130969362, 2130969364, 2130969365,
            2130969368, 2130969479, 2130969482};
    public static final int IDS_23_INDEX_0 = 0;
    public static final int IDS_23_INDEX_1 = 1;
    public static final int IDS_23_INDEX_2 = 2;
    public static final int IDS_23_INDEX_3 = 3;
    public static final int IDS_23_INDEX_4 = 4;
    public static final int IDS_23_INDEX_5 = 5;
    public static final int IDS_23_INDEX_6 = 6;
    public static final int IDS_23_INDEX_7 = 7;
    public static final int IDS_23_INDEX_8 = 8;
    public static final int IDS_23_INDEX_9 = 9;
    public static final int IDS_23_INDEX_10 = 10;
    public static final int IDS_23_INDEX_11 = 11;
    public static final int IDS_23_INDEX_12 = 12;
    public static final int IDS_23_INDEX_13 = 13;
    public static final int IDS_23_INDEX_14 = 14;
    public static final int IDS_23_INDEX_15 = 15;
    public static final int IDS_23_INDEX_16 = 16;
    // Single id with no constant, so the only valid access is IDS_24[0].
    public static final int[] IDS_24 = new int[]{2130968631};
    // 13 ids with no constants. 2130968836, 2130968837, 2130968839, 2130968840 and 2130968842 also
    // appear in IDS_105, at different positions.
    public static final int[] IDS_25 = new int[]{16843071, 16843072, 2130968720, 2130968721, 2130968722, 2130968724,
            2130968725, 2130968726, 2130968836, 2130968837, 2130968839, 2130968840, 2130968842};
    // 42 ids at positions 0 to 41, counted across the five source lines. Seven ids below the
    // 2130968xxx range open the table, so the first id of that range is at position 7.
    public static final int[] IDS_26 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237,
            2130968732, 2130968733, 2130968736, 2130968737, 2130968739, 2130968740, 2130968741, 2130968743, 2130968744,
            2130968745, 2130968746, 2130968747, 2130968748, 2130968749, 2130968754, 2130968755, 2130968756, 2130968758,
            2130968780, 2130968781, 2130968782, 2130968783, 2130968784, 2130968785, 2130968786, 2130968964, 2130969045,
            2130969070, 2130969074, 2130969419, 2130969479, 2130969482, 2130969488, 2130969596, 2130969600};
    public static final int IDS_26_INDEX_0 = 0;
    public static final int IDS_26_INDEX_1 = 1;
    public static final int IDS_26_INDEX_2 = 2;
    public static final int IDS_26_INDEX_3 = 3;
    public static final int IDS_26_INDEX_4 = 4;
    public static final int IDS_26_INDEX_5 = 5;
    public static final int IDS_26_INDEX_6 = 6;
    public static final int IDS_26_INDEX_7 = 7;
    public static final int IDS_26_INDEX_8 = 8;
    public static final int IDS_26_INDEX_9 = 9;
    public static final int IDS_26_INDEX_10 = 10;
    public static final int IDS_26_INDEX_11 = 11;
    public static final int IDS_26_INDEX_12 = 12;
    public static final int IDS_26_INDEX_13 = 13;
    public static final int IDS_26_INDEX_14 = 14;
    public static final int IDS_26_INDEX_15 = 15;
    public static final int IDS_26_INDEX_16 = 16;
    public static final int IDS_26_INDEX_17 = 17;
    public static final int IDS_26_INDEX_18 = 18;
    public static final int IDS_26_INDEX_19 = 19;
    public static final int IDS_26_INDEX_20 = 20;
    public static final int IDS_26_INDEX_21 = 21;
    public static final int IDS_26_INDEX_22 = 22;
    public static final int IDS_26_INDEX_23 = 23;
    public static final int IDS_26_INDEX_24 = 24;
    public static final int IDS_26_INDEX_25 = 25;
    public static final int IDS_26_INDEX_26 = 26;
    public static final int IDS_26_INDEX_27 = 27;
    public static final int IDS_26_INDEX_28 = 28;
    public static final int IDS_26_INDEX_29 = 29;
    public static final int IDS_26_INDEX_30 = 30;
    public static final int IDS_26_INDEX_31 = 31;
    public static final int IDS_26_INDEX_32 = 32;
    public static final int IDS_26_INDEX_33 = 33;
    public static final int IDS_26_INDEX_34 = 34;
    public static final int IDS_26_INDEX_35 = 35;
    public static final int IDS_26_INDEX_36 = 36;
    public static final int IDS_26_INDEX_37 = 37;
    // No IDS_26_INDEX_38 is declared, so position 38, holding 2130969482, has no name here.
    // IDS_26_INDEX_39 is still 39 because each constant is its element's position, not a running
    // count of constants.
    public static final int IDS_26_INDEX_39 = 39;
    public static final int IDS_26_INDEX_40 = 40;
    public static final int IDS_26_INDEX_41 = 41;
    // Seven ids with full constants. 2130969477 at position 4 and 2130969495 at position 6
    // reappear in IDS_69 at positions 1 and 2.
    public static final int[] IDS_27 = new int[]{2130968731, 2130968750, 2130968751, 2130968752, 2130969477, 2130969494,
            2130969495};
    public static final int IDS_27_INDEX_0 = 0;
    public static final int IDS_27_INDEX_1 = 1;
    public static final int IDS_27_INDEX_2 = 2;
    public static final int IDS_27_INDEX_3 = 3;
    public static final int IDS_27_INDEX_4 = 4;
    public static final int IDS_27_INDEX_5 = 5;
    public static final int IDS_27_INDEX_6 = 6;
    // Three ids and no constants.
    public static final int[] IDS_28 = new int[]{2130969118, 2130969120, 2130969121};
    // Two small tables with full constants. 2130969277 is at IDS_30 position 1 but at IDS_97
    // position 0, so IDS_30_INDEX_1 only works on IDS_30.
    public static final int[] IDS_29 = new int[]{2130968776, 2130968779};
    public static final int IDS_29_INDEX_0 = 0;
    public static final int IDS_29_INDEX_1 = 1;
    public static final int[] IDS_30 = new int[]{2130968777, 2130969277, 2130969478};
    public static final int IDS_30_INDEX_0 = 0;
    public static final int IDS_30_INDEX_1 = 1;
    public static final int IDS_30_INDEX_2 = 2;
    // 18 ids, each position 0 to 17 named by IDS_31_INDEX_0 to IDS_31_INDEX_17.
    public static final int[] IDS_31 = new int[]{2130968791, 2130968792, 2130968843, 2130968975, 2130968976, 2130968977,
            2130968978, 2130968979, 2130968980, 2130968981, 2130969290, 2130969467, 2130969469, 2130969522, 2130969621,
            2130969623, 2130969624, 2130969634};
    public static final int IDS_31_INDEX_0 = 0;
    public static final int IDS_31_INDEX_1 = 1;
    public static final int IDS_31_INDEX_2 = 2;
    public static final int IDS_31_INDEX_3 = 3;
    public static final int IDS_31_INDEX_4 = 4;
    public static final int IDS_31_INDEX_5 = 5;
    public static final int IDS_31_INDEX_6 = 6;
    public static final int IDS_31_INDEX_7 = 7;
    public static final int IDS_31_INDEX_8 = 8;
    public static final int IDS_31_INDEX_9 = 9;
    public static final int IDS_31_INDEX_10 = 10;
    public static final int IDS_31_INDEX_11 = 11;
    public static final int IDS_31_INDEX_12 = 12;
    public static final int IDS_31_INDEX_13 = 13;
    public static final int IDS_31_INDEX_14 = 14;
    public static final int IDS_31_INDEX_15 = 15;
    public static final int IDS_31_INDEX_16 = 16;
    public static final int IDS_31_INDEX_17 = 17;
    // Two ids, both named by constants 0 and 1.
    public static final int[] IDS_32 = new int[]{2130969169, 2130969170};
    public static final int IDS_32_INDEX_0 = 0;
    public static final int IDS_32_INDEX_1 = 1;
    // Three ids and no constants. 16843173 also leads IDS_52.
    public static final int[] IDS_33 = new int[]{16843173, 16843551, 2130968632};
    // Four ids and no constants. 2130968711 also opens IDS_73 and IDS_74.
    public static final int[] IDS_34 = new int[]{16843015, 2130968704, 2130968711, 2130968712};
    // 110 ids and no index constants. 16843551 sits at position 13 here. The rising run jumps from
    // 2130969010 to 2130969012 and from 2130969212 to 2130969214, so positions cannot be computed
    // by subtracting a starting id.
    public static final int[] IDS_35 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
            16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968636, 2130968667, 2130968668, 2130968669, 2130968728, 2130968825, 2130968826, 2130968933, 2130968998,
            2130968999, 2130969000, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969006, 2130969007,
            2130969008, 2130969009, 2130969010, 2130969012, 2130969013, 2130969014, 2130969015, 2130969016, 2130969171,
            2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180,
            2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189,
            2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198,
            2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207,
            2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969214, 2130969215, 2130969216, 2130969217,
            2130969218, 2130969219, 2130969220, 2130969221, 2130969336, 2130969337, 2130969377, 2130969385, 2130969654,
            2130969656, 2130969677};
    // A long table starting with 16842948, as IDS_35, IDS_38, IDS_60 and IDS_100 do. It has no
    // constants, so its positions differ from theirs despite the shared ids.
    public static final int[] IDS_36 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972,
            16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130968667, 2130968668, 2130968669,
            2130968728, 2130968822, 2130968825, 2130968826, 2130968998, 2130968999, 2130969000, 2130969001, 2130969002,
            2130969003, 2130969004, 2130969005, 2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969012,
            2130969013, 2130969014, 2130969015, 2130969016, 2130969163, 2130969171, 2130969172, 2130969173, 2130969174,
            2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183,
            2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192,
            2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201,
            2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210,
            2130969211, 2130969212, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220,
            2130969221, 2130969224};
    // Two ids with no constants; like most small tables here, they are read by literal index.
    public static final int[] IDS_37 = new int[]{2130968828, 2130969390};
    // 112 ids. Compared with IDS_35, it inserts 16843189, 16843190 and 2130968919 and ends without
    // 2130969677. So 16843551 moves from position 13 in IDS_35 to position 15 here.
    public static final int[] IDS_38 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
            16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552,
            16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702,
            16843770, 16843840, 2130968636, 2130968667, 2130968668, 2130968669, 2130968728, 2130968825, 2130968826,
            2130968919, 2130968933, 2130968998, 2130968999, 2130969000, 2130969001, 2130969002, 2130969003, 2130969004,
            2130969005, 2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969012, 2130969013, 2130969014,
            2130969015, 2130969016, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177,
            2130969178, 2130969179, 2130969180, 2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186,
            2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195,
            2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204,
            2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969214,
            2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969336, 2130969337,
            2130969377, 2130969385, 2130969654, 2130969656};
    public static final int[] IDS_39 = new int[]{2130969153, 2130969520};
    // Seven ids led by 16842931. It holds 2130969213, which the long runs in IDS_35, IDS_36 and
    // IDS_38 leave out.
    public static final int[] IDS_40 = new int[]{16842931, 2130969166, 2130969167, 2130969168, 2130969213, 2130969222,
            2130969223};
    public static final int[] IDS_41 = new int[]{2130968644, 2130968900, 2130968901, 2130968902, 2130968903, 2130968904,
            2130968905, 2130968907, 2130968908};
    public static final int[] IDS_42 = new int[]{2130968641, 2130968642, 2130968666, 2130968794, 2130968938, 2130969032,
            2130969502, 2130969603};
    public static final int[] IDS_43 = new int[]{2130968790, 2130968951, 2130968982, 2130969045, 2130969488, 2130969492};
    // Two ids with constants 0 and 1. 2130968670 is also the only entry of IDS_46, where
    // IDS_46_INDEX_0 names it.
    public static final int[] IDS_44 = new int[]{2130968670, 2130968671};
    public static final int IDS_44_INDEX_0 = 0;
    public static final int IDS_44_INDEX_1 = 1;
    // 17 ids at positions 0 to 16. Constants cover all positions but 13 and 14, which hold
    // 2130969479 and 2130969482, so those two are read by literal index or through IDS_75.
    public static final int[] IDS_45 = new int[]{16842766, 2130968661, 2130968662, 2130968681, 2130968951, 2130968964,
            2130968989, 2130968990, 2130969045, 2130969055, 2130969289, 2130969400, 2130969419, 2130969479, 2130969482,
            2130969488, 2130969671};
    public static final int IDS_45_INDEX_0 = 0;
    public static final int IDS_45_INDEX_1 = 1;
    public static final int IDS_45_INDEX_2 = 2;
    public static final int IDS_45_INDEX_3 = 3;
    public static final int IDS_45_INDEX_4 = 4;
    public static final int IDS_45_INDEX_5 = 5;
    public static final int IDS_45_INDEX_6 = 6;
    public static final int IDS_45_INDEX_7 = 7;
    public static final int IDS_45_INDEX_8 = 8;
    public static final int IDS_45_INDEX_9 = 9;
    public static final int IDS_45_INDEX_10 = 10;
    public static final int IDS_45_INDEX_11 = 11;
    public static final int IDS_45_INDEX_12 = 12;
    public static final int IDS_45_INDEX_15 = 15;
    public static final int IDS_45_INDEX_16 = 16;
    public static final int[] IDS_46 = new int[]{2130968670};
    public static final int IDS_46_INDEX_0 = 0;
    // Three ids, but constants exist only for positions 1 and 2. Position 0, holding 16842927, has
    // no name.
    public static final int[] IDS_47 = new int[]{16842927, 2130969144, 2130969231};
    public static final int IDS_47_INDEX_1 = 1;
    public static final int IDS_47_INDEX_2 = 2;
    // Seven consecutive ids, 2130969019 to 2130969025, with no constants.
    public static final int[] IDS_48 = new int[]{2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024,
            2130969025};
    public static final int[] IDS_49 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969017, 2130969026,
            2130969027, 2130969028, 2130969661};
    // Three ids named by IDS_50_INDEX_0 to IDS_50_INDEX_2.
    public static final int[] IDS_50 = new int[]{16843017, 16843264, 2130969029};
    public static final int IDS_50_INDEX_0 = 0;
    public static final int IDS_50_INDEX_1 = 1;
    public static final int IDS_50_INDEX_2 = 2;
    public static final int[] IDS_51 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
            16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] IDS_52 = new int[]{16843173, 16844052};
    public static final int[] IDS_53 = new int[]{2130968634, 2130968698, 2130968844, 2130968897, 2130969360, 2130969432,
            2130969433, 2130969434, 2130969679};
    // The same four ids as IDS_23 positions 12 to 15, but here at 0 to 3. IDS_23_INDEX_12 is 12
    // and would run past this four-element array.
    public static final int[] IDS_54 = new int[]{2130969362, 2130969364, 2130969365, 2130969368};
    // 18 ids with no constants. Positions 1 to 11 match IDS_124 positions 0 to 10, shifted by one.
    public static final int[] IDS_55 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
            16843558, 16843559, 16843560, 16843770, 16843840, 2130968899, 2130969030, 2130969336, 2130969338,
            2130969654, 2130969656};
    // 20 ids with no constants. It matches IDS_58 in positions 0 to 15 and differs only in its
    // tail. Position 16 holds 2130969681 here but 2130969680 in IDS_58, where 2130969681 moves to
    // 17.
    public static final int[] IDS_56 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968899, 2130969030, 2130969336, 2130969338, 2130969654, 2130969656,
            2130969681, 2130969682, 2130969683, 2130969684};
    public static final int[] IDS_57 = new int[]{2130968899, 2130968933, 2130969030, 2130969151, 2130969338, 2130969377,
            2130969380, 2130969381, 2130969382, 2130969383, 2130969496, 2130969654};
    public static final int[] IDS_58 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968899, 2130969030, 2130969336, 2130969338, 2130969654, 2130969656,
            2130969680, 2130969681, 2130969682, 2130969683};
    public static final int[] IDS_59 = new int[]{2130969030, 2130969338, 2130969339, 2130969340, 2130969353, 2130969355,
            2130969356, 2130969658, 2130969659, 2130969660};
    // Long table with no constants. Its run from 2130969171 skips 2130969202, which IDS_35
    // includes and IDS_96 lists.
    public static final int[] IDS_60 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843701, 16843702, 2130968667, 2130968668, 2130968669, 2130968728, 2130968825, 2130968826, 2130969171,
            2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179, 2130969180,
            2130969181, 2130969182, 2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189,
            2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198,
            2130969199, 2130969200, 2130969201, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208,
            2130969209, 2130969210, 2130969211, 2130969212, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218,
            2130969219, 2130969220, 2130969221, 2130969288, 2130969292, 2130969310, 2130969314};
    // Nine ids and no constants. 16842948 is at position 1 here, not 0 as in IDS_60.
    public static final int[] IDS_61 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968926, 2130968928,
            2130969293, 2130969487};
    public static final int[] IDS_62 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int[] IDS_63 = new int[]{2130969115, 2130969119};
    public static final int[] IDS_64 = new int[]{16843436, 16843437};
    // Four consecutive ids, 2130968654 to 2130968657, each named by a constant equal to its
    // position.
    public static final int[] IDS_65 = new int[]{2130968654, 2130968655, 2130968656, 2130968657};
    public static final int IDS_65_INDEX_0 = 0;
    public static final int IDS_65_INDEX_1 = 1;
    public static final int IDS_65_INDEX_2 = 2;
    public static final int IDS_65_INDEX_3 = 3;
    // Five consecutive ids, 2130969254 to 2130969258, and no constants.
    public static final int[] IDS_66 = new int[]{2130969254, 2130969255, 2130969256, 2130969257, 2130969258};
    // A single id named by IDS_67_INDEX_0, equal to 0. The same id sits at position 2 of IDS_103.
    public static final int[] IDS_67 = new int[]{16843296};
    public static final int IDS_67_INDEX_0 = 0;
    // 21 ids at positions 0 to 20. Positions 1 to 4 hold the four ids that open IDS_71, at 0 to 3
    // there.
    public static final int[] IDS_68 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968661,
            2130968662, 2130968853, 2130968951, 2130969069, 2130969071, 2130969072, 2130969073, 2130969075, 2130969076,
            2130969419, 2130969479, 2130969482, 2130969523, 2130969524};
    public static final int IDS_68_INDEX_0 = 0;
    public static final int IDS_68_INDEX_1 = 1;
    public static final int IDS_68_INDEX_2 = 2;
    public static final int IDS_68_INDEX_3 = 3;
    public static final int IDS_68_INDEX_4 = 4;
    public static final int IDS_68_INDEX_5 = 5;
    public static final int IDS_68_INDEX_6 = 6;
    public static final int IDS_68_INDEX_7 = 7;
    public static final int IDS_68_INDEX_8 = 8;
    public static final int IDS_68_INDEX_9 = 9;
    public static final int IDS_68_INDEX_10 = 10;
    public static final int IDS_68_INDEX_11 = 11;
    public static final int IDS_68_INDEX_12 = 12;
    public static final int IDS_68_INDEX_13 = 13;
    public static final int IDS_68_INDEX_14 = 14;
    public static final int IDS_68_INDEX_15 = 15;
    public static final int IDS_68_INDEX_16 = 16;
    // IDS_68_INDEX_16 is followed by INDEX_19, so positions 17 and 18, holding 2130969479 and
    // 2130969482, have no constants here.
    public static final int IDS_68_INDEX_19 = 19;
    public static final int IDS_68_INDEX_20 = 20;
    // Three ids named 0 to 2. They are the first and last two of IDS_27 (positions 0, 4, 6 there
    // would differ: IDS_27 starts with 2130968731, not 2130968730).
    public static final int[] IDS_69 = new int[]{2130968730, 2130969477, 2130969495};
    public static final int IDS_69_INDEX_0 = 0;
    public static final int IDS_69_INDEX_1 = 1;
    public static final int IDS_69_INDEX_2 = 2;
    // Ten ids at positions 0 to 9. No constants name positions 0 (16843277) and 5 (2130969350).
    // IDS_70_INDEX_6 is 6 because constants follow positions, not declaration order.
    public static final int[] IDS_70 = new int[]{16843277, 2130968909, 2130968910, 2130968911, 2130968912, 2130969350,
            2130969409, 2130969695, 2130969696, 2130969697};
    public static final int IDS_70_INDEX_1 = 1;
    public static final int IDS_70_INDEX_2 = 2;
    public static final int IDS_70_INDEX_3 = 3;
    public static final int IDS_70_INDEX_4 = 4;
    public static final int IDS_70_INDEX_6 = 6;
    public static final int IDS_70_INDEX_7 = 7;
    public static final int IDS_70_INDEX_8 = 8;
    public static final int IDS_70_INDEX_9 = 9;
    // Ten ids fully named 0 to 9.
    public static final int[] IDS_71 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969128, 2130969137,
            2130969138, 2130969145, 2130969146, 2130969150};
    public static final int IDS_71_INDEX_0 = 0;
    public static final int IDS_71_INDEX_1 = 1;
    public static final int IDS_71_INDEX_2 = 2;
    public static final int IDS_71_INDEX_3 = 3;
    public static final int IDS_71_INDEX_4 = 4;
    public static final int IDS_71_INDEX_5 = 5;
    public static final int IDS_71_INDEX_6 = 6;
    public static final int IDS_71_INDEX_7 = 7;
    public static final int IDS_71_INDEX_8 = 8;
    public static final int IDS_71_INDEX_9 = 9;
    // Twelve ids and no constants. Its last five ids recur in IDS_68 and IDS_105 at other
    // positions.
    public static final int[] IDS_72 = new int[]{16843237, 2130968723, 2130968732, 2130968734, 2130968735, 2130968736,
            2130969419, 2130969479, 2130969482, 2130969517, 2130969523, 2130969524};
    // IDS_73 and IDS_74 hold the same two ids with matching constants, but they are separate array
    // objects, so == between them is false.
    public static final int[] IDS_73 = new int[]{2130968711, 2130969672};
    public static final int IDS_73_INDEX_0 = 0;
    public static final int IDS_73_INDEX_1 = 1;
    public static final int[] IDS_74 = new int[]{2130968711, 2130969672};
    public static final int IDS_74_INDEX_0 = 0;
    public static final int IDS_74_INDEX_1 = 1;
    // 2130969479 and 2130969482 with their own constants. Several larger tables hold these ids
    // without naming their positions.
    public static final int[] IDS_75 = new int[]{2130969479, 2130969482};
    public static final int IDS_75_INDEX_0 = 0;
    public static final int IDS_75_INDEX_1 = 1;
    // IDS_76 and IDS_77 differ only at position 0 (16843958 against 16842804). Positions 1 and 2
    // hold the same ids in both.
    public static final int[] IDS_76 = new int[]{16843958, 16844159, 2130969230};
    public static final int IDS_76_INDEX_0 = 0;
    public static final int IDS_76_INDEX_1 = 1;
    public static final int IDS_76_INDEX_2 = 2;
    public static final int[] IDS_77 = new int[]{16842804, 16844159, 2130969230};
    public static final int IDS_77_INDEX_0 = 0;
    public static final int IDS_77_INDEX_1 = 1;
    public static final int IDS_77_INDEX_2 = 2;
    // Two ids and no constants.
    public static final int[] IDS_78 = new int[]{2130968778, 2130969152};
    // Three ids named 0 to 2.
    public static final int[] IDS_79 = new int[]{2130969345, 2130969528, 2130969622};
    public static final int IDS_79_INDEX_0 = 0;
    public static final int IDS_79_INDEX_1 = 1;
    public static final int IDS_79_INDEX_2 = 2;
    // Six ids and no constants. 16842766 opens it as it does IDS_45 and IDS_106.
    public static final int[] IDS_80 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    // 23 ids and no constants; it holds 2130968601, which the run in IDS_18 omits.
    public static final int[] IDS_81 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231,
            16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968601, 2130968621, 2130968623, 2130968633,
            2130968829, 2130969075, 2130969076, 2130969352, 2130969485, 2130969640};
    public static final int[] IDS_82 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
            2130969399, 2130969525};
    // Six consecutive ids, 2130969315 to 2130969320, and no constants.
    public static final int[] IDS_83 = new int[]{2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320};
    public static final int[] IDS_84 = new int[]{2130968636, 2130968933, 2130969335, 2130969337, 2130969377, 2130969654};
    public static final int[] IDS_85 = new int[]{2130969354, 2130969357};
    public static final int[] IDS_86 = new int[]{2130968639, 2130968898, 2130969163, 2130969321, 2130969336, 2130969489};
    public static final int[] IDS_87 = new int[]{2130968913, 2130969164};
    public static final int[] IDS_88 = new int[]{2130969568, 2130969569, 2130969570};
    // Eleven ids fully named 0 to 10. 2130968951 is at position 1 here.
    public static final int[] IDS_89 = new int[]{2130968661, 2130968951, 2130969127, 2130969132, 2130969133, 2130969136,
            2130969148, 2130969149, 2130969150, 2130969156, 2130969304};
    public static final int IDS_89_INDEX_0 = 0;
    public static final int IDS_89_INDEX_1 = 1;
    public static final int IDS_89_INDEX_2 = 2;
    public static final int IDS_89_INDEX_3 = 3;
    public static final int IDS_89_INDEX_4 = 4;
    public static final int IDS_89_INDEX_5 = 5;
    public static final int IDS_89_INDEX_6 = 6;
    public static final int IDS_89_INDEX_7 = 7;
    public static final int IDS_89_INDEX_8 = 8;
    public static final int IDS_89_INDEX_9 = 9;
    public static final int IDS_89_INDEX_10 = 10;
    public static final int[] IDS_90 = new int[]{2130969038, 2130969305};
    // 23 ids at positions 0 to 22. Constants run only to IDS_91_INDEX_20, so positions 21 and 22,
    // holding 2130969479 and 2130969482, are unnamed.
    public static final int[] IDS_91 = new int[]{16842964, 16842973, 16843039, 2130968951, 2130969038, 2130969127,
            2130969129, 2130969131, 2130969132, 2130969133, 2130969134, 2130969137, 2130969138, 2130969139, 2130969140,
            2130969141, 2130969142, 2130969143, 2130969147, 2130969150, 2130969304, 2130969479, 2130969482};
    public static final int IDS_91_INDEX_0 = 0;
    public static final int IDS_91_INDEX_1 = 1;
    public static final int IDS_91_INDEX_2 = 2;
    public static final int IDS_91_INDEX_3 = 3;
    public static final int IDS_91_INDEX_4 = 4;
    public static final int IDS_91_INDEX_5 = 5;
    public static final int IDS_91_INDEX_6 = 6;
    public static final int IDS_91_INDEX_7 = 7;
    public static final int IDS_91_INDEX_8 = 8;
    public static final int IDS_91_INDEX_9 = 9;
    public static final int IDS_91_INDEX_10 = 10;
    public static final int IDS_91_INDEX_11 = 11;
    public static final int IDS_91_INDEX_12 = 12;
    public static final int IDS_91_INDEX_13 = 13;
    public static final int IDS_91_INDEX_14 = 14;
    public static final int IDS_91_INDEX_15 = 15;
    public static final int IDS_91_INDEX_16 = 16;
    public static final int IDS_91_INDEX_17 = 17;
    public static final int IDS_91_INDEX_18 = 18;
    public static final int IDS_91_INDEX_19 = 19;
    public static final int IDS_91_INDEX_20 = 20;
    public static final int[] IDS_92 = new int[]{2130968775, 2130969567};
    public static final int[] IDS_93 = new int[]{2130968930, 2130968931, 2130968932, 2130969229, 2130969283, 2130969291,
            2130969341, 2130969349, 2130969358, 2130969641, 2130969642, 2130969643};
    public static final int[] IDS_94 = new int[]{16843126, 16843465, 2130969359};
    public static final int[] IDS_95 = new int[]{2130969514};
    public static final int[] IDS_96 = new int[]{16842972, 16843551, 2130969202, 2130969336, 2130969677};
    // One id named by IDS_97_INDEX_0. The same id is position 1 in IDS_30.
    public static final int[] IDS_97 = new int[]{2130969277};
    public static final int IDS_97_INDEX_0 = 0;
    public static final int[] IDS_98 = new int[]{2130969312, 2130969674};
    public static final int[] IDS_99 = new int[]{2130969361, 2130969367};
    // Twelve ids and no constants, led by 16842948.
    public static final int[] IDS_100 = new int[]{16842948, 16842987, 16842993, 2130968991, 2130968992, 2130968993,
            2130968994, 2130968995, 2130969165, 2130969418, 2130969501, 2130969507};
    // IDS_101 and IDS_102 each hold one id named by a constant of 0.
    public static final int[] IDS_101 = new int[]{2130969123};
    public static final int IDS_101_INDEX_0 = 0;
    public static final int[] IDS_102 = new int[]{2130968677};
    public static final int IDS_102_INDEX_0 = 0;
    public static final int[] IDS_103 = new int[]{16842970, 16843039, 16843296, 16843364, 2130968780, 2130968821,
            2130968914, 2130969035, 2130969111, 2130969162, 2130969406, 2130969407, 2130969471, 2130969472, 2130969526,
            2130969535, 2130969678};
    // Ten ids named 0 to 9. The run skips 2130968853, which IDS_68 lists at position 8, so
    // IDS_104_INDEX_5 is 2130968854, not the fifth id after 2130968848.
    public static final int[] IDS_104 = new int[]{2130968848, 2130968849, 2130968850, 2130968851, 2130968852, 2130968854,
            2130968855, 2130968856, 2130968857, 2130968858};
    public static final int IDS_104_INDEX_0 = 0;
    public static final int IDS_104_INDEX_1 = 1;
    public static final int IDS_104_INDEX_2 = 2;
    public static final int IDS_104_INDEX_3 = 3;
    public static final int IDS_104_INDEX_4 = 4;
    public static final int IDS_104_INDEX_5 = 5;
    public static final int IDS_104_INDEX_6 = 6;
    public static final int IDS_104_INDEX_7 = 7;
    public static final int IDS_104_INDEX_8 = 8;
    public static final int IDS_104_INDEX_9 = 9;
    // Eleven ids and no constants. Its first seven, 2130968836 to 2130968842, form a consecutive
    // run that IDS_25 holds only partly.
    public static final int[] IDS_105 = new int[]{2130968836, 2130968837, 2130968838, 2130968839, 2130968840, 2130968841,
            2130968842, 2130969479, 2130969482, 2130969523, 2130969524};
    public static final int[] IDS_106 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969036,
            2130969037, 2130969154, 2130969155, 2130969604, 2130969605, 2130969606, 2130969607, 2130969608, 2130969612,
            2130969613, 2130969614, 2130969618, 2130969645, 2130969646, 2130969647, 2130969649};
    public static final int[] IDS_107 = new int[]{2130969498, 2130969499, 2130969500};
    // Eight ids named 0 to 7, led by 16843039.
    public static final int[] IDS_108 = new int[]{16843039, 2130968622, 2130968637, 2130968658, 2130968661, 2130968662,
            2130968951, 2130969284};
    public static final int IDS_108_INDEX_0 = 0;
    public static final int IDS_108_INDEX_1 = 1;
    public static final int IDS_108_INDEX_2 = 2;
    public static final int IDS_108_INDEX_3 = 3;
    public static final int IDS_108_INDEX_4 = 4;
    public static final int IDS_108_INDEX_5 = 5;
    public static final int IDS_108_INDEX_6 = 6;
    public static final int IDS_108_INDEX_7 = 7;
    public static final int[] IDS_109 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969394};
    public static final int[] IDS_110 = new int[]{16842960, 2130968827};
    // Same contents and order as IDS_8, stored as a separate array.
    public static final int[] IDS_111 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] IDS_112 = new int[]{16843161};
    public static final int[] IDS_113 = new int[]{2130968915};
    public static final int[] IDS_114 = new int[]{16843044, 16843045, 16843074, 2130969490, 2130969505, 2130969536,
            2130969537, 2130969539, 2130969609, 2130969610, 2130969611, 2130969644, 2130969651, 2130969652};
    // Single id, 2130969672, which is position 1 in IDS_73 and IDS_74.
    public static final int[] IDS_115 = new int[]{2130969672};
    public static final int[] IDS_116 = new int[]{16842754, 16842994, 16843087};
    // 26 ids named 0 to 25. The run from 2130969540 skips 2130969563, so from IDS_117_INDEX_23 on,
    // each position holds its start id plus the index plus one: index 23 holds 2130969564.
    public static final int[] IDS_117 = new int[]{2130969540, 2130969541, 2130969542, 2130969543, 2130969544, 2130969545,
            2130969546, 2130969547, 2130969548, 2130969549, 2130969550, 2130969551, 2130969552, 2130969553, 2130969554,
            2130969555, 2130969556, 2130969557, 2130969558, 2130969559, 2130969560, 2130969561, 2130969562, 2130969564,
            2130969565, 2130969566};
    public static final int IDS_117_INDEX_0 = 0;
    public static final int IDS_117_INDEX_1 = 1;
    public static final int IDS_117_INDEX_2 = 2;
    public static final int IDS_117_INDEX_3 = 3;
    public static final int IDS_117_INDEX_4 = 4;
    public static final int IDS_117_INDEX_5 = 5;
    public static final int IDS_117_INDEX_6 = 6;
    public static final int IDS_117_INDEX_7 = 7;
    public static final int IDS_117_INDEX_8 = 8;
    public static final int IDS_117_INDEX_9 = 9;
    public static final int IDS_117_INDEX_10 = 10;
    public static final int IDS_117_INDEX_11 = 11;
    public static final int IDS_117_INDEX_12 = 12;
    public static final int IDS_117_INDEX_13 = 13;
    public static final int IDS_117_INDEX_14 = 14;
    public static final int IDS_117_INDEX_15 = 15;
    public static final int IDS_117_INDEX_16 = 16;
    public static final int IDS_117_INDEX_17 = 17;
    public static final int IDS_117_INDEX_18 = 18;
    public static final int IDS_117_INDEX_19 = 19;
    public static final int IDS_117_INDEX_20 = 20;
    public static final int IDS_117_INDEX_21 = 21;
    public static final int IDS_117_INDEX_22 = 22;
    public static final int IDS_117_INDEX_23 = 23;
    public static final int IDS_117_INDEX_24 = 24;
    public static final int IDS_117_INDEX_25 = 25;
    // 16 ids at positions 0 to 15. Constants name all but 11, 13 and 15, which hold 16844165,
    // 2130969027 and 2130969599.
    public static final int[] IDS_118 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
            16843106, 16843107, 16843108, 16843692, 16844165, 2130969018, 2130969027, 2130969571, 2130969599};
    public static final int IDS_118_INDEX_0 = 0;
    public static final int IDS_118_INDEX_1 = 1;
    public static final int IDS_118_INDEX_2 = 2;
    public static final int IDS_118_INDEX_3 = 3;
    public static final int IDS_118_INDEX_4 = 4;
    public static final int IDS_118_INDEX_5 = 5;
    public static final int IDS_118_INDEX_6 = 6;
    public static final int IDS_118_INDEX_7 = 7;
    public static final int IDS_118_INDEX_8 = 8;
    public static final int IDS_118_INDEX_9 = 9;
    public static final int IDS_118_INDEX_10 = 10;
    public static final int IDS_118_INDEX_12 = 12;
    public static final int IDS_118_INDEX_14 = 14;
    public static final int[] IDS_119 = new int[]{2130969597};
    public static final int IDS_119_INDEX_0 = 0;
    // 65 ids at positions 0 to 64, counted across eight source lines. Five ids below the
    // 2130968xxx range open it, so 2130968687 is at position 5.
    public static final int[] IDS_120 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 2130968687,
            2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968695, 2130968696,
            2130968697, 2130968859, 2130968860, 2130968861, 2130968862, 2130968863, 2130968864, 2130968956, 2130968957,
            2130968958, 2130968959, 2130968960, 2130968961, 2130968965, 2130968966, 2130968967, 2130968968, 2130968969,
            2130968970, 2130968971, 2130968974, 2130969040, 2130969041, 2130969042, 2130969043, 2130969048, 2130969049,
            2130969050, 2130969051, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969386, 2130969387,
            2130969388, 2130969396, 2130969397, 2130969398, 2130969479, 2130969482, 2130969509, 2130969510, 2130969511,
            2130969512, 2130969513, 2130969532, 2130969533, 2130969534};
    public static final int IDS_120_INDEX_0 = 0;
    public static final int IDS_120_INDEX_1 = 1;
    public static final int IDS_120_INDEX_2 = 2;
    public static final int IDS_120_INDEX_3 = 3;
    public static final int IDS_120_INDEX_4 = 4;
    public static final int IDS_120_INDEX_5 = 5;
    public static final int IDS_120_INDEX_6 = 6;
    public static final int IDS_120_INDEX_7 = 7;
    public static final int IDS_120_INDEX_8 = 8;
    public static final int IDS_120_INDEX_9 = 9;
    public static final int IDS_120_INDEX_10 = 10;
    public static final int IDS_120_INDEX_11 = 11;
    public static final int IDS_120_INDEX_12 = 12;
    public static final int IDS_120_INDEX_13 = 13;
    public static final int IDS_120_INDEX_14 = 14;
    public static final int IDS_120_INDEX_15 = 15;
    public static final int IDS_120_INDEX_16 = 16;
    public static final int IDS_120_INDEX_17 = 17;
    public static final int IDS_120_INDEX_18 = 18;
    public static final int IDS_120_INDEX_19 = 19;
    public static final int IDS_120_INDEX_20 = 20;
    public static final int IDS_120_INDEX_21 = 21;
    public static final int IDS_120_INDEX_22 = 22;
    public static final int IDS_120_INDEX_23 = 23;
    public static final int IDS_120_INDEX_24 = 24;
    public static final int IDS_120_INDEX_25 = 25;
    public static final int IDS_120_INDEX_26 = 26;
    public static final int IDS_120_INDEX_27 = 27;
    public static final int IDS_120_INDEX_28 = 28;
    public static final int IDS_120_INDEX_29 = 29;
    public static final int IDS_120_INDEX_30 = 30;
    public static final int IDS_120_INDEX_31 = 31;
    public static final int IDS_120_INDEX_32 = 32;
    public static final int IDS_120_INDEX_33 = 33;
    public static final int IDS_120_INDEX_34 = 34;
    public static final int IDS_120_INDEX_35 = 35;
    public static final int IDS_120_INDEX_36 = 36;
    public static final int IDS_120_INDEX_37 = 37;
    public static final int IDS_120_INDEX_38 = 38;
    public static final int IDS_120_INDEX_39 = 39;
    public static final int IDS_120_INDEX_40 = 40;
    public static final int IDS_120_INDEX_41 = 41;
    public static final int IDS_120_INDEX_42 = 42;
    public static final int IDS_120_INDEX_43 = 43;
    public static final int IDS_120_INDEX_44 = 44;
    public static final int IDS_120_INDEX_45 = 45;
    public static final int IDS_120_INDEX_46 = 46;
    public static final int IDS_120_INDEX_47 = 47;
    public static final int IDS_120_INDEX_48 = 48;
    public static final int IDS_120_INDEX_49 = 49;
    public static final int IDS_120_INDEX_50 = 50;
    public static final int IDS_120_INDEX_51 = 51;
    public static final int IDS_120_INDEX_52 = 52;
    public static final int IDS_120_INDEX_53 = 53;
    public static final int IDS_120_INDEX_54 = 54;
    // IDS_120_INDEX_54 is followed by INDEX_57, so positions 55 and 56, holding 2130969479 and
    // 2130969482, have no names here.
    public static final int IDS_120_INDEX_57 = 57;
    public static final int IDS_120_INDEX_58 = 58;
    public static final int IDS_120_INDEX_59 = 59;
    public static final int IDS_120_INDEX_60 = 60;
    public static final int IDS_120_INDEX_61 = 61;
    public static final int IDS_120_INDEX_62 = 62;
    public static final int IDS_120_INDEX_63 = 63;
    public static final int IDS_120_INDEX_64 = 64;
    // Three ids named 0 to 2, led by 16842804.
    public static final int[] IDS_121 = new int[]{16842804, 2130968962, 2130968963};
    public static final int IDS_121_INDEX_0 = 0;
    public static final int IDS_121_INDEX_1 = 1;
    public static final int IDS_121_INDEX_2 = 2;
    // 30 ids and no constants. It shares 2130968830 to 2130968835 with IDS_1.
    public static final int[] IDS_122 = new int[]{16842927, 16843072, 2130968705, 2130968788, 2130968789, 2130968830,
            2130968831, 2130968832, 2130968833, 2130968834, 2130968835, 2130969250, 2130969251, 2130969285, 2130969304,
            2130969343, 2130969344, 2130969394, 2130969527, 2130969529, 2130969530, 2130969621, 2130969625, 2130969626,
            2130969627, 2130969628, 2130969629, 2130969630, 2130969631, 2130969632};
    public static final int[] IDS_123 = new int[]{16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968661};
    // Eleven ids equal to IDS_55 positions 1 to 11, so 16843552 is at 0 here but 1 there.
    public static final int[] IDS_124 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
            16843559, 16843560, 16843770, 16843840};
    public static final int[] IDS_125 = new int[]{16842960, 2130968651, 2130968823, 2130968824, 2130968946, 2130969164,
            2130969333, 2130969377, 2130969508, 2130969653, 2130969655};
    public static final int[] IDS_126 = new int[]{2130968827, 2130969414, 2130969415, 2130969416, 2130969417};
    public static final int[] IDS_127 = new int[]{16842752, 16842970, 2130969363, 2130969366, 2130969601};
    // Three ids and no constants. 2130968661 and 2130968662 also follow one another in IDS_45 and
    // IDS_68.
    public static final int[] IDS_128 = new int[]{16842964, 2130968661, 2130968662};
    // Holds only 16842948, which opens several long tables.
    public static final int[] IDS_129 = new int[]{16842948};
    // Three ids and no constants, the last table in the class.
    public static final int[] IDS_130 = new int[]{16842960, 16842994, 16842995};
}
