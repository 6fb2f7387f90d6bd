/*
 * Immutable statistics value made of a UUID generacja and two int counts, created only through
 * builder(). All three properties must be set before build() succeeds, and build() rejects a null
 * generacja.
 */
package pl.ixranix.aktywacje2_rs_klient.model;

import com.google.auto.value.AutoValue;
import com.google.errorprone.annotations.Immutable;

import java.util.UUID;

@Immutable
@AutoValue
public abstract class Statystyki {
	public abstract UUID generacja();
	
	public abstract int pracownicy();
	public abstract int wnioski();
	
	public static Builder builder() {
		// Returns the Builder nested in AutoValue_Statystyki, whose build checks that every
		// property was set.
		return new AutoValue_Statystyki.Builder();
	}
	
	@AutoValue.Builder
	public abstract static class Builder {
		public abstract Builder setGeneracja(UUID generacja);
		public abstract Builder setPracownicy(int pracownicy);
		public abstract Builder setWnioski(int wnioski);
		public abstract Statystyki build();
	}
}
