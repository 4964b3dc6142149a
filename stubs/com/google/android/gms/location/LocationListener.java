/* Stand-in for Google Play services, which on a phone is an app of its own that this host lacks:
 * only the members that Transport calls. See README.md. */
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
