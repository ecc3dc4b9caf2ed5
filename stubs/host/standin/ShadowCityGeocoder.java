// Stand-in for the platform Geocoder's backend, a network service that can't be had here: a
// Robolectric shadow that looks the typed name up in a small table of cities (cities.csv beside
// this file) and answers their coordinates. Registered in robolectric.properties.
package standin;

import android.location.Address;
import android.location.Geocoder;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Geocoder.class)
public class ShadowCityGeocoder {

	@Implementation
	protected static boolean isPresent() {
		return true;
	}

	/** Spaces arrive as '+'; case is ignored. Answers at most maxResults cities. */
	@Implementation
	protected List<Address> getFromLocationName(String name, int maxResults) throws Exception {
		String wanted = name.replace('+', ' ').trim();
		List<Address> found = new ArrayList<>();
		try (BufferedReader table = new BufferedReader(new InputStreamReader(
				ShadowCityGeocoder.class.getResourceAsStream("cities.csv"), StandardCharsets.UTF_8))) {
			String line;
			while ((line = table.readLine()) != null && found.size() < maxResults) {
				String[] city = line.split(",");
				if (city[0].equalsIgnoreCase(wanted)) {
					Address address = new Address(Locale.getDefault());
					address.setLocality(city[0]);
					address.setLatitude(Double.parseDouble(city[1]));
					address.setLongitude(Double.parseDouble(city[2]));
					found.add(address);
				}
			}
		}
		return found;
	}
}
