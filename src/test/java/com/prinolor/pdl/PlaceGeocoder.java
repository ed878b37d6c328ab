package com.prinolor.pdl;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;

/**
 * The geocoding service for the run: every Geocoder the app makes answers with the places the
 * test has named, the nearest first (Robolectric's own answers only the instance it was told).
 */
@Implements(Geocoder.class)
public class PlaceGeocoder {
    private static final List<Address> places = new ArrayList<>();

    /** A place the geocoder knows, by its city and position. */
    public static void add(String city, double latitude, double longitude) {
        add(city, null, latitude, longitude);
    }

    /** A place the geocoder knows, by its city, street address and position. */
    public static void add(String city, String line, double latitude, double longitude) {
        Address address = new Address(java.util.Locale.CHINA);
        address.setLocality(city);
        if (line != null) {
            address.setAddressLine(0, line);
        }
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        places.add(address);
    }

    @Resetter
    public static void reset() {
        places.clear();
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> found = new ArrayList<>(places);
        found.sort((a, b) -> Double.compare(
                Math.hypot(a.getLatitude() - latitude, a.getLongitude() - longitude),
                Math.hypot(b.getLatitude() - latitude, b.getLongitude() - longitude)));
        return found.subList(0, Math.min(maxResults, found.size()));
    }
}
