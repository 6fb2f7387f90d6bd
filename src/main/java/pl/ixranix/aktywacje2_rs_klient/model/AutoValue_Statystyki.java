/*
 * Immutable implementation of Statystyki that holds a generation UUID and two int counts. equals
 * and hashCode are value-based. A nested Builder collects the three properties and refuses to
 * build until every one is set. Because of that check, generacja is never null in a built
 * instance.
 */
package pl.ixranix.aktywacje2_rs_klient.model;

import java.util.UUID;

final class AutoValue_Statystyki extends Statystyki {

  private final UUID generacja;
  private final int pracownicy;
  private final int wnioski;

  /**
   * Private, so Builder.build is the only caller; equals and hashCode depend on the null check
   * that build performs.
   */
  private AutoValue_Statystyki(
      UUID generacja,
      int pracownicy,
      int wnioski) {
    this.generacja = generacja;
    this.pracownicy = pracownicy;
    this.wnioski = wnioski;
  }

  @Override
  public UUID generacja() {
    return generacja;
  }

  @Override
  public int pracownicy() {
    return pracownicy;
  }

  @Override
  public int wnioski() {
    return wnioski;
  }

  @Override
  public String toString() {
    return "Statystyki{"
         + "generacja=" + generacja + ", "
         + "pracownicy=" + pracownicy + ", "
         + "wnioski=" + wnioski
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any Statystyki implementation and compares through its accessors, not through its
    // private fields.
    if (o instanceof Statystyki) {
      Statystyki that = (Statystyki) o;
      return (this.generacja.equals(that.generacja()))
           && (this.pracownicy == that.pracownicy())
           && (this.wnioski == that.wnioski());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then for each field in order multiplies by 1000003 and XORs the field's hash
    // in; int overflow simply wraps, so equal field values always give equal hashes.
    int h = 1;
    h *= 1000003;
    h ^= this.generacja.hashCode();
    h *= 1000003;
    h ^= this.pracownicy;
    h *= 1000003;
    h ^= this.wnioski;
    return h;
  }

  static final class Builder extends Statystyki.Builder {
    private UUID generacja;
    private int pracownicy;
    private int wnioski;
    // bit 0x1: pracownicy set, bit 0x2: wnioski set
    private byte setFields;
    /**
     * A null UUID is rejected here, so build can use generacja == null to mean "never set".
     */
    @Override
    public Statystyki.Builder setGeneracja(UUID generacja) {
      if (generacja == null) {
        throw new NullPointerException("Null generacja");
      }
      this.generacja = generacja;
      return this;
    }
    @Override
    public Statystyki.Builder setPracownicy(int pracownicy) {
      this.pracownicy = pracownicy;
      setFields |= 0x1;
      return this;
    }
    @Override
    public Statystyki.Builder setWnioski(int wnioski) {
      this.wnioski = wnioski;
      setFields |= 0x2;
      return this;
    }
    @Override
    public Statystyki build() {
      // setFields is 3 only when both bits are set; for example, if only setPracownicy was called
      // and generacja is unset, the message is "Missing required properties: generacja wnioski".
      if (setFields != 3 || generacja == null) {
        StringBuilder missing = new StringBuilder();
        if (generacja == null) {
          missing.append(" generacja");
        }
        if ((setFields & 0x1) == 0) {
          missing.append(" pracownicy");
        }
        if ((setFields & 0x2) == 0) {
          missing.append(" wnioski");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Statystyki(
          this.generacja,
          this.pracownicy,
          this.wnioski);
    }
  }

}
