/*
 * Turns a list of cell towers into a coarse position by posting them as a JSON request and reading
 * latitude and longitude back from the reply's location object. callGear builds the request, sends
 * it with commons-httpclient and maps every failure to null, so callers need only a null check.
 * CellIDInfo is a plain holder the caller fills once per tower.
 */
package com.dramelix.location;

import android.location.Location;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;

/**
 * Asks the cell-location service where the serving towers stand. Its address is the system
 * property dramelix.cellLocationUrl, by default the public service.
 */
public class LocationGet {

	public static class CellIDInfo {
		public int cellId;
		public int locationAreaCode;
		public String mobileNetworkCode;
		public String mobileCountryCode;
		public String radioType;
	}

	/**
	 * Returns null when there is no tower, or the service has no position for them or cannot be
	 * reached.
	 */
	public Location callGear(ArrayList<CellIDInfo> cellID) {
		if (cellID == null || cellID.isEmpty())
			return null;
		JsonObject request = new JsonObject();
		request.addProperty("version", "1.1.0");
		// Only the first tower's radio type is sent, once for the whole request; the other towers'
		// radioType fields are not read.
		request.addProperty("radio_type", cellID.get(0).radioType);
		JsonArray towers = new JsonArray();
		for (CellIDInfo cell : cellID) {
			JsonObject tower = new JsonObject();
			tower.addProperty("cell_id", cell.cellId);
			tower.addProperty("location_area_code", cell.locationAreaCode);
			tower.addProperty("mobile_country_code", cell.mobileCountryCode);
			tower.addProperty("mobile_network_code", cell.mobileNetworkCode);
			towers.add(tower);
		}
		request.add("cell_towers", towers);
		// The tests set this property to their stub server; without it the public address is used.
		PostMethod post = new PostMethod(System.getProperty("dramelix.cellLocationUrl", "http://www.google.com/loc/json"));
		try {
			post.setRequestEntity(new StringRequestEntity(request.toString(), "application/json", "utf-8"));
			// Any status but 200 gives null without reading the body.
			if (new HttpClient().executeMethod(post) != HttpStatus.SC_OK)
				return null;
			JsonObject place = JsonParser.parseString(post.getResponseBodyAsString())
					.getAsJsonObject().getAsJsonObject("location");
			// A reply with no location object gives null.
			if (place == null)
				return null;
			Location location = new Location("network");
			location.setLatitude(place.get("latitude").getAsDouble());
			location.setLongitude(place.get("longitude").getAsDouble());
			return location;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// Runs on every path, the early returns included, so the connection is released each
			// time.
			post.releaseConnection();
		}
	}
}
