// Stand-in for SignedProperties of the maker's aktywacje2_core library, which no registry serves:
// plain java.util.Properties, loaded with its own loadFromXML; no signature is checked here.
package pl.ixranix.aktywacje2_core;

import java.util.Properties;

public class SignedProperties extends Properties {
	private static final long serialVersionUID = 1L;
}
