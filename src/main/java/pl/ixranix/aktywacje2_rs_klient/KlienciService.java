/*
 * Fetches a client's SignedProperties from the REST service through a Jersey client. The
 * two-argument get passes the static URI to the three-argument get. That method checks its
 * arguments, sends GET klienci/{login}?haslo=…, and reads the response body as XML into a fresh
 * SignedProperties. Three HTTP error types are rethrown with Polish messages and keep the original
 * response.
 */
package pl.ixranix.aktywacje2_rs_klient;

import java.io.InputStream;

import javax.ws.rs.ForbiddenException;
import javax.ws.rs.InternalServerErrorException;
import javax.ws.rs.NotFoundException;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.MediaType;

import org.glassfish.jersey.client.JerseyClientBuilder;

import pl.ixranix.aktywacje2_core.SignedProperties;

public final class KlienciService {
	/**
	 * Public, static and not final, so callers may reassign it; the two-argument get reads it on
	 * every call.
	 */
	public static String URI = "https://licencje.example/aktywacje2_rs";
	private KlienciService() {}
	
	public static SignedProperties get(String login, String haslo) throws Exception {
		return get(URI, login, haslo);
	}
	
	public static SignedProperties get(String uri, String login, String haslo) throws Exception {
		Client client = JerseyClientBuilder.createClient();
	    WebTarget target = client.target(uri);
	    
		// A null or empty login or password throws IllegalArgumentException before any request is
		// sent.
		if (isNullOrEmpty(login)) {
			throw new IllegalArgumentException("Brak loginu!");
		}
		
		if (isNullOrEmpty(haslo)) {
			throw new IllegalArgumentException("Brak hasła!");
		}

		// The password travels as a query parameter, so login "jan" gives
		// {uri}/klienci/jan?haslo=…; try-with-resources closes the stream once loadFromXML returns
		// or fails.
		try (InputStream stream = target.path("klienci")
				.path(login)
				.queryParam("haslo", haslo)
				.request(MediaType.TEXT_PLAIN)
				.get(InputStream.class)) {
			final SignedProperties properties = new SignedProperties();
			properties.loadFromXML(stream);
			return properties;
		} catch (NotFoundException e) {
			throw new NotFoundException("Brak klienta o podanym loginie.", e.getResponse());
		} catch (ForbiddenException e) {
			throw new ForbiddenException("Podano błędny login lub hasło.", e.getResponse());
		} catch (InternalServerErrorException e) {
			throw new InternalServerErrorException("Wystąpił wewnętrzny błąd serwera.", e.getResponse());
		}
	}
	
	private static boolean isNullOrEmpty(String s) {
		return s == null || s.isEmpty();
	}
}
