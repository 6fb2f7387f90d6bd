/*
 * Command-line demo that sends one request of each kind the client supports, using the address,
 * login, haslo and numer from the arguments, and prints each outcome on its own line, so one
 * failure does not stop the rest.
 */
package pl.ixranix.aktywacje2_rs_klient;

import java.util.UUID;
import java.util.concurrent.Callable;

import pl.ixranix.aktywacje2_rs_klient.model.Klucz;
import pl.ixranix.aktywacje2_rs_klient.model.Statystyki;

// Calls the library as a program would: java Przyklad <address> <login> <haslo> <numer>
public final class Przyklad {
	public static void main(String[] args) {
		// Chained assignment gives all four static URI fields the same address before the first
		// call.
		KlienciService.URI = LicencjeService.URI = KluczeService.URI = StatystykiService.URI = args[0];
		// At least four arguments are needed; fewer throw ArrayIndexOutOfBoundsException before
		// any request is made.
		String login = args[1], haslo = args[2], numer = args[3];
		call("KlienciService.get", () -> KlienciService.get(login, haslo));
		call("LicencjeService.get", () -> LicencjeService.get(login, haslo, numer));
		call("LicencjeService.post", () -> {
			LicencjeService.post(login, haslo, numer, "stabilny", "2.0");
			// post has no result to print, so the lambda returns a fixed text to mark a call that
			// did not throw.
			return "bez błędu";
		});
		call("KluczeService.post", () -> {
			KluczeService.post(login, haslo, numer, Klucz.valueOf("ABC-123"));
			return "bez błędu";
		});
		call("StatystykiService.post", () -> {
			StatystykiService.post(login, haslo, numer, Statystyki.builder()
					.setGeneracja(UUID.randomUUID()).setPracownicy(12).setWnioski(340).build());
			return "bez błędu";
		});
	}
	
	private static void call(String name, Callable<Object> call) {
		try {
			System.out.println(name + ": " + call.call());
		} catch (Exception e) {
			// Printing the exception's class name shows which kind of failure occurred, for
			// example a ForbiddenException on a 403 answer.
			System.out.println(name + ": " + e.getClass().getName() + ": " + e.getMessage());
		}
	}
}
