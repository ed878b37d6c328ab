// Stand-in for FlycoTabLayout's CustomTabEntity (com.flyco.tablayout.listener.CustomTabEntity) under its minified
// name: MainActivity still imports it, and its tab list now uses the real type.
package g.h.a.d;

import com.flyco.tablayout.listener.CustomTabEntity;

public interface a extends CustomTabEntity {
}
