/*
 * Has no screen of its own. When the extra gravarlatlong is true, it takes the last known location
 * from GPS, or from the network if GPS has none, and writes its latitude and longitude onto the
 * dbl client row whose clicod comes from the extras. It then finishes in every case.
 */
package br.daldatix.forca;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.Toast;

/**
 * The client's location: with gravarlatlong, the device's last known location (from the
 * LocationManager, GPS or network) becomes the client's clilatitude/clilongitude in dbl.
 */
public class GmapCliente extends Activity {

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.getBoolean("gravarlatlong")) {
			Location local = null;
			try {
				LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
				// getLastKnownLocation returns a cached fix or null; the network provider is asked
				// only when GPS gives null.
				local = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				if (local == null)
					local = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			} catch (SecurityException e) {
				// A missing location permission is handled the same as having no fix.
				local = null;
			}
			if (local == null) {
				Toast.makeText(this, "Localização do aparelho indisponível", Toast.LENGTH_SHORT).show();
			} else {
				SQLiteDatabase db = openOrCreateDatabase("dbl", MODE_PRIVATE, null);
				// The values are bound as parameters; a clicod that matches no row updates
				// nothing.
				db.execSQL("update cliente set clilatitude = ?, clilongitude = ? where clicod = ?",
						new Object[] { local.getLatitude(), local.getLongitude(), extras.getInt("clicod") });
				db.close();
				Toast.makeText(this, "Localização do cliente gravada", Toast.LENGTH_SHORT).show();
			}
		}
		finish();
	}
}
