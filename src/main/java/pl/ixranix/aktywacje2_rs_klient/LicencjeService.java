/*
 * Reads and updates one licence of a client through the REST service. get sends GET
 * klienci/{login}/licencje/{numer}?haslo=… and reads the XML body into a SignedProperties. It maps
 * any WebApplicationException to a Polish-message exception by its status code. post is gated by
 * its own system-property flag and sends the form fields "kanal" and "wersja" to the same path.
 * The short overloads of both methods use the static URI.
 */
package pl.ixranix.aktywacje2_rs_klient;

import com.google.common.base.Strings;

import java.io.InputStream;
import java.util.Objects;

import javax.ws.rs.ClientErrorException;
import javax.ws.rs.ForbiddenException;
import javax.ws.rs.InternalServerErrorException;
import javax.ws.rs.NotFoundException;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.Entity;
import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.Form;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.glassfish.jersey.client.JerseyClientBuilder;

import pl.ixranix.aktywacje2_core.SignedProperties;

public final class LicencjeService {
	public static String URI = "https://licencje.example/aktywacje2_rs";
	private LicencjeService() {}
	
	public static SignedProperties get(String login, String haslo, String numer) throws Exception {
		return get(URI, login, haslo, numer);
	}
	
	public static SignedProperties get(String uri, String login, String haslo, String numer) throws Exception {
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
		
		// The path segments come from the caller in order, so login "jan" and numer "42" give
		// {uri}/klienci/jan/licencje/42?haslo=…; the stream closes after parsing.
		try (InputStream stream = target.path("klienci")
				.path(login)
				.path("licencje")
				.path(numer)
				.queryParam("haslo", haslo)
				.request(MediaType.TEXT_PLAIN)
				.get(InputStream.class)) {
			final SignedProperties properties = new SignedProperties();
			properties.loadFromXML(stream);
			return properties;
		} catch (WebApplicationException e) {
			Response response = e.getResponse();
			// null for status codes not listed in Response.Status
			Response.Status status = Response.Status.fromStatusCode(response.getStatus());
			// equals is called on the constant, so a status code missing from Response.Status
			// (null here) gives false and falls through to the last branch.
			if (Response.Status.NOT_FOUND.equals(status)) {
				throw new NotFoundException("Brak licencji o podanym numerze.", response);
			} else
			if (Response.Status.FORBIDDEN.equals(status)) {
				throw new ForbiddenException("Dane logowania niezgodne z licencją.", response);
			} else
			if (Response.Status.PRECONDITION_FAILED.equals(status)) {
				// For example, a 412 response becomes a ClientErrorException meaning the licence
				// is invalid, with the original response attached.
				throw new ClientErrorException("Licencja jest nieważna.", response);
			} else {
				// Every status other than 404, 403 and 412 lands in this branch.
				throw new InternalServerErrorException("Wystąpił wewnętrzny błąd serwera.", response);
			}
		}
	}
	
	// Sending can be disabled by setting this system property to anything other than "true"
	private static boolean post = Objects.equals(System.getProperty("pl.ixranix.aktywacje2_rs_klient.LicencjeService.post", "true"), "true");
	
	/**
	 * When the flag is false, this returns at once without checks or a request.
	 */
	public static void post(String login, String haslo, String numer, String kanal, String wersja) throws Exception {
		if (post) {
			post(URI, login, haslo, numer, kanal, wersja);
		}
	}
	
	/**
	 * Unlike get, this also requires non-empty kanal and wersja, and sends nothing if any of the
	 * five strings is null or empty.
	 */
	public static void post(String uri, String login, String haslo, String numer, String kanal, String wersja) throws Exception {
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
		
		if (Strings.isNullOrEmpty(kanal)) {
			throw new IllegalArgumentException("Brak kanału!");
		}

		if (Strings.isNullOrEmpty(wersja)) {
			throw new IllegalArgumentException("Brak wersji!");
		}
		
		try {
			Form form = new Form();
			form.param("kanal", kanal);
			form.param("wersja", wersja);
			Entity<Form> entity = Entity.entity(form, MediaType.APPLICATION_FORM_URLENCODED_TYPE);
			// Same URL as get; only the HTTP method tells the two operations apart.
			target.path("klienci")
				.path(login)
				.path("licencje")
				.path(numer)
				.queryParam("haslo", haslo)
				.request(MediaType.TEXT_PLAIN)
				.post(entity, Void.class);
		} catch (NotFoundException e) {
			// Only 404 and 500 are remapped for POST; a 403 or 412 propagates as the exception
			// Jersey raised.
			throw new NotFoundException("Brak licencji o podanym numerze.", e.getResponse());
		} catch (InternalServerErrorException e) {
			throw new InternalServerErrorException("Wystąpił wewnętrzny błąd serwera.", e.getResponse());
		}
	}
}
