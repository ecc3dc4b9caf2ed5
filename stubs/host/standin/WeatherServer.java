// Stand-in for the two weather services the app calls, which can't be had here: the key service
// (answers the API key as text) and the forecast service (answers forecast JSON for
// /forecast/KEY/LAT,LONG). One small JDK server on 127.0.0.1; start() points the app at it through
// the system properties GetUpdatedWeather reads. The key is made when the server starts, and each
// forecast is computed from the latitude, the longitude and the current time.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Locale;

public class WeatherServer {
	static HttpServer server;
	static String key;

	/** Starts the server once and points the app's key and forecast addresses at it. */
	public static synchronized void start() throws IOException {
		if (server == null) {
			key = Long.toHexString(new SecureRandom().nextLong());
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/webservice_files/get_weather_key.php", ex -> answer(ex, 200, key));
			server.createContext("/forecast/", WeatherServer::forecast);
			server.start();
		}
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		System.setProperty("weather.key.url", base + "/webservice_files/get_weather_key.php");
		System.setProperty("weather.forecast.url", base + "/forecast/TTTTT/");
	}

	static void forecast(HttpExchange ex) throws IOException {
		String[] parts = ex.getRequestURI().getPath().split("/");
		if (parts.length != 4 || !parts[2].equals(key)) {
			answer(ex, 403, "{\"error\":\"unknown key\"}");
			return;
		}
		String[] latLong = parts[3].split(",");
		try {
			double lat = Double.parseDouble(latLong[0]), lon = Double.parseDouble(latLong[1]);
			answer(ex, 200, forecast(lat, lon, System.currentTimeMillis() / 1000));
		} catch (RuntimeException e) {
			answer(ex, 400, "{\"error\":\"bad location\"}");
		}
	}

	static void answer(HttpExchange ex, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** Weather at a place and a Unix time, the same for the same inputs. */
	static class Sample {
		double temperature, humidity, precip, wind, pressure, ozone, dewPoint;
		int bearing;
		String icon, summary;

		Sample(double lat, double lon, long time) {
			double day = time / 86400.0;
			// local solar hour from the longitude, and the season from the day of the year
			double hour = ((time / 3600.0 + lon / 15) % 24 + 24) % 24;
			double season = Math.cos(2 * Math.PI * (day % 365.25 - 172) / 365.25) * Math.signum(lat);
			double seed = Math.sin(lat * 12.9898 + lon * 78.233 + Math.floor(day) * 0.7);
			temperature = 82 - 0.55 * Math.abs(lat) + 14 * season * Math.abs(lat) / 90
					+ 9 * Math.sin(2 * Math.PI * (hour - 9) / 24) + 4 * seed;
			humidity = 0.45 + 0.3 * Math.abs(Math.sin(seed * 3 + hour / 7));
			precip = humidity > 0.68 ? (humidity - 0.68) * 0.25 : 0;
			wind = 3 + 12 * Math.abs(Math.sin(seed * 5 + hour / 5));
			bearing = (int) Math.floor((Math.toDegrees(Math.atan2(seed, Math.cos(hour / 4))) + 360) % 360);
			pressure = 1013 + 12 * Math.sin(seed * 2 + day / 3);
			ozone = 280 + 60 * Math.abs(Math.sin(lat / 20 + day / 5));
			dewPoint = temperature - (1 - humidity) * 36;
			boolean dayTime = hour >= 6 && hour < 18;
			if (precip > 0 && temperature < 32) {
				icon = "snow";
				summary = "Snow";
			} else if (precip > 0.03) {
				icon = "thunderstorm";
				summary = "Thunderstorms";
			} else if (precip > 0) {
				icon = "rain";
				summary = "Light rain";
			} else if (humidity > 0.62) {
				icon = "cloudy";
				summary = "Overcast";
			} else if (humidity > 0.55) {
				icon = dayTime ? "partly-cloudy-day" : "partly-cloudy-night";
				summary = "Partly cloudy";
			} else {
				icon = dayTime ? "clear-day" : "clear-night";
				summary = "Clear";
			}
		}
	}

	static String num(double value) {
		return String.format(Locale.ROOT, "%.2f", value);
	}

	static String forecast(double lat, double lon, long now) {
		Sample current = new Sample(lat, lon, now);
		StringBuilder json = new StringBuilder();
		json.append("{\"latitude\":").append(String.format(Locale.ROOT, "%.4f", lat))
				.append(",\"longitude\":").append(String.format(Locale.ROOT, "%.4f", lon))
				.append(",\"currently\":{\"time\":").append(now)
				.append(",\"icon\":\"").append(current.icon)
				.append("\",\"temperature\":").append(num(current.temperature))
				.append(",\"apparentTemperature\":").append(num(current.temperature - current.wind / 4))
				.append(",\"ozone\":").append(num(current.ozone))
				.append(",\"windSpeed\":").append(num(current.wind))
				.append(",\"windBearing\":").append(current.bearing)
				.append(",\"precipIntensity\":").append(num(current.precip))
				.append(",\"humidity\":").append(num(current.humidity))
				.append(",\"dewPoint\":").append(num(current.dewPoint))
				.append(",\"pressure\":").append(num(current.pressure)).append("}");
		json.append(",\"hourly\":{\"data\":[");
		long hourStart = now - now % 3600;
		for (int h = 0; h < 48; h++) {
			long time = hourStart + h * 3600L;
			Sample s = new Sample(lat, lon, time);
			json.append(h == 0 ? "" : ",").append("{\"time\":").append(time)
					.append(",\"ozone\":").append(num(s.ozone))
					.append(",\"windSpeed\":").append(num(s.wind))
					.append(",\"windBearing\":").append(s.bearing)
					.append(",\"temperature\":").append(num(s.temperature))
					.append(",\"summary\":\"").append(s.summary)
					.append("\",\"precipIntensity\":").append(num(s.precip))
					.append(",\"humidity\":").append(num(s.humidity))
					.append(",\"icon\":\"").append(s.icon).append("\"}");
		}
		json.append("]},\"daily\":{\"data\":[");
		// days start at local midnight, estimated from the longitude
		long offset = Math.round(lon / 15) * 3600;
		long dayStart = (now + offset) - Math.floorMod(now + offset, 86400) - offset;
		for (int d = 0; d < 8; d++) {
			long time = dayStart + d * 86400L;
			double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
			for (int h = 0; h < 24; h++) {
				double t = new Sample(lat, lon, time + h * 3600L).temperature;
				min = Math.min(min, t);
				max = Math.max(max, t);
			}
			Sample noon = new Sample(lat, lon, time + 12 * 3600L);
			double season = Math.cos(2 * Math.PI * ((time / 86400.0) % 365.25 - 172) / 365.25);
			double length = Math.max(2, Math.min(22, 12 + 4 * lat / 66 * season));
			long sunrise = time + 12 * 3600L - (long) (length / 2 * 3600);
			long sunset = time + 12 * 3600L + (long) (length / 2 * 3600);
			json.append(d == 0 ? "" : ",").append("{\"time\":").append(time)
					.append(",\"icon\":\"").append(noon.icon.replace("night", "day"))
					.append("\",\"temperatureMin\":").append(num(min))
					.append(",\"temperatureMax\":").append(num(max))
					.append(",\"summary\":\"").append(noon.summary).append(" through the day.")
					.append("\",\"sunriseTime\":").append(sunrise)
					.append(",\"sunsetTime\":").append(sunset)
					.append(",\"humidity\":").append(num(noon.humidity))
					.append(",\"windSpeed\":").append(num(noon.wind))
					.append(",\"visibility\":").append(num(10 - noon.humidity * 6)).append("}");
		}
		return json.append("]}}").toString();
	}
}
