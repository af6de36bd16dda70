/*
 * Latitude and longitude pair that counts as located only when both coordinates are non-zero.
 */
package br.daldatix.forca.modelos;

public class GeoLocalizacao {

	private double latitude = 0;
	private double longitute = 0;

	public GeoLocalizacao() {
	}

	public GeoLocalizacao(double pLatitude, double pLongitute) {
		this.latitude = pLatitude;
		this.longitute = pLongitute;
	}

	public double Latitude() {
		return latitude;
	}

	public double Longitute() {
		return longitute;
	}

	/**
	 * A default-constructed instance keeps both values at 0 and reports false.
	 */
	public boolean isGeolocalizado() {
		return Latitude() != 0 && Longitute() != 0;
	}

}
