// Stands in for permissions.dispatcher.GrantableRequest (minified name v.a.a).
package v.a;

import permissions.dispatcher.GrantableRequest;

public interface a extends GrantableRequest {
}
