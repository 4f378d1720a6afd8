/*
 * Supplies fixed lookup data and no behaviour: named int constants that act as zero-based
 * positions, and int arrays of ids that such positions index. Nothing in the class ties a given
 * constant to a given array, so the pairing lives entirely in the code that reads both, and a
 * position means something only against the array it was counted in. The index constants are
 * compile-time constants, while the arrays are built when the class is initialized, so the two
 * kinds of member reach callers by different routes. Any edit that reorders, inserts into or
 * shortens an array shifts every later position, and the constants used with that array must
 * change with it.
 */
package app.resources2;

// Attribute id arrays for styled views, and the indices of single attributes within them.
public final class ResourceIds {

  /**
   * Each INDEX value is a constant variable, so javac copies the number into every class that
   * reads it. Changing a value here has no effect on those callers until they are recompiled as
   * well. Reading one of these constants also does not initialize ResourceIds, so using an index
   * alone never causes the arrays below to be built.
   */
  public static final int INDEX_A0 = 7;
  /**
   * Values repeat across names: INDEX_A1, INDEX_A4 and INDEX_A5 are all 1. An equal value
   * therefore does not mean an equal meaning. Two such names also cannot both be case labels in
   * one switch, because javac rejects duplicate labels with the same value.
   */
  public static final int INDEX_A1 = 1;
  /**
   * INDEX_A2 is 31, so it is in range only for an array of at least 32 entries. Against a shorter
   * array, such as the 29-entry ATTRS_a, element access throws ArrayIndexOutOfBoundsException
   * rather than returning a default.
   */
  public static final int INDEX_A2 = 31;
  public static final int INDEX_A3 = 14;
  public static final int INDEX_A4 = 1;
  public static final int INDEX_A5 = 1;
  public static final int INDEX_A6 = 9;
  public static final int INDEX_A7 = 18;
  /**
   * Within a suffix, values mostly rise by one per letter. INDEX_A0 is 7 and INDEX_B0 is 8, and
   * INDEX_A6 is 9 and INDEX_B6 is 10, so neighbouring letters usually name neighbouring positions.
   */
  public static final int INDEX_B0 = 8;
  public static final int INDEX_B1 = 2;
  public static final int INDEX_B2 = 32;
  public static final int INDEX_B3 = 15;
  public static final int INDEX_B4 = 2;
  public static final int INDEX_B5 = 2;
  public static final int INDEX_B6 = 10;
  public static final int INDEX_B7 = 19;
  public static final int INDEX_C0 = 9;
  public static final int INDEX_C1 = 3;
  /**
   * INDEX_C2 is 35, three above INDEX_B2 at 32, so positions 33 and 34 have no name in this run. A
   * constant's value has to be read here; it cannot be worked out from its neighbour's.
   */
  public static final int INDEX_C2 = 35;
  public static final int INDEX_C3 = 16;
  public static final int INDEX_C4 = 3;
  public static final int INDEX_C5 = 3;
  public static final int INDEX_C6 = 11;
  public static final int INDEX_C7 = 20;
  public static final int INDEX_D0 = 10;
  public static final int INDEX_D1 = 4;
  public static final int INDEX_D2 = 36;
  public static final int INDEX_D3 = 19;
  public static final int INDEX_D4 = 4;
  public static final int INDEX_D5 = 4;
  public static final int INDEX_D6 = 12;
  public static final int INDEX_D7 = 21;
  /**
   * INDEX_E through INDEX_P count 0 to 11 with no gap. This is the longest unbroken run starting
   * at 0 among the names with no digit, so any array used with INDEX_P needs at least 12 entries.
   */
  public static final int INDEX_E = 0;
  public static final int INDEX_E0 = 11;
  public static final int INDEX_E1 = 5;
  public static final int INDEX_E3 = 20;
  public static final int INDEX_E5 = 5;
  public static final int INDEX_E6 = 13;
  public static final int INDEX_E7 = 22;
  public static final int INDEX_F = 1;
  public static final int INDEX_F0 = 12;
  public static final int INDEX_F1 = 6;
  /**
   * INDEX_F2 is 0, although the other names ending in 2 above it hold values in the thirties.
   * Index 0 addresses the first entry of whatever array it is used with, and that entry exists
   * only when the array is non-empty.
   */
  public static final int INDEX_F2 = 0;
  public static final int INDEX_F5 = 6;
  public static final int INDEX_F6 = 14;
  public static final int INDEX_F7 = 23;
  public static final int INDEX_G = 2;
  public static final int INDEX_G0 = 13;
  public static final int INDEX_G1 = 7;
  public static final int INDEX_G3 = 0;
  public static final int INDEX_G5 = 7;
  public static final int INDEX_G6 = 15;
  public static final int INDEX_G7 = 24;
  public static final int INDEX_H = 3;
  public static final int INDEX_H0 = 14;
  public static final int INDEX_H1 = 8;
  public static final int INDEX_H2 = 0;
  public static final int INDEX_H3 = 1;
  public static final int INDEX_H5 = 8;
  public static final int INDEX_H6 = 16;
  public static final int INDEX_H7 = 25;
  public static final int INDEX_I = 4;
  public static final int INDEX_I0 = 15;
  public static final int INDEX_I1 = 9;
  public static final int INDEX_I2 = 1;
  public static final int INDEX_I3 = 2;
  public static final int INDEX_I5 = 9;
  public static final int INDEX_I6 = 17;
  public static final int INDEX_I7 = 26;
  public static final int INDEX_J = 5;
  public static final int INDEX_J0 = 16;
  public static final int INDEX_J1 = 10;
  public static final int INDEX_J6 = 18;
  public static final int INDEX_J7 = 27;
  public static final int INDEX_K = 6;
  public static final int INDEX_K0 = 17;
  public static final int INDEX_K1 = 11;
  public static final int INDEX_K3 = 1;
  public static final int INDEX_K5 = 0;
  public static final int INDEX_K6 = 19;
  public static final int INDEX_K7 = 28;
  public static final int INDEX_L = 7;
  public static final int INDEX_L0 = 18;
  public static final int INDEX_L1 = 12;
  public static final int INDEX_L3 = 2;
  public static final int INDEX_L5 = 1;
  public static final int INDEX_L6 = 20;
  public static final int INDEX_L7 = 29;
  public static final int INDEX_M = 8;
  public static final int INDEX_M0 = 19;
  public static final int INDEX_M1 = 13;
  public static final int INDEX_M2 = 0;
  public static final int INDEX_M3 = 3;
  public static final int INDEX_M5 = 2;
  public static final int INDEX_M6 = 21;
  public static final int INDEX_M7 = 30;
  public static final int INDEX_N = 9;
  public static final int INDEX_N0 = 20;
  public static final int INDEX_N1 = 14;
  public static final int INDEX_N2 = 1;
  public static final int INDEX_N3 = 4;
  public static final int INDEX_N5 = 3;
  public static final int INDEX_N6 = 22;
  public static final int INDEX_N7 = 31;
  public static final int INDEX_O = 10;
  public static final int INDEX_O0 = 21;
  public static final int INDEX_O1 = 15;
  public static final int INDEX_O2 = 2;
  public static final int INDEX_O3 = 6;
  public static final int INDEX_O4 = 0;
  public static final int INDEX_O5 = 4;
  public static final int INDEX_O6 = 23;
  public static final int INDEX_O7 = 32;
  public static final int INDEX_P = 11;
  public static final int INDEX_P0 = 22;
  public static final int INDEX_P1 = 16;
  public static final int INDEX_P3 = 7;
  public static final int INDEX_P4 = 1;
  public static final int INDEX_P5 = 5;
  public static final int INDEX_P6 = 24;
  public static final int INDEX_P7 = 33;
  public static final int INDEX_Q0 = 23;
  public static final int INDEX_Q1 = 17;
  public static final int INDEX_Q3 = 8;
  public static final int INDEX_Q4 = 2;
  public static final int INDEX_Q5 = 6;
  public static final int INDEX_Q6 = 25;
  public static final int INDEX_Q7 = 34;
  public static final int INDEX_R0 = 24;
  public static final int INDEX_R1 = 18;
  public static final int INDEX_R3 = 9;
  public static final int INDEX_R4 = 3;
  /**
   * INDEX_R5 is 9, three above INDEX_Q5 at 6, and it shares that value with INDEX_I5 and INDEX_d5.
   * Only the array each is paired with can tell these apart.
   */
  public static final int INDEX_R5 = 9;
  public static final int INDEX_R7 = 35;
  public static final int INDEX_S0 = 25;
  public static final int INDEX_S1 = 19;
  public static final int INDEX_S4 = 4;
  public static final int INDEX_S5 = 10;
  /**
   * INDEX_S6 drops to 0 after INDEX_Q6 at 25 and starts a fresh count that reaches 7 at INDEX_Z6.
   * INDEX_a6 then falls back to 4, so names with the same suffix hold several counts with
   * different starting points.
   */
  public static final int INDEX_S6 = 0;
  public static final int INDEX_S7 = 36;
  public static final int INDEX_T = 0;
  public static final int INDEX_T0 = 26;
  public static final int INDEX_T1 = 20;
  public static final int INDEX_T3 = 0;
  public static final int INDEX_T6 = 1;
  public static final int INDEX_T7 = 37;
  public static final int INDEX_U = 1;
  public static final int INDEX_U0 = 27;
  public static final int INDEX_U1 = 21;
  public static final int INDEX_U3 = 1;
  public static final int INDEX_U4 = 0;
  public static final int INDEX_U6 = 2;
  public static final int INDEX_U7 = 38;
  public static final int INDEX_V0 = 28;
  public static final int INDEX_V1 = 22;
  public static final int INDEX_V3 = 2;
  public static final int INDEX_V4 = 1;
  public static final int INDEX_V6 = 3;
  public static final int INDEX_V7 = 39;
  public static final int INDEX_W = 0;
  public static final int INDEX_W0 = 29;
  public static final int INDEX_W3 = 3;
  public static final int INDEX_W4 = 2;
  public static final int INDEX_W5 = 0;
  public static final int INDEX_W6 = 4;
  public static final int INDEX_W7 = 40;
  public static final int INDEX_X = 1;
  public static final int INDEX_X0 = 30;
  public static final int INDEX_X1 = 0;
  public static final int INDEX_X3 = 4;
  public static final int INDEX_X4 = 3;
  public static final int INDEX_X5 = 1;
  public static final int INDEX_X6 = 5;
  public static final int INDEX_X7 = 41;
  public static final int INDEX_Y = 2;
  public static final int INDEX_Y0 = 31;
  public static final int INDEX_Y1 = 1;
  public static final int INDEX_Y3 = 5;
  public static final int INDEX_Y4 = 4;
  public static final int INDEX_Y5 = 2;
  public static final int INDEX_Y6 = 6;
  public static final int INDEX_Y7 = 42;
  public static final int INDEX_Z = 3;
  public static final int INDEX_Z0 = 32;
  public static final int INDEX_Z3 = 6;
  public static final int INDEX_Z4 = 5;
  public static final int INDEX_Z5 = 3;
  public static final int INDEX_Z6 = 7;
  public static final int INDEX_Z7 = 43;
  /**
   * Lower-case names are listed after all upper-case ones. INDEX_a0 (4) therefore follows INDEX_Z7
   * (43) in the file without continuing any count above it.
   */
  public static final int INDEX_a0 = 4;
  public static final int INDEX_a1 = 33;
  public static final int INDEX_a4 = 7;
  public static final int INDEX_a5 = 6;
  public static final int INDEX_a6 = 4;
  public static final int INDEX_a7 = 8;
  /**
   * The names ending in 8 from INDEX_a8 (44) to INDEX_u8 (66) hold the largest values in the
   * class. Only arrays with at least 67 entries reach INDEX_u8, and ATTRS_t0, with 42 entries,
   * does not reach even INDEX_a8.
   */
  public static final int INDEX_a8 = 44;
  public static final int INDEX_b0 = 5;
  public static final int INDEX_b1 = 34;
  public static final int INDEX_b4 = 8;
  public static final int INDEX_b5 = 7;
  public static final int INDEX_b6 = 5;
  public static final int INDEX_b7 = 9;
  public static final int INDEX_b8 = 45;
  public static final int INDEX_c0 = 6;
  public static final int INDEX_c1 = 35;
  public static final int INDEX_c4 = 9;
  public static final int INDEX_c5 = 8;
  public static final int INDEX_c6 = 6;
  public static final int INDEX_c7 = 10;
  public static final int INDEX_c8 = 46;
  public static final int INDEX_d0 = 7;
  public static final int INDEX_d1 = 36;
  public static final int INDEX_d5 = 9;
  public static final int INDEX_d6 = 7;
  public static final int INDEX_d7 = 12;
  public static final int INDEX_d8 = 47;
  public static final int INDEX_e0 = 8;
  public static final int INDEX_e1 = 37;
  public static final int INDEX_e5 = 10;
  public static final int INDEX_e7 = 14;
  public static final int INDEX_e8 = 48;
  public static final int INDEX_f0 = 9;
  public static final int INDEX_f1 = 39;
  public static final int INDEX_f4 = 0;
  public static final int INDEX_f5 = 11;
  public static final int INDEX_f8 = 49;
  public static final int INDEX_g0 = 10;
  public static final int INDEX_g1 = 40;
  public static final int INDEX_g4 = 1;
  public static final int INDEX_g5 = 12;
  public static final int INDEX_g7 = 0;
  public static final int INDEX_g8 = 50;
  public static final int INDEX_h0 = 11;
  public static final int INDEX_h1 = 41;
  public static final int INDEX_h4 = 2;
  public static final int INDEX_h5 = 13;
  public static final int INDEX_h8 = 51;
  public static final int INDEX_i0 = 12;
  public static final int INDEX_i3 = 0;
  public static final int INDEX_i7 = 0;
  public static final int INDEX_i8 = 52;
  public static final int INDEX_j0 = 13;
  public static final int INDEX_j1 = 0;
  public static final int INDEX_j3 = 1;
  public static final int INDEX_j7 = 1;
  public static final int INDEX_j8 = 53;
  public static final int INDEX_k0 = 14;
  public static final int INDEX_k1 = 1;
  public static final int INDEX_k3 = 2;
  public static final int INDEX_k4 = 0;
  public static final int INDEX_k7 = 2;
  public static final int INDEX_k8 = 54;
  public static final int INDEX_l = 0;
  public static final int INDEX_l0 = 15;
  public static final int INDEX_l1 = 2;
  public static final int INDEX_l4 = 1;
  public static final int INDEX_l6 = 0;
  public static final int INDEX_l7 = 3;
  public static final int INDEX_l8 = 55;
  public static final int INDEX_m = 1;
  public static final int INDEX_m0 = 16;
  public static final int INDEX_m1 = 3;
  public static final int INDEX_m2 = 0;
  public static final int INDEX_m3 = 0;
  public static final int INDEX_m7 = 4;
  public static final int INDEX_m8 = 56;
  public static final int INDEX_n = 2;
  public static final int INDEX_n0 = 17;
  public static final int INDEX_n1 = 4;
  public static final int INDEX_n2 = 1;
  public static final int INDEX_n3 = 1;
  public static final int INDEX_n4 = 0;
  public static final int INDEX_n6 = 0;
  public static final int INDEX_n7 = 5;
  /**
   * INDEX_n8 is 59, three above INDEX_m8 at 56, so 57 and 58 are unnamed here. From this point the
   * count rises by one again, through INDEX_o8 at 60, up to INDEX_u8 at 66.
   */
  public static final int INDEX_n8 = 59;
  public static final int INDEX_o = 3;
  public static final int INDEX_o0 = 18;
  public static final int INDEX_o1 = 5;
  public static final int INDEX_o3 = 2;
  public static final int INDEX_o4 = 1;
  public static final int INDEX_o6 = 1;
  public static final int INDEX_o7 = 6;
  public static final int INDEX_o8 = 60;
  public static final int INDEX_p = 4;
  public static final int INDEX_p0 = 19;
  public static final int INDEX_p1 = 6;
  public static final int INDEX_p2 = 0;
  public static final int INDEX_p3 = 3;
  public static final int INDEX_p6 = 2;
  public static final int INDEX_p7 = 7;
  public static final int INDEX_p8 = 61;
  public static final int INDEX_q = 5;
  public static final int INDEX_q0 = 20;
  public static final int INDEX_q2 = 1;
  public static final int INDEX_q3 = 4;
  public static final int INDEX_q4 = 0;
  public static final int INDEX_q5 = 0;
  public static final int INDEX_q7 = 8;
  public static final int INDEX_q8 = 62;
  public static final int INDEX_r = 6;
  public static final int INDEX_r2 = 2;
  public static final int INDEX_r3 = 5;
  public static final int INDEX_r4 = 1;
  public static final int INDEX_r6 = 0;
  public static final int INDEX_r7 = 9;
  public static final int INDEX_r8 = 63;
  public static final int INDEX_s = 7;
  public static final int INDEX_s1 = 0;
  public static final int INDEX_s2 = 3;
  public static final int INDEX_s3 = 6;
  public static final int INDEX_s4 = 2;
  public static final int INDEX_s6 = 1;
  public static final int INDEX_s7 = 10;
  public static final int INDEX_s8 = 64;
  public static final int INDEX_t1 = 1;
  public static final int INDEX_t2 = 4;
  public static final int INDEX_t3 = 7;
  public static final int INDEX_t6 = 2;
  public static final int INDEX_t7 = 11;
  public static final int INDEX_t8 = 65;
  public static final int INDEX_u0 = 0;
  public static final int INDEX_u2 = 5;
  public static final int INDEX_u3 = 8;
  public static final int INDEX_u4 = 0;
  public static final int INDEX_u6 = 3;
  public static final int INDEX_u7 = 12;
  public static final int INDEX_u8 = 66;
  public static final int INDEX_v = 0;
  public static final int INDEX_v0 = 1;
  public static final int INDEX_v1 = 0;
  public static final int INDEX_v2 = 6;
  public static final int INDEX_v3 = 9;
  public static final int INDEX_v4 = 1;
  public static final int INDEX_v6 = 4;
  public static final int INDEX_v7 = 13;
  public static final int INDEX_w = 1;
  public static final int INDEX_w0 = 3;
  public static final int INDEX_w1 = 1;
  public static final int INDEX_w2 = 7;
  public static final int INDEX_w3 = 10;
  public static final int INDEX_w4 = 2;
  public static final int INDEX_w5 = 0;
  public static final int INDEX_w6 = 5;
  public static final int INDEX_w7 = 14;
  /**
   * INDEX_w8 restarts at 0, and INDEX_x8 and INDEX_y8 follow with 1 and 2. A name ending in 8 can
   * therefore sit at either end of the value range.
   */
  public static final int INDEX_w8 = 0;
  public static final int INDEX_x = 2;
  public static final int INDEX_x0 = 4;
  public static final int INDEX_x1 = 2;
  /**
   * The values 28 to 32 are held by INDEX_x2, INDEX_y2, INDEX_z2, INDEX_A2 and INDEX_B2. To find
   * which name holds a given position, search both ends of the constant list.
   */
  public static final int INDEX_x2 = 28;
  public static final int INDEX_x3 = 11;
  public static final int INDEX_x6 = 6;
  public static final int INDEX_x7 = 15;
  public static final int INDEX_x8 = 1;
  public static final int INDEX_y0 = 5;
  public static final int INDEX_y2 = 29;
  public static final int INDEX_y3 = 12;
  public static final int INDEX_y6 = 7;
  public static final int INDEX_y7 = 16;
  public static final int INDEX_y8 = 2;
  public static final int INDEX_z0 = 6;
  public static final int INDEX_z1 = 0;
  public static final int INDEX_z2 = 30;
  public static final int INDEX_z3 = 13;
  public static final int INDEX_z4 = 0;
  public static final int INDEX_z5 = 0;
  public static final int INDEX_z6 = 8;
  public static final int INDEX_z7 = 17;

  /**
   * The static initializer builds each array as a separate object the first time ResourceIds is
   * initialized, for example on the first read of any ATTRS field. final fixes only the field, not
   * the elements, and every reader shares one instance, so code that needs a changed set should
   * work on a copy such as ATTRS_a.clone(). ATTRS_a holds 29 ids in ascending order, at positions
   * 0 to 28. The id 2130968996 sits at position 12 here but at 0 in ATTRS_j2, 1 in ATTRS_R and 3
   * in ATTRS_k, which is why a position must stay with its own array.
   */
  public static final int[] ATTRS_a = { 2130968652, 2130968661, 2130968662, 2130968876, 2130968877, 2130968878, 2130968879, 2130968880, 2130968881, 2130968919, 2130968951, 2130968952, 2130968996, 2130969135, 2130969142, 2130969152, 2130969153, 2130969157, 2130969179, 2130969205, 2130969338, 2130969502, 2130969575, 2130969596, 2130969597, 2130969767, 2130969771, 2130969952, 2130969966 };
  /**
   * Only position 0 is valid in this one-entry array. The same id is also the first entry of
   * ATTRS_g2, ATTRS_c3 and ATTRS_j5, so position 0 yields it in all four arrays.
   */
  public static final int[] ATTRS_b = { 16842931 };
  /**
   * The single id 16843071 is also the first entry of ATTRS_s0, but in ATTRS_h7 it sits at
   * position 3. Sharing an id does not mean sharing a position.
   */
  public static final int[] ATTRS_c = { 16843071 };
  /**
   * ATTRS_d has length 0. Any index, even 0, throws ArrayIndexOutOfBoundsException, and a loop
   * over it runs zero times, so code that walks these arrays must not assume at least one entry.
   */
  public static final int[] ATTRS_d = {  };
  /**
   * Five of these six ids also occur in ATTRS_a, but at different positions. 2130969135,
   * 2130969771 and 2130969966 are at 3, 4 and 5 here and at 13, 26 and 28 there, so only positions
   * 0 and 1 agree between the two arrays.
   */
  public static final int[] ATTRS_e = { 2130968652, 2130968661, 2130968813, 2130969135, 2130969771, 2130969966 };
  public static final int[] ATTRS_f = { 2130969023, 2130969185 };
  public static final int[] ATTRS_g = { 16842994, 2130968719, 2130968720, 2130969326, 2130969327, 2130969498, 2130969701, 2130969707 };
  /**
   * ATTRS_h and ATTRS_g6 hold the same six ids in the same order but are two distinct objects.
   * Comparing them with == gives false while Arrays.equals gives true, and any position valid in
   * one picks the same id from the other.
   */
  public static final int[] ATTRS_h = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
  /**
   * 16843161 is at position 1 here, at position 0 in ATTRS_j, and is the only entry of ATTRS_h6.
   * The same id is read with a different index depending on the array.
   */
  public static final int[] ATTRS_i = { 16842960, 16843161 };
  public static final int[] ATTRS_j = { 16843161, 16843849, 16843850, 16843851 };
  /**
   * Eight entries, so positions 0 to 7. The first three ids are smaller than the rest, and
   * 2130968996 sits at position 3.
   */
  public static final int[] ATTRS_k = { 16842964, 16843919, 16844096, 2130968996, 2130969024, 2130969314, 2130969315, 2130969756 };
  public static final int[] ATTRS_t = { 2130969750, 2130969751, 2130969753, 2130969754 };
  public static final int[] ATTRS_u = { 2130969310, 2130969311, 2130969312 };
  public static final int[] ATTRS_y = { 16843033, 2130969740, 2130969950, 2130969951 };
  public static final int[] ATTRS_z = { 16843074, 2130969928, 2130969929, 2130969930 };
  /**
   * ATTRS_A, ATTRS_B, ATTRS_t0, ATTRS_t4, ATTRS_v8 and ATTRS_A8 all begin with 16842804, so
   * position 0 yields the same id from each. Past position 0 their contents differ.
   */
  public static final int[] ATTRS_A = { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
  /**
   * ATTRS_B has 22 entries, at positions 0 to 21. Only its first id is below 2130968646, so
   * positions 1 onward all hold ids from the higher range.
   */
  public static final int[] ATTRS_B = { 16842804, 2130968646, 2130968647, 2130968648, 2130968649, 2130968650, 2130968971, 2130968972, 2130968975, 2130968977, 2130968979, 2130968980, 2130968981, 2130968982, 2130969000, 2130969075, 2130969107, 2130969116, 2130969235, 2130969317, 2130969844, 2130969902 };
  /**
   * ATTRS_C has 127 entries, at positions 0 to 126, which covers every INDEX value in the class.
   * Inserting an id near the front here shifts more than a hundred later positions by one.
   */
  public static final int[] ATTRS_C = { 16842839, 16842926, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968618, 2130968621, 2130968622, 2130968623, 2130968624, 2130968645, 2130968694, 2130968712, 2130968713, 2130968714, 2130968715, 2130968716, 2130968722, 2130968723, 2130968758, 2130968769, 2130968826, 2130968827, 2130968828, 2130968830, 2130968831, 2130968832, 2130968833, 2130968850, 2130968852, 2130968863, 2130968891, 2130968942, 2130968947, 2130968948, 2130968954, 2130968960, 2130968987, 2130968988, 2130968992, 2130968993, 2130968995, 2130969152, 2130969172, 2130969322, 2130969323, 2130969324, 2130969325, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969532, 2130969533, 2130969534, 2130969574, 2130969576, 2130969604, 2130969607, 2130969608, 2130969609, 2130969639, 2130969646, 2130969649, 2130969650, 2130969719, 2130969726, 2130969784, 2130969867, 2130969869, 2130969870, 2130969871, 2130969873, 2130969874, 2130969875, 2130969876, 2130969888, 2130969889, 2130969972, 2130969973, 2130969975, 2130969976, 2130970020, 2130970035, 2130970036, 2130970037, 2130970038, 2130970039, 2130970040, 2130970041, 2130970042, 2130970043, 2130970044 };
  public static final int[] ATTRS_D = { 2130968653, 2130968665, 2130968666, 2130968668, 2130968669, 2130968670, 2130969154, 2130969155, 2130969406, 2130969511, 2130970018, 2130970019 };
  public static final int[] ATTRS_Q = { 16843065, 2130969140, 2130969180, 2130969459, 2130969693, 2130969695, 2130969984, 2130969987, 2130969989 };
  public static final int[] ATTRS_R = { 2130968663, 2130968996, 2130969041, 2130969042, 2130969043, 2130969044, 2130969045, 2130969143, 2130969501, 2130969525, 2130969527, 2130969528 };
  public static final int[] ATTRS_S = { 16843072, 2130969199 };
  /**
   * The seven ids of ATTRS_U2 sit at positions 13 to 19 of this 22-entry array, in the same order.
   * Position k in ATTRS_U2 therefore matches position k + 13 here; for example, 2130969531 is at 6
   * there and at 19 here.
   */
  public static final int[] ATTRS_V = { 16843039, 16843040, 16843840, 2130968663, 2130968677, 2130968678, 2130968679, 2130968680, 2130968681, 2130968683, 2130968684, 2130968685, 2130969126, 2130969363, 2130969364, 2130969365, 2130969525, 2130969527, 2130969528, 2130969531, 2130969666, 2130969669 };
  public static final int[] ATTRS_r0 = { 2130968628 };
  public static final int[] ATTRS_s0 = { 16843071, 16843072, 2130968734, 2130968735, 2130968736, 2130968738, 2130968739, 2130968740, 2130968882, 2130968883, 2130968885, 2130968886, 2130968888 };
  /**
   * 42 entries, at positions 0 to 41. The first seven ids are below 16843300 and the remaining 35
   * are above 2130968700, so an id's position in one range does not move when ids are added to the
   * other range only if they are added after it.
   */
  public static final int[] ATTRS_t0 = { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968762, 2130968763, 2130968767, 2130968768, 2130968771, 2130968772, 2130968773, 2130968775, 2130968776, 2130968777, 2130968778, 2130968779, 2130968780, 2130968781, 2130968786, 2130968787, 2130968788, 2130968790, 2130968806, 2130968807, 2130968808, 2130968809, 2130968810, 2130968811, 2130968812, 2130969013, 2130969141, 2130969158, 2130969164, 2130969621, 2130969666, 2130969669, 2130969697, 2130969890, 2130969908 };
  public static final int[] ATTRS_i1 = { 2130968761, 2130968782, 2130968783, 2130968784, 2130969662, 2130969708, 2130969710 };
  public static final int[] ATTRS_q1 = { 2130969181, 2130969183, 2130969184 };
  public static final int[] ATTRS_r1 = { 2130968802, 2130968805 };
  public static final int[] ATTRS_u1 = { 2130968803, 2130969394, 2130969663 };
  /**
   * ATTRS_y1 holds 23 ids, at positions 0 to 22. The eight consecutive ids 2130969026 to
   * 2130969033 fill positions 4 to 11.
   */
  public static final int[] ATTRS_y1 = { 2130968817, 2130968818, 2130968819, 2130968889, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969040, 2130969118, 2130969409, 2130969634, 2130969636, 2130969757, 2130969952, 2130969954, 2130969955, 2130969962, 2130969971 };
  public static final int[] ATTRS_W1 = { 2130969248, 2130969249 };
  public static final int[] ATTRS_Z1 = { 16843173, 16843551, 16844359, 2130968629, 2130969229 };
  public static final int[] ATTRS_a2 = { 16843015, 2130968717, 2130968724, 2130968725 };
  /**
   * ATTRS_b2 has 124 entries. It shares the consecutive block from 2130969250 to 2130969295 with
   * ATTRS_c2 and ATTRS_a3, but that block starts at a different position in each array because
   * different ids come before it.
   */
  public static final int[] ATTRS_b2 = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968634, 2130968635, 2130968672, 2130968673, 2130968674, 2130968753, 2130968871, 2130968872, 2130968969, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969128, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969308, 2130969313, 2130969492, 2130969493, 2130969540, 2130969566, 2130969572, 2130969598, 2130969599, 2130969600, 2130969992, 2130969994, 2130969996, 2130970025 };
  /**
   * ATTRS_c2 has 115 entries, at positions 0 to 114. Its first 25 ids are the lower-range ones, so
   * its higher-range block starts at position 25.
   */
  public static final int[] ATTRS_c2 = { 16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968672, 2130968673, 2130968674, 2130968753, 2130968794, 2130968795, 2130968796, 2130968797, 2130968798, 2130968868, 2130968871, 2130968872, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969128, 2130969242, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969308, 2130969309, 2130969313 };
  public static final int[] ATTRS_d2 = { 2130968874, 2130969571 };
  /**
   * ATTRS_e2 (122 entries) and ATTRS_b2 share their first 13 ids, so positions 0 to 12 agree. At
   * position 13, ATTRS_b2 holds 16843551 and ATTRS_e2 holds 16843189, and from there the two
   * arrays diverge.
   */
  public static final int[] ATTRS_e2 = { 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968634, 2130968635, 2130968672, 2130968673, 2130968674, 2130968753, 2130968867, 2130968871, 2130968872, 2130968939, 2130968969, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969128, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969292, 2130969293, 2130969294, 2130969295, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969308, 2130969313, 2130969492, 2130969493, 2130969540, 2130969566, 2130969572, 2130969600, 2130969994, 2130969996 };
  public static final int[] ATTRS_f2 = { 2130969228, 2130969755 };
  public static final int[] ATTRS_g2 = { 16842931, 2130969245, 2130969246, 2130969247, 2130969296, 2130969306, 2130969307 };
  public static final int[] ATTRS_h2 = { 2130968642, 2130968913, 2130968914, 2130968915, 2130968916, 2130968917, 2130968918, 2130968920, 2130968921, 2130968922, 2130969455 };
  public static final int[] ATTRS_i2 = { 2130968640, 2130968641, 2130968671, 2130968825, 2130968978, 2130969125, 2130969718, 2130969916 };
  /**
   * This single-entry array holds 2130968996, which appears at other positions in ten of the
   * arrays here. Only position 0 is valid.
   */
  public static final int[] ATTRS_j2 = { 2130968996 };
  public static final int[] ATTRS_k2 = { 2130968816, 2130968996, 2130969034, 2130969141, 2130969697, 2130969702 };
  public static final int[] ATTRS_l2 = { 2130968675, 2130968676 };
  /**
   * 37 entries, at positions 0 to 36. The 22 consecutive ids from 2130969046 to 2130969067 fill
   * positions 6 to 27.
   */
  public static final int[] ATTRS_o2 = { 16842766, 2130968663, 2130968664, 2130968693, 2130968996, 2130969013, 2130969046, 2130969047, 2130969048, 2130969049, 2130969050, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969141, 2130969156, 2130969408, 2130969594, 2130969621, 2130969666, 2130969669, 2130969697, 2130970012 };
  /**
   * The only id here is also position 0 of ATTRS_l2, so index 0 agrees between the two; index 1
   * exists only in ATTRS_l2.
   */
  public static final int[] ATTRS_E2 = { 2130968675 };
  public static final int[] ATTRS_G2 = { 2130969216, 2130969318 };
  public static final int[] ATTRS_J2 = { 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114 };
  public static final int[] ATTRS_K2 = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969106, 2130969115, 2130969116, 2130969117, 2130970001 };
  public static final int[] ATTRS_L2 = { 16843017, 16843264, 2130969119 };
  /**
   * Three entries; 16842961 is at position 2 here.
   */
  public static final int[] ATTRS_P2 = { 16842755, 16842960, 16842961 };
  /**
   * ATTRS_Q2 is ATTRS_P2 without its middle id, so 16842961 moves from position 2 there to
   * position 1 here, and index 2 is out of range.
   */
  public static final int[] ATTRS_Q2 = { 16842755, 16842961 };
  public static final int[] ATTRS_R2 = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
  public static final int[] ATTRS_S2 = { 16843173, 16844052 };
  public static final int[] ATTRS_T2 = { 2130968631, 2130968686, 2130968711, 2130968890, 2130968910, 2130969173, 2130969174, 2130969175, 2130969176, 2130969523, 2130969623, 2130969624, 2130969626, 2130970027 };
  public static final int[] ATTRS_U2 = { 2130969363, 2130969364, 2130969365, 2130969525, 2130969527, 2130969528, 2130969531 };
  public static final int[] ATTRS_V2 = { 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968912, 2130969122, 2130969492, 2130969494, 2130969992, 2130969994, 2130969996 };
  /**
   * ATTRS_W2 and ATTRS_Y2 each have 21 entries and agree on positions 0 to 15. At position 16,
   * ATTRS_W2 holds 2130970029 while ATTRS_Y2 holds 2130970028, so each id from 2130970029 to
   * 2130970032 sits one position earlier here than in ATTRS_Y2.
   */
  public static final int[] ATTRS_W2 = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968912, 2130969122, 2130969492, 2130969494, 2130969994, 2130969996, 2130970029, 2130970030, 2130970031, 2130970032, 2130970033 };
  public static final int[] ATTRS_X2 = { 2130968912, 2130968969, 2130969122, 2130969226, 2130969494, 2130969540, 2130969542, 2130969543, 2130969544, 2130969545, 2130969711, 2130969994 };
  public static final int[] ATTRS_Y2 = { 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968912, 2130969122, 2130969492, 2130969494, 2130969994, 2130969996, 2130970028, 2130970029, 2130970030, 2130970031, 2130970032 };
  public static final int[] ATTRS_Z2 = { 2130969122, 2130969494, 2130969495, 2130969496, 2130969513, 2130969515, 2130969516, 2130969998, 2130969999, 2130970000, 2130970022, 2130970023, 2130970024 };
  /**
   * ATTRS_a3 has 76 entries, at positions 0 to 75. After 2130969283 it goes straight to
   * 2130969285, so every id past that point is one position lower than it would be in a gap-free
   * block.
   */
  public static final int[] ATTRS_a3 = { 16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968672, 2130968673, 2130968674, 2130968753, 2130968871, 2130968872, 2130969128, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969308, 2130969313, 2130969407, 2130969411, 2130969458, 2130969462 };
  public static final int[] ATTRS_b3 = { 16842927, 16842948, 16843046, 16843047, 16843048, 2130968952, 2130968957, 2130969413, 2130969696 };
  public static final int[] ATTRS_c3 = { 16842931, 16842996, 16842997, 16843137 };
  public static final int[] ATTRS_d3 = { 2130969178, 2130969182 };
  public static final int[] ATTRS_e3 = { 16843436, 16843437 };
  public static final int[] ATTRS_f3 = { 2130968655, 2130968656, 2130968657, 2130968658 };
  public static final int[] ATTRS_g3 = { 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371 };
  public static final int[] ATTRS_h3 = { 16843296, 2130969705, 2130969706 };
  /**
   * 21 entries, at positions 0 to 20. The first six are lower-range ids, so 2130968663 is at
   * position 6.
   */
  public static final int[] ATTRS_l3 = { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968663, 2130968664, 2130968898, 2130968996, 2130969157, 2130969159, 2130969160, 2130969162, 2130969165, 2130969166, 2130969621, 2130969666, 2130969669, 2130969759, 2130969760 };
  public static final int[] ATTRS_F3 = { 2130968760, 2130969662, 2130969710 };
  public static final int[] ATTRS_J3 = { 16843277, 2130968927, 2130968928, 2130968929, 2130968930, 2130969508, 2130969606, 2130970049, 2130970050, 2130970051 };
  public static final int[] ATTRS_S3 = { 16843191, 16843192, 16843193, 16843194, 2130969197, 2130969209, 2130969210, 2130969217, 2130969218, 2130969222 };
  /**
   * 13 entries, at positions 0 to 12; 16843237 is the only lower-range id and sits at position 0.
   */
  public static final int[] ATTRS_d4 = { 16843237, 2130968737, 2130968762, 2130968764, 2130968765, 2130968766, 2130968767, 2130969621, 2130969666, 2130969669, 2130969752, 2130969759, 2130969760 };
  public static final int[] ATTRS_e4 = { 2130968724, 2130968752, 2130970013 };
  public static final int[] ATTRS_i4 = { 2130968953, 2130968955, 2130968956, 2130968959, 2130969236 };
  /**
   * ATTRS_j4 is ATTRS_e4 without 2130968752. As a result, 2130970013 is at position 2 in ATTRS_e4,
   * 1 here and 0 in ATTRS_k6.
   */
  public static final int[] ATTRS_j4 = { 2130968724, 2130970013 };
  public static final int[] ATTRS_m4 = { 2130969666, 2130969669 };
  public static final int[] ATTRS_p4 = { 16843958, 16844159, 2130969317 };
  public static final int[] ATTRS_t4 = { 16842804, 16844159, 2130969317 };
  public static final int[] ATTRS_x4 = { 2130968804, 2130969227 };
  public static final int[] ATTRS_y4 = { 2130969339, 2130969341, 2130969501, 2130969768, 2130969953 };
  public static final int[] ATTRS_E4 = { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
  public static final int[] ATTRS_F4 = { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968593, 2130968613, 2130968616, 2130968630, 2130968875, 2130969165, 2130969166, 2130969512, 2130969694, 2130969978 };
  public static final int[] ATTRS_G4 = { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969593, 2130969761 };
  public static final int[] ATTRS_H4 = { 2130969463, 2130969464, 2130969465, 2130969466, 2130969467, 2130969468 };
  public static final int[] ATTRS_I4 = { 2130968634, 2130968635, 2130968969, 2130969491, 2130969493, 2130969540, 2130969598, 2130969599, 2130969600, 2130969994 };
  public static final int[] ATTRS_J4 = { 2130969514, 2130969517 };
  public static final int[] ATTRS_K4 = { 2130968638, 2130968911, 2130969242, 2130969469, 2130969492, 2130969698 };
  public static final int[] ATTRS_L4 = { 2130968932, 2130969243 };
  public static final int[] ATTRS_M4 = { 2130969840, 2130969841, 2130969842 };
  public static final int[] ATTRS_N4 = { 16843093, 16843097, 16843173, 2130969362, 2130969666 };
  public static final int[] ATTRS_T4 = { 2130968663, 2130968996, 2130969195, 2130969196, 2130969201, 2130969202, 2130969206, 2130969207, 2130969208, 2130969220, 2130969221, 2130969222, 2130969234, 2130969414 };
  public static final int[] ATTRS_i5 = { 2130969133, 2130969204, 2130969415, 2130969525, 2130969531 };
  /**
   * ATTRS_j5 has 35 entries, at positions 0 to 34. Its first four ids are the lower-range ones, so
   * 2130968696 is at position 4.
   */
  public static final int[] ATTRS_j5 = { 16842931, 16842964, 16842973, 16843039, 2130968696, 2130968955, 2130968956, 2130968985, 2130968996, 2130969133, 2130969196, 2130969198, 2130969200, 2130969201, 2130969202, 2130969203, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969219, 2130969222, 2130969224, 2130969414, 2130969666, 2130969669, 2130969762, 2130969763, 2130969764, 2130969765, 2130969979 };
  public static final int[] ATTRS_k5 = { 2130968801, 2130969839 };
  /**
   * 19 entries, at positions 0 to 18, all in the higher range, in ascending order.
   */
  public static final int[] ATTRS_l5 = { 2130968644, 2130968965, 2130968966, 2130968967, 2130969316, 2130969403, 2130969410, 2130969497, 2130969506, 2130969519, 2130969622, 2130969735, 2130969736, 2130969737, 2130969738, 2130969739, 2130969980, 2130969981, 2130969982 };
  public static final int[] ATTRS_m5 = { 16843126, 16843465, 2130969522 };
  public static final int[] ATTRS_n5 = { 2130969749 };
  public static final int[] ATTRS_o5 = { 16842972, 16843551, 2130969284, 2130969492, 2130970025 };
  /**
   * The only id here is position 1 of ATTRS_u1, so the same id is read with index 0 here and index
   * 1 there.
   */
  public static final int[] ATTRS_p5 = { 2130969394 };
  public static final int[] ATTRS_r5 = { 2130969460, 2130970017 };
  public static final int[] ATTRS_s5 = { 2130969524, 2130969530 };
  public static final int[] ATTRS_t5 = { 16842948, 16842987, 16842993, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969244, 2130969619, 2130969717, 2130969741 };
  public static final int[] ATTRS_u5 = { 2130969187 };
  public static final int[] ATTRS_v5 = { 2130968682 };
  public static final int[] ATTRS_x5 = { 16842970, 16843039, 16843296, 16843364, 2130968806, 2130968866, 2130968933, 2130969127, 2130969167, 2130969241, 2130969601, 2130969602, 2130969637, 2130969638, 2130969766, 2130969775, 2130970026 };
  public static final int[] ATTRS_y5 = { 2130968893, 2130968894, 2130968895, 2130968896, 2130968897, 2130968899, 2130968900, 2130968901, 2130968902, 2130968903 };
  /**
   * ATTRS_J5 (11 entries) holds every id from 2130968882 to 2130968888 at positions 0 to 6.
   * ATTRS_s0 skips 2130968884 and 2130968887, so 2130968888 is at position 6 here but at 12 there.
   */
  public static final int[] ATTRS_J5 = { 2130968882, 2130968883, 2130968884, 2130968885, 2130968886, 2130968887, 2130968888, 2130969666, 2130969669, 2130969759, 2130969760 };
  /**
   * 22 entries, at positions 0 to 21; the five lower-range ids fill positions 0 to 4.
   */
  public static final int[] ATTRS_T5 = { 16842766, 16842788, 16843078, 16843486, 16843487, 2130969129, 2130969130, 2130969231, 2130969232, 2130969917, 2130969918, 2130969919, 2130969920, 2130969921, 2130969925, 2130969926, 2130969927, 2130969931, 2130969984, 2130969985, 2130969986, 2130969988 };
  public static final int[] ATTRS_U5 = { 2130969713, 2130969714, 2130969715 };
  public static final int[] ATTRS_V5 = { 16843039, 2130968615, 2130968636, 2130968659, 2130968663, 2130968664, 2130968996, 2130969404 };
  public static final int[] ATTRS_e6 = { 16842930, 16843126, 16843131, 16843362, 2130969575 };
  public static final int[] ATTRS_f6 = { 16842960, 2130968873 };
  public static final int[] ATTRS_g6 = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
  /**
   * Single entry, the same id as position 1 of ATTRS_i and position 0 of ATTRS_j.
   */
  public static final int[] ATTRS_h6 = { 16843161 };
  public static final int[] ATTRS_i6 = { 2130968934 };
  public static final int[] ATTRS_j6 = { 16843044, 16843045, 16843074, 2130969700, 2130969734, 2130969780, 2130969781, 2130969785, 2130969922, 2130969923, 2130969924, 2130969983, 2130969990, 2130969991 };
  public static final int[] ATTRS_k6 = { 2130970013 };
  public static final int[] ATTRS_m6 = { 16842754, 16842994, 16843087 };
  /**
   * ATTRS_q6 has 26 entries, at positions 0 to 25, all in one ascending higher-range run with
   * gaps, for example 2130969810 followed by 2130969813.
   */
  public static final int[] ATTRS_q6 = { 2130969797, 2130969800, 2130969801, 2130969802, 2130969803, 2130969804, 2130969805, 2130969806, 2130969807, 2130969808, 2130969809, 2130969810, 2130969813, 2130969814, 2130969815, 2130969816, 2130969817, 2130969818, 2130969819, 2130969820, 2130969821, 2130969822, 2130969825, 2130969827, 2130969828, 2130969831 };
  /**
   * 16 entries: twelve lower-range ids at positions 0 to 11, then four higher-range ids at 12 to
   * 15.
   */
  public static final int[] ATTRS_R6 = { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969107, 2130969116, 2130969844, 2130969902 };
  public static final int[] ATTRS_f7 = { 2130969897 };
  /**
   * ATTRS_h7 has 67 entries, so its last valid position is 66, the largest INDEX value in the
   * class (INDEX_u8). One more index, or one fewer entry, would put INDEX_u8 out of range for this
   * array.
   */
  public static final int[] ATTRS_h7 = { 16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968706, 2130968707, 2130968708, 2130968709, 2130968710, 2130968904, 2130968905, 2130968906, 2130968907, 2130968908, 2130968909, 2130969005, 2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969016, 2130969017, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969025, 2130969136, 2130969137, 2130969138, 2130969139, 2130969148, 2130969149, 2130969150, 2130969151, 2130969535, 2130969536, 2130969537, 2130969538, 2130969539, 2130969568, 2130969569, 2130969570, 2130969590, 2130969591, 2130969592, 2130969666, 2130969669, 2130969744, 2130969745, 2130969746, 2130969747, 2130969748, 2130969772, 2130969773, 2130969774 };
  public static final int[] ATTRS_v8 = { 16842804, 2130969011, 2130969012 };
  /**
   * 30 entries, at positions 0 to 29. The six consecutive ids from 2130968876 to 2130968881 fill
   * positions 5 to 10.
   */
  public static final int[] ATTRS_z8 = { 16842927, 16843072, 2130968718, 2130968814, 2130968815, 2130968876, 2130968877, 2130968878, 2130968879, 2130968880, 2130968881, 2130969338, 2130969340, 2130969405, 2130969414, 2130969499, 2130969500, 2130969575, 2130969767, 2130969769, 2130969770, 2130969952, 2130969956, 2130969957, 2130969958, 2130969959, 2130969960, 2130969961, 2130969964, 2130969965 };
  public static final int[] ATTRS_A8 = { 16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968663 };
  public static final int[] ATTRS_B8 = { 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969992 };
  public static final int[] ATTRS_C8 = { 16842960, 2130968651, 2130968869, 2130968870, 2130968990, 2130969243, 2130969489, 2130969540, 2130969742, 2130969993, 2130969995 };
  public static final int[] ATTRS_D8 = { 2130968873, 2130969615, 2130969616, 2130969617, 2130969618 };
  public static final int[] ATTRS_E8 = { 16842752, 16842970, 2130969526, 2130969529, 2130969914 };
  public static final int[] ATTRS_F8 = { 16842964, 2130968663, 2130968664 };
  /**
   * 16842948 is the single entry here and also position 0 of ATTRS_b2, ATTRS_c2, ATTRS_e2,
   * ATTRS_a3 and ATTRS_t5, but position 1 of ATTRS_b3.
   */
  public static final int[] ATTRS_G8 = { 16842948 };
  /**
   * Three entries, so indexes 0 to 2 are valid; any INDEX value above 2 is out of range for this
   * array.
   */
  public static final int[] ATTRS_H8 = { 16842960, 16842994, 16842995 };
}
