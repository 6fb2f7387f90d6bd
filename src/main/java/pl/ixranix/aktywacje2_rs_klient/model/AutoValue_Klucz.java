/*
 * Holds one non-null string and bases equality, hashing and the text form on it alone; null is
 * refused in the constructor, so later methods never meet it.
 */
package pl.ixranix.aktywacje2_rs_klient.model;

final class AutoValue_Klucz extends Klucz {

  private final String value;

  AutoValue_Klucz(
      String value) {
    if (value == null) {
      throw new NullPointerException("Null value");
    }
    this.value = value;
  }

  @Override
  public String value() {
    return value;
  }

  @Override
  public String toString() {
    return "Klucz{"
         + "value=" + value
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Klucz) {
      Klucz that = (Klucz) o;
      // Any Klucz matches, not only this class, since the other side is read through value().
      return this.value.equals(that.value());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Starting from 1, the hash is 1000003 XOR the string's hash, so equal strings give equal
    // hashes.
    h *= 1000003;
    h ^= this.value.hashCode();
    return h;
  }

}
