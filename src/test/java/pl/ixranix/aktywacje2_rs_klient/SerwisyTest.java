/*
 * Tests each service call against a fresh local server that logs every request as one line "method
 * URI body" and answers 403 to all of them. Each test checks the ForbiddenException message the
 * client raises, then the single logged request's method, path with query, and form fields.
 * Argument checks are shown to fail before anything is sent, and the Statystyki builder is shown
 * to name its unset properties.
 */
package pl.ixranix.aktywacje2_rs_klient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.ws.rs.ForbiddenException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

import pl.ixranix.aktywacje2_rs.Serwer;
import pl.ixranix.aktywacje2_rs_klient.model.Klucz;
import pl.ixranix.aktywacje2_rs_klient.model.Statystyki;

public class SerwisyTest {
	/**
	 * The server's handler thread adds to this list while the test thread reads it, so a
	 * thread-safe list is used.
	 */
	private final List<String> log = new CopyOnWriteArrayList<>();
	private HttpServer serwer;
	private String uri;

	@Before
	public void start() throws Exception {
		// Port 0 lets the system choose a free port, read back on the next line to build the base
		// address; every test gets a new server and an empty log.
		serwer = Serwer.start(0, log::add);
		uri = "http://localhost:" + serwer.getAddress().getPort() + "/aktywacje2_rs";
	}

	@After
	public void stop() {
		// A delay of 0 stops the server at once, freeing its port before the next test.
		serwer.stop(0);
	}

	// Asserts the one request that reached the server: method, path with query, and the form's fields in any order.
	private void assertRequest(String request, String... fields) {
		assertEquals(1, log.size());
		// Limit 3 keeps the body whole even if it contains spaces: "POST /p?haslo=tajne
		// kanal=stabilny&wersja=2.0" splits into method, URI and body.
		String[] line = log.get(0).split(" ", 3);
		assertEquals(request, line[0] + " " + line[1]);
		assertEquals(new HashSet<>(Arrays.asList(fields)),
				new HashSet<>(Arrays.asList(line[2].isEmpty() ? new String[0] : line[2].split("&"))));
	}

	private static void assertForbidden(String message, ThrowingRunnable call) {
		// assertThrows returns the caught exception, so its message can be checked directly.
		assertEquals(message, assertThrows(ForbiddenException.class, call).getMessage());
	}

	@Test
	public void klienciGet() {
		// The server answers 403 with no body, so this message comes from the client side; the
		// POST tests instead expect the generic "HTTP 403 Forbidden".
		assertForbidden("Podano błędny login lub hasło.", () -> KlienciService.get(uri, "jan", "tajne"));
		assertRequest("GET /aktywacje2_rs/klienci/jan?haslo=tajne");
	}

	@Test
	public void licencjeGet() {
		assertForbidden("Dane logowania niezgodne z licencją.", () -> LicencjeService.get(uri, "jan", "tajne", "7"));
		assertRequest("GET /aktywacje2_rs/klienci/jan/licencje/7?haslo=tajne");
	}

	@Test
	public void licencjePost() {
		assertForbidden("HTTP 403 Forbidden", () -> LicencjeService.post(uri, "jan", "tajne", "7", "stabilny", "2.0"));
		assertRequest("POST /aktywacje2_rs/klienci/jan/licencje/7?haslo=tajne", "kanal=stabilny", "wersja=2.0");
	}

	@Test
	public void kluczePost() {
		assertForbidden("HTTP 403 Forbidden", () -> KluczeService.post(uri, "jan", "tajne", "7", Klucz.valueOf("ABC")));
		assertRequest("POST /aktywacje2_rs/klienci/jan/klucze/7?haslo=tajne", "wartosc=ABC");
	}

	@Test
	public void statystykiPost() {
		UUID generacja = UUID.randomUUID();
		Statystyki statystyki = Statystyki.builder().setGeneracja(generacja).setPracownicy(3).setWnioski(40).build();
		assertForbidden("HTTP 403 Forbidden", () -> StatystykiService.post(uri, "jan", "tajne", "7", statystyki));
		// The UUID is expected in the form as its toString text.
		assertRequest("POST /aktywacje2_rs/klienci/jan/statystyki/7?haslo=tajne",
				"generacja=" + generacja, "pracownicy=3", "wnioski=40");
	}

	private static void assertArgument(String message, ThrowingRunnable call) {
		assertEquals(message, assertThrows(IllegalArgumentException.class, call).getMessage());
	}

	@Test
	public void emptyArgumentsAreRefusedBeforeSending() {
		Klucz klucz = Klucz.valueOf("ABC");
		Statystyki statystyki = Statystyki.builder().setGeneracja(UUID.randomUUID()).setPracownicy(1).setWnioski(1).build();
		// Both null and empty strings are refused, each with a message naming the missing
		// argument.
		assertArgument("Brak loginu!", () -> KlienciService.get(uri, "", "tajne"));
		assertArgument("Brak hasła!", () -> KlienciService.get(uri, "jan", null));
		assertArgument("Brak loginu!", () -> LicencjeService.get(uri, null, "tajne", "7"));
		assertArgument("Brak hasła!", () -> LicencjeService.get(uri, "jan", "", "7"));
		assertArgument("Brak numeru!", () -> LicencjeService.get(uri, "jan", "tajne", ""));
		assertArgument("Brak loginu!", () -> LicencjeService.post(uri, "", "tajne", "7", "stabilny", "2.0"));
		assertArgument("Brak hasła!", () -> LicencjeService.post(uri, "jan", "", "7", "stabilny", "2.0"));
		assertArgument("Brak numeru!", () -> LicencjeService.post(uri, "jan", "tajne", "", "stabilny", "2.0"));
		assertArgument("Brak kanału!", () -> LicencjeService.post(uri, "jan", "tajne", "7", "", "2.0"));
		assertArgument("Brak wersji!", () -> LicencjeService.post(uri, "jan", "tajne", "7", "stabilny", null));
		assertArgument("Brak loginu!", () -> KluczeService.post(uri, "", "tajne", "7", klucz));
		assertArgument("Brak hasła!", () -> KluczeService.post(uri, "jan", "", "7", klucz));
		assertArgument("Brak numeru!", () -> KluczeService.post(uri, "jan", "tajne", null, klucz));
		assertArgument("Brak loginu!", () -> StatystykiService.post(uri, null, "tajne", "7", statystyki));
		assertArgument("Brak hasła!", () -> StatystykiService.post(uri, "jan", "", "7", statystyki));
		assertArgument("Brak numeru!", () -> StatystykiService.post(uri, "jan", "tajne", "", statystyki));
		// A request that reached the server would have been logged before the call returned, so an
		// empty log shows every refusal happened before sending.
		assertTrue(log.isEmpty());
	}

	@Test
	public void statystykiBuildNamesUnsetProperties() {
		IllegalStateException e = assertThrows(IllegalStateException.class,
				() -> Statystyki.builder().setGeneracja(UUID.randomUUID()).setPracownicy(1).build());
		assertEquals("Missing required properties: wnioski", e.getMessage());
	}
}
