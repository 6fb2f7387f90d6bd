/*
 * Immutable value that wraps one key string, which KluczeService sends as form field "wartosc".
 */
package pl.ixranix.aktywacje2_rs_klient.model;

import com.google.auto.value.AutoValue;
import com.google.errorprone.annotations.Immutable;

@Immutable
@AutoValue
public abstract class Klucz {
	public static Klucz valueOf(String value) {
		return new AutoValue_Klucz(value);
	}

	public abstract String value();
}
