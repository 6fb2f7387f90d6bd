/*
 * Reports one Statystyki value for a client's licence to the REST service. The short post runs
 * only while its system-property flag is on, and then uses the static URI. The full post checks
 * login, password and number. It then form-encodes the three statistics fields and POSTs them to
 * klienci/{login}/statystyki/{numer}?haslo=…. A 404 or 500 is rethrown with a Polish message.
 */
package pl.ixranix.aktywacje2_rs_klient;

import com.google.common.base.Strings;

import java.util.Objects;

import javax.ws.rs.InternalServerErrorException;
import javax.ws.rs.NotFoundException;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.Form;
import javax.ws.rs.core.MediaType;

import org.glassfish.jersey.client.JerseyClientBuilder;

import pl.ixranix.aktywacje2_rs_klient.model.Statystyki;

public final class StatystykiService {
	public static String URI = "https://licencje.example/aktywacje2_rs";
	private StatystykiService() {}
	
	// Sending can be disabled by setting this system property to anything other than "true"
	private static boolean post = Objects.equals(System.getProperty("pl.ixranix.aktywacje2_rs_klient.StatystykiService.post", "true"), "true");
	
	/**
	 * If the flag is false, this returns without validating or sending.
	 */
	public static void post(String login, String haslo, String numer, Statystyki statystyki) throws Exception {
		if (post) {
			post(URI, login, haslo, numer, statystyki);
		}
	}
	
	public static void post(String uri, String login, String haslo, String numer, Statystyki statystyki) throws Exception {
		Client client = JerseyClientBuilder.createClient();
	    WebTarget target = client.target(uri);
	    
		if (Strings.isNullOrEmpty(login)) {
			throw new IllegalArgumentException("Brak loginu!");
		}
		
		if (Strings.isNullOrEmpty(haslo)) {
			throw new IllegalArgumentException("Brak hasła!");
		}

		if (Strings.isNullOrEmpty(numer)) {
			throw new IllegalArgumentException("Brak numeru!");
		}
		
		// statystyki is not checked; a null value fails with NullPointerException on its first
		// accessor call.
		try {
			Form form = new Form();
			// The UUID goes in its standard hyphenated text form, and the counts go in as decimal
			// strings, so pracownicy 12 is sent as "12".
			form.param("generacja", statystyki.generacja().toString());
			form.param("pracownicy", Integer.toString(statystyki.pracownicy()));
			form.param("wnioski", Integer.toString(statystyki.wnioski()));
			Entity<Form> entity = Entity.entity(form, MediaType.APPLICATION_FORM_URLENCODED_TYPE);
			// The response body is discarded; only a 404 or 500 is rethrown below, and other error
			// statuses propagate as raised.
			target.path("klienci")
				.path(login)
				.path("statystyki")
				.path(numer)
				.queryParam("haslo", haslo)
				.request(MediaType.TEXT_PLAIN)
				.post(entity, Void.class);
		} catch (NotFoundException e) {
			throw new NotFoundException("Brak licencji o podanym numerze.", e.getResponse());
		} catch (InternalServerErrorException e) {
			throw new InternalServerErrorException("Wystąpił wewnętrzny błąd serwera.", e.getResponse());
		}
	}
}
