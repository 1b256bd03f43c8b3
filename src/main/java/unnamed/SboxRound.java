/*
 * Runs a fixed sequence of bitwise AND, OR, XOR and AND-NOT steps over integral fields of one
 * CipherState object, so each bit position of those fields is its own lane and every lane goes
 * through the same boolean network. SboxRound keeps only a reference to that state, and transform
 * reads and overwrites its fields in place, so results are visible only through the shared object.
 * Many fields act as scratch temporaries that are written, consumed and rewritten later in the
 * same pass, which makes the statement order part of the computation. The input fields must
 * already hold their values when transform starts, and outputs are read from the same fields after
 * it returns.
 */
package unnamed;

/* Bitsliced boolean circuit over the slice registers held in CipherState. */
final class SboxRound implements BlockTransform {
    /**
     * Set once by the constructor and never reassigned, so every call to transform reads and
     * rewrites this same object, and any other holder of it sees the results. Two threads calling
     * transform on instances that share one state would interleave reads and writes of the same
     * fields.
     */
    private final CipherState state;

    /**
     * Private, so outside code gets instances through the package-level constructor, which
     * forwards here. A null argument is stored as given, and the failure then shows up as a
     * NullPointerException on the first field access inside transform.
     */
    private SboxRound(CipherState cipherState) {
        this.state = cipherState;
    }

    /* Runs one pass of the circuit on the shared state; the byte arrays are not read or written. */
    @Override
    public final void transform(byte[] input, byte[] output) {
        // Each statement is one gate applied to every bit lane of its operands at once. Here x118
        // keeps the lanes where x45 is 0 and x29 is 1: with x45 = 0b1100 and x29 = 0b1010 the
        // result is 0b0010.
        this.state.x118 = ~this.state.x45 & this.state.x29;
        // Assignments of the form a = t ^ a fold a freshly computed term into a field that
        // outlives the gate, while plain assignments like the next one use the field as scratch.
        // x118 has to be consumed here, before the next line reuses it.
        this.state.x149 = this.state.x118 ^ this.state.x149;
        this.state.x118 = this.state.x53 | this.state.x45;
        this.state.x118 = this.state.x103 ^ this.state.x118;
        // x88, x141 and x77 all start from x45 ^ x29. x88 is not written again until it is widened
        // with x37 much later, so no gate in between may reuse it as scratch.
        this.state.x88 = this.state.x45 ^ this.state.x29;
        this.state.x141 = this.state.x88 ^ this.state.x53;
        this.state.x77 = this.state.x88 & ~this.state.x53;
        // x139 is the lane-wise AND of x45 and x29. Several temporaries are built from it here,
        // before x37 has been updated.
        this.state.x139 = this.state.x45 & this.state.x29;
        this.state.x140 = this.state.x139 & ~this.state.x53;
        // XORing x139 with x139 & ~x53 leaves x139 & x53. With x139 = 0b1100 and x53 = 0b1010 the
        // masked term is 0b0100, and the XOR gives 0b1000.
        this.state.x140 = this.state.x139 ^ this.state.x140;
        this.state.x159 = this.state.x53 | this.state.x139;
        this.state.x159 = this.state.x103 ^ this.state.x159;
        // The OR of x53 and x139 is formed again here rather than taken from x159, because x159
        // already had x103 XORed into it on the previous line.
        this.state.x112 = this.state.x53 | this.state.x139;
        // Because x139 equals x45 & x29, this reduces to x29 & ~x45. With x45 = 0b1100 and x29 =
        // 0b1010, x139 is 0b1000 and the result is 0b0010.
        this.state.x104 = this.state.x29 & ~this.state.x139;
        this.state.x67 = this.state.x53 | this.state.x104;
        this.state.x67 = this.state.x103 ^ this.state.x67;
        // x164 and x129 share the term x139 & ~x53 but XOR it with different inputs, x45 and x29.
        // The term is therefore formed twice instead of being kept in one field.
        this.state.x164 = this.state.x139 & ~this.state.x53;
        this.state.x164 = this.state.x45 ^ this.state.x164;
        this.state.x129 = this.state.x139 & ~this.state.x53;
        this.state.x129 = this.state.x29 ^ this.state.x129;
        // The right side reads the value x82 held on entry, so that input is consumed at this
        // point. Moving any write of x82 earlier would change the result.
        this.state.x82 = this.state.x82 & ~this.state.x34;
        this.state.x82 = this.state.x99 ^ this.state.x82;
        // This chain reads the incoming x72, then keeps reusing x72 for the new value. The x82
        // from the previous two lines is XORed in last, so those lines must stay ahead of it.
        this.state.x72 = this.state.x34 | this.state.x72;
        this.state.x72 = this.state.x100 ^ this.state.x72;
        this.state.x72 = this.state.x50 & ~this.state.x72;
        this.state.x72 = this.state.x82 ^ this.state.x72;
        this.state.x7 = this.state.x72 ^ this.state.x7;
        // Reads the entry values of x26, x34 and x2. Each of them is XOR-updated later in the
        // pass, so this gate has to stay before those updates.
        this.state.x72 = this.state.x26 & this.state.x34;
        this.state.x72 = this.state.x2 ^ this.state.x72;
        // These four XORs cascade. Afterwards x25 equals its entry value XOR the entry values of
        // x85, x73 and x133 XOR the new x72. The intermediate x133, x73 and x85 are overwritten
        // just below, so only the x25 result carries forward.
        this.state.x133 = this.state.x72 ^ this.state.x133;
        this.state.x73 = this.state.x133 ^ this.state.x73;
        this.state.x85 = this.state.x73 ^ this.state.x85;
        this.state.x25 = this.state.x85 ^ this.state.x25;
        // From here on, x25 and x17 select lanes. x85 keeps x17 & ~x25, while x73 and x133 both
        // start as x25 | x17.
        this.state.x85 = this.state.x17 & ~this.state.x25;
        this.state.x73 = this.state.x25 | this.state.x17;
        this.state.x133 = this.state.x25 | this.state.x17;
        // XORing the OR with x17 leaves x25 & ~x17: x25 = 0b1100 and x17 = 0b1010 give 0b1110 ^
        // 0b1010 = 0b0100. The next two gates then keep only lanes where x33 is set and this term
        // is clear, and drop lanes where x9 is set.
        this.state.x133 = this.state.x17 ^ this.state.x133;
        this.state.x133 = this.state.x33 & ~this.state.x133;
        this.state.x133 = this.state.x133 & ~this.state.x9;
        // Reads the entry x106. The ORed value is left alone until a later x155 term is XORed into
        // it.
        this.state.x106 = this.state.x25 | this.state.x106;
        this.state.x117 = this.state.x117 & ~this.state.x34;
        this.state.x117 = this.state.x155 ^ this.state.x117;
        // As with x25 above, x57 ends up as its entry value XOR x132 XOR the new x117. The updated
        // x57 then drives most selections in this group.
        this.state.x132 = this.state.x117 ^ this.state.x132;
        this.state.x57 = this.state.x132 ^ this.state.x57;
        // x132 now holds x57 & x41, using the x41 present on entry. x41 itself is XOR-updated only
        // much later, after every gate here has read it.
        this.state.x132 = this.state.x57 & this.state.x41;
        this.state.x147 = this.state.x132 ^ this.state.x147;
        this.state.x147 = this.state.x147 | this.state.x3;
        // x147 becomes x57 ^ ((x132 ^ x147) | x3). In lanes where x3 is set, the OR is 1 and the
        // result is the complement of x57.
        this.state.x147 = this.state.x57 ^ this.state.x147;
        this.state.x117 = this.state.x33 & this.state.x132;
        // XORing x132 with x33 & x132 leaves x132 & ~x33, that is, the lanes of x57 & x41 where
        // x33 is clear.
        this.state.x117 = this.state.x132 ^ this.state.x117;
        this.state.x102 = this.state.x117 ^ this.state.x102;
        this.state.x102 = this.state.x25 | this.state.x102;
        // Since x132 is x57 & x41, this is x41 & ~x57. x155 and x72 below both start from x33 &
        // ~x117 as separate values, because each is changed in its own way afterwards.
        this.state.x117 = this.state.x41 & ~this.state.x132;
        this.state.x155 = this.state.x33 & ~this.state.x117;
        this.state.x72 = this.state.x33 & ~this.state.x117;
        this.state.x72 = this.state.x3 & ~this.state.x72;
        this.state.x82 = this.state.x117 ^ this.state.x33;
        // x100 ends as x33 & x41 & ~x57, and x99 becomes the lanes of x3 outside that set. The
        // entry value of x99 was already consumed near the top.
        this.state.x100 = this.state.x41 & ~this.state.x57;
        this.state.x100 = this.state.x33 & this.state.x100;
        this.state.x99 = this.state.x3 & ~this.state.x100;
        // Reads the entry x119 before x119 is reset to x33 & x57 a few gates later.
        this.state.x119 = this.state.x57 ^ this.state.x119;
        this.state.x74 = this.state.x119 | this.state.x3;
        this.state.x74 = this.state.x25 | this.state.x74;
        this.state.x74 = this.state.x119 ^ this.state.x74;
        this.state.x74 = this.state.x49 | this.state.x74;
        this.state.x119 = this.state.x33 & this.state.x57;
        // x56 is x33 & x57 with the lanes where x3 is set removed. It stays untouched until the
        // x81 chain below reads it.
        this.state.x56 = this.state.x119 & ~this.state.x3;
        this.state.x124 = this.state.x57 & ~this.state.x41;
        this.state.x154 = this.state.x124 ^ this.state.x154;
        this.state.x124 = this.state.x3 & this.state.x154;
        this.state.x124 = this.state.x25 | this.state.x124;
        // x138 is the union x57 | x41, and x66 absorbs it. x66 is then reassigned to x57 ^ x41
        // before the x143 gates read it, so those gates see the XOR and not the absorbed value.
        this.state.x138 = this.state.x57 | this.state.x41;
        this.state.x66 = this.state.x138 ^ this.state.x66;
        this.state.x72 = this.state.x66 ^ this.state.x72;
        this.state.x102 = this.state.x72 ^ this.state.x102;
        this.state.x99 = this.state.x138 ^ this.state.x99;
        this.state.x99 = this.state.x99 & ~this.state.x25;
        // x72 restarts as x3 & ~x57 and keeps that value until the x144 gates further down.
        this.state.x72 = this.state.x3 & ~this.state.x57;
        this.state.x66 = this.state.x57 ^ this.state.x41;
        // The x81 chain alternates XORs with masks by x3, x25 and x49. In lanes where x49 is set,
        // the OR step forces 1, so after the XOR with x102 those lanes hold the complement of
        // x102.
        this.state.x81 = this.state.x33 & this.state.x66;
        this.state.x81 = this.state.x117 ^ this.state.x81;
        this.state.x81 = this.state.x3 & ~this.state.x81;
        this.state.x81 = this.state.x119 ^ this.state.x81;
        this.state.x81 = this.state.x81 & ~this.state.x25;
        this.state.x81 = this.state.x56 ^ this.state.x81;
        this.state.x81 = this.state.x49 | this.state.x81;
        this.state.x81 = this.state.x102 ^ this.state.x81;
        // The finished x81 is folded into x105. The updated x105 is later used as a mask in the
        // block driven by x26.
        this.state.x105 = this.state.x81 ^ this.state.x105;
        this.state.x143 = this.state.x66 ^ this.state.x143;
        // At this point x66 is x57 ^ x41, so x143 becomes its entry value XOR x57 XOR x41 XOR x3.
        this.state.x143 = this.state.x143 ^ this.state.x3;
        // x155 serves as scratch three times in a row. Each value is consumed, into x106, x99 and
        // x124 in turn, before the next overwrite, so these blocks cannot be interleaved.
        this.state.x155 = this.state.x66 ^ this.state.x155;
        this.state.x155 = this.state.x155 & ~this.state.x3;
        this.state.x155 = this.state.x82 ^ this.state.x155;
        this.state.x106 = this.state.x155 ^ this.state.x106;
        this.state.x155 = this.state.x3 & this.state.x66;
        this.state.x155 = this.state.x82 ^ this.state.x155;
        this.state.x99 = this.state.x155 ^ this.state.x99;
        this.state.x155 = this.state.x33 & this.state.x66;
        this.state.x155 = this.state.x132 ^ this.state.x155;
        this.state.x155 = this.state.x155 | this.state.x3;
        this.state.x155 = this.state.x154 ^ this.state.x155;
        this.state.x124 = this.state.x155 ^ this.state.x124;
        // In lanes where x49 is set the masked term is cleared, so x124 there becomes x106 alone.
        this.state.x124 = this.state.x124 & ~this.state.x49;
        this.state.x124 = this.state.x106 ^ this.state.x124;
        // x0 absorbs this output. The updated x0 is later combined with x62, x32 and x24.
        this.state.x0 = this.state.x124 ^ this.state.x0;
        // x124 is free again once it has fed x0, and it is rebuilt here for the x74 output.
        this.state.x124 = this.state.x33 & ~this.state.x66;
        this.state.x124 = this.state.x138 ^ this.state.x124;
        this.state.x124 = this.state.x124 | this.state.x3;
        this.state.x124 = this.state.x100 ^ this.state.x124;
        this.state.x124 = this.state.x124 & ~this.state.x25;
        this.state.x124 = this.state.x143 ^ this.state.x124;
        this.state.x74 = this.state.x124 ^ this.state.x74;
        this.state.x14 = this.state.x74 ^ this.state.x14;
        this.state.x144 = this.state.x66 ^ this.state.x144;
        this.state.x72 = this.state.x144 ^ this.state.x72;
        // Where x25 is set the OR forces 1, so after the XOR with x147 those lanes hold ~x147.
        this.state.x72 = this.state.x25 | this.state.x72;
        this.state.x72 = this.state.x147 ^ this.state.x72;
        this.state.x72 = this.state.x72 | this.state.x49;
        this.state.x72 = this.state.x99 ^ this.state.x72;
        // x36 takes its new value here and is then used as a mask in the x28 and x44 groups. x72
        // keeps x6 | x36 untouched until x59 is XORed into it in the x44 group.
        this.state.x36 = this.state.x72 ^ this.state.x36;
        this.state.x72 = this.state.x6 | this.state.x36;
        // Reads the entry values of x59 and x48 before they are reused. The updated x48 then masks
        // x70, x150, x131 and x93 right below, and x107 and x115 later on.
        this.state.x59 = this.state.x130 | this.state.x59;
        this.state.x59 = this.state.x18 ^ this.state.x59;
        this.state.x48 = this.state.x59 ^ this.state.x48;
        this.state.x70 = this.state.x70 & this.state.x48;
        this.state.x70 = this.state.x123 ^ this.state.x70;
        // The shape x48 & ~old value, followed by an XOR with a partner, repeats for x150, x131,
        // x93, x107 and x115. Each of them reads its own entry value exactly once.
        this.state.x150 = this.state.x48 & ~this.state.x150;
        this.state.x150 = this.state.x122 ^ this.state.x150;
        this.state.x150 = this.state.x150 & ~this.state.x86;
        this.state.x131 = this.state.x48 & ~this.state.x131;
        this.state.x131 = this.state.x153 ^ this.state.x131;
        this.state.x93 = this.state.x48 & ~this.state.x93;
        this.state.x93 = this.state.x114 ^ this.state.x93;
        // Where x86 is set the OR yields 1, so in those lanes x93 becomes the complement of x70
        // before it is folded into x37.
        this.state.x93 = this.state.x86 | this.state.x93;
        this.state.x93 = this.state.x70 ^ this.state.x93;
        // x37 becomes the main selector for a long stretch. Every later gate that reads x37 sees
        // this updated value, so this fold must come before all of them.
        this.state.x37 = this.state.x93 ^ this.state.x37;
        // x93 is rebuilt from x37, x103 and the entry x157, then masked by the x7 set near the
        // top. It is finished only after the x158 and x140 terms are added.
        this.state.x93 = this.state.x37 | this.state.x103;
        this.state.x93 = this.state.x157 ^ this.state.x93;
        this.state.x93 = this.state.x7 & ~this.state.x93;
        this.state.x141 = this.state.x141 ^ this.state.x37;
        // x157 is x37 & ~x146, XORed with x140, which still holds x139 & x53 from the top.
        this.state.x157 = this.state.x37 & ~this.state.x146;
        this.state.x157 = this.state.x140 ^ this.state.x157;
        // The first two gates reduce to x157 & ~x7. The third keeps lanes where x61 is set and
        // that value is clear.
        this.state.x70 = this.state.x157 & this.state.x7;
        this.state.x70 = this.state.x157 ^ this.state.x70;
        this.state.x70 = this.state.x61 & ~this.state.x70;
        this.state.x112 = this.state.x37 | this.state.x112;
        this.state.x112 = this.state.x77 ^ this.state.x112;
        this.state.x112 = this.state.x7 & this.state.x112;
        // x159 and x118 are each narrowed by x37 and then combined. The x118 read here is the x103
        // ^ (x53 | x45) value built near the top.
        this.state.x159 = this.state.x159 & ~this.state.x37;
        this.state.x159 = this.state.x89 ^ this.state.x159;
        this.state.x159 = this.state.x7 & ~this.state.x159;
        this.state.x118 = this.state.x37 & ~this.state.x118;
        this.state.x118 = this.state.x146 ^ this.state.x118;
        this.state.x159 = this.state.x118 ^ this.state.x159;
        // Reads the entry x158. x158 is overwritten with x135 | x2 shortly after, so its input is
        // consumed only here.
        this.state.x158 = this.state.x158 & ~this.state.x37;
        this.state.x158 = this.state.x53 ^ this.state.x158;
        this.state.x93 = this.state.x158 ^ this.state.x93;
        this.state.x93 = this.state.x61 & this.state.x93;
        // x140 & ~x37 is XORed with x139, masked by x7, and combined with x141, which at this
        // point is x88 ^ x53 ^ x37.
        this.state.x140 = this.state.x140 & ~this.state.x37;
        this.state.x140 = this.state.x139 ^ this.state.x140;
        this.state.x140 = this.state.x7 & ~this.state.x140;
        this.state.x140 = this.state.x141 ^ this.state.x140;
        this.state.x93 = this.state.x140 ^ this.state.x93;
        // x2 is updated here. The gates that follow read the new x2, while the x72 gate near the
        // top read the old one.
        this.state.x2 = this.state.x93 ^ this.state.x2;
        // Three fields receive the same x135 | x2 because each copy is consumed separately later:
        // x93 by the x159 term, x140 by the XOR with x24, and x158 by the mask on x149.
        this.state.x93 = this.state.x135 | this.state.x2;
        this.state.x140 = this.state.x135 | this.state.x2;
        this.state.x141 = this.state.x135 & ~this.state.x2;
        this.state.x158 = this.state.x135 | this.state.x2;
        // (x2 | x135) ^ x135 equals x2 & ~x135: x2 = 0b1100 and x135 = 0b1010 give 0b1110 ^ 0b1010
        // = 0b0100.
        this.state.x118 = this.state.x2 | this.state.x135;
        this.state.x118 = this.state.x135 ^ this.state.x118;
        // The x149 built at the top is read here and overwritten shortly after, so these two gates
        // must stay before that overwrite.
        this.state.x103 = this.state.x37 | this.state.x103;
        this.state.x103 = this.state.x149 ^ this.state.x103;
        this.state.x67 = this.state.x37 | this.state.x67;
        this.state.x67 = this.state.x146 ^ this.state.x67;
        this.state.x112 = this.state.x67 ^ this.state.x112;
        // x67 restarts as x21 & ~x37 and is combined with x89 later in this group.
        this.state.x67 = this.state.x21 & ~this.state.x37;
        this.state.x146 = this.state.x146 & ~this.state.x37;
        this.state.x146 = this.state.x164 ^ this.state.x146;
        // x149 and x89 both start as x21 & (x37 | x5). Then x164 & ~x5 leaves x37 & ~x5: x37 =
        // 0b1100 and x5 = 0b1010 give 0b1110 and then 0b0100.
        this.state.x164 = this.state.x37 | this.state.x5;
        this.state.x149 = this.state.x21 & this.state.x164;
        this.state.x89 = this.state.x21 & this.state.x164;
        this.state.x164 = this.state.x164 & ~this.state.x5;
        this.state.x149 = this.state.x164 ^ this.state.x149;
        // x149 ends as the lanes of x29 where x164 ^ x149 is clear. It is extended again with x89
        // before being folded into x96.
        this.state.x149 = this.state.x29 & ~this.state.x149;
        this.state.x164 = this.state.x21 & ~this.state.x37;
        this.state.x157 = this.state.x21 & this.state.x37;
        // x114 is x5 & ~x37. x89 then becomes x114 ^ (x21 & (x37 | x5)).
        this.state.x114 = this.state.x5 & ~this.state.x37;
        this.state.x89 = this.state.x114 ^ this.state.x89;
        // x101 absorbs x89 and is masked by x84. It is completed with the x153 term below.
        this.state.x101 = this.state.x89 ^ this.state.x101;
        this.state.x101 = this.state.x84 & this.state.x101;
        this.state.x114 = this.state.x21 & this.state.x114;
        this.state.x114 = this.state.x5 ^ this.state.x114;
        // x89 switches to x37 & x5 and seeds both x157 and x153 before it is reused again.
        this.state.x89 = this.state.x37 & this.state.x5;
        this.state.x157 = this.state.x89 ^ this.state.x157;
        this.state.x157 = this.state.x29 & ~this.state.x157;
        this.state.x157 = this.state.x114 ^ this.state.x157;
        this.state.x153 = this.state.x21 & this.state.x89;
        this.state.x153 = this.state.x29 & ~this.state.x153;
        // The entry x120 is read here, before x120 is reassigned as a temporary a few gates later.
        this.state.x153 = this.state.x120 ^ this.state.x153;
        this.state.x101 = this.state.x153 ^ this.state.x101;
        // x153 must take x101 | x121 before x101 is replaced by x121 & x101. Swapping the two
        // gates would give x153 the ANDed value.
        this.state.x153 = this.state.x101 | this.state.x121;
        this.state.x101 = this.state.x121 & this.state.x101;
        // x120 and x122 both start as x21 & ~x89. x122 then has x37 XORed in and feeds x96, while
        // x120 is masked by x29.
        this.state.x120 = this.state.x21 & ~this.state.x89;
        this.state.x120 = this.state.x29 & ~this.state.x120;
        this.state.x122 = this.state.x21 & ~this.state.x89;
        this.state.x122 = this.state.x37 ^ this.state.x122;
        // Reads the entry x96 once, before x96 becomes a temporary.
        this.state.x96 = this.state.x122 ^ this.state.x96;
        this.state.x96 = this.state.x84 & ~this.state.x96;
        // At this point x164 is (x21 & ~x37) ^ (x37 & x5). It is used twice, once through x122 and
        // once directly, before it is rebuilt.
        this.state.x164 = this.state.x89 ^ this.state.x164;
        this.state.x122 = this.state.x29 & this.state.x164;
        this.state.x122 = this.state.x114 ^ this.state.x122;
        this.state.x122 = this.state.x84 & ~this.state.x122;
        this.state.x164 = this.state.x29 & this.state.x164;
        // Because x89 is x37 & x5 here, x5 & ~x89 equals x5 & ~x37.
        this.state.x89 = this.state.x5 & ~this.state.x89;
        this.state.x67 = this.state.x89 ^ this.state.x67;
        this.state.x164 = this.state.x67 ^ this.state.x164;
        this.state.x164 = this.state.x84 & ~this.state.x164;
        this.state.x164 = this.state.x157 ^ this.state.x164;
        // This forms x21 & ~(x5 & ~x37) and then XORs x37. In lanes where x21 is 0, the result is
        // just x37.
        this.state.x89 = this.state.x21 & ~this.state.x89;
        this.state.x89 = this.state.x37 ^ this.state.x89;
        this.state.x149 = this.state.x89 ^ this.state.x149;
        this.state.x96 = this.state.x149 ^ this.state.x96;
        // Same split as for x153 and x101: x149 reads x96 | x121 before x96 becomes x121 & x96.
        // Both are then finished with x164; x149 absorbs x48, and x34 absorbs x96.
        this.state.x149 = this.state.x96 | this.state.x121;
        this.state.x149 = this.state.x164 ^ this.state.x149;
        this.state.x149 = this.state.x149 ^ this.state.x48;
        // Lanes where the x135 | x2 copy is set are cleared from x149 here.
        this.state.x158 = this.state.x149 & ~this.state.x158;
        this.state.x96 = this.state.x121 & this.state.x96;
        this.state.x96 = this.state.x164 ^ this.state.x96;
        // x34 changes here. Gates earlier in the pass read its entry value, and gates from here on
        // read this one.
        this.state.x34 = this.state.x96 ^ this.state.x34;
        this.state.x96 = this.state.x118 & ~this.state.x34;
        // x122 supplies both x52, through x101, and x62, through x153, so it has to be complete
        // before either XOR.
        this.state.x120 = this.state.x89 ^ this.state.x120;
        this.state.x122 = this.state.x120 ^ this.state.x122;
        this.state.x101 = this.state.x122 ^ this.state.x101;
        this.state.x52 = this.state.x101 ^ this.state.x52;
        this.state.x153 = this.state.x122 ^ this.state.x153;
        this.state.x62 = this.state.x153 ^ this.state.x62;
        this.state.x153 = this.state.x62 & ~this.state.x0;
        this.state.x153 = this.state.x0 ^ this.state.x153;
        this.state.x122 = this.state.x62 & this.state.x0;
        // x88 from the top is widened by x37. x129 and x146 are then combined with it before it
        // feeds x70 and x22.
        this.state.x88 = this.state.x37 | this.state.x88;
        this.state.x88 = this.state.x129 ^ this.state.x88;
        this.state.x88 = this.state.x7 & ~this.state.x88;
        this.state.x88 = this.state.x146 ^ this.state.x88;
        this.state.x70 = this.state.x88 ^ this.state.x70;
        this.state.x22 = this.state.x70 ^ this.state.x22;
        // Reads the entry x98 and combines it with x77 and x104 from the top and with x61, then
        // folds the result into x4.
        this.state.x98 = this.state.x37 | this.state.x98;
        this.state.x98 = this.state.x77 ^ this.state.x98;
        this.state.x98 = this.state.x7 & ~this.state.x98;
        this.state.x98 = this.state.x104 ^ this.state.x98;
        this.state.x98 = this.state.x61 & ~this.state.x98;
        this.state.x98 = this.state.x112 ^ this.state.x98;
        this.state.x4 = this.state.x98 ^ this.state.x4;
        // With x4 and x20 this block forms x98 = x4 & x20, x112 and x70 = x20 & ~x4, x104 and x101
        // = x4 & ~x20, x146 = x4 ^ x20 and x129 = x4 | x20. For x4 = 0b1100 and x20 = 0b1010 these
        // are 0b1000, 0b0010, 0b0100, 0b0110 and 0b1110.
        this.state.x98 = this.state.x4 & this.state.x20;
        this.state.x112 = this.state.x20 & ~this.state.x98;
        this.state.x104 = this.state.x4 & ~this.state.x20;
        this.state.x77 = this.state.x104 & ~this.state.x36;
        this.state.x70 = this.state.x20 & ~this.state.x4;
        this.state.x88 = this.state.x36 & this.state.x70;
        this.state.x146 = this.state.x4 ^ this.state.x20;
        this.state.x129 = this.state.x20 | this.state.x4;
        this.state.x101 = this.state.x129 & ~this.state.x20;
        // x139 is widened with x37 and mixed with the entry x113. The x103 used next is the value
        // formed from x37 and the top x149.
        this.state.x139 = this.state.x37 | this.state.x139;
        this.state.x139 = this.state.x113 ^ this.state.x139;
        this.state.x139 = this.state.x139 & this.state.x7;
        this.state.x139 = this.state.x103 ^ this.state.x139;
        this.state.x139 = this.state.x139 & this.state.x61;
        this.state.x139 = this.state.x159 ^ this.state.x139;
        this.state.x16 = this.state.x139 ^ this.state.x16;
        this.state.x107 = this.state.x48 & ~this.state.x107;
        this.state.x107 = this.state.x13 ^ this.state.x107;
        this.state.x107 = this.state.x86 | this.state.x107;
        // x111 becomes x48 & (entry x111) XOR the entry x110. Then x150 and, through it, x15
        // absorb the result.
        this.state.x111 = this.state.x48 & this.state.x111;
        this.state.x111 = this.state.x110 ^ this.state.x111;
        this.state.x150 = this.state.x111 ^ this.state.x150;
        this.state.x15 = this.state.x150 ^ this.state.x15;
        // With the new x15, x150 and x111 become temporaries. The entry x151 is read by the x111
        // gate before x151 is reassigned.
        this.state.x150 = this.state.x15 ^ this.state.x39;
        this.state.x111 = this.state.x150 & this.state.x31;
        this.state.x111 = this.state.x151 ^ this.state.x111;
        this.state.x71 = this.state.x111 ^ this.state.x71;
        // x111 is x15 & ~x61, so (x61 | x111) & ~x39 equals (x61 | x15) & ~x39.
        this.state.x111 = this.state.x15 & ~this.state.x61;
        this.state.x151 = this.state.x61 | this.state.x111;
        this.state.x151 = this.state.x151 & ~this.state.x39;
        // x111 ^ (x111 & ~x39) is x111 & x39, so after the x31 mask x110 is x15 & ~x61 & x39 &
        // x31.
        this.state.x110 = this.state.x111 & ~this.state.x39;
        this.state.x110 = this.state.x111 ^ this.state.x110;
        this.state.x110 = this.state.x110 & this.state.x31;
        // x13 is built from x111 before x111 is ORed with x39, so that reassignment must stay
        // after it.
        this.state.x13 = this.state.x111 ^ this.state.x39;
        this.state.x13 = this.state.x31 & this.state.x13;
        this.state.x111 = this.state.x39 | this.state.x111;
        // x139 is x15 ^ x61 and x136 absorbs it. x68 reads its entry value and is then masked by
        // x23.
        this.state.x139 = this.state.x15 ^ this.state.x61;
        this.state.x136 = this.state.x139 ^ this.state.x136;
        // The term x15 & ~x39 is formed twice because x159 is consumed by x68 in between.
        this.state.x159 = this.state.x15 & ~this.state.x39;
        this.state.x68 = this.state.x159 ^ this.state.x68;
        this.state.x68 = this.state.x68 & ~this.state.x23;
        this.state.x159 = this.state.x15 & ~this.state.x39;
        this.state.x159 = this.state.x139 ^ this.state.x159;
        this.state.x159 = this.state.x159 & this.state.x31;
        this.state.x159 = this.state.x151 ^ this.state.x159;
        this.state.x159 = this.state.x23 | this.state.x159;
        this.state.x151 = this.state.x15 | this.state.x61;
        this.state.x103 = this.state.x31 & ~this.state.x151;
        this.state.x103 = this.state.x150 ^ this.state.x103;
        this.state.x79 = this.state.x103 ^ this.state.x79;
        this.state.x151 = this.state.x39 | this.state.x151;
        this.state.x151 = this.state.x15 ^ this.state.x151;
        // x103 = x61 & ~x15 is reused: x150 = x61 & ~x103 equals x61 & x15, which is then ORed
        // with x39 and XORed with x103.
        this.state.x103 = this.state.x61 & ~this.state.x15;
        this.state.x150 = this.state.x61 & ~this.state.x103;
        this.state.x150 = this.state.x39 | this.state.x150;
        this.state.x150 = this.state.x103 ^ this.state.x150;
        this.state.x150 = this.state.x31 & this.state.x150;
        this.state.x150 = this.state.x139 ^ this.state.x150;
        this.state.x160 = this.state.x150 ^ this.state.x160;
        this.state.x76 = this.state.x103 ^ this.state.x76;
        this.state.x76 = this.state.x76 & ~this.state.x23;
        this.state.x76 = this.state.x110 ^ this.state.x76;
        this.state.x76 = this.state.x7 & ~this.state.x76;
        this.state.x76 = this.state.x79 ^ this.state.x76;
        // x32 absorbs x76. The next gates derive x76 = x32 & ~x16, x79 and x150 = x32 & x16, x120
        // = x16 & ~x32, x89 and x113 = x16 | x32, and x164 = x16 ^ x32. With x32 = 0b1100 and x16
        // = 0b1010 these are 0b0100, 0b1000, 0b0010, 0b1110 and 0b0110.
        this.state.x32 = this.state.x76 ^ this.state.x32;
        this.state.x76 = this.state.x32 & ~this.state.x16;
        this.state.x79 = this.state.x32 & ~this.state.x76;
        this.state.x110 = this.state.x0 | this.state.x32;
        this.state.x150 = this.state.x32 & this.state.x16;
        this.state.x139 = this.state.x150 & this.state.x0;
        this.state.x113 = this.state.x16 | this.state.x32;
        this.state.x120 = this.state.x16 & ~this.state.x32;
        this.state.x89 = this.state.x120 | this.state.x32;
        this.state.x164 = this.state.x16 ^ this.state.x32;
        this.state.x157 = this.state.x0 | this.state.x164;
        // x103 still holds x61 & ~x15 here. ORed with x39 and added to x13, it feeds x142 and then
        // x50.
        this.state.x103 = this.state.x39 | this.state.x103;
        this.state.x13 = this.state.x103 ^ this.state.x13;
        this.state.x142 = this.state.x13 ^ this.state.x142;
        this.state.x142 = this.state.x7 & this.state.x142;
        this.state.x142 = this.state.x160 ^ this.state.x142;
        this.state.x50 = this.state.x142 ^ this.state.x50;
        // x142 is x15 & x61. x111 absorbs it and is finished with x31 and the entry x128, then x94
        // and x71 before being folded into x28.
        this.state.x142 = this.state.x15 & this.state.x61;
        this.state.x111 = this.state.x142 ^ this.state.x111;
        this.state.x111 = this.state.x31 | this.state.x111;
        this.state.x111 = this.state.x128 ^ this.state.x111;
        this.state.x94 = this.state.x111 ^ this.state.x94;
        this.state.x94 = this.state.x94 & this.state.x7;
        this.state.x94 = this.state.x71 ^ this.state.x94;
        this.state.x28 = this.state.x94 ^ this.state.x28;
        // From x28, x6 and x36 this block forms x94 = x36 & ~(x28 | x6), x71 = x28 | x36, x111 =
        // x28 | x6, x13 = x6 & ~x28, and x160 and x128 both as x6 & ~x28 & ~x36. x160 and x128
        // start equal and are later modified by different terms.
        this.state.x94 = this.state.x28 | this.state.x6;
        this.state.x94 = this.state.x36 & ~this.state.x94;
        this.state.x71 = this.state.x28 | this.state.x36;
        this.state.x111 = this.state.x28 | this.state.x6;
        this.state.x128 = this.state.x6 & ~this.state.x28;
        this.state.x160 = this.state.x128 & ~this.state.x36;
        this.state.x128 = this.state.x128 & ~this.state.x36;
        this.state.x13 = this.state.x6 & ~this.state.x28;
        // x142 still holds x15 & x61 and is narrowed by ~x39 here. It feeds x103 and is then
        // reused as x151 ^ (x31 & ~x142).
        this.state.x142 = this.state.x142 & ~this.state.x39;
        this.state.x103 = this.state.x142 & this.state.x31;
        this.state.x103 = this.state.x136 ^ this.state.x103;
        this.state.x68 = this.state.x103 ^ this.state.x68;
        this.state.x68 = this.state.x7 & ~this.state.x68;
        this.state.x142 = this.state.x31 & ~this.state.x142;
        this.state.x142 = this.state.x151 ^ this.state.x142;
        this.state.x159 = this.state.x142 ^ this.state.x159;
        this.state.x68 = this.state.x159 ^ this.state.x68;
        this.state.x54 = this.state.x68 ^ this.state.x54;
        this.state.x68 = this.state.x54 & ~this.state.x0;
        this.state.x115 = this.state.x48 & ~this.state.x115;
        this.state.x115 = this.state.x95 ^ this.state.x115;
        this.state.x107 = this.state.x115 ^ this.state.x107;
        // x19 is updated. The following block up to the x24 fold combines it with x3, x11, x57 and
        // x27, and with the entry values of several fields it overwrites.
        this.state.x19 = this.state.x107 ^ this.state.x19;
        this.state.x107 = this.state.x3 & ~this.state.x19;
        this.state.x107 = this.state.x134 ^ this.state.x107;
        this.state.x107 = this.state.x107 & ~this.state.x11;
        this.state.x162 = this.state.x19 | this.state.x162;
        this.state.x162 = this.state.x91 ^ this.state.x162;
        // This is an XOR with x11, not a mask, so x162 is inverted in every lane where x11 is set.
        this.state.x162 = this.state.x162 ^ this.state.x11;
        this.state.x115 = this.state.x92 & ~this.state.x19;
        this.state.x115 = this.state.x116 ^ this.state.x115;
        this.state.x95 = this.state.x19 | this.state.x91;
        this.state.x95 = this.state.x3 ^ this.state.x95;
        this.state.x108 = this.state.x95 ^ this.state.x108;
        this.state.x95 = this.state.x35 & ~this.state.x19;
        this.state.x95 = this.state.x92 ^ this.state.x95;
        this.state.x95 = this.state.x95 & this.state.x11;
        this.state.x159 = this.state.x19 | this.state.x35;
        this.state.x159 = this.state.x91 ^ this.state.x159;
        this.state.x159 = this.state.x11 | this.state.x159;
        this.state.x142 = this.state.x19 | this.state.x35;
        this.state.x151 = this.state.x116 ^ this.state.x19;
        this.state.x151 = this.state.x11 & ~this.state.x151;
        this.state.x151 = this.state.x142 ^ this.state.x151;
        this.state.x151 = this.state.x57 | this.state.x151;
        this.state.x142 = this.state.x3 & ~this.state.x19;
        this.state.x142 = this.state.x11 | this.state.x142;
        // x134 ^ (x134 & ~x19) is x134 & x19. This x103 is read four times, by x126, x107, x95 and
        // x161, before x103 is reassigned.
        this.state.x103 = this.state.x134 & ~this.state.x19;
        this.state.x103 = this.state.x134 ^ this.state.x103;
        this.state.x126 = this.state.x103 ^ this.state.x126;
        this.state.x126 = this.state.x57 | this.state.x126;
        this.state.x107 = this.state.x103 ^ this.state.x107;
        this.state.x107 = this.state.x57 | this.state.x107;
        this.state.x95 = this.state.x103 ^ this.state.x95;
        this.state.x95 = this.state.x95 & ~this.state.x57;
        this.state.x95 = this.state.x19 ^ this.state.x95;
        this.state.x95 = this.state.x27 & ~this.state.x95;
        this.state.x161 = this.state.x103 ^ this.state.x161;
        this.state.x103 = this.state.x11 | this.state.x19;
        this.state.x151 = this.state.x103 ^ this.state.x151;
        this.state.x151 = this.state.x27 & ~this.state.x151;
        // The shape x35 ^ ((x35 ^ t) & x11) picks t = x116 & ~x19 where x11 is set and x35 where
        // it is clear. For x11 = 0b1100, t = 0b1010 and x35 = 0b0110 it gives 0b1010.
        this.state.x103 = this.state.x116 & ~this.state.x19;
        this.state.x103 = this.state.x35 ^ this.state.x103;
        this.state.x103 = this.state.x103 & this.state.x11;
        this.state.x103 = this.state.x35 ^ this.state.x103;
        this.state.x103 = this.state.x57 | this.state.x103;
        // x136 gets x19 | x91, the same OR that opened x95, formed again because x95 has since
        // been reassigned.
        this.state.x136 = this.state.x19 | this.state.x91;
        // The earlier gates have already read x134's entry value. It is now narrowed to x134 &
        // ~x19, XORed with x92 and folded into x75.
        this.state.x134 = this.state.x134 & ~this.state.x19;
        this.state.x134 = this.state.x92 ^ this.state.x134;
        this.state.x75 = this.state.x134 ^ this.state.x75;
        this.state.x75 = this.state.x75 & ~this.state.x57;
        this.state.x75 = this.state.x162 ^ this.state.x75;
        // x162 was consumed into x75 just before, so it is free to restart as x125 & ~x19.
        this.state.x162 = this.state.x125 & ~this.state.x19;
        this.state.x162 = this.state.x3 ^ this.state.x162;
        this.state.x162 = this.state.x162 & this.state.x11;
        this.state.x162 = this.state.x136 ^ this.state.x162;
        this.state.x126 = this.state.x162 ^ this.state.x126;
        // These are the last reads of the entry values of x116 and x91. x91 is then reassigned
        // from the new x116.
        this.state.x116 = this.state.x116 & ~this.state.x19;
        this.state.x116 = this.state.x91 ^ this.state.x116;
        this.state.x91 = this.state.x11 & ~this.state.x116;
        this.state.x91 = this.state.x115 ^ this.state.x91;
        this.state.x103 = this.state.x91 ^ this.state.x103;
        this.state.x151 = this.state.x103 ^ this.state.x151;
        this.state.x42 = this.state.x151 ^ this.state.x42;
        this.state.x142 = this.state.x116 ^ this.state.x142;
        this.state.x107 = this.state.x142 ^ this.state.x107;
        this.state.x95 = this.state.x107 ^ this.state.x95;
        this.state.x38 = this.state.x95 ^ this.state.x38;
        // Reads the entry x163. The new value is left alone until the x87 gate in the x44 group.
        this.state.x163 = this.state.x19 | this.state.x163;
        this.state.x163 = this.state.x125 ^ this.state.x163;
        this.state.x159 = this.state.x163 ^ this.state.x159;
        this.state.x159 = this.state.x159 & ~this.state.x57;
        this.state.x159 = this.state.x161 ^ this.state.x159;
        this.state.x159 = this.state.x27 & ~this.state.x159;
        this.state.x159 = this.state.x126 ^ this.state.x159;
        // x24 is updated. The following block forms many two-input combinations of x24, x2, x135,
        // x32 and x0 and masks them with x149.
        this.state.x24 = this.state.x159 ^ this.state.x24;
        this.state.x159 = this.state.x2 | this.state.x24;
        this.state.x93 = this.state.x159 ^ this.state.x93;
        this.state.x158 = this.state.x93 ^ this.state.x158;
        this.state.x158 = this.state.x32 & ~this.state.x158;
        this.state.x159 = this.state.x135 | this.state.x159;
        this.state.x159 = this.state.x149 | this.state.x159;
        this.state.x89 = this.state.x24 & this.state.x89;
        this.state.x89 = this.state.x32 ^ this.state.x89;
        this.state.x126 = this.state.x135 | this.state.x24;
        this.state.x161 = this.state.x24 & this.state.x120;
        // x125 = x2 ^ x24 seeds x95 (through x149 | x125), x107, x142 and x116, and later x136 and
        // x140.
        this.state.x125 = this.state.x2 ^ this.state.x24;
        this.state.x95 = this.state.x149 | this.state.x125;
        this.state.x107 = this.state.x125 & ~this.state.x135;
        this.state.x107 = this.state.x2 ^ this.state.x107;
        this.state.x142 = this.state.x125 ^ this.state.x135;
        this.state.x116 = this.state.x125 & ~this.state.x135;
        this.state.x151 = this.state.x24 & this.state.x32;
        this.state.x151 = this.state.x0 | this.state.x151;
        this.state.x151 = this.state.x89 ^ this.state.x151;
        // x89 is x2 & ~x24, so x91 = x89 | x24 equals x2 | x24.
        this.state.x89 = this.state.x2 & ~this.state.x24;
        this.state.x103 = this.state.x89 & ~this.state.x135;
        this.state.x103 = this.state.x103 & ~this.state.x149;
        this.state.x159 = this.state.x89 ^ this.state.x159;
        this.state.x159 = this.state.x32 & ~this.state.x159;
        this.state.x91 = this.state.x89 | this.state.x24;
        this.state.x115 = this.state.x91 ^ this.state.x135;
        this.state.x103 = this.state.x115 ^ this.state.x103;
        this.state.x89 = this.state.x89 & ~this.state.x149;
        this.state.x89 = this.state.x93 ^ this.state.x89;
        this.state.x89 = this.state.x32 & this.state.x89;
        this.state.x89 = this.state.x103 ^ this.state.x89;
        // x103 is x24 & x2, and x115 then becomes x103 ^ (x103 & ~x135) = x103 & x135, that is,
        // x24 & x2 & x135.
        this.state.x103 = this.state.x24 & this.state.x2;
        this.state.x93 = this.state.x103 & ~this.state.x149;
        this.state.x93 = this.state.x107 ^ this.state.x93;
        this.state.x93 = this.state.x32 & ~this.state.x93;
        this.state.x115 = this.state.x103 & ~this.state.x135;
        this.state.x115 = this.state.x103 ^ this.state.x115;
        this.state.x95 = this.state.x115 ^ this.state.x95;
        this.state.x95 = this.state.x32 & ~this.state.x95;
        this.state.x115 = this.state.x115 & ~this.state.x149;
        this.state.x115 = this.state.x126 ^ this.state.x115;
        this.state.x93 = this.state.x115 ^ this.state.x93;
        this.state.x103 = this.state.x149 | this.state.x103;
        this.state.x103 = this.state.x142 ^ this.state.x103;
        this.state.x159 = this.state.x103 ^ this.state.x159;
        // x164 still holds x16 ^ x32, so x103 becomes x16 ^ x32 ^ x24.
        this.state.x103 = this.state.x164 ^ this.state.x24;
        this.state.x142 = this.state.x24 & ~this.state.x120;
        this.state.x142 = this.state.x150 ^ this.state.x142;
        this.state.x115 = this.state.x24 & this.state.x150;
        this.state.x157 = this.state.x115 ^ this.state.x157;
        this.state.x115 = this.state.x24 & ~this.state.x135;
        // x140 still holds x135 | x2, so it becomes x24 ^ (x135 | x2).
        this.state.x140 = this.state.x24 ^ this.state.x140;
        this.state.x126 = this.state.x149 & ~this.state.x140;
        this.state.x126 = this.state.x107 ^ this.state.x126;
        this.state.x95 = this.state.x126 ^ this.state.x95;
        this.state.x126 = this.state.x24 & ~this.state.x164;
        this.state.x126 = this.state.x164 ^ this.state.x126;
        this.state.x113 = this.state.x24 & ~this.state.x113;
        this.state.x113 = this.state.x120 ^ this.state.x113;
        // x107 is x24 & ~x2, so x162 = x24 & ~x107 equals x24 & x2.
        this.state.x107 = this.state.x24 & ~this.state.x2;
        this.state.x162 = this.state.x24 & ~this.state.x107;
        this.state.x136 = this.state.x135 | this.state.x162;
        this.state.x136 = this.state.x125 ^ this.state.x136;
        this.state.x136 = this.state.x136 & ~this.state.x149;
        this.state.x136 = this.state.x140 ^ this.state.x136;
        this.state.x158 = this.state.x136 ^ this.state.x158;
        this.state.x116 = this.state.x162 ^ this.state.x116;
        this.state.x115 = this.state.x162 ^ this.state.x115;
        // x107 ^ (x107 & ~x135) is x107 & x135. Two gates later, (x135 | x107) ^ x107 gives x140 =
        // x135 & ~x107.
        this.state.x162 = this.state.x107 & ~this.state.x135;
        this.state.x162 = this.state.x107 ^ this.state.x162;
        this.state.x136 = this.state.x32 & ~this.state.x162;
        this.state.x140 = this.state.x135 | this.state.x107;
        this.state.x140 = this.state.x107 ^ this.state.x140;
        this.state.x140 = this.state.x149 & ~this.state.x140;
        this.state.x140 = this.state.x125 ^ this.state.x140;
        this.state.x136 = this.state.x140 ^ this.state.x136;
        this.state.x140 = this.state.x149 | this.state.x107;
        this.state.x140 = this.state.x115 ^ this.state.x140;
        this.state.x140 = this.state.x32 & this.state.x140;
        this.state.x140 = this.state.x162 ^ this.state.x140;
        this.state.x107 = this.state.x135 | this.state.x107;
        this.state.x107 = this.state.x91 ^ this.state.x107;
        this.state.x107 = this.state.x149 | this.state.x107;
        this.state.x107 = this.state.x116 ^ this.state.x107;
        // x107 ends with an XOR by x32 rather than a mask, so it flips in every lane where x32 is
        // set.
        this.state.x107 = this.state.x107 ^ this.state.x32;
        this.state.x116 = this.state.x24 & ~this.state.x76;
        this.state.x116 = this.state.x79 ^ this.state.x116;
        this.state.x91 = this.state.x0 | this.state.x116;
        this.state.x91 = this.state.x113 ^ this.state.x91;
        this.state.x116 = this.state.x0 | this.state.x116;
        this.state.x116 = this.state.x76 ^ this.state.x116;
        // Several fields here start from x24 & ~x32. The term is formed again each time because
        // the previous copy has already been combined into something else.
        this.state.x113 = this.state.x24 & ~this.state.x32;
        this.state.x113 = this.state.x120 ^ this.state.x113;
        this.state.x113 = this.state.x0 | this.state.x113;
        this.state.x113 = this.state.x142 ^ this.state.x113;
        this.state.x79 = this.state.x24 & ~this.state.x79;
        this.state.x79 = this.state.x164 ^ this.state.x79;
        this.state.x79 = this.state.x0 | this.state.x79;
        this.state.x79 = this.state.x161 ^ this.state.x79;
        // x32 ^ (x24 & ~x32) equals x32 | x24: x32 = 0b1100 and x24 = 0b1010 give 0b0010 ^ 0b1100
        // = 0b1110.
        this.state.x161 = this.state.x24 & ~this.state.x32;
        this.state.x161 = this.state.x32 ^ this.state.x161;
        this.state.x164 = this.state.x161 & ~this.state.x0;
        this.state.x164 = this.state.x24 ^ this.state.x164;
        this.state.x161 = this.state.x0 | this.state.x161;
        // x76 still holds x32 & ~x16, so (x24 & x76) ^ x32 equals x32 & ~(x24 & ~x16).
        this.state.x76 = this.state.x24 & this.state.x76;
        this.state.x76 = this.state.x32 ^ this.state.x76;
        this.state.x161 = this.state.x76 ^ this.state.x161;
        this.state.x142 = this.state.x0 | this.state.x76;
        this.state.x142 = this.state.x103 ^ this.state.x142;
        this.state.x120 = this.state.x24 & ~this.state.x32;
        this.state.x120 = this.state.x0 | this.state.x120;
        this.state.x120 = this.state.x126 ^ this.state.x120;
        // x150 still holds x32 & x16, so this starts from x24 & x32 & x16. x150 ends as x103 ^ (x0
        // & (x16 ^ that)).
        this.state.x150 = this.state.x24 & this.state.x150;
        this.state.x150 = this.state.x16 ^ this.state.x150;
        this.state.x150 = this.state.x0 & this.state.x150;
        this.state.x150 = this.state.x103 ^ this.state.x150;
        // x87 reads the x163 set in the x19 group and its own entry value, then is folded into
        // x44.
        this.state.x87 = this.state.x163 ^ this.state.x87;
        this.state.x87 = this.state.x57 | this.state.x87;
        this.state.x87 = this.state.x108 ^ this.state.x87;
        this.state.x87 = this.state.x87 & this.state.x27;
        this.state.x87 = this.state.x75 ^ this.state.x87;
        this.state.x44 = this.state.x87 ^ this.state.x44;
        // From x44 and x6 this block forms x87 = x44 & ~x6, x75 and x115 = x6 & ~x44, x103 = x44 ^
        // x6, x162 = x44 & x6 and x67 = x6 | x44. For x44 = 0b1100 and x6 = 0b1010 these are
        // 0b0100, 0b0010, 0b0110, 0b1000 and 0b1110.
        this.state.x87 = this.state.x44 & ~this.state.x6;
        this.state.x75 = this.state.x6 & ~this.state.x44;
        // x75 ^ (x75 & ~x28) is x75 & x28, so x108 ends as x6 & ~x44 & x28 & ~x36.
        this.state.x108 = this.state.x75 & ~this.state.x28;
        this.state.x108 = this.state.x75 ^ this.state.x108;
        this.state.x108 = this.state.x108 & ~this.state.x36;
        this.state.x75 = this.state.x75 & ~this.state.x28;
        this.state.x75 = this.state.x87 ^ this.state.x75;
        // x163 and x75 get the same value. x163 is later XORed with x87 and x75 with x111, so they
        // must stay separate fields.
        this.state.x163 = this.state.x75 & ~this.state.x36;
        this.state.x75 = this.state.x75 & ~this.state.x36;
        this.state.x103 = this.state.x44 ^ this.state.x6;
        this.state.x126 = this.state.x103 & ~this.state.x28;
        this.state.x162 = this.state.x44 & this.state.x6;
        this.state.x115 = this.state.x6 & ~this.state.x162;
        // x71 still holds x28 | x36 from the x28 group. It absorbs x115 here and waits for the x60
        // mask.
        this.state.x71 = this.state.x115 ^ this.state.x71;
        this.state.x125 = this.state.x28 | this.state.x115;
        this.state.x125 = this.state.x87 ^ this.state.x125;
        this.state.x125 = this.state.x125 ^ this.state.x36;
        this.state.x111 = this.state.x115 ^ this.state.x111;
        this.state.x134 = this.state.x111 & ~this.state.x36;
        this.state.x75 = this.state.x111 ^ this.state.x75;
        this.state.x13 = this.state.x162 ^ this.state.x13;
        this.state.x160 = this.state.x13 ^ this.state.x160;
        this.state.x92 = this.state.x162 & ~this.state.x28;
        this.state.x92 = this.state.x92 & ~this.state.x36;
        this.state.x92 = this.state.x115 ^ this.state.x92;
        this.state.x115 = this.state.x28 | this.state.x162;
        this.state.x67 = this.state.x6 | this.state.x44;
        this.state.x114 = this.state.x67 & ~this.state.x28;
        // (x28 | x67) ^ x67 is x28 & ~x67. The following XOR with x36 inverts the lanes where x36
        // is set.
        this.state.x123 = this.state.x28 | this.state.x67;
        this.state.x123 = this.state.x67 ^ this.state.x123;
        this.state.x123 = this.state.x123 ^ this.state.x36;
        this.state.x59 = this.state.x28 | this.state.x67;
        this.state.x59 = this.state.x87 ^ this.state.x59;
        // x72 still carries x6 | x36 from the x36 update. It absorbs x59 here and later takes the
        // x60 and x52 terms.
        this.state.x72 = this.state.x59 ^ this.state.x72;
        this.state.x59 = this.state.x67 & ~this.state.x28;
        this.state.x59 = this.state.x162 ^ this.state.x59;
        this.state.x59 = this.state.x59 & ~this.state.x36;
        // x67 is x6 | x44, so x67 & ~x6 is again x44 & ~x6. x87 is given this value afresh because
        // its earlier value was consumed.
        this.state.x87 = this.state.x67 & ~this.state.x6;
        this.state.x163 = this.state.x87 ^ this.state.x163;
        this.state.x126 = this.state.x87 ^ this.state.x126;
        this.state.x128 = this.state.x126 ^ this.state.x128;
        this.state.x126 = this.state.x36 & ~this.state.x126;
        this.state.x126 = this.state.x111 ^ this.state.x126;
        this.state.x111 = this.state.x28 | this.state.x87;
        this.state.x111 = this.state.x162 ^ this.state.x111;
        this.state.x134 = this.state.x111 ^ this.state.x134;
        this.state.x114 = this.state.x87 ^ this.state.x114;
        this.state.x114 = this.state.x36 | this.state.x114;
        this.state.x114 = this.state.x13 ^ this.state.x114;
        this.state.x67 = this.state.x28 | this.state.x67;
        this.state.x67 = this.state.x103 ^ this.state.x67;
        this.state.x59 = this.state.x67 ^ this.state.x59;
        // Reads x48 together with the entry values of x78 and x69, then ORs in the entry x86.
        // Lanes where that x86 was set become 1, so after the XOR with x131 they hold ~x131 before
        // x1 absorbs the result.
        this.state.x48 = this.state.x78 & this.state.x48;
        this.state.x48 = this.state.x69 ^ this.state.x48;
        this.state.x86 = this.state.x48 | this.state.x86;
        this.state.x86 = this.state.x131 ^ this.state.x86;
        // x1 is updated. The block that follows forms combinations of x1, x17 and x25, masks them
        // with x33 and x9, and gates them with x63.
        this.state.x1 = this.state.x86 ^ this.state.x1;
        this.state.x86 = this.state.x17 & this.state.x1;
        this.state.x131 = this.state.x17 & ~this.state.x86;
        this.state.x131 = this.state.x25 | this.state.x131;
        this.state.x131 = this.state.x33 & this.state.x131;
        this.state.x73 = this.state.x86 ^ this.state.x73;
        this.state.x73 = this.state.x33 & ~this.state.x73;
        this.state.x133 = this.state.x73 ^ this.state.x133;
        this.state.x133 = this.state.x63 | this.state.x133;
        // x86 ^ (x86 & ~x25) is x86 & x25, that is, x17 & x1 & x25. The next gate must read it
        // before it is replaced by x33 & ~x73.
        this.state.x73 = this.state.x86 & ~this.state.x25;
        this.state.x73 = this.state.x86 ^ this.state.x73;
        this.state.x86 = this.state.x33 & this.state.x73;
        this.state.x73 = this.state.x33 & ~this.state.x73;
        this.state.x48 = this.state.x1 ^ this.state.x17;
        this.state.x69 = this.state.x25 | this.state.x48;
        // x48 is x1 ^ x17, so x69 holds x25 | x48, and x78 becomes (x25 | x48) ^ x48 = x25 & ~x48.
        this.state.x78 = this.state.x25 | this.state.x48;
        this.state.x78 = this.state.x48 ^ this.state.x78;
        this.state.x78 = this.state.x33 & ~this.state.x78;
        // x48 ^ (x48 & ~x25) is x48 & x25.
        this.state.x67 = this.state.x48 & ~this.state.x25;
        this.state.x67 = this.state.x48 ^ this.state.x67;
        this.state.x86 = this.state.x67 ^ this.state.x86;
        this.state.x131 = this.state.x67 ^ this.state.x131;
        this.state.x85 = this.state.x48 ^ this.state.x85;
        this.state.x78 = this.state.x85 ^ this.state.x78;
        this.state.x78 = this.state.x9 | this.state.x78;
        this.state.x78 = this.state.x131 ^ this.state.x78;
        this.state.x78 = this.state.x63 | this.state.x78;
        // This splits x85 by x33. The x33 & x85 gate must run before x85 is narrowed to x85 &
        // ~x33.
        this.state.x131 = this.state.x33 & this.state.x85;
        this.state.x85 = this.state.x85 & ~this.state.x33;
        this.state.x48 = this.state.x25 | this.state.x48;
        this.state.x48 = this.state.x1 ^ this.state.x48;
        this.state.x67 = this.state.x1 & ~this.state.x17;
        this.state.x67 = this.state.x67 ^ this.state.x25;
        this.state.x85 = this.state.x67 ^ this.state.x85;
        this.state.x103 = this.state.x25 | this.state.x1;
        this.state.x103 = this.state.x33 & ~this.state.x103;
        this.state.x103 = this.state.x48 ^ this.state.x103;
        this.state.x103 = this.state.x103 & ~this.state.x9;
        // x48 restarts as x1 | x17. After the AND with ~x17 it is x1 & ~x17.
        this.state.x48 = this.state.x1 | this.state.x17;
        this.state.x13 = this.state.x33 & this.state.x48;
        this.state.x13 = this.state.x67 ^ this.state.x13;
        this.state.x103 = this.state.x13 ^ this.state.x103;
        this.state.x48 = this.state.x48 & ~this.state.x17;
        this.state.x131 = this.state.x48 ^ this.state.x131;
        this.state.x131 = this.state.x9 | this.state.x131;
        this.state.x131 = this.state.x86 ^ this.state.x131;
        this.state.x131 = this.state.x63 & this.state.x131;
        this.state.x65 = this.state.x1 | this.state.x65;
        this.state.x65 = this.state.x97 ^ this.state.x65;
        this.state.x60 = this.state.x65 ^ this.state.x60;
        this.state.x65 = this.state.x38 | this.state.x60;
        // The new x60 drives this block. x128, x71, x94, x115, x92, x59, x72 and x160 each combine
        // x60 with x44-group values before they feed the x3, x23 and x5 updates.
        this.state.x128 = this.state.x60 & ~this.state.x128;
        this.state.x128 = this.state.x75 ^ this.state.x128;
        this.state.x71 = this.state.x60 & this.state.x71;
        this.state.x71 = this.state.x108 ^ this.state.x71;
        this.state.x71 = this.state.x71 | this.state.x52;
        this.state.x108 = this.state.x60 & ~this.state.x22;
        this.state.x75 = this.state.x22 | this.state.x108;
        this.state.x94 = this.state.x60 & ~this.state.x94;
        this.state.x94 = this.state.x134 ^ this.state.x94;
        this.state.x115 = this.state.x60 & ~this.state.x115;
        this.state.x115 = this.state.x163 ^ this.state.x115;
        this.state.x115 = this.state.x52 | this.state.x115;
        this.state.x163 = this.state.x22 | this.state.x60;
        this.state.x92 = this.state.x60 & this.state.x92;
        this.state.x92 = this.state.x125 ^ this.state.x92;
        this.state.x71 = this.state.x92 ^ this.state.x71;
        // x3 is updated here. Gates earlier in the pass read its entry value.
        this.state.x3 = this.state.x71 ^ this.state.x3;
        this.state.x59 = this.state.x60 & ~this.state.x59;
        this.state.x59 = this.state.x126 ^ this.state.x59;
        this.state.x115 = this.state.x59 ^ this.state.x115;
        // x115 ends with x17 XORed in. It then serves as a selector for x89 and x134 near the end.
        this.state.x115 = this.state.x115 ^ this.state.x17;
        this.state.x59 = this.state.x60 & this.state.x22;
        this.state.x126 = this.state.x22 & ~this.state.x60;
        this.state.x71 = this.state.x38 & ~this.state.x126;
        this.state.x92 = this.state.x22 & ~this.state.x126;
        this.state.x72 = this.state.x60 & this.state.x72;
        this.state.x72 = this.state.x123 ^ this.state.x72;
        this.state.x72 = this.state.x52 | this.state.x72;
        this.state.x72 = this.state.x94 ^ this.state.x72;
        this.state.x23 = this.state.x72 ^ this.state.x23;
        this.state.x160 = this.state.x60 & this.state.x160;
        this.state.x160 = this.state.x114 ^ this.state.x160;
        this.state.x160 = this.state.x160 & ~this.state.x52;
        this.state.x160 = this.state.x128 ^ this.state.x160;
        this.state.x5 = this.state.x160 ^ this.state.x5;
        this.state.x160 = this.state.x60 ^ this.state.x22;
        this.state.x127 = this.state.x1 | this.state.x127;
        this.state.x127 = this.state.x80 ^ this.state.x127;
        this.state.x10 = this.state.x127 ^ this.state.x10;
        // x127 restarts as x17 ^ (x1 & ~x25) and goes into x73. It is then rebuilt as (x25 | x1) ^
        // x1, which is x25 & ~x1.
        this.state.x127 = this.state.x1 & ~this.state.x25;
        this.state.x127 = this.state.x17 ^ this.state.x127;
        this.state.x73 = this.state.x127 ^ this.state.x73;
        this.state.x127 = this.state.x25 | this.state.x1;
        this.state.x127 = this.state.x1 ^ this.state.x127;
        this.state.x80 = this.state.x33 & ~this.state.x127;
        this.state.x80 = this.state.x69 ^ this.state.x80;
        this.state.x80 = this.state.x9 | this.state.x80;
        this.state.x137 = this.state.x1 | this.state.x137;
        this.state.x137 = this.state.x152 ^ this.state.x137;
        this.state.x8 = this.state.x137 ^ this.state.x8;
        // x151, x157, x76, x120, x161 and x164 are each gated by the new x8 and combined with a
        // value from the x24 group. Most are then masked or widened by x62.
        this.state.x151 = this.state.x8 & this.state.x151;
        this.state.x151 = this.state.x116 ^ this.state.x151;
        this.state.x151 = this.state.x62 & this.state.x151;
        this.state.x157 = this.state.x8 & this.state.x157;
        this.state.x157 = this.state.x79 ^ this.state.x157;
        this.state.x157 = this.state.x157 | this.state.x62;
        this.state.x76 = this.state.x8 & this.state.x76;
        this.state.x76 = this.state.x139 ^ this.state.x76;
        this.state.x76 = this.state.x62 | this.state.x76;
        this.state.x120 = this.state.x8 & this.state.x120;
        this.state.x120 = this.state.x91 ^ this.state.x120;
        this.state.x120 = this.state.x120 & ~this.state.x62;
        this.state.x161 = this.state.x8 & this.state.x161;
        this.state.x161 = this.state.x113 ^ this.state.x161;
        this.state.x76 = this.state.x161 ^ this.state.x76;
        this.state.x41 = this.state.x76 ^ this.state.x41;
        this.state.x164 = this.state.x8 & ~this.state.x164;
        this.state.x164 = this.state.x142 ^ this.state.x164;
        this.state.x157 = this.state.x164 ^ this.state.x157;
        this.state.x27 = this.state.x157 ^ this.state.x27;
        this.state.x157 = this.state.x5 & ~this.state.x27;
        this.state.x157 = this.state.x5 ^ this.state.x157;
        this.state.x142 = this.state.x27 | this.state.x5;
        this.state.x76 = this.state.x5 ^ this.state.x27;
        this.state.x161 = this.state.x5 & ~this.state.x27;
        this.state.x151 = this.state.x164 ^ this.state.x151;
        this.state.x31 = this.state.x151 ^ this.state.x31;
        this.state.x110 = this.state.x8 & this.state.x110;
        this.state.x110 = this.state.x150 ^ this.state.x110;
        this.state.x120 = this.state.x110 ^ this.state.x120;
        this.state.x84 = this.state.x120 ^ this.state.x84;
        // x120 becomes x5 | x84 and x110 becomes x5 & ~x84. Both wait for terms from the x21 group
        // near the end.
        this.state.x120 = this.state.x5 | this.state.x84;
        this.state.x110 = this.state.x5 & ~this.state.x84;
        this.state.x64 = this.state.x64 & ~this.state.x1;
        this.state.x64 = this.state.x145 ^ this.state.x64;
        this.state.x58 = this.state.x64 ^ this.state.x58;
        this.state.x64 = this.state.x42 & this.state.x58;
        this.state.x145 = this.state.x34 ^ this.state.x58;
        this.state.x150 = this.state.x42 & this.state.x145;
        this.state.x151 = this.state.x34 & ~this.state.x58;
        this.state.x164 = this.state.x58 | this.state.x151;
        this.state.x113 = this.state.x34 | this.state.x58;
        this.state.x91 = this.state.x58 & ~this.state.x34;
        // x91 is x58 & ~x34, so x58 & ~x91 is x58 & x34. x79 is x50 with the x91 lanes cleared.
        this.state.x139 = this.state.x58 & ~this.state.x91;
        this.state.x79 = this.state.x50 & ~this.state.x91;
        this.state.x116 = this.state.x1 & ~this.state.x25;
        this.state.x137 = this.state.x116 & ~this.state.x33;
        this.state.x137 = this.state.x9 | this.state.x137;
        this.state.x137 = this.state.x85 ^ this.state.x137;
        this.state.x133 = this.state.x137 ^ this.state.x133;
        this.state.x40 = this.state.x133 ^ this.state.x40;
        // x40 now selects. x140, x95 and x93 each combine x40 with an x24-group value and are
        // folded into x15, x37 and x19, while x89 ends with x1 XORed in.
        this.state.x140 = this.state.x40 & ~this.state.x140;
        this.state.x140 = this.state.x136 ^ this.state.x140;
        this.state.x15 = this.state.x140 ^ this.state.x15;
        this.state.x140 = this.state.x15 & ~this.state.x23;
        this.state.x136 = this.state.x31 | this.state.x15;
        this.state.x133 = this.state.x15 & this.state.x23;
        this.state.x89 = this.state.x40 & ~this.state.x89;
        this.state.x89 = this.state.x158 ^ this.state.x89;
        this.state.x89 = this.state.x89 ^ this.state.x1;
        this.state.x158 = this.state.x89 & this.state.x115;
        this.state.x95 = this.state.x40 & ~this.state.x95;
        this.state.x95 = this.state.x107 ^ this.state.x95;
        this.state.x37 = this.state.x95 ^ this.state.x37;
        this.state.x95 = this.state.x37 & ~this.state.x5;
        this.state.x107 = this.state.x5 | this.state.x37;
        this.state.x93 = this.state.x40 & this.state.x93;
        this.state.x93 = this.state.x159 ^ this.state.x93;
        this.state.x19 = this.state.x93 ^ this.state.x19;
        this.state.x93 = this.state.x19 & ~this.state.x27;
        this.state.x159 = this.state.x27 | this.state.x19;
        this.state.x116 = this.state.x33 & this.state.x116;
        this.state.x116 = this.state.x127 ^ this.state.x116;
        this.state.x116 = this.state.x9 | this.state.x116;
        this.state.x116 = this.state.x73 ^ this.state.x116;
        this.state.x131 = this.state.x116 ^ this.state.x131;
        this.state.x26 = this.state.x131 ^ this.state.x26;
        this.state.x131 = this.state.x26 & ~this.state.x113;
        this.state.x131 = this.state.x42 & this.state.x131;
        this.state.x73 = this.state.x26 & ~this.state.x58;
        this.state.x73 = this.state.x42 | this.state.x73;
        // x113 still holds x34 | x58, so it becomes (x34 | x58) ^ x26.
        this.state.x113 = this.state.x113 ^ this.state.x26;
        this.state.x131 = this.state.x113 ^ this.state.x131;
        this.state.x127 = this.state.x26 & this.state.x34;
        this.state.x127 = this.state.x58 ^ this.state.x127;
        this.state.x127 = this.state.x42 & this.state.x127;
        this.state.x137 = this.state.x26 & ~this.state.x91;
        this.state.x137 = this.state.x151 ^ this.state.x137;
        this.state.x85 = this.state.x42 & this.state.x137;
        this.state.x85 = this.state.x139 ^ this.state.x85;
        this.state.x152 = this.state.x26 & this.state.x164;
        this.state.x152 = this.state.x34 ^ this.state.x152;
        this.state.x64 = this.state.x152 ^ this.state.x64;
        this.state.x64 = this.state.x50 & this.state.x64;
        // x69 and x152 both become x2 | x135 | x26. After the XOR with x26, x152 becomes (x2 |
        // x135) & ~x26.
        this.state.x152 = this.state.x135 | this.state.x26;
        this.state.x69 = this.state.x2 | this.state.x152;
        this.state.x152 = this.state.x2 | this.state.x152;
        this.state.x152 = this.state.x26 ^ this.state.x152;
        this.state.x128 = this.state.x26 & ~this.state.x34;
        this.state.x128 = this.state.x145 ^ this.state.x128;
        this.state.x114 = this.state.x42 & this.state.x128;
        this.state.x128 = this.state.x128 & ~this.state.x42;
        this.state.x72 = this.state.x26 & ~this.state.x139;
        this.state.x72 = this.state.x58 ^ this.state.x72;
        this.state.x94 = this.state.x26 & this.state.x135;
        this.state.x123 = this.state.x94 & ~this.state.x34;
        this.state.x123 = this.state.x118 ^ this.state.x123;
        this.state.x123 = this.state.x123 & ~this.state.x105;
        this.state.x125 = this.state.x94 & ~this.state.x2;
        // x134 = x94 ^ ((x94 ^ x2) | x34). Where x34 is set this is ~x94, and elsewhere it is x2.
        this.state.x134 = this.state.x94 ^ this.state.x2;
        this.state.x134 = this.state.x134 | this.state.x34;
        this.state.x134 = this.state.x94 ^ this.state.x134;
        this.state.x134 = this.state.x105 | this.state.x134;
        // (x26 & ~x91) ^ x91 is x91 | x26.
        this.state.x97 = this.state.x26 & ~this.state.x91;
        this.state.x97 = this.state.x91 ^ this.state.x97;
        this.state.x97 = this.state.x97 & ~this.state.x42;
        this.state.x97 = this.state.x137 ^ this.state.x97;
        this.state.x79 = this.state.x97 ^ this.state.x79;
        this.state.x97 = this.state.x135 ^ this.state.x26;
        this.state.x69 = this.state.x97 ^ this.state.x69;
        // This splits x69 by x34. The AND with x34 must read x69 before the AND with ~x34 replaces
        // it.
        this.state.x137 = this.state.x34 & this.state.x69;
        this.state.x137 = this.state.x105 | this.state.x137;
        this.state.x69 = this.state.x34 & ~this.state.x69;
        this.state.x86 = this.state.x2 | this.state.x97;
        this.state.x48 = this.state.x86 | this.state.x34;
        this.state.x48 = this.state.x152 ^ this.state.x48;
        this.state.x134 = this.state.x48 ^ this.state.x134;
        this.state.x134 = this.state.x10 & this.state.x134;
        this.state.x86 = this.state.x86 & ~this.state.x34;
        this.state.x48 = this.state.x26 & ~this.state.x135;
        this.state.x96 = this.state.x48 ^ this.state.x96;
        this.state.x96 = this.state.x96 & ~this.state.x105;
        this.state.x152 = this.state.x48 ^ this.state.x2;
        // x48 was x26 & ~x135, so x26 & ~x48 is x26 & x135.
        this.state.x48 = this.state.x26 & ~this.state.x48;
        this.state.x48 = this.state.x2 | this.state.x48;
        this.state.x48 = this.state.x94 ^ this.state.x48;
        this.state.x48 = this.state.x34 & ~this.state.x48;
        this.state.x48 = this.state.x97 ^ this.state.x48;
        // x91 ^ (x26 & x91) is x91 & ~x26.
        this.state.x13 = this.state.x26 & this.state.x91;
        this.state.x13 = this.state.x91 ^ this.state.x13;
        this.state.x13 = this.state.x42 & ~this.state.x13;
        this.state.x13 = this.state.x113 ^ this.state.x13;
        this.state.x64 = this.state.x13 ^ this.state.x64;
        this.state.x13 = this.state.x26 & ~this.state.x34;
        this.state.x13 = this.state.x58 ^ this.state.x13;
        this.state.x128 = this.state.x13 ^ this.state.x128;
        this.state.x128 = this.state.x50 & ~this.state.x128;
        this.state.x113 = this.state.x42 & ~this.state.x13;
        this.state.x113 = this.state.x72 ^ this.state.x113;
        this.state.x113 = this.state.x50 & this.state.x113;
        // x145 ^ (x26 & ~x145) is x145 | x26, where x145 is x34 ^ x58.
        this.state.x72 = this.state.x26 & ~this.state.x145;
        this.state.x72 = this.state.x145 ^ this.state.x72;
        this.state.x150 = this.state.x72 ^ this.state.x150;
        this.state.x150 = this.state.x50 & ~this.state.x150;
        this.state.x150 = this.state.x85 ^ this.state.x150;
        this.state.x150 = this.state.x4 | this.state.x150;
        this.state.x72 = this.state.x42 & ~this.state.x72;
        this.state.x85 = this.state.x26 & ~this.state.x151;
        this.state.x85 = this.state.x145 ^ this.state.x85;
        this.state.x85 = this.state.x42 | this.state.x85;
        this.state.x85 = this.state.x13 ^ this.state.x85;
        this.state.x113 = this.state.x85 ^ this.state.x113;
        this.state.x150 = this.state.x113 ^ this.state.x150;
        this.state.x7 = this.state.x150 ^ this.state.x7;
        this.state.x136 = this.state.x7 & this.state.x136;
        this.state.x150 = this.state.x26 & ~this.state.x34;
        this.state.x150 = this.state.x139 ^ this.state.x150;
        this.state.x139 = this.state.x42 & ~this.state.x150;
        this.state.x139 = this.state.x150 ^ this.state.x139;
        this.state.x150 = this.state.x26 & this.state.x58;
        this.state.x150 = this.state.x145 ^ this.state.x150;
        this.state.x145 = this.state.x42 & this.state.x150;
        this.state.x145 = this.state.x34 ^ this.state.x145;
        this.state.x145 = this.state.x50 & this.state.x145;
        this.state.x145 = this.state.x127 ^ this.state.x145;
        this.state.x145 = this.state.x4 | this.state.x145;
        this.state.x73 = this.state.x150 ^ this.state.x73;
        this.state.x128 = this.state.x73 ^ this.state.x128;
        this.state.x145 = this.state.x128 ^ this.state.x145;
        this.state.x21 = this.state.x145 ^ this.state.x21;
        // x145 = x37 & ~x21, and x128 = x37 & ~x145 equals x37 & x21. With x37 = 0b1100 and x21 =
        // 0b1010 these are 0b0100 and 0b1000.
        this.state.x145 = this.state.x37 & ~this.state.x21;
        this.state.x128 = this.state.x37 & ~this.state.x145;
        this.state.x107 = this.state.x145 ^ this.state.x107;
        this.state.x107 = this.state.x107 & ~this.state.x84;
        this.state.x107 = this.state.x21 ^ this.state.x107;
        this.state.x73 = this.state.x5 | this.state.x145;
        this.state.x73 = this.state.x37 ^ this.state.x73;
        this.state.x73 = this.state.x84 | this.state.x73;
        this.state.x150 = this.state.x5 | this.state.x145;
        this.state.x127 = this.state.x145 & ~this.state.x5;
        // x113 = x21 & ~x37 seeds x85, x13 and x128. x128 = x37 | x113 equals x37 | x21.
        this.state.x113 = this.state.x21 & ~this.state.x37;
        this.state.x85 = this.state.x5 | this.state.x113;
        this.state.x13 = this.state.x5 | this.state.x113;
        this.state.x13 = this.state.x128 ^ this.state.x13;
        this.state.x128 = this.state.x37 | this.state.x113;
        this.state.x85 = this.state.x128 ^ this.state.x85;
        this.state.x85 = this.state.x84 | this.state.x85;
        this.state.x128 = this.state.x128 & ~this.state.x5;
        this.state.x128 = this.state.x21 ^ this.state.x128;
        this.state.x85 = this.state.x128 ^ this.state.x85;
        this.state.x113 = this.state.x113 & ~this.state.x5;
        this.state.x113 = this.state.x145 ^ this.state.x113;
        this.state.x110 = this.state.x113 ^ this.state.x110;
        this.state.x113 = this.state.x37 | this.state.x21;
        this.state.x95 = this.state.x113 ^ this.state.x95;
        this.state.x113 = this.state.x84 & ~this.state.x95;
        this.state.x113 = this.state.x21 ^ this.state.x113;
        this.state.x73 = this.state.x95 ^ this.state.x73;
        // x95 is x21 ^ x5. x145 reads x95 | x84 before x95 itself becomes that OR.
        this.state.x95 = this.state.x21 ^ this.state.x5;
        this.state.x145 = this.state.x95 | this.state.x84;
        this.state.x145 = this.state.x127 ^ this.state.x145;
        this.state.x95 = this.state.x95 | this.state.x84;
        this.state.x95 = this.state.x13 ^ this.state.x95;
        this.state.x13 = this.state.x21 ^ this.state.x37;
        this.state.x150 = this.state.x13 ^ this.state.x150;
        this.state.x120 = this.state.x150 ^ this.state.x120;
        this.state.x150 = this.state.x26 & this.state.x164;
        this.state.x72 = this.state.x150 ^ this.state.x72;
        this.state.x72 = this.state.x50 & this.state.x72;
        this.state.x72 = this.state.x131 ^ this.state.x72;
        this.state.x72 = this.state.x72 & ~this.state.x4;
        this.state.x72 = this.state.x79 ^ this.state.x72;
        this.state.x57 = this.state.x72 ^ this.state.x57;
        this.state.x72 = this.state.x57 & ~this.state.x41;
        this.state.x79 = this.state.x57 & ~this.state.x41;
        this.state.x131 = this.state.x57 & this.state.x41;
        this.state.x150 = this.state.x57 & this.state.x41;
        this.state.x13 = this.state.x57 & this.state.x3;
        this.state.x127 = this.state.x41 ^ this.state.x57;
        this.state.x127 = this.state.x3 & this.state.x127;
        this.state.x128 = this.state.x57 & this.state.x41;
        // x164 still equals x58 | x34 from the x58 group, now ANDed with the updated x26.
        this.state.x164 = this.state.x26 & this.state.x164;
        this.state.x164 = this.state.x151 ^ this.state.x164;
        this.state.x114 = this.state.x164 ^ this.state.x114;
        this.state.x114 = this.state.x50 & ~this.state.x114;
        this.state.x114 = this.state.x139 ^ this.state.x114;
        this.state.x114 = this.state.x114 & ~this.state.x4;
        this.state.x114 = this.state.x64 ^ this.state.x114;
        this.state.x47 = this.state.x114 ^ this.state.x47;
        // x114 is x135 & ~x26, so x64 = x114 | x26 equals x135 | x26.
        this.state.x114 = this.state.x135 & ~this.state.x26;
        this.state.x64 = this.state.x114 | this.state.x26;
        this.state.x139 = this.state.x64 & ~this.state.x2;
        this.state.x139 = this.state.x135 ^ this.state.x139;
        this.state.x86 = this.state.x139 ^ this.state.x86;
        this.state.x137 = this.state.x86 ^ this.state.x137;
        this.state.x134 = this.state.x137 ^ this.state.x134;
        // x25 is XORed in directly, so this result is inverted in every lane where x25 is set.
        this.state.x134 = this.state.x134 ^ this.state.x25;
        this.state.x137 = this.state.x115 | this.state.x134;
        this.state.x86 = this.state.x134 & ~this.state.x115;
        this.state.x164 = this.state.x115 | this.state.x134;
        this.state.x151 = this.state.x134 & ~this.state.x115;
        this.state.x69 = this.state.x139 ^ this.state.x69;
        this.state.x64 = this.state.x64 & ~this.state.x2;
        this.state.x64 = this.state.x64 & ~this.state.x34;
        this.state.x64 = this.state.x125 ^ this.state.x64;
        this.state.x64 = this.state.x10 & ~this.state.x64;
        // x141 still holds x135 & ~x2. Where x34 is set, the OR gives 1 and the XOR with x2 then
        // yields ~x2.
        this.state.x141 = this.state.x114 ^ this.state.x141;
        this.state.x141 = this.state.x141 | this.state.x34;
        this.state.x141 = this.state.x2 ^ this.state.x141;
        this.state.x141 = this.state.x105 | this.state.x141;
        this.state.x125 = this.state.x2 | this.state.x114;
        this.state.x125 = this.state.x135 ^ this.state.x125;
        this.state.x91 = this.state.x34 & this.state.x125;
        this.state.x91 = this.state.x152 ^ this.state.x91;
        this.state.x91 = this.state.x91 & ~this.state.x105;
        this.state.x91 = this.state.x48 ^ this.state.x91;
        this.state.x125 = this.state.x125 & ~this.state.x34;
        this.state.x125 = this.state.x97 ^ this.state.x125;
        this.state.x141 = this.state.x125 ^ this.state.x141;
        // x114 ^ (x114 & ~x2) is x114 & x2, that is, x135 & ~x26 & x2.
        this.state.x125 = this.state.x114 & ~this.state.x2;
        this.state.x125 = this.state.x114 ^ this.state.x125;
        this.state.x125 = this.state.x34 & this.state.x125;
        this.state.x125 = this.state.x118 ^ this.state.x125;
        this.state.x123 = this.state.x125 ^ this.state.x123;
        this.state.x123 = this.state.x10 & ~this.state.x123;
        this.state.x123 = this.state.x91 ^ this.state.x123;
        // x39 absorbs the final x123. The closing gates derive x39 & ~x31 into x123 and x125, x31
        // ^ x39 into x91, and x39 & x31 into x118 and x48.
        this.state.x39 = this.state.x123 ^ this.state.x39;
        this.state.x123 = this.state.x39 & ~this.state.x31;
        this.state.x91 = this.state.x31 ^ this.state.x39;
        this.state.x125 = this.state.x39 & ~this.state.x31;
        this.state.x118 = this.state.x39 & this.state.x31;
        this.state.x48 = this.state.x39 & this.state.x31;
        // x67 restarts as x2 | x114 and ends as that value XOR x97, where x97 still holds x135 ^
        // x26.
        this.state.x67 = this.state.x2 | this.state.x114;
        this.state.x67 = this.state.x97 ^ this.state.x67;
    }

    /**
     * Delegates to the private constructor, so the new instance shares the given CipherState
     * object by reference.
     */
    SboxRound(CipherState cipherState, byte accessMarker) {
        this(cipherState);
    }
}
