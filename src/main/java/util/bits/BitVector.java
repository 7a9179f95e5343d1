/*
 * Growable bit sequence packed into int words, bit i at position i % 32 of words[i / 32]; every
 * append path grows storage via ensureCapacity, then writes bits one by one through appendBit.
 */
package util.bits;

import java.util.Arrays;

public final class BitVector implements Cloneable {
  public int[] words;
  public int bitCount;

  @Override
  public Object clone() throws CloneNotSupportedException {
    return new BitVector(words.clone(), bitCount);
  }

  public final void ensureCapacity(int bits) {
    // words.length << 5 is the capacity in bits; e.g. with one word, appending the 33rd bit needs
    // (33 + 31) / 32 = 2 words.
    if (bits > (words.length << 5)) {
      int[] newWords = new int[(bits + 31) / 32];
      System.arraycopy(words, 0, newWords, 0, words.length);
      words = newWords;
    }
  }

  public BitVector(int[] words, int bitCount) {
    this.words = words;
    this.bitCount = bitCount;
  }

  public BitVector() {
    this.bitCount = 0;
    this.words = new int[1];
  }

  public void appendBit(boolean bit) {
    ensureCapacity(bitCount + 1);

    if (bit) {
      // Only 1 bits are written; a 0 relies on the slot already being clear. E.g. bitCount 37 sets
      // bit 5 of words[1].
      words[bitCount / 32] |= 1 << (bitCount & 0x1F);
    }
    bitCount++;
  }

  public void appendVector(BitVector vector) {
    int vectorLength = vector.bitCount;
    // vectorLength is read before the loop, so appending a vector to itself copies only its
    // original bits.
    ensureCapacity(bitCount + vectorLength);
    for (int i = 0; i < vectorLength; i++) {
      appendBit(vector.getBit(i));
    }
  }

  public void appendBits(int value, int numBits) {
    if (numBits < 0 || numBits > 32) {
      throw new IllegalArgumentException("Num bits must be between 0 and 32");
    }
    ensureCapacity(bitCount + numBits);
    while (numBits > 0) {
      // Appends the low numBits bits of value, most significant first; e.g. value 5 with numBits 3
      // appends 1, 0, 1.
      appendBit(((value >> (numBits - 1)) & 0x01) == 1);
      numBits--;
    }
  }

  public int getByteSize() {
    return (bitCount + 7) / 8;
  }

  public boolean getBit(int i) {
    return ((words[i / 32] & (1 << (i & 0x1F))) != 0);
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof BitVector)) {
      return false;
    }
    BitVector other = (BitVector) obj;
    return bitCount == other.bitCount && Arrays.equals(words, other.words);
  }

  @Override
  public int hashCode() {
    return 31 * bitCount + Arrays.hashCode(words);
  }

  @Override
  public String toString() {
    StringBuilder result = new StringBuilder(1 + bitCount + bitCount / 8);
    for (int i = 0; i < bitCount; i++) {
      if ((i & 0x07) == 0) {
        result.append(' ');
      }
      result.append(getBit(i) ? 'X' : '.');
    }
    return result.toString();
  }
}
